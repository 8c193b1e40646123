/*
 * Shows the merchant's goods as one swipeable tab per category and lets the user pick a sort order
 * that is passed to the tab on screen. Each onStart asks the presenter for categories.
 * setCategoryInfo rebuilds the fragments and tabs from the answer, and hideLoading then shows
 * either the pager or an empty state. The chosen order is kept in nowChooseOrder and the visible
 * fragment in deskFragment, so both the order dialog and page changes can pass the order on. The
 * loading layout's tag, "error" or "nodata", decides whether its reload button retries the request
 * or opens the category editor.
 */
package com.dw.localstoremerchant.ui.home.showgoodsmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.ComGoodsBean;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.dw.localstoremerchant.presenter.ShowGoodsManagerCollection;
import com.dw.localstoremerchant.ui.home.goodsmanager.category.EditCategroyActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.category.GoodsCategoryActivity;
import com.dw.localstoremerchant.ui.home.showgoodsmanager.goods.ShowAddGoodsActivity;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class ShowGoodsManagerActivity extends BaseMvpActivity<ShowGoodsManagerCollection.View, ShowGoodsManagerCollection.Presenter> implements ShowGoodsManagerCollection.View {


    @BindView(R.id.actionButton_add_category)
    FloatingActionButton actionButtonAddCategory;
    @BindView(R.id.actionButton_add_goods)
    FloatingActionButton actionButtonAddGoods;
    @BindView(R.id.floatingActionMenu)
    FloatingActionMenu floatingActionMenu;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private List<GoodsCategoryBean> categoryList;
    private List<Fragment> fragments;
    private List<String> stringTitles;
    private ViewPagerAdapter mAdapter;
    /**
     * Fragment of the page now shown. It is null until categories first arrive, which is why the
     * order dialog checks it before use.
     */
    private ShowGoodsListFragment deskFragment;

    /**
     * Order labels. The index the user picks is what setOrder receives and what nowChooseOrder
     * stores, so it runs from 0 to 4.
     */
    private String[] orderValues = {"默认排序", "销量最高", "库存最少", "上架中", "下架中"};
    /**
     * Kept across reloads, so a rebuilt pager and the menu text bring back the last chosen order.
     */
    private int nowChooseOrder = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_manager;
    }

    @Override
    protected void initData() {

        // One adapter is reused for every reload; setCategoryInfo only swaps its fragment and
        // title lists.
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // which is a position in orderValues, so the menu text and the order passed on
                // always match; e.g. picking the second item shows that label and sends 1.
                new AlertDialog.Builder(context).setItems(orderValues, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        titleBar.setMenuText(orderValues[which]);

                        nowChooseOrder = which;
                        if (deskFragment != null) {
                            deskFragment.setOrder(nowChooseOrder);
                        }

                    }
                }).show();
            }
        });


        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Only requestException and hideLoading set this tag, so the button opens the
                // category editor after an empty result and retries after a failed first load.
                if (TextUtils.equals(loadingLayout.getTag().toString(), "nodata")) {

                    backHelper.forward(EditCategroyActivity.class);
                }else {
                    presenter.getCategoryInfo();
                }

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every fragment the adapter is given is a ShowGoodsListFragment, so this cast
                // holds. The newly selected page also gets the current order, even if it loaded
                // earlier with another one.
                deskFragment = ((ShowGoodsListFragment) mAdapter.getmFragments().get(position));
                deskFragment.setOrder(nowChooseOrder);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen comes back to the front, so categories changed in other
        // screens appear without any result handling.
        presenter.getCategoryInfo();

    }

    @OnClick({R.id.actionButton_add_category, R.id.actionButton_add_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionButton_add_category:



                // Request code 10 here and 0 below get no handling in onActivityResult; the reload
                // in onStart refreshes the tabs instead.
                backHelper.forward(GoodsCategoryActivity.class, 10);
                break;
            case R.id.actionButton_add_goods:


                backHelper.forward(ShowAddGoodsActivity.class, 0);
                break;
        }
        // Collapses the menu after either button so it is closed when the user returns.
        floatingActionMenu.close(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public ShowGoodsManagerCollection.Presenter initPresenter() {
        return new ShowGoodsManagerCollection.Presenter();
    }

    @Override
    public void onHandSuccess(String type) {

    }

    @Override
    public void setCategoryInfo(List<GoodsCategoryBean> data) {
        categoryList = data;
        fragments = new ArrayList<>();
        stringTitles = new ArrayList<>();
        // Old pages and tabs are cleared first so a reload does not stack duplicate tabs. With a
        // null or empty list nothing is added back, and hideLoading shows the empty state.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();
        if (data != null && data.size() > 0) {



            for (GoodsCategoryBean category : data) {
                stringTitles.add(category.getCat_name());
                // Titles and fragments are added in the same order, so tab i shows category i.
                fragments.add(ShowGoodsListFragment.newInstance(category.getId()));
            }

            mAdapter.setmFragments(fragments, stringTitles);

            viewPager.setAdapter(mAdapter);
            tabLayout.setupWithViewPager(viewPager);

            viewPager.setPageMargin(DisplayUtil.dip2px(context, 10));//设置page间间距
            viewPager.setCurrentItem(0);
            // Keeps up to six pages on each side of the current one alive, so moving between
            // nearby tabs does not rebuild their lists.
            viewPager.setOffscreenPageLimit(6);

            deskFragment = (ShowGoodsListFragment) mAdapter.getmFragments().get(0);
            // A new fragment loads with order 0 by itself; only another chosen order is handed
            // on, which costs setOrder's own request.
            if (nowChooseOrder != 0) deskFragment.setOrder(nowChooseOrder);
            // Scrollable mode lets any number of category tabs fit the bar.
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);



        }
    }

    @Override
    public void setProductList(List<ComGoodsBean> data) {

    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // isFirst comes from the base activity. Only a failure during the first load replaces the
        // screen with the retry state; later failures are left to super.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
            loadingLayout.setReloadButtonText("重新获取");
            loadingLayout.setTag("error");
        }
    }

    @Override
    public void showLoading() {
        // On the first load the whole page shows the loading layout's spinner; later loads use the
        // base activity's indicator.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Chooses between the pager and the empty state from the list stored by the last
        // setCategoryInfo.
        if (categoryList != null && categoryList.size() > 0) {
            loadingLayout.setStatus(LoadingLayout.Success);
            // Restores the label of the kept order, e.g. index 1 shows the second entry.
            titleBar.setMenuText(orderValues[nowChooseOrder]);
        } else {
            loadingLayout.setErrorText("您还没有添加分类");
            loadingLayout.setErrorImage(R.mipmap.ic_no_alipay);
            loadingLayout.setReloadButtonText("立即添加");
            loadingLayout.setTag("nodata");
            loadingLayout.setStatus(LoadingLayout.Error);
            // Clears the sort label because there are no categories to sort.
            titleBar.setMenuText("");
        }
        super.hideLoading();
    }
}
