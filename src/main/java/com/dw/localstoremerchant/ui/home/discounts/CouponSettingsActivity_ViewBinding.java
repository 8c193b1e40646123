/*
 * Binds CouponSettingsActivity's view fields with ButterKnife. The constructor looks up each id
 * under the given source view and writes the result into the activity's field, and unbind nulls
 * those fields again.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;
import com.xw.repo.XEditText;

public class CouponSettingsActivity_ViewBinding<T extends CouponSettingsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CouponSettingsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and it
    // names the quoted field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.switchIsOpen = Utils.findRequiredViewAsType(source, R.id.switch_isOpen, "field 'switchIsOpen'", SwitchCompat.class);
    target.etCouponPrice = Utils.findRequiredViewAsType(source, R.id.et_couponPrice, "field 'etCouponPrice'", XEditText.class);
    target.etCouponTime = Utils.findRequiredViewAsType(source, R.id.et_couponTime, "field 'etCouponTime'", XEditText.class);
    target.etCouponGetCase = Utils.findRequiredViewAsType(source, R.id.et_couponGetCase, "field 'etCouponGetCase'", XEditText.class);
    target.etCouponUseCase = Utils.findRequiredViewAsType(source, R.id.et_couponUseCase, "field 'etCouponUseCase'", XEditText.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once, because target is nulled at the end and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.switchIsOpen = null;
    target.etCouponPrice = null;
    target.etCouponTime = null;
    target.etCouponGetCase = null;
    target.etCouponUseCase = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
