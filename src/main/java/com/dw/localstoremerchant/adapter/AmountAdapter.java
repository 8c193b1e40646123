/*
 * Binds each fund record's title, time and amount text into one row, and colours the amount by its
 * sign.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.AmountDetailsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 资金明细: one fund change per row with its description, time and signed amount.
 */
public class AmountAdapter extends EasyRecyclerAdapter<AmountDetailsBean.ListBean> {

    public AmountAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<AmountDetailsBean.ListBean> {

        TextView tvTitle;
        TextView tvTime;
        TextView tvAmount;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_amount);
            tvTitle = itemView.findViewById(R.id.item_amount_tv_title);
            tvTime = itemView.findViewById(R.id.item_amount_tv_time);
            tvAmount = itemView.findViewById(R.id.item_amount_tv_amount);
        }

        @Override
        public void setData(AmountDetailsBean.ListBean data) {
            // Title and time are shown as the server sends them, without formatting.
            super.setData(data);
            tvTitle.setText(data.getTitle());
            tvTime.setText(data.getAddtime());
            // The amount already carries its sign ("+12.50", "-30.00"); money going out is shown
            // in the plain text colour, money coming in in red.
            String amount = data.getAmount() == null ? "" : data.getAmount();
            tvAmount.setText(amount);
            boolean out = !TextUtils.isEmpty(amount) && amount.startsWith("-");
            tvAmount.setTextColor(ContextCompat.getColor(getContext(), out ? R.color.adapt1_text_primary : R.color.adapt1_text_red));
        }
    }
}
