/*
 * Binds the material category picker, one category name per row from MaterialCategoryBean. The
 * adapter keeps no state. Taps are handled by the screen through the base adapter's item click
 * listener.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.MaterialCategoryBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 物料分类选择列表：每行一个分类名，点击由页面的 OnItemClickListener 处理
 */
public class MaterialCategoryListAdapter extends RecyclerArrayAdapter<MaterialCategoryBean> {

    public MaterialCategoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Holds a single name view that is looked up once, when the holder is created.
     */
    class ViewHolder extends BaseViewHolder<MaterialCategoryBean> {
        TextView tvName;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_material_category);
            tvName = itemView.findViewById(R.id.materialCategory_tv_name);
        }

        @Override
        public void setData(MaterialCategoryBean data) {
            super.setData(data);
            // The name is set on every bind, so a recycled row always shows its current category.
            tvName.setText(data.getCat_name());
        }
    }
}
