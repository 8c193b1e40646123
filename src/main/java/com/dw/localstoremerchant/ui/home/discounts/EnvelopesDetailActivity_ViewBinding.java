/*
 * Binds the envelope detail screen: title bar, loading and content layouts, a list, title, time
 * and number labels, a status image and an end-active button. Only the end-active button takes
 * clicks. Its debounced listener calls the activity's no-argument onViewClicked(), so the handler
 * never sees which view was clicked. unbind nulls all nine fields, removes that listener and then
 * drops the target.
 */
package com.dw.localstoremerchant.ui.home.discounts;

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
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class EnvelopesDetailActivity_ViewBinding<T extends EnvelopesDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind, which must detach the listener that captures target.
   */
  private View view_tvEndActive;

  @UiThread
  public EnvelopesDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvEndActive, "field 'tvEndActive' and method 'onViewClicked'");
    target.tvEndActive = Utils.castView(view, R.id.tvEndActive, "field 'tvEndActive'", TextView.class);
    view_tvEndActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed because onViewClicked here takes none; wiring a second view to the
        // same method would leave the two clicks indistinguishable.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.loadingLayout = null;
    target.contentLayout = null;
    target.easyRecyclerView = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvNumber = null;
    target.ivStatus = null;
    target.tvEndActive = null;

    // The listener is removed through this reference because target.tvEndActive was just set to
    // null.
    view_tvEndActive.setOnClickListener(null);
    view_tvEndActive = null;

    this.target = null;
  }
}
