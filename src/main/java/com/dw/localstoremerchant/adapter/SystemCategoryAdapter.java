/*
 * Lists GoodsCategoryBean rows and ticks at most one of them. setChoose stores only the chosen
 * category's id and rebinds every row. Each row's setData then compares its own id with that
 * stored id to show the tick and set the name's selected state.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 系统分类选择列表：每行一个分类名，当前已选的分类（setChoose）带勾
 */
public class SystemCategoryAdapter extends RecyclerArrayAdapter<GoodsCategoryBean> {

    /**
     * Id of the category to mark; null marks none.
     */
    private String chooseId;

    public SystemCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Marks the row whose id equals category's id (the bean passed in is usually another instance
     * than the listed one).
     */
    public void setChoose(GoodsCategoryBean category) {
        chooseId = category == null ? null : category.getId();
        // A full rebind is needed because the previously ticked row must be cleared as well as the
        // new one marked.
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder<GoodsCategoryBean> {
        TextView tvName;
        TextView tvChoose;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_system_category);
            tvName = itemView.findViewById(R.id.systemCategory_tv_name);
            tvChoose = itemView.findViewById(R.id.systemCategory_tv_choose);
        }

        @Override
        public void setData(GoodsCategoryBean data) {
            super.setData(data);
            tvName.setText(data.getCat_name());
            // The null check keeps a null chooseId from matching a row whose id is also null,
            // since TextUtils.equals(null, null) is true.
            boolean chosen = chooseId != null && TextUtils.equals(chooseId, data.getId());
            tvChoose.setVisibility(chosen ? View.VISIBLE : View.GONE);
            tvName.setSelected(chosen);
        }
    }
}
