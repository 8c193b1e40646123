/*
 * Shows VerfyRecordBean.ListBean records, one per item_verfy_record row, with the order code,
 * confirm time and amount. It has no click handling.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.VerfyRecordBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class VerfyRecordAdapter extends EasyRecyclerAdapter<VerfyRecordBean.ListBean> {
    public VerfyRecordAdapter(Context context) {
        super(context);
    }

    /**
     * There is a single row type, so viewType is ignored.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<VerfyRecordBean.ListBean> {

        @BindView(R.id.tv_tv_order_sn)
        TextView tvTvOrderSn;
        @BindView(R.id.tv_shipping_time)
        TextView tvShippingTime;
        @BindView(R.id.tv_sale_amount)
        TextView tvSaleAmount;

        /**
         * Inflates the row and binds the three text fields.
         */
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_verfy_record);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(VerfyRecordBean.ListBean data) {
            super.setData(data);
            // The amount gets a leading plus, so 12.50 shows as +12.50. The code is prefixed with
            // 订单号 (order number) and a colon.
            tvSaleAmount.setText("+" + data.getReality_amount());
            tvShippingTime.setText(data.getConfirmtime());
            tvTvOrderSn.setText("订单号 ：" + data.getCode());
        }
    }

}
