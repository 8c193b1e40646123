/*
 * Connects the five view fields of EditDiscountSettingActivity to their views inside a given view
 * tree, and clears them again on unbind. The constructor looks each view up by id and uses the
 * field name in the message if the lookup fails. unbind nulls every field and the stored target,
 * so calling it a second time throws IllegalStateException.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;
import com.xw.repo.XEditText;

public class EditDiscountSettingActivity_ViewBinding<T extends EditDiscountSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditDiscountSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.storeSetting_tv_alert, "field 'tvAlert'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.storeSetting_et_value, "field 'etValue'", XEditText.class);
    // unitBorder is declared as a plain View, so this lookup needs no type argument, unlike the
    // other four.
    target.unitBorder = Utils.findRequiredView(source, R.id.storeSetting_unitBorder, "field 'unitBorder'");
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.storeSetting_tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvAlert = null;
    target.etValue = null;
    target.unitBorder = null;
    target.tvUnit = null;

    this.target = null;
  }
}
