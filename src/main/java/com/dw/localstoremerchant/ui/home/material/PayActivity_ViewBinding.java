/*
 * Binds PayActivity's amount labels, payment-option icons, commit button, back icon and option
 * rows into its fields with ButterKnife, and routes all eight clickable views to the single
 * onClick method. Five of them also get activity fields; the three rows are bound for clicks only
 * and are referenced only by the private fields here. The constructor must run once the layout is
 * in source. unbind clears the fields, then detaches all eight listeners, and throws if called
 * again.
 */
package com.dw.localstoremerchant.ui.home.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  /**
   * Eight private view fields, one per click target, let unbind remove every listener, including
   * those on the rows that have no activity field.
   */
  private View view_img_wechat;

  private View view_img_ali;

  private View view_img_amountt;

  private View view_tv_commit;

  private View view_img_back;

  private View view_ll_wechat;

  private View view_ll_ali;

  private View view_ll_amount;

  /**
   * Each required lookup throws IllegalStateException if its id is missing, stopping binding
   * midway with the earlier fields set and their listeners attached.
   */
  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // The icon and its row (img_wechat and ll_wechat) are separate views sharing onClick, so the
    // activity receives whichever was tapped and must handle both ids.
    view = Utils.findRequiredView(source, R.id.img_wechat, "field 'imgWechat' and method 'onClick'");
    target.imgWechat = Utils.castView(view, R.id.img_wechat, "field 'imgWechat'", ImageView.class);
    view_img_wechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ali, "field 'imgAli' and method 'onClick'");
    target.imgAli = Utils.castView(view, R.id.img_ali, "field 'imgAli'", ImageView.class);
    view_img_ali = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_amountt, "field 'imgAmountt' and method 'onClick'");
    target.imgAmountt = Utils.castView(view, R.id.img_amountt, "field 'imgAmountt'", ImageView.class);
    view_img_amountt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button goes through the same onClick as the payment options, so onClick must
    // branch on p0's id to tell submitting from choosing a method.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view_tv_commit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view_img_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the listener is bound here; the description names the method alone because no field
    // takes this row.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    view_ll_wechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "method 'onClick'");
    view_ll_ali = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_amount, "method 'onClick'");
    view_ll_amount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked first so a repeated unbind fails before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvAmount = null;
    target.imgWechat = null;
    target.imgAli = null;
    target.imgAmountt = null;
    target.tvCommit = null;
    target.imgBack = null;

    // Detaching follows the same order as binding; each listener captured target, so clearing them
    // frees the activity from these views.
    view_img_wechat.setOnClickListener(null);
    view_img_wechat = null;
    view_img_ali.setOnClickListener(null);
    view_img_ali = null;
    view_img_amountt.setOnClickListener(null);
    view_img_amountt = null;
    view_tv_commit.setOnClickListener(null);
    view_tv_commit = null;
    view_img_back.setOnClickListener(null);
    view_img_back = null;
    view_ll_wechat.setOnClickListener(null);
    view_ll_wechat = null;
    view_ll_ali.setOnClickListener(null);
    view_ll_ali = null;
    view_ll_amount.setOnClickListener(null);
    view_ll_amount = null;

    this.target = null;
  }
}
