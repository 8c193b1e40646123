/*
 * Shows one category's goods as a paged, pull-to-refresh list: it asks the presenter for a page
 * and receives it back in setProductList. The category id comes from the fragment arguments, while
 * the sort order and the inherited page counter are shared by every request path: first load,
 * refresh, load-more, return from another screen, order change and a successful action. Every path
 * except load-more resets page to 1, so that setProductList clears the adapter before adding rows.
 * Long-press dragging reorders rows and sends the new order to the presenter, and a success
 * reported as "sort" does not reload the list.
 */
package com.dw.localstoremerchant.ui.home.goodsmanager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.GoodsListAdapter;
import com.dw.localstoremerchant.bean.ComGoodsBean;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.dw.localstoremerchant.presenter.GoodsManagerCollection;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.AddGoodsActivity;
import com.dw.localstoremerchant.widget.EmptyView;
import com.dw.localstoremerchant.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.TEasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class GoodsListFragment extends BaseMvpFragment<GoodsManagerCollection.View, GoodsManagerCollection.Presenter>
        implements GoodsManagerCollection.View {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private GoodsListAdapter adapter;

    private int order = 0;// 0默认排序，1销量最高，2库存最少，3上架中，4下架中

    private String cateId;

    /**
     * Stores the category id under "cate", the key that initData and setOrder read back.
     */
    public static GoodsListFragment newInstance(String cateId) {
        Bundle args = new Bundle();
        args.putString("cate", cateId);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // Assumes the fragment was made through newInstance, because without arguments
        // getArguments() returns null and this line throws.
        cateId = getArguments().getString("cate");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround),
                DisplayUtil.dip2px(context, 1),
                DisplayUtil.dip2px(context, 16),
                0));
        // The adapter is created here, so the listeners in initListener and the drag callback rely
        // on initView having run first.
        easyRecyclerView.setAdapter(adapter = new GoodsListAdapter(context));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.mipmap.ic_no_goods, "暂无商品 ~"));
        // callback is a field initialised when the fragment is constructed, so it already exists
        // at this point.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(easyRecyclerView.getRecyclerView());
        // Assigning page = 1 inside the call resets the shared counter and also requests the first
        // page.
        presenter.getProductList(cateId, order, page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getProductList(cateId, order, page = 1);
            }
        });
        adapter.setOnHandlerListener(new GoodsListAdapter.OnHandlerListener() {
            @Override
            public void onClickEdit(int position) {
                // Option index 0 opens the edit screen and index 1 deletes; the dialog title is
                // the tapped item's name.
                new AlertDialog.Builder(context)
                        .setItems(new String[]{"编辑商品", "删除商品"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        Intent intent = new Intent(context, AddGoodsActivity.class);
                                        // The item is looked up by its position when the option is
                                        // tapped, and its id goes to the edit screen as extra
                                        // "id".
                                        intent.putExtra("id", adapter.getItem(position).getId());
                                        backHelper.forward(intent, 0);
                                        break;
                                    case 1:
                                        HSelector.choose(context, "您是否确认要删除当前商品？", new HSelector.DialogListener.OnClick() {
                                            @Override
                                            public void onClick() {
                                                // The deletion runs only after the second
                                                // confirmation, and it reads the item at the
                                                // position captured when the menu opened.
                                                presenter.delProduct(adapter.getItem(position).getId());
                                            }
                                        });
                                        break;
                                }
                            }
                        })
                        .setTitle(adapter.getItem(position).getName())
                        .show();
            }

            @Override
            public void onClickState(int position) {
                // A status of "1" is prompted as putting on sale and sends "2"; any other status
                // sends "1". For example, an item with status "1" triggers productOnSale(id, "2").
                HSelector.choose(context, "您是否确认" + (TextUtils.equals(adapter.getItem(position).getStatus(), "1") ? "上架" : "下架") + "当前商品？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        presenter.productOnSale(adapter.getItem(position).getId(), TextUtils.equals(adapter.getItem(position).getStatus(), "1") ? "2" : "1");
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored; any RESULT_OK reloads from page 1 with the current order.
        if (resultCode == Activity.RESULT_OK) {
            presenter.getProductList(cateId, order, page = 1);
        }
    }

    /**
     * Called by the hosting activity, possibly before initData or the presenter setup have run.
     * For that reason it re-reads cateId and builds a presenter if none exists.
     */
    public void setOrder(int order) {
        this.order = order;
        cateId = getArguments().getString("cate");
        if (presenter == null) {
            presenter = new GoodsManagerCollection.Presenter();
        }
        presenter.getProductList(cateId, order, page = 1);
    }

    @Override
    public void setCategoryInfo(List<GoodsCategoryBean> data) {
    }

    @Override
    public void setProductList(List<ComGoodsBean> data) {
        // Once any list has arrived, showLoading uses the swipe spinner and requestException no
        // longer shows the error page.
        isFirst = false;
        // A page-1 result replaces the list rather than appending to it.
        if (page <= 1)
            adapter.clear();
        // A non-empty result advances page and re-arms load-more for the next page, while an empty
        // one shows the no-more footer. Example: the first load has page 1 and returns 10 items,
        // so the list is cleared, page becomes 2 and scrolling to the end requests page 2.
        if (data != null && data.size() > 0) {
            page++;
            adapter.setOnMoreShowListener(new TEasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getProductList(cateId, order, page);
                }
            });
        } else {
            adapter.showNoMore();
        }
        adapter.addAll(data);
        // The empty view appears only when nothing at all is loaded, not when a later page comes
        // back empty.
        if (adapter.getCount() <= 0) {
            easyRecyclerView.showEmpty();
        } else {
            easyRecyclerView.showRecycler();
        }
    }

    @Override
    public void onHandSuccess(String type) {
        // Any action other than "sort" reloads page 1. A sort is skipped so that the order just
        // dragged into place is not overwritten by a reload.
        if (!TextUtils.equals(type, "sort"))
            presenter.getProductList(cateId, order, page = 1);
    }

    @Override
    public GoodsManagerCollection.Presenter initPresenter() {
        return new GoodsManagerCollection.Presenter();
    }

    @Override
    public void showLoading() {
        // The first load shows the full-screen progress. After that the swipe spinner shows only
        // for page-1 requests that are not already refreshing, so load-more requests show no top
        // spinner.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The error page replaces the list only before the first successful load.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    private ItemTouchHelper itemTouchHelper;

    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Rows can be dragged up and down only, and swiping is disabled.
            int dragflag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipFlag = 0;
            return makeMovementFlags(dragflag, swipFlag);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // A target at or beyond adapter.getCount() is not a data row (it is a footer), so the
            // move is refused.
            if (target.getAdapterPosition() >= adapter.getCount()) {
                return false;
            }
            // Each onMove call moves a row by one slot, so swapping the two positions matches the
            // visual move. The full order is sent to the presenter after every step.
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            adapter.swap(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            presenter.productSort(adapter.getSortJson());
            return true;
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    };
}
