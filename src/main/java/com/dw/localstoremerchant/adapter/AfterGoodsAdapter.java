/*
 * Shows the product lines of a sales order detail as rows of an EasyRecyclerView list.
 * OnCreateViewHolder gives each row a ViewHolder that inflates item_after_goods and binds its
 * TextViews through ButterKnife. setData then fills those views from one
 * SalesOrderDetailBean.ProductBean: name, paid amount, quantity, and a unit-price line.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.SalesOrderDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class AfterGoodsAdapter extends EasyRecyclerAdapter<SalesOrderDetailBean.ProductBean> {

    Context context;

    public AfterGoodsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<SalesOrderDetailBean.ProductBean> {

        @BindView(R.id.item_afterSale_tv_name)
        TextView itemAfterSaleTvName;
        @BindView(R.id.item_afterSale_tv_price)
        TextView itemAfterSaleTvPrice;
        @BindView(R.id.item_afterSale_tv_spec)
        TextView itemAfterSaleTvSpec;
        @BindView(R.id.item_afterSale_tv_number)
        TextView itemAfterSaleTvNumber;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_after_goods);
            // Binding has to follow super, because super inflates the layout that becomes
            // itemView; binding any earlier would leave the fields null when setData runs.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(SalesOrderDetailBean.ProductBean data) {
            super.setData(data);
            itemAfterSaleTvName.setText(data.getName());
            itemAfterSaleTvPrice.setText("￥" + data.getReality_amount());
            // The view named Spec shows the quantity, so a quantity of 2 shows as "x2".
            itemAfterSaleTvSpec.setText("x" + data.getQuantity());
            // The view named Number gets the unit price. With price 12.5 and an empty property it
            // reads "单价：￥12.5    ", and a non-empty property is appended after those four spaces.
            itemAfterSaleTvNumber.setText(TextUtils.isEmpty(data.getProperty()) ? "单价：￥" + data.getPrice() + "    " : "单价：￥" + data.getPrice() + "    " + data.getProperty());
        }
    }
}
