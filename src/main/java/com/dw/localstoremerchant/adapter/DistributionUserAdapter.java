/*
 * Binds one row per user brought in through distribution, with a round portrait, nickname, mobile
 * and join time taken straight from each DistributionUserBean. The adapter keeps no state of its
 * own. The screen supplies the data, and the ViewHolder only maps bean fields onto the
 * item_distribution_user views.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.DistributionUserBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * Users brought in through the shop's distribution link: portrait, nickname, mobile and the time
 * they joined.
 */
public class DistributionUserAdapter extends EasyRecyclerAdapter<DistributionUserBean> {

    public DistributionUserAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Looks up its four views once when created and fills them on every bind.
     */
    class ViewHolder extends BaseViewHolder<DistributionUserBean> {

        ImageView ivHead;
        TextView tvName;
        TextView tvMobile;
        TextView tvTime;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_distribution_user);
            ivHead = itemView.findViewById(R.id.item_distributionUser_iv_head);
            tvName = itemView.findViewById(R.id.item_distributionUser_tv_name);
            tvMobile = itemView.findViewById(R.id.item_distributionUser_tv_mobile);
            tvTime = itemView.findViewById(R.id.item_distributionUser_tv_time);
        }

        @Override
        public void setData(DistributionUserBean data) {
            super.setData(data);
            // The portrait URL is passed with the ic_default_header drawable as the image to fall
            // back on.
            ImageLoad.loadCircle(getContext(), ivHead, data.getPortrait(), R.drawable.ic_default_header);
            tvName.setText(data.getNickname());
            tvMobile.setText(data.getMobile());
            // addtime is shown exactly as the server sends it, with no date formatting here.
            tvTime.setText(data.getAddtime());
        }
    }
}
