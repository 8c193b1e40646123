/*
 * Adds helpers to the easyrecyclerview array adapter that install a load-more footer, either
 * show-triggered or click-triggered, and a no-more footer. Each helper passes a fixed layout to
 * setMore and forwards only the matching OnMoreListener callback to the caller's single-method
 * interface. The other callback is left empty.
 */
package com.loper7.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.R;

/**
 * easyRecyclerView 的 adapter
 */
public class EasyRecyclerAdapter<T> extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<T> {

    public EasyRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    /**
     * The listener is called only from the footer callback, not here, so a null argument throws
     * later, when the footer is shown.
     */
    public void setOnMoreShowListener(OnMoreShowListener onMoreShowListener) {
        setMore(R.layout.view_more_show, new OnMoreListener() {
            @Override
            public void onMoreShow() {
                onMoreShowListener.onMoreShow();
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        setMore(R.layout.view_more_click, new OnMoreListener() {
            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {
                onMoreClickListener.onMoreClick();
            }
        });
    }

    public void showNoMore() {
        setNoMore(R.layout.view_no_more);
    }

    public interface OnMoreShowListener {
        void onMoreShow();
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }

}
