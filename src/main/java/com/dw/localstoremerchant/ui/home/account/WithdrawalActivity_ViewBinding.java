/*
 * Binds WithdrawalActivity's title bar, bank display, amount field and three clickable views from
 * the source view, and sends clicks on the submit button, the withdraw-all text and the bank row
 * to target.onViewClicked. It keeps those three views privately so unbind can detach their
 * listeners, then it clears all ten fields and the target; calling unbind twice throws.
 */
package com.dw.localstoremerchant.ui.home.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;

public class WithdrawalActivity_ViewBinding<T extends WithdrawalActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target's fields so the listeners can still be removed in unbind after those
   * fields are nulled.
   */
  private View view_btn_submit;

  private View view_tv_withdrawalAll;

  private View view_relative_withdrawalBank;

  @UiThread
  public WithdrawalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that take no clicks: each lookup throws if the id is missing or the view is not of the
    // named class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankName, "field 'tvBankName'", TextView.class);
    target.tvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bankInfo, "field 'tvBankInfo'", TextView.class);
    target.relativeChooseInfo = Utils.findRequiredViewAsType(source, R.id.relative_chooseInfo, "field 'relativeChooseInfo'", RelativeLayout.class);
    target.tvChooseAlert = Utils.findRequiredViewAsType(source, R.id.tv_chooseAlert, "field 'tvChooseAlert'", TextView.class);
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bankLogo, "field 'ivBankLogo'", ImageView.class);
    target.editWithdrawalPrice = Utils.findRequiredViewAsType(source, R.id.edit_withdrawalPrice, "field 'editWithdrawalPrice'", EditText.class);
    // Submit, withdraw-all and the bank row share onViewClicked; the view passed in tells the
    // activity which one was tapped.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view_btn_submit = view;
    // A quick repeat tap is dropped by DebouncingOnClickListener, so a double tap on submit
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawalAll, "field 'tvWithdrawalAll' and method 'onViewClicked'");
    target.tvWithdrawalAll = Utils.castView(view, R.id.tv_withdrawalAll, "field 'tvWithdrawalAll'", TextView.class);
    view_tv_withdrawalAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_withdrawalBank, "field 'relativeWithdrawalBank' and method 'onViewClicked'");
    target.relativeWithdrawalBank = Utils.castView(view, R.id.relative_withdrawalBank, "field 'relativeWithdrawalBank'", RelativeLayout.class);
    view_relative_withdrawalBank = view;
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
    // target is nulled at the end of unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvBankName = null;
    target.tvBankInfo = null;
    target.relativeChooseInfo = null;
    target.tvChooseAlert = null;
    target.ivBankLogo = null;
    target.editWithdrawalPrice = null;
    target.btnSubmit = null;
    target.tvWithdrawalAll = null;
    target.relativeWithdrawalBank = null;

    // Each listener captures target, so removing them keeps the views from holding the activity
    // after unbind.
    view_btn_submit.setOnClickListener(null);
    view_btn_submit = null;
    view_tv_withdrawalAll.setOnClickListener(null);
    view_tv_withdrawalAll = null;
    view_relative_withdrawalBank.setOnClickListener(null);
    view_relative_withdrawalBank = null;

    this.target = null;
  }
}
