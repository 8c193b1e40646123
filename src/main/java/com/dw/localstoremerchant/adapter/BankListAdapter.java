/*
 * Shows the banks available for adding a card, each with its icon and bank name. The hosting
 * screen handles taps.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.BankListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * The banks a card can be added for, with icon and name; the screen handles the taps.
 */
public class BankListAdapter extends EasyRecyclerAdapter<BankListBean> {

    public BankListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<BankListBean> {

        ImageView ivIcon;
        TextView tvName;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_bank_list);
            ivIcon = itemView.findViewById(R.id.item_bankList_iv_icon);
            tvName = itemView.findViewById(R.id.item_bankList_tv_name);
        }

        @Override
        public void setData(BankListBean data) {
            super.setData(data);
            // The icon url goes to ImageLoad with ic_default_icon as the default image, and
            // bank_name fills the label.
            ImageLoad.load(getContext(), ivIcon, data.getIcon(), R.drawable.ic_default_icon);
            tvName.setText(data.getBank_name());
        }
    }
}
