/*
 * Connects ShowAddGoodsActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id in source, fails through Utils when a required view is
 * missing or of the wrong type, and assigns the view to the target field. Four views get a
 * DebouncingOnClickListener that forwards to onViewClicked: the category label, the cover image,
 * the add-image button and the details row. unbind reverses all of this by nulling each bound
 * field, detaching the four listeners and dropping the target, so a second call throws.
 */
package com.dw.localstoremerchant.ui.home.showgoodsmanager.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;

public class ShowAddGoodsActivity_ViewBinding<T extends ShowAddGoodsActivity> implements Unbinder {
  /**
   * unbind clears this, and a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Each of these four fields keeps a clickable view so unbind can remove its listener after the
   * target's fields are nulled.
   */
  private View tvGoodsCategoryView;

  private View ivGoodsLogoView;

  private View ivAddImageView;

  private View linearGoodsDetailsView;

  @UiThread
  public ShowAddGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The description names both the field and the method, so the error raised for a missing view
    // points at the right annotations.
    view = Utils.findRequiredView(source, R.id.tv_goodsCategory, "field 'tvGoodsCategory' and method 'onViewClicked'");
    target.tvGoodsCategory = Utils.castView(view, R.id.tv_goodsCategory, "field 'tvGoodsCategory'", TextView.class);
    tvGoodsCategoryView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not open a picker or screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goodsName, "field 'etGoodsName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_goodsLogo, "field 'ivGoodsLogo' and method 'onViewClicked'");
    target.ivGoodsLogo = Utils.castView(view, R.id.iv_goodsLogo, "field 'ivGoodsLogo'", ImageView.class);
    ivGoodsLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddImage, "field 'ivAddImage' and method 'onViewClicked'");
    target.ivAddImage = Utils.castView(view, R.id.ivAddImage, "field 'ivAddImage'", ImageView.class);
    ivAddImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddImage = Utils.findRequiredViewAsType(source, R.id.llAddImage, "field 'llAddImage'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.tvGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetails, "field 'tvGoodsDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_goodsDetails, "field 'linearGoodsDetails' and method 'onViewClicked'");
    target.linearGoodsDetails = Utils.castView(view, R.id.linear_goodsDetails, "field 'linearGoodsDetails'", LinearLayout.class);
    linearGoodsDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvGoodsCategory = null;
    target.etGoodsName = null;
    target.ivGoodsLogo = null;
    target.ivAddImage = null;
    target.llAddImage = null;
    target.gridView = null;
    target.tvGoodsDetails = null;
    target.linearGoodsDetails = null;

    // Listeners are removed through the stored views because the target's fields were already
    // nulled above.
    tvGoodsCategoryView.setOnClickListener(null);
    tvGoodsCategoryView = null;
    ivGoodsLogoView.setOnClickListener(null);
    ivGoodsLogoView = null;
    ivAddImageView.setOnClickListener(null);
    ivAddImageView = null;
    linearGoodsDetailsView.setOnClickListener(null);
    linearGoodsDetailsView = null;

    this.target = null;
  }
}
