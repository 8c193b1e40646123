/*
 * Binds the order's discount and fee lines, where each ParamBean becomes a row of label and amount
 * in the item_order_param layout it shares with OrderEarningsAdapter. The adapter keeps no state,
 * so what each row shows depends only on its bean.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.OrderDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 订单详情里的优惠及费用明细：每行一个名目和金额
 */
public class OutOrderParamAdapter extends RecyclerArrayAdapter<OrderDetailBean.ParamBean> {

    public OutOrderParamAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<OrderDetailBean.ParamBean> {
        TextView tvKey;
        TextView tvMoney;

        ViewHolder(ViewGroup parent) {
            // Shares layout and view ids with OrderEarningsAdapter.
            super(parent, R.layout.item_order_param);
            tvKey = itemView.findViewById(R.id.param_tv_key);
            tvMoney = itemView.findViewById(R.id.param_tv_money);
        }

        @Override
        public void setData(OrderDetailBean.ParamBean data) {
            super.setData(data);
            tvKey.setText(data.getKeyword());
            // The amount string is shown as given, including any sign or missing currency symbol.
            tvMoney.setText(data.getMoney());
        }
    }
}
