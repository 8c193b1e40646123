/*
 * Binds GoodsDetailsActivity's title bar and EasyRecyclerView to its fields via ButterKnife and
 * forwards clicks on btn_addImage and btn_addText to onViewClicked. The two buttons have no field
 * on the activity, so the private view fields here are their only references, and unbind uses them
 * to remove the listeners.
 */
package com.dw.localstoremerchant.ui.home.goodsmanager.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
  protected T target;

  private View view_btn_addImage;

  private View view_btn_addText;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    // Bound for its click only: castView is skipped because no field receives the button, but
    // findRequiredView still throws if btn_addImage is missing.
    view = Utils.findRequiredView(source, R.id.btn_addImage, "method 'onViewClicked'");
    view_btn_addImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addText, "method 'onViewClicked'");
    view_btn_addText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.easyRecyclerView = null;

    // Dropping the listener breaks the button's hold on target, which the anonymous listener
    // captured when the constructor ran.
    view_btn_addImage.setOnClickListener(null);
    view_btn_addImage = null;
    view_btn_addText.setOnClickListener(null);
    view_btn_addText = null;

    this.target = null;
  }
}
