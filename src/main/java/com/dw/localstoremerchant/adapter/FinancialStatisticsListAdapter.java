/*
 * Binds financial bill lines from StatisticsListBean.ListBean. Each row shows a title, an optional
 * order number, a time and an amount. The adapter holds no state, and the ViewHolder maps the bean
 * fields to the four item_financial_statistics views on each bind. The only branching is whether
 * the order-number row is shown.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.StatisticsListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * Financial bill lines: what each was for, its order number, time and amount.
 */
public class FinancialStatisticsListAdapter extends EasyRecyclerAdapter<StatisticsListBean.ListBean> {

    public FinancialStatisticsListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Caches the four views at creation so each bind only sets text and visibility.
     */
    class ViewHolder extends BaseViewHolder<StatisticsListBean.ListBean> {

        TextView tvTitle;
        TextView tvCode;
        TextView tvTime;
        TextView tvAmount;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_financial_statistics);
            tvTitle = itemView.findViewById(R.id.item_financial_tv_title);
            tvCode = itemView.findViewById(R.id.item_financial_tv_code);
            tvTime = itemView.findViewById(R.id.item_financial_tv_time);
            tvAmount = itemView.findViewById(R.id.item_financial_tv_amount);
        }

        @Override
        public void setData(StatisticsListBean.ListBean data) {
            super.setData(data);
            tvTitle.setText(data.getTitle());
            // Lines without an order (e.g. a withdrawal) hide the order number row.
            if (TextUtils.isEmpty(data.getCode())) {
                tvCode.setVisibility(View.GONE);
            } else {
                // Visibility is restored here because a recycled holder may have hidden it for an
                // earlier line.
                tvCode.setVisibility(View.VISIBLE);
                tvCode.setText("订单号：" + data.getCode());
            }
            // The time is shown as received, without formatting.
            tvTime.setText(data.getAddtime());
            // Only the ￥ prefix is added. Any sign or decimals come from the amount string itself.
            tvAmount.setText("￥" + data.getAmount());
        }
    }
}
