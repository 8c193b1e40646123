/*
 * Lists the goods of a material order as read-only rows. It also computes the order's total and a
 * comma-joined id string over all items. Unlike the cart adapter there is no selection, so every
 * item counts.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.MaterialCarBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoad;

public class MaterialGoodsAdapter extends RecyclerArrayAdapter<MaterialCarBean> {

    public MaterialGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<MaterialCarBean> {
        @BindView(R.id.item_mall_iv_logo)
        ImageView ivLogo;
        @BindView(R.id.item_mall_tv_name)
        TextView tvName;
        @BindView(R.id.item_mall_tv_spec)
        TextView tvSpec;
        @BindView(R.id.item_mall_tv_price)
        TextView tvPrice;
        @BindView(R.id.item_mall_tv_number)
        TextView tvNumber;
        ViewHolder(View itemView) {
            super((ViewGroup) itemView, R.layout.item_material_goods);
            // the inflated row (this.itemView), not the parent passed in under the same name
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void setData(MaterialCarBean data) {
            super.setData(data);
            ImageLoad.load(getContext(),ivLogo,data.getIcon().getXs(),R.drawable.ic_default_icon);
            tvName.setText(data.getName());
            tvSpec.setText(data.getProperty());
            // The price string is parsed and reformatted through HUtil.double2String; a
            // non-numeric price throws NumberFormatException here.
            tvPrice.setText("￥"+HUtil.double2String(Double.parseDouble(data.getPrice())));
            tvNumber.setText("x"+data.getQuantity());

        }
    }

    /**
     * Every item counts: 2 × "3.5" plus 1 × "10" gives 17.0, and an empty list gives 0.
     */
    public double getTotalPrice(){
        double totalPrice = 0;
        for (MaterialCarBean cardBean:getAllData()){
            totalPrice += Double.parseDouble(cardBean.getPrice())*cardBean.getQuantity();
        }
        return totalPrice;
    }

    /**
     * Joins ids with commas: ids 7 and 9 build "7,9," and cutting the trailing comma gives "7,9".
     */
    public String getOrderIds(){
        String orderIds = "";
        for (MaterialCarBean cardBean:getAllData()){
            orderIds += cardBean.getId()+",";
        }
        // Only an empty list leaves the string empty, since each item appends at least a comma;
        // returning here avoids substring(0, -1).
        if (TextUtils.isEmpty(orderIds)){
            return "";
        }
        return orderIds.substring(0,orderIds.length()-1);
    }
}
