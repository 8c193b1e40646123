/*
 * Binds the category picker rows, showing only a name and an optional goods count per
 * GoodsCategoryBean. The adapter has no listener or state. Selection is left to the hosting
 * screen's item clicks.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * Goods categories to pick one from, with their goods count; the screen handles the taps.
 */
public class GoodsCategoryListAdapter extends EasyRecyclerAdapter<GoodsCategoryBean> {

    public GoodsCategoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<GoodsCategoryBean> {

        TextView tvName;
        TextView tvNumber;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_goods_category_list);
            tvName = itemView.findViewById(R.id.item_goodsCategoryList_tv_name);
            tvNumber = itemView.findViewById(R.id.item_goodsCategoryList_tv_number);
        }

        @Override
        public void setData(GoodsCategoryBean data) {
            super.setData(data);
            tvName.setText(data.getCat_name());
            // Unlike GoodsCategoryAdapter, an empty count leaves the text blank instead of showing
            // zero. "5" shows 5件商品.
            tvNumber.setText(TextUtils.isEmpty(data.getNumber()) ? "" : data.getNumber() + "件商品");
        }
    }
}
