/*
 * Cascading area picker where each tab is one level and holds the AreaBean chosen at that level in
 * its tag. The list shows the children of the previous tab's choice; level 0 uses parent id "1".
 * getNowPid turns a level into a parent id and also moves nowChoose to that level, so every
 * request passes through it. setAreaList fills the list and adds a "请选择" tab for the current level
 * if none exists. Once maxChoose levels are picked, every tab's AreaBean is returned under "areas"
 * with result code 1024.
 */
package com.dw.localstoremerchant.ui.home.auth;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.AreaListAdapter;
import com.dw.localstoremerchant.bean.AreaBean;
import com.dw.localstoremerchant.bean.ShopCateGoryBean;
import com.dw.localstoremerchant.bean.StoreCertifyBean;
import com.dw.localstoremerchant.presenter.AuthCollection;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AreaListActivity extends BaseMvpActivity<AuthCollection.AuthView, AuthCollection.AuthPresenter> implements AuthCollection.AuthView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.areaList_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * Number of levels the user must pick; initData caps it at 3.
     */
    private int maxChoose = 3;
    private AreaListAdapter adapter;
    /**
     * Index of the tab, and so the level, that the next item click fills. getNowPid writes it.
     */
    private int nowChoose = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_area_list;
    }

    @Override
    protected void initData() {
        // Values above 3 become 3 (5 gives 3, 2 gives 2). Zero or negative values pass through
        // unchanged.
        maxChoose = getIntent().getIntExtra("max", 3) <= 3 ? getIntent().getIntExtra("max", 3) : 3;
    }

    @Override
    protected void initView() {
        //设置recyclerView
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setAdapter(adapter = new AreaListAdapter(context));
        //请求接口
        presenter.getArea(getNowPid(nowChoose = 0));
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the current level with the same parent.
                presenter.getArea(getNowPid(nowChoose));
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The chosen tab goes back to the placeholder and loses its stored area, because
                // that level is being picked again.
                tab.setText("请选择");
                tab.setTag(null);
                //移除失效的TAB
                for (int i = tabLayout.getTabCount() - (tab.getPosition() + 1); i > 0; i--)
                    tabLayout.removeTabAt(tab.getPosition() + i);
                //列表刷新
                easyRecyclerView.showProgress();
                // getNowPid also sets nowChoose to this position, so the next item click fills
                // this tab.
                presenter.getArea(getNowPid(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //处理TAB
                if (nowChoose >= tabLayout.getTabCount())
                    nowChoose--;
                tabLayout.getTabAt(nowChoose).setText(adapter.getItem(position).getName());
                tabLayout.getTabAt(nowChoose).setTag(adapter.getItem(position));
                //处理请求
                if (nowChoose < maxChoose - 1) {
                    easyRecyclerView.showProgress();
                    presenter.getArea(getNowPid(++nowChoose));
                } else {
                    List<AreaBean> areas = new ArrayList<>();
                    // Results are returned only when there are at least maxChoose tabs. They are
                    // gathered from every tab in order.
                    if (tabLayout.getTabCount() > maxChoose - 1) {
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            AreaBean area = (AreaBean) tabLayout.getTabAt(i).getTag();
                            areas.add(area);
                        }

                        Intent intent = getIntent();
                        intent.putExtra("areas", (Serializable) areas);
                        // The result code is 1024, not RESULT_OK, so the caller must compare
                        // against 1024.
                        setResult(1024, intent);
                        backHelper.backward();
                    }
                }
            }
        });
    }

    @Override
    public void setStoreCertifyInfo(StoreCertifyBean data) {

    }

    @Override
    public void setShopCateGory(List<ShopCateGoryBean> data) {

    }

    @Override
    public void setAreaList(List<AreaBean> data) {
        // isFirst is cleared after the first load, so later loads skip the full-screen progress
        // and error views in showLoading and requestException.
        isFirst = false;
        adapter.clear();
        adapter.addAll(data);
        // A new level's tab is created only after its list arrives. It is inserted at nowChoose as
        // the selected tab.
        if (tabLayout.getTabAt(nowChoose) == null)
            tabLayout.addTab(tabLayout.newTab().setText("请选择"), nowChoose, true);
    }

    @Override
    public void submitCertificationSuccess() {

    }

    @Override
    public AuthCollection.AuthPresenter initPresenter() {
        return new AuthCollection.AuthPresenter();
    }

    @Override
    public void showLoading() {
        if (isFirst)
            easyRecyclerView.showProgress();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh spinner whichever way the load was started.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        if (isFirst)
            easyRecyclerView.showError();
    }

    private String getNowPid(int nowChoose) {
        // Steps back an index that runs past the tabs, for example from 3 to 2 when there are 2
        // tabs. An index equal to the tab count is kept, because that level's tab is added only
        // when its data arrives.
        if (nowChoose > tabLayout.getTabCount() && nowChoose > 1)
            nowChoose--;
        // This side effect moves the picker to the resolved level.
        this.nowChoose = nowChoose;
        String string = "1";
        if (nowChoose > 0)
            try {
                // The parent is the area stored on the previous tab. If that tab has no tag or
                // does not exist, the exception is swallowed and the root id "1" is used.
                string = ((AreaBean) tabLayout.getTabAt(nowChoose - 1).getTag()).getId();
            } catch (Exception e) {
            }
        return string;
    }

    /**
     * Opens the picker for a result. request is the caller's code, and the result code that comes
     * back is 1024.
     */
    public static void start(Activity activity, int request, int max) {
        Intent intent = new Intent(activity, AreaListActivity.class);
        intent.putExtra("max", max);
        activity.startActivityForResult(intent, request);
    }

    /**
     * Same as the Activity overload, but launched through BackHelper.
     */
    public static void start(BackHelper backHelper, int request, int max) {
        Intent intent = new Intent(backHelper.getContext(), AreaListActivity.class);
        intent.putExtra("max", max);
        backHelper.forward(intent, request);
    }
}
