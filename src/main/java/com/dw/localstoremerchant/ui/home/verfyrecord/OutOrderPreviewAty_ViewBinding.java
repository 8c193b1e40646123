/*
 * Binds OutOrderPreviewAty to its layout. Nineteen views are found under source and stored into
 * the activity's fields. Three of them, the back label, cancel and submit, also get click
 * listeners that all call onViewClicked. unbind undoes this in order: it first nulls every field,
 * then detaches the three listeners through privately kept views, and finally drops target.
 */
package com.dw.localstoremerchant.ui.home.verfyrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.widget.CircleRoundImage;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class OutOrderPreviewAty_ViewBinding<T extends OutOrderPreviewAty> implements Unbinder {
  protected T target;

  /**
   * One private view per clickable id. Each is set when its listener is attached and is read back
   * only in unbind.
   */
  private View view_comm_back_lable;

  private View view_tv_cancel;

  private View view_tv_submit;

  @UiThread
  public OutOrderPreviewAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For views that are both fields and click targets, the view is found once as a plain View.
    // castView then checks that it is an ImageView before storing it, so a layout where
    // comm_back_lable is another widget type throws here.
    view = Utils.findRequiredView(source, R.id.comm_back_lable, "field 'commBackLable' and method 'onViewClicked'");
    target.commBackLable = Utils.castView(view, R.id.comm_back_lable, "field 'commBackLable'", ImageView.class);
    view_comm_back_lable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields use findRequiredViewAsType, which does the find and the type check in one call.
    target.commTitle = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'commTitle'", TextView.class);
    target.commonTitleRoot = Utils.findRequiredViewAsType(source, R.id.common_title_root, "field 'commonTitleRoot'", RelativeLayout.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.zPrices = Utils.findRequiredViewAsType(source, R.id.z_prices, "field 'zPrices'", TextView.class);
    // tv_cancel and tv_submit share onViewClicked with the back label, so the activity tells the
    // three apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view_tv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view_tv_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineCancel = Utils.findRequiredViewAsType(source, R.id.line_cancel, "field 'lineCancel'", LinearLayout.class);
    target.tvPayingAmount = Utils.findRequiredViewAsType(source, R.id.tv_paying_amount, "field 'tvPayingAmount'", TextView.class);
    target.acodLl8 = Utils.findRequiredViewAsType(source, R.id.acod_ll8, "field 'acodLl8'", RelativeLayout.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.textView100 = Utils.findRequiredViewAsType(source, R.id.textView100, "field 'textView100'", TextView.class);
    // imageView21 is stored as CircleRoundImage, so the layout must declare that widget type, or a
    // subclass, at this id.
    target.imageView21 = Utils.findRequiredViewAsType(source, R.id.imageView21, "field 'imageView21'", CircleRoundImage.class);
    target.textView105 = Utils.findRequiredViewAsType(source, R.id.textView105, "field 'textView105'", TextView.class);
    target.llCut = Utils.findRequiredViewAsType(source, R.id.ll_cut, "field 'llCut'", LinearLayout.class);
    // Lookups run in order, so any missing id among these nineteen aborts the constructor with an
    // exception before the later fields are set.
    target.acodLl = Utils.findRequiredViewAsType(source, R.id.acod_ll, "field 'acodLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be unbound only once; a second call reaches the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commBackLable = null;
    target.commTitle = null;
    target.commonTitleRoot = null;
    target.easyRecyclerView = null;
    target.zPrices = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.lineCancel = null;
    target.tvPayingAmount = null;
    target.acodLl8 = null;
    target.tvOrderSn = null;
    target.tvAddTime = null;
    target.tvPayType = null;
    target.tvStep = null;
    target.textView100 = null;
    target.imageView21 = null;
    target.textView105 = null;
    target.llCut = null;
    target.acodLl = null;

    // The listeners are detached through the private views because the matching fields of target
    // were nulled above.
    view_comm_back_lable.setOnClickListener(null);
    view_comm_back_lable = null;
    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
    view_tv_submit.setOnClickListener(null);
    view_tv_submit = null;

    this.target = null;
  }
}
