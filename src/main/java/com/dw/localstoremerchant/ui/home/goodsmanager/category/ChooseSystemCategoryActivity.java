/*
 * Lists system goods categories so the user can pick one and hand it back to the caller. start
 * packs a type, a parent id and the current choice into the intent, and initData reads them back.
 * initView and the refresh listener then ask the presenter for either the main list or the sub
 * list of that parent. The set*List callbacks fill the adapter and mark the current choice.
 * Tapping a row ends the screen with RESULT_OK and the picked GoodsCategoryBean under "category".
 */
package com.dw.localstoremerchant.ui.home.goodsmanager.category;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.SystemCategoryAdapter;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.dw.localstoremerchant.presenter.EditCategoryCollection;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

/**
 * 选择分类
 */
public class ChooseSystemCategoryActivity extends BaseMvpActivity<EditCategoryCollection.View, EditCategoryCollection.Presenter> implements EditCategoryCollection.View {

    /**
     * Values for the "type" extra; initView and onRefresh test only for MAIN, so any other value
     * loads the sub list.
     */
    public static final int MAIN = 0;
    public static final int LESS = 1;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private SystemCategoryAdapter adapter;

    /**
     * Filled once in initData from the launch intent; id is the parent category id and is only
     * used when type is not MAIN.
     */
    private int type;
    private String id;
    /**
     * The caller's current selection, which may be null; it is marked again in the adapter after
     * every reload.
     */
    private GoodsCategoryBean categoryBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        // A missing "type" extra falls back to MAIN, so a launch without it shows the main list.
        type = getIntent().getIntExtra("type", MAIN);
        id = getIntent().getStringExtra("id");
        categoryBean = (GoodsCategoryBean) getIntent().getSerializableExtra("category");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 1), DisplayUtil.dip2px(context, 16), 0));
        adapter = new SystemCategoryAdapter(context);
        easyRecyclerView.setAdapter(adapter);

        if (type == MAIN) {
            titleBar.setTitleText("主分类列表");
            presenter.getMainCategory();
        } else {
            titleBar.setTitleText("次分类列表");
            presenter.getLessCategory(id);
        }
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the same query initView started, reusing the type and
                // parent id read from the intent.
                if (type == MAIN) {
                    presenter.getMainCategory();
                } else {
                    presenter.getLessCategory(id);
                }
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The caller reads this "category" extra in onActivityResult; the result is set
                // before backing out so it travels with the finished screen.
                intent.putExtra("category", adapter.getItem(position));
                setResult(RESULT_OK, intent);
                backHelper.backward();
            }
        });
    }

    @Override
    public EditCategoryCollection.Presenter initPresenter() {
        return new EditCategoryCollection.Presenter();
    }

    @Override
    public void setMainCategoryList(List<GoodsCategoryBean> data) {
        // Clearing isFirst moves later loads to the swipe spinner and keeps errors from replacing
        // the list; clear runs before addAll so a refresh replaces the rows instead of appending.
        isFirst = false;
        adapter.clear();
        adapter.addAll(data);
        // setChoose runs after addAll so the selection is applied to the freshly loaded items.
        if (categoryBean != null) {
            adapter.setChoose(categoryBean);
        }
    }


    @Override
    public void setLessCategoryList(List<GoodsCategoryBean> data) {
        isFirst = false;
        adapter.clear();
        adapter.addAll(data);
        if (categoryBean != null) {
            adapter.setChoose(categoryBean);
        }
    }

    /**
     * This screen sends no edit request, so there is nothing to do here.
     */
    @Override
    public void editSuccess() {

    }

    @Override
    public void showLoading() {
        // The first load shows the full-screen progress view; later loads turn on the swipe
        // spinner, but only when it is not already spinning and page equals 1.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
                easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
            }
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
        // The error view replaces the content only while no list has loaded yet; after that the
        // existing rows stay visible.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    /**
     * request becomes the requestCode the caller sees in onActivityResult; categoryBean may be
     * null when nothing has been chosen yet.
     */
    public static void start(BackHelper backHelper, String id, int type, GoodsCategoryBean categoryBean, int request) {
        Intent intent = new Intent(backHelper.getContext(), ChooseSystemCategoryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("category", categoryBean);
        backHelper.forward(intent, request);
    }
}
