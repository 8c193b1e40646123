/*
 * Lists the areas of one level by name. The hosting screen reads positions for taps.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.AreaBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * The areas of one level (province, city or county) by name; the screen handles the taps.
 */
public class AreaListAdapter extends EasyRecyclerAdapter<AreaBean> {

    public AreaListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<AreaBean> {

        TextView tvName;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_area);
            tvName = itemView.findViewById(R.id.item_area_tv_name);
        }

        @Override
        public void setData(AreaBean data) {
            super.setData(data);
            // Only the name is shown. Any id or child data stays in the bean for the screen to
            // use.
            tvName.setText(data.getName());
        }
    }
}
