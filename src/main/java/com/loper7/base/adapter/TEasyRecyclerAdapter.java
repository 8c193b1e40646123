/*
 * Repeats EasyRecyclerAdapter's footer helpers, with the same layouts and the same
 * one-callback-per-helper forwarding, on top of the RecyclerArrayAdapter that its simple name
 * resolves to in this package.
 */
package com.loper7.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.R;

public class TEasyRecyclerAdapter<T> extends RecyclerArrayAdapter<T> {

    public TEasyRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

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

    /**
     * Installs the click-triggered footer; its show callback is empty, so loading starts only when
     * the user taps the footer.
     */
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

    /**
     * Sets the footer shown once no more items remain to the no-more layout.
     */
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
