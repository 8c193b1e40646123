// Stand-in for com.jude:easyrecyclerview (not served here): only the members this app calls.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A pull-to-refresh layout holding a RecyclerView and an empty, a progress and an error view;
 * one of the four shows at a time. Once an adapter is set, every change of its data
 * shows the list, or the empty view when an empty view was set and the adapter holds no data.
 */
public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefresh;
    private final FrameLayout content;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyFrame;
    private final FrameLayout progressFrame;
    private final FrameLayout errorFrame;
    private boolean emptyViewSet;

    private RecyclerView.Adapter adapter;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeRefresh = new SwipeRefreshLayout(context);
        // Pulling does nothing until a refresh listener is set.
        swipeRefresh.setEnabled(false);
        content = new FrameLayout(context);
        // The pull-to-refresh layout passes a child's request that its parents not intercept (a
        // row being dragged) only from a child that takes nested scrolls, as the list itself does.
        content.setNestedScrollingEnabled(true);
        swipeRefresh.addView(content, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A pull refreshes only when the list is at its top (or another state view shows).
        swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return recyclerView.getVisibility() == VISIBLE && recyclerView.canScrollVertically(-1);
            }
        });
        recyclerView = new RecyclerView(context);
        recyclerView.setClipToPadding(false);
        content.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyFrame = new FrameLayout(context);
        emptyFrame.addView(defaultTip(context, "暂无数据"));
        progressFrame = new FrameLayout(context);
        progressFrame.addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorFrame = new FrameLayout(context);
        errorFrame.addView(defaultTip(context, "加载失败，请稍后重试"));
        content.addView(emptyFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(progressFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(errorFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showRecycler();
    }

    private static TextView defaultTip(Context context, String text) {
        TextView tip = new TextView(context);
        tip.setText(text);
        tip.setGravity(Gravity.CENTER);
        tip.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tip;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeRefresh;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Sets the adapter and shows the list; from now on the adapter's data decides between the
     * list and the empty view.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        showRecycler();
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefresh.setOnRefreshListener(listener);
        swipeRefresh.setEnabled(listener != null);
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    public void setRefreshingColorResources(int... colorResIds) {
        swipeRefresh.setColorSchemeResources(colorResIds);
    }

    /**
     * Replaces the view shown by showEmpty and when the adapter has no data.
     */
    public void setEmptyView(View emptyView) {
        emptyFrame.removeAllViews();
        if (emptyView != null) {
            emptyFrame.addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        emptyViewSet = emptyView != null;
    }

    public void showEmpty() {
        show(emptyFrame);
    }

    public void showProgress() {
        show(progressFrame);
    }

    public void showError() {
        show(errorFrame);
    }

    public void showRecycler() {
        show(recyclerView);
    }

    private void show(View shown) {
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }

    private void update() {
        int count;
        if (adapter instanceof RecyclerArrayAdapter) {
            count = ((RecyclerArrayAdapter) adapter).getCount();
        } else {
            count = adapter == null ? 0 : adapter.getItemCount();
        }
        if (count == 0 && emptyViewSet) {
            showEmpty();
        } else {
            showRecycler();
        }
    }
}
