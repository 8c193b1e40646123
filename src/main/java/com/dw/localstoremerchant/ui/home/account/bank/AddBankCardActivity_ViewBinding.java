/*
 * Wires the add-bank-card form. It finds the title bar, three XEditText inputs and two clickable
 * text views in the root view and stores them in the activity's fields. Clicks on the bank picker
 * and on the submit button both go to the activity's single onViewClicked(View), which receives
 * the clicked view to tell them apart. unbind reverses all of this: it nulls the fields, detaches
 * both listeners and drops the target, so it may run only once.
 */
package com.dw.localstoremerchant.ui.home.account.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;
import com.xw.repo.XEditText;

public class AddBankCardActivity_ViewBinding<T extends AddBankCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener; the anonymous listener captures target, so
   * leaving it attached would keep the activity reachable from the view.
   */
  private View view_tv_openBank;

  private View view_btn_submit;

  @UiThread
  public AddBankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etBankUserName = Utils.findRequiredViewAsType(source, R.id.et_bankUserName, "field 'etBankUserName'", XEditText.class);
    // An untyped lookup is used here because the raw view is needed both for the listener and for
    // the cast field.
    view = Utils.findRequiredView(source, R.id.tv_openBank, "field 'tvOpenBank' and method 'onViewClicked'");
    target.tvOpenBank = Utils.castView(view, R.id.tv_openBank, "field 'tvOpenBank'", TextView.class);
    view_tv_openBank = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a quick double tap on the picker calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bankCardNumber, "field 'etBankCardNumber'", XEditText.class);
    target.etBankUserPhone = Utils.findRequiredViewAsType(source, R.id.et_bankUserPhone, "field 'etBankUserPhone'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view_btn_submit = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etBankUserName = null;
    target.tvOpenBank = null;
    target.etBankCardNumber = null;
    target.etBankUserPhone = null;
    target.btnSubmit = null;

    view_tv_openBank.setOnClickListener(null);
    view_tv_openBank = null;
    view_btn_submit.setOnClickListener(null);
    view_btn_submit = null;

    this.target = null;
  }
}
