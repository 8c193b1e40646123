/*
 * Shows a two-column, paged grid of raw materials for restocking, with sorting by newest or by
 * sales, a category filter and a cart count badge. Every reload calls
 * presenter.getMaterialList(orderBy, categoryId, page) with page reset to 1. The presenter answers
 * through setMaterial, which clears the list on the first page, appends items, advances page and
 * sets up load-more for the next page. orderBy, categoryId and the inherited page and isFirst
 * fields are shared by refresh, the sort tabs, the category result, load-more and the loading and
 * error callbacks. The category is picked in MaterialCategoryActivity and comes back under request
 * code 1.
 */
package com.dw.localstoremerchant.ui.home.material;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.MaterialListAdapter;
import com.dw.localstoremerchant.bean.MaterialBean;
import com.dw.localstoremerchant.bean.MaterialCategoryBean;
import com.dw.localstoremerchant.presenter.MaterialListCollection;
import com.dw.localstoremerchant.ui.home.material.order.MaterialOrderActivity;
import com.dw.localstoremerchant.widget.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 备货原料
 */
public class MaterialActivity extends BaseMvpActivity<MaterialListCollection.View, MaterialListCollection.Presenter>
        implements MaterialListCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.ivShopCar)
    ImageView ivShopCar;
    private MaterialListAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Category id sent with every request; it stays "0" until a category is returned from the
     * picker.
     */
    private String categoryId = "0";
    /**
     * Sort code sent to the presenter. tv_new sets 5 and tv_sale sets 6, and it starts at 5 to
     * match the tab shown as selected.
     */
    private int orderBy = 5;
    /**
     * Bound to the cart icon and set from the cart count in each list response.
     */
    private QBadgeView shopCarNumberBadge;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_material;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        shopCarNumberBadge = new QBadgeView(this);
        shopCarNumberBadge.bindTarget(ivShopCar)
                .setShowShadow(false);

        // The manager is kept in a field so setMaterial can set its span lookup.
        easyRecyclerView.setLayoutManager(gridLayoutManager = new GridLayoutManager(context, 2));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.setAdapter(adapter = new MaterialListAdapter(context));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.mipmap.ic_no_message, "暂无原材料信息 ~"));
        // The assignment inside the call resets page and passes 1, so the first request always
        // asks for the first page.
        presenter.getMaterialList(orderBy, categoryId, page = 1);
    }

    @Override
    protected void initListener() {
        // 刷新
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over from page 1; setMaterial then clears the old rows
                // before adding the new ones.
                presenter.getMaterialList(orderBy, categoryId, page = 1);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, MaterialDetailsActivity.class);
                intent.putExtra("id", adapter.getItem(position).getId());
                backHelper.forward(intent);
            }
        });
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                backHelper.forward(MaterialOrderActivity.class);
            }
        });
    }

    @OnClick({R.id.tv_new, R.id.tv_sale, R.id.tv_category, R.id.ivShopCar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new:
                this.orderBy = 5;
                tvNew.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                tvSale.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
                // Changing the sort resets to page 1, so results from the old order are not mixed
                // with the new one.
                presenter.getMaterialList(orderBy, categoryId, page = 1);
                break;
            case R.id.tv_sale:
                this.orderBy = 6;
                tvNew.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
                tvSale.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                presenter.getMaterialList(orderBy, categoryId, page = 1);
                break;
            case R.id.tv_category:
                // Request code 1 is matched in onActivityResult to read the chosen category.
                backHelper.forward(MaterialCategoryActivity.class, 1);
                break;
            case R.id.ivShopCar:
                backHelper.forward(MaterialCartActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == 1) {
                // Both the label and the id come from index 1 of the returned "categorys" list, so
                // that list needs at least two entries or get(1) throws.
                List<MaterialCategoryBean> categoryBeans = (List<MaterialCategoryBean>) data.getSerializableExtra("categorys");
                tvCategory.setText(categoryBeans.get(1).getCat_name());
                categoryId = categoryBeans.get(1).getId();
                presenter.getMaterialList(orderBy, categoryId, page = 1);
            }
        }
    }

    @Override
    public MaterialListCollection.Presenter initPresenter() {
        return new MaterialListCollection.Presenter();
    }

    @Override
    public void setMaterialCategory(List<MaterialCategoryBean> data) {

    }

    @Override
    public void setMaterial(MaterialBean data) {
        // Once one response has arrived, later loads use the swipe spinner instead of the
        // full-screen progress view, and errors no longer replace the list.
        isFirst = false;
        // For page 1 (refresh, new sort or new category) the old rows are cleared so the new
        // result replaces them; later pages are appended.
        if (page <= 1) adapter.clear();
        if (data.getList() != null && data.getList().size() > 0) {
            // A non-empty page moves page forward, so the load-more listener requests the next
            // one. For example, after the first response page is 2, and scrolling to the end
            // requests page 2. The listener reads page when it runs, not when it was created.
            page++;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getMaterialList(orderBy, categoryId, page);
                }
            });
        } else {
            // An empty or null list means nothing is left, so the footer switches to no-more and
            // load-more stops.
            adapter.showNoMore();
        }
        adapter.addAll(data.getList());

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions at or past the data size are the footer rows (more or no-more), so
                // they span both columns. With 4 items, position 4 returns 2 and positions 0 to 3
                // return 1.
                return adapter.getAllData().size() <= position ? 2 : 1;
            }
        });
        shopCarNumberBadge.setBadgeNumber(data.getCart_number());
    }

    @Override
    public void showLoading() {
        // The first load shows full-screen progress. Later page-1 loads turn on the swipe spinner
        // unless a pull already did. Load-more pages show nothing here.
        if (isFirst) easyRecyclerView.showProgress();
        else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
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
        // The error view replaces the content only before the first successful load; after that
        // the existing list stays visible.
        if (isFirst) easyRecyclerView.showError();
    }
}
