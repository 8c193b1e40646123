/*
 * Shows a list of MaterialBean.ListBean entries, each as a row with thumbnail, name, price and
 * sales count. OnCreateViewHolder makes one holder per row, which inflates item_material_list into
 * the parent and binds its views. setData then fills those views for each item bound to the row.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.MaterialBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

public class MaterialListAdapter extends EasyRecyclerAdapter<MaterialBean.ListBean> {


    public MaterialListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }


    class ViewHolder extends BaseViewHolder<MaterialBean.ListBean> {
        @BindView(R.id.material_iv_logo)
        ImageView materialIvLogo;
        @BindView(R.id.material_tv_name)
        TextView materialTvName;
        @BindView(R.id.material_tv_price)
        TextView materialTvPrice;
        @BindView(R.id.material_tv_hot)
        TextView materialTvHot;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_material_list);
            // Binds against the inflated row held in itemView, not the parent passed in.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MaterialBean.ListBean data) {
            super.setData(data);
            ImageLoad.load(getContext(),materialIvLogo,data.getIcon().getXs(),R.drawable.ic_default_icon);
            materialTvName.setText(data.getName());
            // The price string is shown as received, without the parsing and reformatting
            // MaterialGoodsAdapter applies.
            materialTvPrice.setText("￥"+data.getPrice());
            // Shows sale_quantity after a fixed label, with no formatting.
            materialTvHot.setText("热度："+data.getSale_quantity());
        }
    }
}
