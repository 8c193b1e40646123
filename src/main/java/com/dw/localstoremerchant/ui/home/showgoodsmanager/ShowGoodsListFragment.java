/*
 * Lists the goods of one category, given as the "cate" argument, in a paged, pull-to-refresh list
 * sorted by the current order value. Each load resets page to 1, and setProductList appends the
 * results, advances page and hooks up the load-more callback. Successful edits returned through
 * onActivityResult, and presenter actions reported to onHandSuccess other than "sort", reload from
 * page 1. Long-press drag reorders rows in place and sends the full new order to the presenter on
 * every move. The inherited isFirst flag decides between the full-screen progress and error views
 * and the refresh spinner.
 */
package com.dw.localstoremerchant.ui.home.showgoodsmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.ShowGoodsListAdapter;
import com.dw.localstoremerchant.bean.ComGoodsBean;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.dw.localstoremerchant.presenter.ShowGoodsManagerCollection;
import com.dw.localstoremerchant.ui.home.showgoodsmanager.goods.ShowAddGoodsActivity;
import com.dw.localstoremerchant.widget.EmptyView;
import com.dw.localstoremerchant.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class ShowGoodsListFragment extends BaseMvpFragment<ShowGoodsManagerCollection.View, ShowGoodsManagerCollection.Presenter> implements ShowGoodsManagerCollection.View {
    private ShowGoodsListAdapter adapter;
    /**
     * Category id from the "cate" argument, sent with every list request.
     */
    private String cateId;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * Sort order sent with every list request; it changes only through setOrder.
     */
    private int order = 0;

    /**
     * Keeps the category in the fragment arguments, where initData and setOrder both read it.
     */
    public static ShowGoodsListFragment newInstance(String cate) {
        Bundle args = new Bundle();
        args.putString("cate", cate);
        ShowGoodsListFragment fragment = new ShowGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        cateId = getArguments().getString("cate");
    }

    /**
     * Built in initView from the callback field below, which enables long-press dragging.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        // Adds a 1dp divider in the background colour, with 16dp and 0 as its paddings.
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 1), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setAdapter(adapter = new ShowGoodsListAdapter(context));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.mipmap.ic_no_goods, "暂无商品 ~"));
        // callback is a field initializer, so it is already set by the time initView runs.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(easyRecyclerView.getRecyclerView());
        // Writing page = 1 both resets paging and passes 1 as the requested page; the same pattern
        // is used for every full reload.
        presenter.getProductList(cateId, order, page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(() -> presenter.getProductList(cateId, order, page = 1));
        adapter.setOnHandlerListener(new ShowGoodsListAdapter.OnHandlerListener() {
            @Override
            public void onClickEdit(int position) {
                // Item 0 opens the editor for this goods id with request code 0, and a RESULT_OK
                // return reloads the list. Item 1 asks for confirmation before deleting.
                new AlertDialog.Builder(context).setItems(new String[]{"编辑商品", "删除商品"}, ((dialog, which) -> {
                    switch (which) {
                        case 0:
                            Intent intent = new Intent(context, ShowAddGoodsActivity.class);
                            intent.putExtra("id", adapter.getItem(position).getId());
                            backHelper.forward(intent, 0);
                            break;
                        case 1:
                            HSelector.choose(context, "您是否确认要删除当前商品？", () -> presenter.delProduct(adapter.getItem(position).getId()));
                            break;
                    }
                })).setTitle(adapter.getItem(position).getName()).show();
            }

            @Override
            public void onClickState(int position) {
                // Status "1" is offered as 上架 and sends "2"; any other status is offered as 下架 and
                // sends "1". For example, an item with status "1" leads to productOnSale(id, "2")
                // once confirmed.
                HSelector.choose(context, "您是否确认" + (TextUtils.equals(adapter.getItem(position).getStatus(), "1") ? "上架" : "下架") + "当前商品？", () -> {
                    presenter.productOnSale(adapter.getItem(position).getId(), TextUtils.equals(adapter.getItem(position).getStatus(), "1") ? "2" : "1");
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK return, such as from the editor, restarts the list at page 1; other result codes
        // keep the current rows.
        if (resultCode == Activity.RESULT_OK) {
            presenter.getProductList(cateId, order, page = 1);
        }
    }

    public void setOrder(int order) {
        this.order = order;
        // Re-reads the category and creates a presenter when none exists, so this reload does not
        // depend on initData or initPresenter having run.
        cateId = getArguments().getString("cate");
        if (presenter == null) presenter = new ShowGoodsManagerCollection.Presenter();
        presenter.getProductList(cateId, order, page = 1);
    }

    @Override
    public void setCategoryInfo(List<GoodsCategoryBean> list) {

    }

    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int swipFlag = 0;
            // Allows only vertical dragging; the swipe flag 0 disables swiping, which is why
            // onSwiped is empty.
            int dragflag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragflag, swipFlag);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            boolean mbotheread;
            // A target at or past the data count, such as a footer row, is refused, so items are
            // never moved onto it.
            if (target.getAdapterPosition() >= adapter.getCount()) {
                mbotheread = false;
            } else {
                // Animates the move and swaps the data to match. The full order is then sent after
                // every single step of a drag, not only at the drop.
                adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                adapter.swap(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                presenter.productSort(adapter.getSortJson());
                mbotheread = true;
            }
            return mbotheread;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    };

    @Override
    public void setProductList(List<ComGoodsBean> list) {
        // Clearing isFirst makes later loads use the refresh spinner, and later failures keep the
        // current rows instead of showing the error view.
        isFirst = false;
        // Page 1 means a fresh load, so old rows are dropped. For example, a first call returning
        // 10 items leaves page at 2, and load-more then requests page 2.
        if (page <= 1) adapter.clear();
        if (list != null && list.size() > 0) {
            page++;
            // The listener reads page only when it fires, so each load-more asks for the page that
            // follows the last non-empty result.
            adapter.setOnMoreShowListener(() -> presenter.getProductList(cateId, order, page));
        } else {
            // A null or empty result ends paging for this list.
            adapter.showNoMore();
        }
        adapter.addAll(list);
        // The empty view shows only when the adapter holds nothing after appending.
        if (adapter.getCount() <= 0) {
            easyRecyclerView.showEmpty();
        } else {
            easyRecyclerView.showRecycler();
        }
    }

    @Override
    public void onHandSuccess(String type) {
        // Sort results are skipped because the drag has already reordered the adapter, and a
        // reload would reset paging after every drag step.
        if (!TextUtils.equals(type, "sort"))
            presenter.getProductList(cateId, order, page = 1);

    }

    @Override
    public ShowGoodsManagerCollection.Presenter initPresenter() {
        return new ShowGoodsManagerCollection.Presenter();
    }

    @Override
    public void showLoading() {
        // Before the first result, the full-screen progress view is shown. After that, only page-1
        // loads turn on the refresh spinner, and only if it is not already spinning, so load-more
        // requests show no spinner.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1)
                easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the refresh spinner, whether a pull or showLoading started it.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Errors after the first result leave the existing rows on screen; only the very first
        // failed load shows the error view.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
