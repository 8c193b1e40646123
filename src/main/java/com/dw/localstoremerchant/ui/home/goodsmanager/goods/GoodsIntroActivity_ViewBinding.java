/*
 * Binds GoodsIntroActivity's title bar, content EditText and alert TextView to its fields with
 * ButterKnife; no clicks are wired, so unbind only nulls those fields and the target.
 */
package com.dw.localstoremerchant.ui.home.goodsmanager.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;

public class GoodsIntroActivity_ViewBinding<T extends GoodsIntroActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsIntroActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // given class, leaving any earlier fields already assigned.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etContent = null;
    target.tvAlert = null;

    this.target = null;
  }
}
