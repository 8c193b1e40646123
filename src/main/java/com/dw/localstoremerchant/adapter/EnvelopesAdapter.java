/*
 * Binds red envelope activity rows. Each ViewHolder shows the amount, the totals handed out and
 * received, the activity time and the state. State text comes from CouponAdapter.statusName, so
 * both lists read the codes the same way. Ended rows are greyed. There is no adapter-wide fallback
 * status here, so only each bean's own status counts.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.EnvelopesBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * Red envelope activities: amount, how many are handed out, the activity time and its state
 * ("1" ended, "2" not started, "3" in progress).
 */
public class EnvelopesAdapter extends EasyRecyclerAdapter<EnvelopesBean> {

    public EnvelopesAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<EnvelopesBean> {

        TextView tvAmount;
        TextView tvNumber;
        TextView tvTime;
        TextView tvStatus;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_envelopes);
            tvAmount = itemView.findViewById(R.id.item_envelopes_tv_amount);
            tvNumber = itemView.findViewById(R.id.item_envelopes_tv_number);
            tvTime = itemView.findViewById(R.id.item_envelopes_tv_time);
            tvStatus = itemView.findViewById(R.id.item_envelopes_tv_status);
        }

        @Override
        public void setData(EnvelopesBean data) {
            super.setData(data);
            tvAmount.setText("￥" + data.getAmount());
            // An empty receive_number counts as zero: number "10" with receive_number "" reads
            // 共10个，已领取0个.
            tvNumber.setText("共" + data.getNumber() + "个，已领取" + (TextUtils.isEmpty(data.getReceive_number()) ? "0" : data.getReceive_number()) + "个");
            tvTime.setText("活动时间：" + data.getStart_time() + " 至 " + data.getEnd_time());
            // A null or unrecognised status leaves the label empty, because statusName returns "".
            tvStatus.setText(CouponAdapter.statusName(data.getStatus()));
            // Computed once and used for both colours. Any status other than "1", including null,
            // counts as not ended and stays red.
            boolean ended = TextUtils.equals("1", data.getStatus());
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), ended ? R.color.adapt1_text_secondary : R.color.adapt1_text_red));
            tvAmount.setTextColor(ContextCompat.getColor(getContext(), ended ? R.color.adapt1_text_secondary : R.color.adapt1_text_red));
        }
    }
}
