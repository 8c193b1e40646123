/*
 * Binds the views of MaterialOrderDetailsActivity and wires three of them to its onViewClicked
 * handler, then undoes all of it on unbind. The constructor looks up each view by id in the source
 * view and stores it in the target's fields. The clickable views are also kept here, so unbind can
 * detach their listeners. unbind clears the target's fields, the listeners and finally the target,
 * which makes a second unbind fail.
 */
package com.dw.localstoremerchant.ui.home.material.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.widget.MyListView;

public class MaterialOrderDetailsActivity_ViewBinding<T extends MaterialOrderDetailsActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The three clickable views are held here only so unbind can remove their listeners.
   */
  private View view2131231641;

  private View view2131231213;

  private View view2131231214;

  @UiThread
  public MaterialOrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given type, so binding fails at once instead of leaving a null field.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.materialOrder_tv_no, "field 'tvNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.materialOrder_tv_status, "field 'tvStatus'", TextView.class);
    target.listViewGoods = Utils.findRequiredViewAsType(source, R.id.materialOrder_listView_goods, "field 'listViewGoods'", MyListView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_userInfo, "field 'tvUserInfo'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_userAddress, "field 'tvUserAddress'", TextView.class);
    // Each clickable view is looked up, cast into its field, kept, and given a listener that
    // forwards to onViewClicked. DebouncingOnClickListener ignores clicks that follow too soon
    // after one it has already handled.
    view = Utils.findRequiredView(source, R.id.tv_totalPrice, "field 'tvTotalPrice' and method 'onViewClicked'");
    target.tvTotalPrice = Utils.castView(view, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    view2131231641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.materialOrder_tv_btn1, "field 'tvBtn1' and method 'onViewClicked'");
    target.tvBtn1 = Utils.castView(view, R.id.materialOrder_tv_btn1, "field 'tvBtn1'", TextView.class);
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.materialOrder_tv_btn2, "field 'tvBtn2' and method 'onViewClicked'");
    target.tvBtn2 = Utils.castView(view, R.id.materialOrder_tv_btn2, "field 'tvBtn2'", TextView.class);
    view2131231214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearParent = Utils.findRequiredViewAsType(source, R.id.linear_parent, "field 'linearParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is a usage error and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNo = null;
    target.tvStatus = null;
    target.listViewGoods = null;
    target.tvUserInfo = null;
    target.tvUserAddress = null;
    target.tvTotalPrice = null;
    target.tvBtn1 = null;
    target.tvBtn2 = null;
    target.linearParent = null;

    // Detaching the listeners stops the views from calling back into a target whose fields are now
    // null.
    view2131231641.setOnClickListener(null);
    view2131231641 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231214.setOnClickListener(null);
    view2131231214 = null;

    this.target = null;
  }
}
