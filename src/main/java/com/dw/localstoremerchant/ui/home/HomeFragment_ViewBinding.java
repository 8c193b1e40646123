/*
 * Wires HomeFragment's views from a source view: it assigns twelve fields and sends clicks on the
 * shop image, shop name, message button, scan button and auth-state row to target.onViewClicked.
 * Each clickable view is also kept in a private field so unbind can remove its listener. unbind
 * clears the fields, then the listeners, then the target, so it may run only once; a second call
 * throws IllegalStateException.
 */
package com.dw.localstoremerchant.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.widget.StarBar;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here as well as on target, so unbind can still reach them after the
   * target's fields have been nulled.
   */
  private View view_iv_shopImage;

  private View view_tv_shopName;

  private View view_btn_message;

  private View view_btn_scan;

  private View view_relative_authState;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names if the id is not in the
    // layout; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_shopImage, "field 'ivShopImage' and method 'onViewClicked'");
    target.ivShopImage = Utils.castView(view, R.id.iv_shopImage, "field 'ivShopImage'", ImageView.class);
    view_iv_shopImage = view;
    // DebouncingOnClickListener drops a quick second tap until the main thread has run its reset,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked; the fragment tells the views apart by
        // the one passed in as p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopName, "field 'tvShopName' and method 'onViewClicked'");
    target.tvShopName = Utils.castView(view, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    view_tv_shopName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are only found and cast, and need no private field.
    target.tvShopStar = Utils.findRequiredViewAsType(source, R.id.tv_shopStar, "field 'tvShopStar'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.tvShopFinish = Utils.findRequiredViewAsType(source, R.id.tv_shopFinish, "field 'tvShopFinish'", TextView.class);
    target.tvAuthState = Utils.findRequiredViewAsType(source, R.id.tv_authState, "field 'tvAuthState'", TextView.class);
    target.tvAuthStateDesc = Utils.findRequiredViewAsType(source, R.id.tv_authStateDesc, "field 'tvAuthStateDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", ImageView.class);
    view_btn_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", ImageView.class);
    view_btn_scan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_authState, "field 'relativeAuthState' and method 'onViewClicked'");
    target.relativeAuthState = Utils.castView(view, R.id.relative_authState, "field 'relativeAuthState'", RelativeLayout.class);
    view_relative_authState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView_menu, "field 'recyclerViewMenu'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShopImage = null;
    target.tvShopName = null;
    target.tvShopStar = null;
    target.starBar = null;
    target.tvShopFinish = null;
    target.tvAuthState = null;
    target.tvAuthStateDesc = null;
    target.btnMessage = null;
    target.btnScan = null;
    target.relativeAuthState = null;
    target.recyclerViewMenu = null;
    target.swipeRefreshLayout = null;

    // Each listener captures target, so removing it keeps the views from holding the fragment
    // after unbind.
    view_iv_shopImage.setOnClickListener(null);
    view_iv_shopImage = null;
    view_tv_shopName.setOnClickListener(null);
    view_tv_shopName = null;
    view_btn_message.setOnClickListener(null);
    view_btn_message = null;
    view_btn_scan.setOnClickListener(null);
    view_btn_scan = null;
    view_relative_authState.setOnClickListener(null);
    view_relative_authState = null;

    // Cleared last, after the fields and listeners, so the null check above means a finished
    // unbind.
    this.target = null;
  }
}
