/*
 * ButterKnife binding for FeedBackActivity. The constructor looks up the title bar, the text box,
 * the count label and the submit button, casts them into the activity's fields, and routes button
 * clicks to onViewClicked. unbind nulls those fields and detaches the listener through the
 * binding's own reference to the button.
 */
package com.dw.localstoremerchant.ui.setting.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so the listener can still be removed after target.btnSubmit is set to null.
   */
  private View btnSubmitView;

  @UiThread
  public FeedBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.feedback_et_content, "field 'etContent'", EditText.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.feedback_tv_alert, "field 'tvAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feedback_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.feedback_btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // Debounced, so rapid repeat taps produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etContent = null;
    target.tvAlert = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
