/*
 * Binds PromotionDistributionShareActivity's title bar, save and share buttons, content container,
 * loading layout and image into its fields with ButterKnife, and routes clicks on tvSave and
 * tvShare to one onViewClicked. The constructor must find every id in source or it throws. unbind
 * reverses the binding, clearing the fields and both listeners, and may run only once.
 */
package com.dw.localstoremerchant.ui.home.promotiondistribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class PromotionDistributionShareActivity_ViewBinding<T extends PromotionDistributionShareActivity> implements Unbinder {
  protected T target;

  /**
   * Held here so unbind can still reach the save view after target.tvSave is nulled.
   */
  private View view_tvSave;

  private View view_tvShare;

  @UiThread
  public PromotionDistributionShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    view_tvSave = view;
    // Debounced: after a click on tvSave or tvShare, other clicks through any such listener are
    // dropped until the main thread runs the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    view_tvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // iv is looked up last, so if it is missing, the earlier fields and both listeners are already
    // set when the exception is thrown.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvSave = null;
    target.tvShare = null;
    target.llContent = null;
    target.loadingLayout = null;
    target.iv = null;

    view_tvSave.setOnClickListener(null);
    view_tvSave = null;
    view_tvShare.setOnClickListener(null);
    view_tvShare = null;

    this.target = null;
  }
}
