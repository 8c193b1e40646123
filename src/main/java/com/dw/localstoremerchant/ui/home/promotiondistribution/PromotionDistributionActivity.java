/*
 * Shows the promotion task screen: a loading layout that fetches banner images from the presenter,
 * then an auto-playing carousel with a page counter and two buttons that open the share screen or
 * the promotion detail screen. initListener attaches the reload handler and starts the first
 * fetch. The view callbacks loadBannerData and error then move the loading layout to Success or
 * Error. loadBannerData also stores the list, reveals the content and configures the banner.
 * Carousel playback follows the activity lifecycle: it is paused in onPause and restarted in
 * onResume.
 */
package com.dw.localstoremerchant.ui.home.promotiondistribution;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.presenter.PromotionDistributionCollection;
import com.loper7.base.utils.img.ImageLoad;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

/**
 * 推广任务
 */
public class PromotionDistributionActivity extends BaseMvpActivity<PromotionDistributionCollection.PromotionDistributionView, PromotionDistributionCollection.PromotionDistributionPresenter> implements PromotionDistributionCollection.PromotionDistributionView {
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.tvExtension)
    TextView tvExtension;
    @BindView(R.id.tvExtensionDetail)
    TextView tvExtensionDetail;
    @BindView(R.id.tvPageIndicator)
    TextView tvPageIndicator;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Last list passed to loadBannerData; the page-change listener reads its size each time a page
     * is selected to build the counter text.
     */
    private List<String> data;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_promotion_distribution;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        // Reloading from the error state sets Loading before refetching, the same two steps used
        // for the first fetch just below.
        loadingLayout.setOnReloadListener(v -> {
            loadingLayout.setStatus(LoadingLayout.Loading);
            presenter.getData();
        });
        // The first fetch starts here, after the reload listener is attached, so a failure can
        // already be retried from the error view.
        loadingLayout.setStatus(LoadingLayout.Loading);
        presenter.getData();
    }

    /**
     * 广告内容的展示
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        /**
         * Set in createView and used in onBind, so each holder instance must create its view
         * before it is bound.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        /**
         * Loads the URL string as a rounded image, showing the default icon as placeholder.
         */
        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            ImageLoad.loadRound(context, mImageView, data, R.drawable.ic_default_icon);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            // Stops auto-play while the activity is not in the foreground.
            banner.pause();
        }
    }

    @Override
    public PromotionDistributionCollection.PromotionDistributionPresenter initPresenter() {
        return new PromotionDistributionCollection.PromotionDistributionPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            // Calls pause before start, the same order loadBannerData uses when it first starts
            // the carousel.
            banner.pause();
            banner.start();
        }
    }

    @OnClick({R.id.tvExtension, R.id.tvExtensionDetail})
    public void onViewClicked(View view) {
        // The share screen opens through an explicit Intent and the detail screen by class only;
        // both go through backHelper.forward.
        switch (view.getId()) {
            case R.id.tvExtension: //推广
                Intent it = new Intent(activity, PromotionDistributionShareActivity.class);
                backHelper.forward(it);
                break;
            case R.id.tvExtensionDetail: //推广详情
                backHelper.forward(ExtensionDetailActiity.class);
                break;
        }
    }

    /**
     * 加载广告轮播图
     *
     * @param list
     */
    @Override
    public void loadBannerData(List<String> list) {
        // Kept so onPageSelected can compute the total page count later.
        data = list;
        loadingLayout.setStatus(LoadingLayout.Success);
        llContent.setVisibility(View.VISIBLE);
        // Each page gets a new BannerViewHolder, bound to one URL string from list.
        banner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        //隐藏指示器
        banner.setIndicatorVisible(false);
        banner.pause();
        //开始执行自动
        banner.start();
        //设置点击
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {

            @Override
            public void onPageClick(View view, int position) {

            }
        });
        banner.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows the 1-based page over the total, with only "n/" in big type. For example,
                // position 0 with three images gives a big "1/" followed by "3".
                tvPageIndicator.setText(Html.fromHtml("<font><big>" + (position + 1) + "/</big>" + data.size() + "</font>"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void error() {
        // llContent keeps its current visibility; the reload listener set in initListener starts a
        // new fetch from this state.
        loadingLayout.setStatus(LoadingLayout.Error);
    }
}
