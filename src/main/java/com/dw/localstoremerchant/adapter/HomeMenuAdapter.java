/*
 * Binds the home menu grid, where each entry shows an icon resource and a name, with an optional
 * number badge on its icon. Badge numbers live in a SparseIntArray keyed by position, separate
 * from the data list. setBadgeNumber writes that array and refreshes the entry, and setData reads
 * it on every bind, so a badge survives recycling and later rebinds.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.HomeMenuBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import q.rorbin.badgeview.QBadgeView;

/**
 * 首页菜单宫格：图标加名称，某一格可带数字角标（setBadgeNumber）
 */
public class HomeMenuAdapter extends RecyclerArrayAdapter<HomeMenuBean> {

    /**
     * Badge numbers by menu position; a position not held here shows no badge.
     */
    private final SparseIntArray badges = new SparseIntArray();

    /**
     * Starts with no badges. All entries bind with 0 until setBadgeNumber is called.
     */
    public HomeMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Shows number on the entry at position (0 or less hides it); kept for that position until
     * changed, and drawn when the entry is (re)bound.
     */
    public void setBadgeNumber(int position, int number) {
        // Stored even when the position is out of range, so a badge set before the menu data is
        // added appears once that entry is bound.
        badges.put(position, number);
        // Only refreshes an entry that exists, so an out-of-range call does not notify the list of
        // a change.
        if (position >= 0 && position < getCount()) {
            notifyItemChanged(position);
        }
    }

    class ViewHolder extends BaseViewHolder<HomeMenuBean> {
        ImageView ivIcon;
        TextView tvName;
        QBadgeView badge;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_menu);
            ivIcon = itemView.findViewById(R.id.homeMenu_iv_icon);
            tvName = itemView.findViewById(R.id.homeMenu_tv_name);
            // One badge view is made per holder and attached to the icon, at its top end corner,
            // without a shadow.
            badge = new QBadgeView(getContext());
            badge.bindTarget(ivIcon)
                    .setShowShadow(false)
                    .setBadgeGravity(Gravity.END | Gravity.TOP);
        }

        @Override
        public void setData(HomeMenuBean data) {
            super.setData(data);
            ivIcon.setImageResource(data.getIcon());
            tvName.setText(data.getName());
            // Read by data position with a default of 0, so a recycled holder shows the badge of
            // its new entry, not its old one.
            badge.setBadgeNumber(badges.get(getDataPosition(), 0));
        }
    }
}
