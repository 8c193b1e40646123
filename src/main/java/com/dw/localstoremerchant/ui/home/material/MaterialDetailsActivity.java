/*
 * Shows one material's details, identified by the id extra, and lets the user add it to the cart
 * or order it. initView configures the WebView and asks the presenter for the details.
 * setMaterialDetails stores the result and fills the image banner, the spec selector and the HTML
 * description. The add-to-cart and buy buttons open the spec selector only after details arrive.
 * Its submit either calls the presenter's addToCar or starts the order screen with request code
 * 10, and an OK result from that screen reloads the details; the inherited isFirst flag decides
 * whether loading and errors show on the full-page LoadingLayout or through the base activity.
 */
package com.dw.localstoremerchant.ui.home.material;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.BannerViewHolder;
import com.dw.localstoremerchant.bean.MaterialDetailsBean;
import com.dw.localstoremerchant.presenter.MaterialDetailsCollection;
import com.dw.localstoremerchant.widget.GoodsSpecSelector;
import com.loper7.base.utils.StatusBarHelper;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.weavey.loading.lib.LoadingLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

/**
 * 物料详情
 */
public class MaterialDetailsActivity extends BaseMvpActivity<MaterialDetailsCollection.View, MaterialDetailsCollection.Presenter>
    implements MaterialDetailsCollection.View {
  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.tvTitle) TextView tvTitle;
  @BindView(R.id.tvTotalPrice) TextView tvTotalPrice;
  @BindView(R.id.tvAddCar) TextView tvAddCar;
  @BindView(R.id.tvBuy) TextView tvBuy;
  @BindView(R.id.relative_title) LinearLayout relativeTitle;
  @BindView(R.id.titleBorder) View titleBorder;
  @BindView(R.id.scrollView) NestedScrollView scrollView;
  @BindView(R.id.banner) MZBannerView banner;
  @BindView(R.id.webview) WebView webview;
  @BindView(R.id.goodsSpecSelector) GoodsSpecSelector goodsSpecSelector;
  @BindView(R.id.loadingLayout) LoadingLayout loadingLayout;

  /**
   * Null until the first successful load. The add-to-cart and buy buttons check it before opening
   * the spec selector.
   */
  private MaterialDetailsBean details;
  private String id;

  @Override
  protected void setStatusBar() {
    StatusBarHelper.setStatusBar(activity, StatusBarHelper.Translucent);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_materia_details;
  }

  @Override
  protected void initData() {
    // getStringExtra yields null when the extra is absent, and that null is passed to the
    // presenter unchanged.
    id = getIntent().getStringExtra("id");
  }

  @Override
  protected void initView() {
    WebSettings webSettings = webview.getSettings();
    // 支持javascript
    webSettings.setJavaScriptEnabled(true);
    webSettings.supportMultipleWindows();
    // 设置缓存模式
    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    // 设置可以访问文件
    webSettings.setAllowFileAccess(true);
    webSettings.setNeedInitialFocus(true);
    // 支持通过JS打开新窗口
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    //不显示缩放按钮
    webSettings.setBuiltInZoomControls(false);
    //不支持缩放
    webSettings.setSupportZoom(false);

    //滚动条样式
    webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
    //是否支持地理位置定位
    webview.getSettings().setGeolocationEnabled(true);
    //渲染的优先级：
    webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

    presenter.getMaterialDetails(id);
  }

  @Override
  protected void initListener() {
    scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // For example, scrollY 200 gives al 0.5 and alpha 127, which keeps the light style.
        // scrollY 300 gives 0.75 and alpha 191, which switches to the dark style. Anything past
        // 400 is capped at fully opaque.
        float al = (scrollY) / (float) 400;//在0-400之间都进行透明度渐变
        if (al >= 1) al = 1f;
        int alpha = (int) (255 * al);
        //标题栏背景从透明开始随滚动逐渐显示
        relativeTitle.setBackgroundColor(Color.argb(alpha, 0xff, 0xff, 0xfe));
        if (al > 0.5) {
          //已超过高度一半
          ivBack.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_back_gray));
          tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
          StatusBarHelper.setDarkStatusIcon(MaterialDetailsActivity.this, true);
          titleBorder.setVisibility(View.VISIBLE);
        } else {
          //未超过高度一半
          ivBack.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_back_round));
          tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTransparent));
          StatusBarHelper.setDarkStatusIcon(MaterialDetailsActivity.this, false);
          titleBorder.setVisibility(View.GONE);
        }
      }
    });

    goodsSpecSelector.setOnSubmitClickListener(new GoodsSpecSelector.onSubmitClickListener() {
      @Override
      public void onSubmitClick(int to, int quantity, MaterialDetailsBean.VariantBean variant) {
        // A to of 0 adds the item to the cart; any other value opens the order screen. A missing
        // variant sends sort "0", and the quantity is sent as a string.
        if (to == 0) {
          //添加购物车
          presenter.addToCar(id, quantity + "", variant == null ? "0" : variant.getSort());
        } else {
          // Request code 10 is the one that onActivityResult checks before reloading.
          MaterialDoneOrderActivity.start(MaterialDetailsActivity.this, details,
              variant == null ? "0" : variant.getSort(), goodsSpecSelector.getNeedSpecLable(), quantity + "", 10);
        }
      }
    });

    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View v) {
        // A retry from the error or no-network state repeats the same details request.
        presenter.getMaterialDetails(id);
      }
    });
  }

  @OnClick({R.id.iv_back, R.id.tvAddCar, R.id.tvBuy})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        backHelper.backward();
        break;
      case R.id.tvAddCar:
        if (details != null) {
          goodsSpecSelector.show(0);
        }
        break;
      case R.id.tvBuy:
        if (details != null) {
          goodsSpecSelector.show(1);
        }
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    banner.start();
  }

  @Override
  protected void onPause() {
    super.onPause();
    banner.pause();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result for request code 10, which comes from the order screen, triggers a reload.
    if (Activity.RESULT_OK == resultCode && requestCode == 10) {
      presenter.getMaterialDetails(id);
    }
  }

  @Override
  public MaterialDetailsCollection.Presenter initPresenter() {
    return new MaterialDetailsCollection.Presenter();
  }

  @Override
  public void setMaterialDetails(MaterialDetailsBean data) {
    // Clearing isFirst here sends later loading and error states to the base activity instead of
    // the full-page layout.
    isFirst = false;
    details = data;

    // A missing or empty image list hides the banner instead of giving it pages.
    if (details.getImgs() != null && details.getImgs().size() > 0) {
      banner.setPages(details.getImgs(), new MZHolderCreator<BannerViewHolder>() {
        @Override
        public BannerViewHolder createViewHolder() {
          return new BannerViewHolder();
        }
      });
      // Pausing and then starting again restarts the banner with the new pages.
      banner.pause();
      banner.start();
    } else {
      banner.setVisibility(View.GONE);
    }

    goodsSpecSelector.setData(details);
    webview.loadDataWithBaseURL("android://", details.getHtml(), "text/html", "utf-8", null);
  }

  @Override
  public void addToCarSuccess() {
    showSuccessMessage("添加商品到购物车成功");
  }

  @Override
  public void requestException(ApiException e) {
    super.requestException(e);
    // The full-page error state shows only while no data has loaded. Codes 1002 and 1003 set
    // No_Network instead of showing the server's message.
    if (isFirst) {
      if (e.code == 1003 || e.code == 1002) {
        loadingLayout.setStatus(LoadingLayout.No_Network);
      } else {
        loadingLayout.setErrorText(e.message);
        loadingLayout.setStatus(LoadingLayout.Error);
      }
    }
  }

  @Override
  public void showLoading() {
    // Before the first successful load the spinner covers the whole page; later requests use the
    // base activity's indicator.
    if (isFirst) {
      loadingLayout.setStatus(LoadingLayout.Loading);
    } else {
      super.showLoading();
    }
  }

  @Override
  public void hideLoading() {
    // The layout is switched to Success on every hide, both after the first load and after later
    // ones.
    loadingLayout.setStatus(LoadingLayout.Success);
    super.hideLoading();
  }
}
