/*
 * Connects AfterDetailAty's annotated fields to views found under a root view and sends clicks on
 * five of them to its onViewClicked. The constructor looks up each view by id and type, and fails
 * at once if a required one is missing or of the wrong class. It also keeps the clickable views in
 * its own fields. unbind may run only once: it nulls every field on the activity, removes the
 * click listeners and drops the target, so a second call throws.
 */
package com.dw.localstoremerchant.ui.home.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;

public class AfterDetailAty_ViewBinding<T extends AfterDetailAty> implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which doubles as the already-unbound flag.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener after the activity's own field has
   * been nulled.
   */
  private View asodRlView;

  private View asodRejectView;

  private View asodAgreeView;

  private View contactUserView;

  private View contactPlatformView;

  @UiThread
  public AfterDetailAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted field description is used in the error raised when the id is absent or the view
    // has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.asoTv = Utils.findRequiredViewAsType(source, R.id.aso_tv, "field 'asoTv'", TextView.class);
    target.asoSalesOrderNum = Utils.findRequiredViewAsType(source, R.id.aso_sales_order_num, "field 'asoSalesOrderNum'", TextView.class);
    target.asoOrderState = Utils.findRequiredViewAsType(source, R.id.aso_order_state, "field 'asoOrderState'", TextView.class);
    target.asoTv1 = Utils.findRequiredViewAsType(source, R.id.aso_tv1, "field 'asoTv1'", TextView.class);
    target.asoOrderNum = Utils.findRequiredViewAsType(source, R.id.aso_order_num, "field 'asoOrderNum'", TextView.class);
    // Clickable views are found untyped first and then cast. The same reference then fills the
    // activity field and the saved field, and receives the listener.
    view = Utils.findRequiredView(source, R.id.asod_rl, "field 'asodRl' and method 'onViewClicked'");
    target.asodRl = Utils.castView(view, R.id.asod_rl, "field 'asodRl'", RelativeLayout.class);
    asodRlView = view;
    // The debouncing listener drops taps that arrive in quick succession instead of running the
    // handler once for each.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onViewClicked, which tells them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    target.asoTv3 = Utils.findRequiredViewAsType(source, R.id.aso_tv3, "field 'asoTv3'", TextView.class);
    target.asoApplyTime = Utils.findRequiredViewAsType(source, R.id.aso_apply_time, "field 'asoApplyTime'", TextView.class);
    target.asodListViewGoods = Utils.findRequiredViewAsType(source, R.id.asod_listView_goods, "field 'asodListViewGoods'", RecyclerView.class);
    target.asodTv1 = Utils.findRequiredViewAsType(source, R.id.asod_tv1, "field 'asodTv1'", TextView.class);
    target.asodRefundAmount = Utils.findRequiredViewAsType(source, R.id.asod_refund_amount, "field 'asodRefundAmount'", TextView.class);
    target.asodReason = Utils.findRequiredViewAsType(source, R.id.asod_reason, "field 'asodReason'", TextView.class);
    target.asodRecyclerViewImage = Utils.findRequiredViewAsType(source, R.id.asod_recyclerView_image, "field 'asodRecyclerViewImage'", RecyclerView.class);
    target.asodRejectReason = Utils.findRequiredViewAsType(source, R.id.asod_reject_reason, "field 'asodRejectReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.asod_reject, "field 'asodReject' and method 'onViewClicked'");
    target.asodReject = Utils.castView(view, R.id.asod_reject, "field 'asodReject'", TextView.class);
    asodRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.asod_agree, "field 'asodAgree' and method 'onViewClicked'");
    target.asodAgree = Utils.castView(view, R.id.asod_agree, "field 'asodAgree'", TextView.class);
    asodAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_user, "field 'contactUser' and method 'onViewClicked'");
    target.contactUser = Utils.castView(view, R.id.contact_user, "field 'contactUser'", TextView.class);
    contactUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_platform, "field 'contactPlatform' and method 'onViewClicked'");
    target.contactPlatform = Utils.castView(view, R.id.contact_platform, "field 'contactPlatform'", TextView.class);
    contactPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.asodBtnLl = Utils.findRequiredViewAsType(source, R.id.asod_btn_ll, "field 'asodBtnLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the target first turns a repeated unbind into an immediate error rather than a null
    // dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity holding no references to the views once the bindings
    // are released.
    target.titleBar = null;
    target.asoTv = null;
    target.asoSalesOrderNum = null;
    target.asoOrderState = null;
    target.asoTv1 = null;
    target.asoOrderNum = null;
    target.asodRl = null;
    target.asoTv3 = null;
    target.asoApplyTime = null;
    target.asodListViewGoods = null;
    target.asodTv1 = null;
    target.asodRefundAmount = null;
    target.asodReason = null;
    target.asodRecyclerViewImage = null;
    target.asodRejectReason = null;
    target.asodReject = null;
    target.asodAgree = null;
    target.contactUser = null;
    target.contactPlatform = null;
    target.asodBtnLl = null;

    // Listeners are removed through the saved fields because the activity's fields are already
    // null, and removing them stops later taps from reaching onViewClicked.
    asodRlView.setOnClickListener(null);
    asodRlView = null;
    asodRejectView.setOnClickListener(null);
    asodRejectView = null;
    asodAgreeView.setOnClickListener(null);
    asodAgreeView = null;
    contactUserView.setOnClickListener(null);
    contactUserView = null;
    contactPlatformView.setOnClickListener(null);
    contactPlatformView = null;

    // Cleared last, so the check at the top catches any later call.
    this.target = null;
  }
}
