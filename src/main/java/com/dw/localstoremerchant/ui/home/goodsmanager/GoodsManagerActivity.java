/*
 * Hosts one GoodsListFragment per goods category in a tabbed ViewPager. Categories are requested
 * from the presenter in initView and arrive in setCategoryInfo, which rebuilds the tabs and makes
 * the first page the target for order changes. The chosen order index is kept in nowChooseOrder
 * and pushed into the visible fragment when a menu item is picked and on each page change. The
 * loadingLayout shows the loading, error or no-category state, and its tag decides whether reload
 * retries the fetch or opens the category editor. A RESULT_OK from a launched screen restarts the
 * activity.
 */
package com.dw.localstoremerchant.ui.home.goodsmanager;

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
import com.dw.localstoremerchant.presenter.GoodsManagerCollection;
import com.dw.localstoremerchant.ui.home.goodsmanager.category.EditCategroyActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.category.GoodsCategoryActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.AddGoodsActivity;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理
 */
public class GoodsManagerActivity extends BaseMvpActivity<GoodsManagerCollection.View, GoodsManagerCollection.Presenter>
        implements GoodsManagerCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.floatingActionMenu)
    FloatingActionMenu floatingActionMenu;
    @BindView(R.id.actionButton_add_category)
    FloatingActionButton actionButtonAddCategory;
    @BindView(R.id.actionButton_add_goods)
    FloatingActionButton actionButtonAddGoods;

    private ViewPagerAdapter mAdapter;
    private List<Fragment> fragments;
    private List<String> stringTitles;

    /**
     * The index of each title is the order code that the fragments pass to the presenter.
     */
    private String[] orderValues = new String[]{"默认排序", "销量最高", "库存最少", "上架中", "下架中"};

    /**
     * Index into orderValues, sent as the order to each fragment; it is kept across page switches.
     */
    private int nowChooseOrder = 0;

    /**
     * The fragment that receives order changes. It stays null until categories load, so choosing
     * an order before then only changes the menu text.
     */
    private GoodsListFragment deskFragment;

    private List<GoodsCategoryBean> categoryList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_manager;
    }

    @Override
    protected void initData() {
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected void initView() {
        presenter.getCategoryInfo();
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                new AlertDialog.Builder(context)
                        .setItems(orderValues, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                titleBar.setMenuText(orderValues[which]);
                                nowChooseOrder = which;
                                if (deskFragment != null)
                                    deskFragment.setOrder(nowChooseOrder);
                            }
                        })
                        .show();
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The "nodata" tag, set when no categories exist, opens the category editor with
                // request code 10. The "error" tag retries the category fetch.
                if (TextUtils.equals(loadingLayout.getTag().toString(), "nodata"))
                    backHelper.forward(EditCategroyActivity.class, 10);
                else
                    presenter.getCategoryInfo();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The cast holds because setCategoryInfo adds only GoodsListFragment pages.
                deskFragment = (GoodsListFragment) mAdapter.getmFragments().get(position);
                // Each selection reloads page 1 with the current order, so a tab reflects an order
                // chosen while another tab was showing.
                deskFragment.setOrder(nowChooseOrder);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.actionButton_add_category, R.id.actionButton_add_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionButton_add_category:
                backHelper.forward(GoodsCategoryActivity.class, 10);
                break;
            case R.id.actionButton_add_goods:
                backHelper.forward(AddGoodsActivity.class, 0);
                break;
        }
        // The floating menu is closed after either button.
        floatingActionMenu.close(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK || resultCode == RESULT_OK) {
            // Finishing and relaunching with the same intent rebuilds every tab and list from
            // scratch, which picks up new categories or goods.
            Intent intent = getIntent();
            finish();
            startActivity(intent);
            BackHelper.executeBackwardAnim(activity);
        }
    }

    @Override
    public GoodsManagerCollection.Presenter initPresenter() {
        return new GoodsManagerCollection.Presenter();
    }

    @Override
    public void setCategoryInfo(List<GoodsCategoryBean> data) {
        // Kept so that hideLoading can choose between the success state and the no-category state.
        categoryList = data;
        fragments = new ArrayList<>();
        stringTitles = new ArrayList<>();
        // Old pages and tabs are cleared first. With no categories, the pager is left empty and
        // deskFragment keeps its previous value.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();
        if (data != null && data.size() > 0) {
            for (GoodsCategoryBean category :
                    data) {
                stringTitles.add(category.getCat_name());
                fragments.add(GoodsListFragment.newInstance(category.getId()));
            }
            mAdapter.setmFragments(fragments, stringTitles);
            viewPager.setAdapter(mAdapter);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setPageMargin(DisplayUtil.dip2px(context, 10));
            viewPager.setCurrentItem(0);
            // Keeps up to six pages on each side of the current one alive, so switching tabs
            // within that range does not recreate their lists.
            viewPager.setOffscreenPageLimit(6);
            // The first page is made the order target directly, without waiting for
            // onPageSelected.
            deskFragment = (GoodsListFragment) mAdapter.getmFragments().get(0);
            //设置可以滑动
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    @Override
    public void setProductList(List<ComGoodsBean> data) {
    }

    @Override
    public void onHandSuccess(String type) {
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Only a failure on the first load replaces the screen with the retry state; later
        // failures go only to the base handling.
        if (isFirst) {
            // No_Network is the LoadingLayout error state here; the "error" tag makes the reload button
            // fetch categories again.
            loadingLayout.setStatus(LoadingLayout.No_Network);
            loadingLayout.setReloadButtonText("重新获取");
            loadingLayout.setTag("error");
        }
    }

    @Override
    public void showLoading() {
        // The full-screen loading state is used for the first load, and the base loading indicator
        // after that.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // A non-empty category list shows the pages and restores the current order's title.
        // Otherwise the screen shows a no-category message whose button opens the category editor.
        if (categoryList != null && categoryList.size() > 0) {
            loadingLayout.setStatus(LoadingLayout.Success);
            titleBar.setMenuText(orderValues[nowChooseOrder]);
        } else {
            loadingLayout.setErrorText("您还没有添加分类");
            loadingLayout.setErrorImage(R.mipmap.ic_no_alipay);
            loadingLayout.setReloadButtonText("立即添加");
            loadingLayout.setTag("nodata");
            loadingLayout.setStatus(LoadingLayout.Error);
            titleBar.setMenuText("");
        }
        super.hideLoading();
    }
}
