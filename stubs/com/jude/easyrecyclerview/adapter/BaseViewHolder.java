// Stand-in for com.jude:easyrecyclerview (not served here): only the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row holder of a RecyclerArrayAdapter: it inflates its layout into the list and gets each
 * bound item through setData.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates res with the list as parent (not attached), so the layout's own params are kept.
     */
    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /**
     * Called by the adapter for each bind; rows override it to fill their views.
     */
    public void setData(M data) {
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * The position of this row's item in the adapter's data, read at call time so it stays right
     * after items before it are added or removed.
     */
    public int getDataPosition() {
        int position = getAdapterPosition();
        return position == RecyclerView.NO_POSITION ? getLayoutPosition() : position;
    }
}
