/*
 * Binds coupon rows for one state tab: each ViewHolder reads a CouponBean and fills in the amount,
 * usage threshold, description, activity time, validity period, remaining count and state. The two
 * static helpers, statusName and isZero, hold the rules for state text and empty amounts, and
 * EnvelopesAdapter reuses statusName. The tab status given to the constructor is the only state
 * the rows share. It is read at bind time whenever a coupon carries no status of its own.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.CouponBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * Coupons of one state tab. status follows the server codes 1 = ended, 2 = not started,
 * 3 = in progress; a coupon's own status wins, the tab's is used when the coupon has none.
 */
public class CouponAdapter extends EasyRecyclerAdapter<CouponBean> {

    /**
     * Tab status code, fixed for the adapter's life because nothing reassigns it; used only as the
     * fallback in setData.
     */
    private String status;

    public CouponAdapter(Context context, String status) {
        super(context);
        this.status = status;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Text of a status code: "1" 已结束, "2" 未开始, "3" 进行中, anything else empty.
     */
    static String statusName(String status) {
        // TextUtils.equals compares null safely, so a null or unknown code falls through every
        // check and returns "" rather than throwing.
        if (TextUtils.equals("1", status)) return "已结束";
        if (TextUtils.equals("2", status)) return "未开始";
        if (TextUtils.equals("3", status)) return "进行中";
        return "";
    }

    /**
     * True for an empty or zero amount such as "", "0" or "0.00".
     */
    static boolean isZero(String value) {
        if (TextUtils.isEmpty(value)) return true;
        try {
            // Negative amounts count as zero too: "0.00" parses to 0.0 and gives true, "-1" gives
            // true, "20" gives false.
            return Double.parseDouble(value) <= 0;
        } catch (NumberFormatException e) {
            // Text that is not a number is treated as a real amount, so the caller shows it
            // unchanged, e.g. "abc" becomes 满abc元可用.
            return false;
        }
    }

    /**
     * Inner, not static, so it can read the adapter's tab status.
     */
    class ViewHolder extends BaseViewHolder<CouponBean> {

        TextView tvMoney;
        TextView tvCondition;
        TextView tvDesc;
        TextView tvTime;
        TextView tvValid;
        TextView tvNumber;
        TextView tvStatus;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_coupon);
            tvMoney = itemView.findViewById(R.id.item_coupon_tv_money);
            tvCondition = itemView.findViewById(R.id.item_coupon_tv_condition);
            tvDesc = itemView.findViewById(R.id.item_coupon_tv_desc);
            tvTime = itemView.findViewById(R.id.item_coupon_tv_time);
            tvValid = itemView.findViewById(R.id.item_coupon_tv_valid);
            tvNumber = itemView.findViewById(R.id.item_coupon_tv_number);
            tvStatus = itemView.findViewById(R.id.item_coupon_tv_status);
        }

        @Override
        public void setData(CouponBean data) {
            super.setData(data);
            // Example: a coupon with status "" on tab "3" resolves to "3" and shows 进行中, while a
            // coupon with status "1" on the same tab shows 已结束.
            String state = TextUtils.isEmpty(data.getStatus()) ? status : data.getStatus();
            tvMoney.setText("￥" + data.getMoney());
            // Example: condition "0" or "" gives 无门槛, and "50" gives 满50元可用.
            tvCondition.setText(isZero(data.getCondition()) ? "无门槛" : "满" + data.getCondition() + "元可用");
            // Visibility is set in both branches because holders are recycled, and a row hidden
            // for an earlier coupon would otherwise stay hidden.
            if (TextUtils.isEmpty(data.getDesc())) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(data.getDesc());
            }
            tvTime.setText("活动时间：" + data.getStart_time() + " 至 " + data.getEnd_time());
            // Example: valid_day "7" shows 领取后7天内有效, while "0" or an empty value hides the line.
            // Visibility is set both ways for the same recycling reason as the description.
            if (isZero(data.getValid_day())) {
                tvValid.setVisibility(View.GONE);
            } else {
                tvValid.setVisibility(View.VISIBLE);
                tvValid.setText("领取后" + data.getValid_day() + "天内有效");
            }
            tvNumber.setText("剩余：" + data.getSurplus_number() + "/" + data.getNumber() + "张");
            tvStatus.setText(statusName(state));
            // Ended coupons are greyed out; the others keep the accent colour.
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), TextUtils.equals("1", state) ? R.color.adapt1_text_secondary : R.color.adapt1_text_red));
            // Uses the same resolved state as the status colour, so the amount and the state label
            // always grey out together.
            tvMoney.setTextColor(ContextCompat.getColor(getContext(), TextUtils.equals("1", state) ? R.color.adapt1_text_secondary : R.color.adapt1_text_red));
        }
    }
}
