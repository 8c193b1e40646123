/*
 * Binds the withdrawal screen's radio group, view pager, bank and Alipay radio buttons and back
 * image into the activity, and nulls them in unbind. This binding attaches no listeners to the
 * radio buttons, the pager or the back image.
 */
package com.dw.localstoremerchant.ui.home.account.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;

public class WithdrawalBankActivity_ViewBinding<T extends WithdrawalBankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawalBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The radio buttons are searched from the same root as the group, not from the group, so the
    // lookup only needs them somewhere in the layout tree.
    target.radioBank = Utils.findRequiredViewAsType(source, R.id.radio_bank, "field 'radioBank'", RadioButton.class);
    target.radioAlipay = Utils.findRequiredViewAsType(source, R.id.radio_alipay, "field 'radioAlipay'", RadioButton.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws rather than nulling fields on a target that is already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup = null;
    target.viewPager = null;
    target.radioBank = null;
    target.radioAlipay = null;
    target.ivBack = null;

    this.target = null;
  }
}
