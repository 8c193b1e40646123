/*
 * Single-choice list of shop categories. The choice is stored only as chooseId, and each bind
 * compares it with the row's id to set the selected state. A tap calls setChooseItem, which
 * redraws every row so the old choice clears. getChooseItem finds the matching bean among the
 * loaded data.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.ShopCateGoryBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * Shop categories of the certification step as a single choice: tapping a category chooses it
 * (tapping it again keeps it chosen). The choice is held by id, so it can be set before the
 * categories have loaded and survives a reload of the list.
 */
public class AuthCategoryAdapter extends EasyRecyclerAdapter<ShopCateGoryBean> {

    /**
     * An empty string is treated the same as null: nothing is chosen.
     */
    private String chooseId;

    public AuthCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Chooses the category with this id; null or an unknown id leaves nothing chosen.
     */
    public void setChooseItem(String id) {
        this.chooseId = id;
        // Redraws the whole list, because the previously chosen row also has to change its state.
        notifyDataSetChanged();
    }

    /**
     * The chosen category among the loaded ones, or null when none is chosen.
     */
    public ShopCateGoryBean getChooseItem() {
        // Linear search over the loaded data. An id that is not loaded gives null, even though it
        // stays stored.
        if (TextUtils.isEmpty(chooseId)) return null;
        for (ShopCateGoryBean bean : getAllData()) {
            if (TextUtils.equals(chooseId, bean.getId())) {
                return bean;
            }
        }
        return null;
    }

    class ViewHolder extends BaseViewHolder<ShopCateGoryBean> {

        TextView tvName;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_auth_category);
            tvName = itemView.findViewById(R.id.item_authCategory_tv_name);
        }

        @Override
        public void setData(final ShopCateGoryBean data) {
            super.setData(data);
            tvName.setText(data.getName());
            // The selected state switches the background and text colours of the label.
            tvName.setSelected(!TextUtils.isEmpty(chooseId) && TextUtils.equals(chooseId, data.getId()));
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing the already chosen id again only redraws the list, so a tap can
                    // never clear the choice.
                    setChooseItem(data.getId());
                }
            });
        }
    }
}
