/*
 * Connects AccountBalanceActivity to its layout: the constructor finds each required view by ID in
 * the source view, casts it and stores it in the activity's field. The withdrawal button and the
 * details link get debounced click listeners that both call onViewClicked. unbind undoes all of
 * this.
 */
package com.dw.localstoremerchant.ui.home.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

public class AccountBalanceActivity_ViewBinding<T extends AccountBalanceActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View btnWithdrawalView;

  private View tvAccountDetailsView;

  @UiThread
  public AccountBalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_accountBalance, "field 'tvAccountBalance'", TextView.class);
    // The text names the field and method that need this view and goes into the error raised when
    // the ID is missing or the view has another type.
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btnWithdrawal' and method 'onViewClicked'");
    target.btnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btnWithdrawal'", TextView.class);
    btnWithdrawalView = view;
    // Debouncing drops clicks that follow too soon after an accepted one, so one tap cannot open
    // the withdrawal screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_details, "field 'tvAccountDetails' and method 'onViewClicked'");
    target.tvAccountDetails = Utils.castView(view, R.id.tv_account_details, "field 'tvAccountDetails'", TextView.class);
    tvAccountDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: it clears target at the end, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvAccountBalance = null;
    target.btnWithdrawal = null;
    target.tvAccountDetails = null;
    target.easyRecyclerView = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    btnWithdrawalView.setOnClickListener(null);
    btnWithdrawalView = null;
    tvAccountDetailsView.setOnClickListener(null);
    tvAccountDetailsView = null;

    this.target = null;
  }
}
