// Stand-in for com.jude:easyrecyclerview (not served here): only the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list. Rows come from OnCreateViewHolder, which subclasses
 * supply. After the data, while the list is not empty, one footer row can show a "load more"
 * layout (setMore: its listener hears when it comes into view and when it is tapped) or an
 * end-of-list layout (setNoMore).
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** View type of the footer row; the app's own view types are small non-negative numbers. */
    private static final int TYPE_FOOTER = -0x4f4f;

    private static final int FOOTER_NONE = 0;
    private static final int FOOTER_MORE = 1;
    private static final int FOOTER_NO_MORE = 2;

    protected List<T> mObjects;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnItemClickListener itemClickListener;

    private int moreLayout;
    private OnMoreListener moreListener;
    private int noMoreLayout;
    private int footerState = FOOTER_NONE;
    /** Set once onMoreShow has been sent; cleared when new data arrives or more is set again. */
    private boolean moreRequested;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
        this.mObjects = new ArrayList<>();
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * View type of the data row at position; 0 unless overridden.
     */
    public int getViewType(int position) {
        return 0;
    }

    // ---- data ----

    public void add(T object) {
        if (object != null) {
            mObjects.add(object);
        }
        dataArrived();
    }

    /**
     * A null or empty collection adds nothing, but the list is still told to refresh, so an
     * empty result after clear() shows the empty view.
     */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        dataArrived();
    }

    public void remove(T object) {
        if (mObjects.remove(object)) {
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Empties the list. A shown end-of-list footer goes back to "load more" (if one was set),
     * so a list refreshed from its first page can page again.
     */
    public void clear() {
        mObjects.clear();
        if (footerState == FOOTER_NO_MORE && moreListener != null) {
            footerState = FOOTER_MORE;
        }
        moreRequested = false;
        notifyDataSetChanged();
    }

    /**
     * Puts object at position in place of the item there and redraws that row.
     */
    public void update(T object, int position) {
        mObjects.set(position, object);
        notifyItemChanged(position);
    }

    /**
     * Swaps two items in the data only; the caller tells the list about the move.
     */
    public void swap(int fromPosition, int toPosition) {
        Collections.swap(mObjects, fromPosition, toPosition);
    }

    public List<T> getAllData() {
        return mObjects;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /**
     * Number of data items, without the footer row.
     */
    public int getCount() {
        return mObjects.size();
    }

    private void dataArrived() {
        moreRequested = false;
        notifyDataSetChanged();
    }

    // ---- footer ----

    /**
     * Shows res after the data; listener.onMoreShow runs (once until new data arrives) when it
     * comes into view, and listener.onMoreClick when it is tapped.
     */
    public void setMore(@LayoutRes int res, OnMoreListener listener) {
        this.moreLayout = res;
        this.moreListener = listener;
        this.footerState = FOOTER_MORE;
        this.moreRequested = false;
        notifyDataSetChanged();
    }

    /**
     * Shows res after the data in place of the "load more" footer; no more loads are asked for.
     */
    public void setNoMore(@LayoutRes int res) {
        this.noMoreLayout = res;
        this.footerState = FOOTER_NO_MORE;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        if (mObjects.isEmpty()) return false;
        if (footerState == FOOTER_MORE) return moreLayout != 0;
        if (footerState == FOOTER_NO_MORE) return noMoreLayout != 0;
        return false;
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mObjects.size()) {
            return TYPE_FOOTER;
        }
        return getViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(parent);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (holder instanceof RecyclerArrayAdapter.FooterHolder) {
            ((RecyclerArrayAdapter.FooterHolder) holder).bind();
            return;
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && itemClickListener != null) {
                        itemClickListener.onItemClick(pos);
                    }
                }
            });
        }
        holder.setData(getItem(position));
    }

    /**
     * The footer row: a frame holding the layout of the current footer state.
     */
    private class FooterHolder extends BaseViewHolder<Object> {
        private final ViewGroup frame;
        private int shownLayout;

        FooterHolder(ViewGroup parent) {
            super(new android.widget.FrameLayout(parent.getContext()));
            frame = (ViewGroup) itemView;
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind() {
            int layout = footerState == FOOTER_MORE ? moreLayout : noMoreLayout;
            if (layout != shownLayout) {
                frame.removeAllViews();
                if (layout != 0) {
                    LayoutInflater.from(frame.getContext()).inflate(layout, frame, true);
                }
                shownLayout = layout;
            }
            if (footerState == FOOTER_MORE) {
                final OnMoreListener listener = moreListener;
                frame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerState == FOOTER_MORE && listener != null) {
                            listener.onMoreClick();
                        }
                    }
                });
                if (!moreRequested && listener != null) {
                    moreRequested = true;
                    // Posted, so the listener may change the data outside the list's layout pass.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (footerState == FOOTER_MORE && moreListener == listener) {
                                listener.onMoreShow();
                            }
                        }
                    });
                }
            } else {
                frame.setOnClickListener(null);
                frame.setClickable(false);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }
}
