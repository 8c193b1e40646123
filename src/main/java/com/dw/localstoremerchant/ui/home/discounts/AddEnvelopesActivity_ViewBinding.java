/*
 * Binds the add-envelopes form: title bar, start and end time labels with their clickable rows,
 * money and number inputs, the pay type row and label, and the pay button. Four views, the two
 * time rows, the pay type row and the pay button, forward debounced clicks to the activity's one
 * onViewClicked(View), which receives the clicked view to tell them apart. Each of the four is
 * also kept in a private field so unbind can remove its listener after nulling the activity's
 * fields.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;
import com.xw.repo.XEditText;

public class AddEnvelopesActivity_ViewBinding<T extends AddEnvelopesActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view; they exist only so unbind can call setOnClickListener(null) on
   * the same objects.
   */
  private View view_llStartTime;

  private View view_llEndTime;

  private View view_llPayType;

  private View view_tvPay;

  @UiThread
  public AddEnvelopesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the listeners capture target, not view, so
    // reassigning it does not change which handler earlier listeners call.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llStartTime, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = Utils.castView(view, R.id.llStartTime, "field 'llStartTime'", LinearLayout.class);
    view_llStartTime = view;
    // Butter Knife's debounce flag is shared by all its listeners, so a tap on the start row and
    // one on the pay button before the main thread re-enables clicks deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llEndTime, "field 'llEndTime' and method 'onViewClicked'");
    target.llEndTime = Utils.castView(view, R.id.llEndTime, "field 'llEndTime'", LinearLayout.class);
    view_llEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", XEditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.llPayType, "field 'llPayType' and method 'onViewClicked'");
    target.llPayType = Utils.castView(view, R.id.llPayType, "field 'llPayType'", LinearLayout.class);
    view_llPayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPay is fetched untyped and then cast because it also needs a listener, while tvPayType
    // below takes no clicks and uses the typed lookup.
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    view_tvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Without this check a second unbind would fail with a null pointer on the first field
    // assignment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.etMoney = null;
    target.etNumber = null;
    target.llPayType = null;
    target.tvPay = null;
    target.tvPayType = null;

    // Listeners are removed after the target's fields are nulled; the order is harmless because
    // these calls use the binding's own references.
    view_llStartTime.setOnClickListener(null);
    view_llStartTime = null;
    view_llEndTime.setOnClickListener(null);
    view_llEndTime = null;
    view_llPayType.setOnClickListener(null);
    view_llPayType = null;
    view_tvPay.setOnClickListener(null);
    view_tvPay = null;

    this.target = null;
  }
}
