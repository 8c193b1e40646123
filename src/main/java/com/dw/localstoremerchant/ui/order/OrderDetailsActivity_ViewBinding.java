/*
 * Binds the order-detail screen's views onto an OrderDetailsActivity and wires its clickable views
 * to one shared handler. The constructor looks each view up by id in the source view and writes it
 * into a field on the target. Five clickable views get debouncing listeners that all call
 * target.onViewClicked, and each of those views is also stored here. unbind() must run once, after
 * binding: it clears every target field, detaches the five listeners and drops the target.
 */
package com.dw.localstoremerchant.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.widget.CountdownTextView;
import com.dw.localstoremerchant.widget.OrderEarningsView;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Generic over T so the same binding can also serve subclasses of OrderDetailsActivity.
 */
public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() uses a null value to detect that it
   * has already run.
   */
  protected T target;

  /**
   * This and the four fields below keep the clickable views themselves, so unbind() can remove
   * their listeners even for views with no field on the target.
   */
  private View view2131231161;

  private View view2131231539;

  private View view2131231540;

  private View view2131230844;

  private View view2131230854;

  @UiThread
  public OrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description when the id is absent from source
    // or the view is not of the requested class.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userHead, "field 'ivUserHead'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderTips = Utils.findRequiredViewAsType(source, R.id.tv_orderTips, "field 'tvOrderTips'", TextView.class);
    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerView_goods, "field 'recyclerViewGoods'", RecyclerView.class);
    target.tvUserRemark = Utils.findRequiredViewAsType(source, R.id.tv_userRemark, "field 'tvUserRemark'", TextView.class);
    target.linearUserRemark = Utils.findRequiredViewAsType(source, R.id.linear_userRemark, "field 'linearUserRemark'", LinearLayout.class);
    target.tvOosIf = Utils.findRequiredViewAsType(source, R.id.tv_oosIf, "field 'tvOosIf'", TextView.class);
    target.tvOosRemark = Utils.findRequiredViewAsType(source, R.id.tv_oosRemark, "field 'tvOosRemark'", TextView.class);
    target.linearOos = Utils.findRequiredViewAsType(source, R.id.linear_oos, "field 'linearOos'", LinearLayout.class);
    target.recyclerViewDiscounts = Utils.findRequiredViewAsType(source, R.id.recyclerView_discounts, "field 'recyclerViewDiscounts'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_payPrice, "field 'tvPayPrice'", TextView.class);
    target.tvDistributionTime = Utils.findRequiredViewAsType(source, R.id.tv_distributionTime, "field 'tvDistributionTime'", TextView.class);
    target.tvCustomerInfo = Utils.findRequiredViewAsType(source, R.id.tv_customerInfo, "field 'tvCustomerInfo'", TextView.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customerAddress, "field 'tvCustomerAddress'", TextView.class);
    target.tvDistributionType = Utils.findRequiredViewAsType(source, R.id.tv_distributionType, "field 'tvDistributionType'", TextView.class);
    target.ivCourierHead = Utils.findRequiredViewAsType(source, R.id.iv_courierHead, "field 'ivCourierHead'", ImageView.class);
    // The courier name and phone TextViews are read from ids with an iv_ prefix, so the layout
    // must declare those ids on TextViews.
    target.tvCourierName = Utils.findRequiredViewAsType(source, R.id.iv_courierName, "field 'tvCourierName'", TextView.class);
    target.tvCourierPhone = Utils.findRequiredViewAsType(source, R.id.iv_courierPhone, "field 'tvCourierPhone'", TextView.class);
    target.linearCourier = Utils.findRequiredViewAsType(source, R.id.linear_courier, "field 'linearCourier'", LinearLayout.class);
    target.linearDistribution = Utils.findRequiredViewAsType(source, R.id.linear_distribution, "field 'linearDistribution'", LinearLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tvOrderPayment = Utils.findRequiredViewAsType(source, R.id.tv_orderPayment, "field 'tvOrderPayment'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvEarningsPrice = Utils.findRequiredViewAsType(source, R.id.tv_earningsPrice, "field 'tvEarningsPrice'", TextView.class);
    target.tvEarningsTips = Utils.findRequiredViewAsType(source, R.id.tv_earningsTips, "field 'tvEarningsTips'", TextView.class);
    // The lookup and the cast are split here because the same view is needed twice: as the
    // linearEarnings field and as a click source.
    View view = Utils.findRequiredView(source, R.id.linear_earnings, "field 'linearEarnings' and method 'onViewClicked'");
    target.linearEarnings = Utils.castView(view, R.id.linear_earnings, "field 'linearEarnings'", LinearLayout.class);
    view2131231161 = view;
    // The debouncing listener suppresses rapid repeat clicks. All five listeners call the same
    // onViewClicked, so the target has to tell them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button1, "field 'tvButton1' and method 'onViewClicked'");
    target.tvButton1 = Utils.castView(view, R.id.tv_button1, "field 'tvButton1'", TextView.class);
    view2131231539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button2, "field 'tvButton2' and method 'onViewClicked'");
    // tvButton2 must be a CountdownTextView in the layout; a plain TextView there would fail the
    // cast.
    target.tvButton2 = Utils.castView(view, R.id.tv_button2, "field 'tvButton2'", CountdownTextView.class);
    view2131231540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", LinearLayout.class);
    target.orderEarningsView = Utils.findRequiredViewAsType(source, R.id.orderEarningsView, "field 'orderEarningsView'", OrderEarningsView.class);
    // The courier call button is bound only for its click and gets no target field, so
    // view2131230844 is the sole reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_cellCourier, "method 'onViewClicked'");
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lookCourier, "method 'onViewClicked'");
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call super so the fields and listeners here are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity drop its references to the destroyed view tree.
    target.ivUserHead = null;
    target.tvOrderStatus = null;
    target.tvOrderTips = null;
    target.recyclerViewGoods = null;
    target.tvUserRemark = null;
    target.linearUserRemark = null;
    target.tvOosIf = null;
    target.tvOosRemark = null;
    target.linearOos = null;
    target.recyclerViewDiscounts = null;
    target.tvTotalPrice = null;
    target.tvPayPrice = null;
    target.tvDistributionTime = null;
    target.tvCustomerInfo = null;
    target.tvCustomerAddress = null;
    target.tvDistributionType = null;
    target.ivCourierHead = null;
    target.tvCourierName = null;
    target.tvCourierPhone = null;
    target.linearCourier = null;
    target.linearDistribution = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvOrderPayment = null;
    target.nestedScrollView = null;
    target.tvEarningsPrice = null;
    target.tvEarningsTips = null;
    target.linearEarnings = null;
    target.tvButton1 = null;
    target.tvButton2 = null;
    target.loadingLayout = null;
    target.titleBar = null;
    target.linearTitle = null;
    target.orderEarningsView = null;

    // Removing the listeners breaks the link from the views back to the target, which each
    // anonymous listener holds.
    view2131231161.setOnClickListener(null);
    view2131231161 = null;
    view2131231539.setOnClickListener(null);
    view2131231539 = null;
    view2131231540.setOnClickListener(null);
    view2131231540 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;

    // Marks the binding as cleared for the check at the top of this method.
    this.target = null;
  }
}
