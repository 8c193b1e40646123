/*
 * Shows the merchant's goods categories and lets the user reorder, add, edit and delete them, or
 * start adding goods to one. The presenter loads the list into GoodsCategoryAdapter. A long-press
 * drag reorders rows and sends the new order at once. The row menu opens the goods editor, fetches
 * full category info for EditCategroyActivity, or confirms and removes the category. A move, a
 * removal or any RESULT_OK from a child screen sets this screen's own result to RESULT_OK; the
 * last two also reload the list.
 */
package com.dw.localstoremerchant.ui.home.goodsmanager.category;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import butterknife.BindView;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.GoodsCategoryAdapter;
import com.dw.localstoremerchant.bean.CustomCategoryInfo;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.dw.localstoremerchant.presenter.GoodsCategoryCollection;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.AddGoodsActivity;
import com.dw.localstoremerchant.ui.home.showgoodsmanager.goods.ShowAddGoodsActivity;
import com.dw.localstoremerchant.widget.EmptyView;
import com.dw.localstoremerchant.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class GoodsCategoryActivity extends BaseMvpActivity<GoodsCategoryCollection.View, GoodsCategoryCollection.Presenter> implements GoodsCategoryCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private GoodsCategoryAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Drag callback: rows move only up or down after a long press, and swipe flags of 0 mean no
     * swipe is ever started, so onSwiped stays empty.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Targets at or beyond adapter.getCount() are refused, keeping drops inside the loaded
            // items.
            if (target.getAdapterPosition() >= adapter.getCount()) return false;

            // onMove can fire several times during one drag, for example 0→1 then 1→2 when a row
            // is pulled down two places. Each call swaps the data, sends the whole order through
            // productSort and marks the result OK.
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            adapter.swap(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            presenter.productSort(adapter.getSortJson());
            setResult(RESULT_OK);
            return true;
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setTitleText("分类管理");
        titleBar.setMenuText("添加分类");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 1), DisplayUtil.dip2px(context, 16), 0));
        adapter = new GoodsCategoryAdapter(context);
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.setEmptyView(new EmptyView(context, R.drawable.ic_base_no_data, "暂无分类 ~"));
        // The helper is attached to the inner RecyclerView, not to the EasyRecyclerView wrapper.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(easyRecyclerView.getRecyclerView());
        presenter.getCategoryList();
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Request code 10 with no extra opens EditCategroyActivity in add mode.
                backHelper.forward(EditCategroyActivity.class, 10);
            }
        });

        adapter.setOnHandlerListener(new GoodsCategoryAdapter.OnHandlerListener() {
            @Override
            public void onClickEdit(final int position) {
                new AlertDialog.Builder(context)
                        .setItems(new String[]{"添加商品", "编辑分类", "删除分类"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        Intent intent;
                                        // Merchant type 1 adds goods through AddGoodsActivity and
                                        // every other type uses ShowAddGoodsActivity; both receive
                                        // the tapped category as "category".
                                        if (LoginManager.getInstance().getMerchantType() == 1) {
                                            intent = new Intent(context, AddGoodsActivity.class);
                                        } else {
                                            intent = new Intent(context, ShowAddGoodsActivity.class);
                                        }
                                        intent.putExtra("category", adapter.getItem(position));
                                        backHelper.forward(intent, 0);
                                        break;
                                    case 1:
                                        // Calls the inherited showLoading directly, because this
                                        // class's override shows nothing once the first list has
                                        // loaded. The editor opens only when setCustomCategotyInfo
                                        // receives the full info.
                                        GoodsCategoryActivity.super.showLoading();
                                        presenter.getCustomCategory(adapter.getItem(position).getId());
                                        break;
                                    case 2:
                                        // Removal runs only after the user confirms; removeSuccess
                                        // then reloads the list.
                                        HSelector.choose(context, "您是否确认要删除分类-" + adapter.getItem(position).getCat_name() + "？", new HSelector.DialogListener.OnClick() {
                                            @Override
                                            public void onClick() {
                                                presenter.remove(adapter.getItem(position).getId());
                                            }
                                        });
                                        break;

                                }
                                dialog.dismiss();
                            }
                        })
                        .setTitle(adapter.getItem(position).getCat_name())
                        .show();

            }

            @Override
            public void onClickAdd(final int position) {
                Intent intent;
                if (LoginManager.getInstance().getMerchantType() == 1) {
                    intent = new Intent(context, AddGoodsActivity.class);
                } else {
                    intent = new Intent(context, ShowAddGoodsActivity.class);
                }
                intent.putExtra("category", adapter.getItem(position));
                backHelper.forward(intent, 0);
            }
        });

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getCategoryList();
            }
        });
    }

    /**
     * Any RESULT_OK from a child reloads the list whatever the request code, and passes RESULT_OK
     * on to this screen's caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            presenter.getCategoryList();
            setResult(RESULT_OK);
        }
    }

    @Override
    public void setCategoryList(List<GoodsCategoryBean> data) {
        // Clearing isFirst means later reloads no longer show the full-screen progress or error
        // view; clear before addAll replaces the rows instead of appending.
        isFirst = false;
        adapter.clear();
        adapter.addAll(data);
    }

    @Override
    public void setCustomCategotyInfo(CustomCategoryInfo data) {
        // Passing "info" puts the editor in edit mode; request code 10 brings its result back to
        // onActivityResult.
        Intent intent = new Intent(context, EditCategroyActivity.class);
        intent.putExtra("info", data);
        backHelper.forward(intent, 10);
    }

    @Override
    public void removeSuccess() {
        presenter.getCategoryList();
        setResult(RESULT_OK);
    }

    @Override
    public GoodsCategoryCollection.Presenter initPresenter() {
        return new GoodsCategoryCollection.Presenter();
    }

    /**
     * Only the first load shows progress; refreshes rely on the swipe spinner, which hideLoading
     * turns off.
     */
    @Override
    public void showLoading() {
        if (isFirst) {
            easyRecyclerView.showProgress();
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
        // Errors replace the content only before any list has loaded.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
