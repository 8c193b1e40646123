/*
 * Shows a list of system categories, either the main ones or the sub ones under a given parent,
 * and returns the one tapped to the caller. start packs the mode, parent id and any current choice
 * into the intent, and initData reads them back. initView then loads the matching list through the
 * presenter, which delivers it to setMainCategoryList or setLessCategoryList. A tap puts the item
 * in a "category" extra with RESULT_OK and closes the screen.
 */
package com.dw.localstoremerchant.ui.home.showgoodsmanager.category;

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

import java.io.Serializable;
import java.util.List;

public class ChooseSystemCategoryActivity extends BaseMvpActivity<EditCategoryCollection.View, EditCategoryCollection.Presenter> implements EditCategoryCollection.View {
    /**
     * Values of the "type" extra: MAIN loads main categories, LESS loads those under the parent
     * id.
     */
    public static final int MAIN = 0;
    public static final int LESS = 1;
    @BindView(R.id.titleBar)
    TitleBar titleBar;


    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private int type;
    /**
     * Parent id, used only in LESS mode.
     */
    private String id;
    /**
     * Category the caller has already picked, if any; it is marked in the list after each load.
     */
    private GoodsCategoryBean categoryBean;


    private SystemCategoryAdapter adapter;

    @Override
    public void setMainCategoryList(List<GoodsCategoryBean> data) {
        // Clearing isFirst makes later loads use the pull-to-refresh spinner instead of the
        // full-page progress, and stops later errors from replacing the list.
        isFirst = false;
        // Clearing before adding means a refresh replaces the rows rather than adding to them.
        adapter.clear();
        adapter.addAll(data);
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

    @Override
    public void editSuccess() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        // A missing type falls back to MAIN.
        type = getIntent().getIntExtra("type", MAIN);
        id = getIntent().getStringExtra("id");
        categoryBean = (GoodsCategoryBean) getIntent().getSerializableExtra("category");
    }

    @Override
    protected void initView() {


        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 1), DisplayUtil.dip2px(context, 16), 0));
        // The adapter is created here and initListener attaches its click listener to it, so
        // initListener must run after this method.
        easyRecyclerView.setAdapter(adapter = new SystemCategoryAdapter(context));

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
                // A refresh repeats the same query the screen opened with.
                if (type == MAIN)
                    presenter.getMainCategory();
                else
                    presenter.getLessCategory(id);
            }
        });


        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {


                Intent intent = new Intent();

                // The item goes back through the intent as a Serializable extra, which
                // EditCategroyActivity reads with getSerializableExtra.
                intent.putExtra("category", (Serializable) adapter.getItem(position));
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
    public void showLoading() {
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {

            // Turns the swipe spinner on only if it is not already running and page, from the base
            // activity, is 1.
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
                easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner however the load was started.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        if (isFirst) {
            // Only a failure before any list has arrived replaces the list with the error view.
            easyRecyclerView.showError();
        }
    }

    /**
     * request is the code returned to the caller's onActivityResult; EditCategroyActivity uses 10
     * for main and 11 for sub.
     */
    public static void start(BackHelper backHelper, String id, int type, GoodsCategoryBean category, int request) {
        Intent intent = new Intent(backHelper.getContext(), ChooseSystemCategoryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("category", category);

        backHelper.forward(intent, request);
    }
}
