package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.OrderDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 订单详情（OrderDetailsActivity）里的商品列表：图片、名称、规格、数量和价格
 */
public class OutOrderGoodsAdapter extends RecyclerArrayAdapter<OrderDetailBean.ProductBean> {

    public OutOrderGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<OrderDetailBean.ProductBean> {
        ImageView ivIcon;
        TextView tvName;
        TextView tvSpec;
        TextView tvNumber;
        TextView tvPrice;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_order_goods);
            ivIcon = itemView.findViewById(R.id.orderGoods_iv_icon);
            tvName = itemView.findViewById(R.id.orderGoods_tv_name);
            tvSpec = itemView.findViewById(R.id.orderGoods_tv_spec);
            tvNumber = itemView.findViewById(R.id.orderGoods_tv_number);
            tvPrice = itemView.findViewById(R.id.orderGoods_tv_price);
        }

        @Override
        public void setData(OrderDetailBean.ProductBean data) {
            super.setData(data);
            ImageLoad.load(getContext(), ivIcon, data.getIcon());
            tvName.setText(data.getName());
            // The spec line is hidden for goods without a property, so no empty line is left.
            tvSpec.setText(data.getProperty());
            tvSpec.setVisibility(TextUtils.isEmpty(data.getProperty()) ? View.GONE : View.VISIBLE);
            tvNumber.setText("×" + data.getQuantity());
            tvPrice.setText("￥" + data.getPrice());
        }
    }
}
