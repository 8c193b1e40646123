/*
 * Binds the views of a ShopManagerActivity layout to 24 of that activity's fields and sends clicks
 * on 14 of them to its onViewClicked method, then undoes all of it in unbind. The constructor
 * finds each view by id inside source and casts it to its field's type. For each clickable view it
 * also keeps the view in a private field, so that its listener can be detached later. unbind may
 * run only once after construction; a second call throws, because target is cleared at the end of
 * the first call.
 */
package com.dw.localstoremerchant.ui.setting.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.widget.ScrollGridView;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Generic over T so that any subclass of ShopManagerActivity is bound by the same code, writing
 * into the fields it inherits.
 */
public class ShopManagerActivity_ViewBinding<T extends ShopManagerActivity> implements Unbinder {
  /**
   * Stays non-null from construction until the end of unbind; unbind uses its null state to detect
   * that it has already run.
   */
  protected T target;

  /**
   * Each view2131... field holds one clickable view. They are written only in the constructor and
   * cleared only in unbind. Without them unbind could not reach the views to remove their
   * listeners, because the activity's fields are nulled first.
   */
  private View view2131231401;

  private View view2131231382;

  private View view2131231393;

  private View view2131231396;

  private View view2131231391;

  private View view2131231398;

  private View view2131231394;

  private View view2131231402;

  private View view2131231400;

  private View view2131231381;

  private View view2131231384;

  private View view2131231386;

  private View view2131231387;

  private View view2131231399;

  @UiThread
  public ShopManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a scratch reference for every clickable view: it is found as a plain View, saved
    // into its view2131... field, cast for the activity's field, and then given a listener.
    View view;
    // Views that take no click use findRequiredViewAsType, which finds and casts in one step and
    // leaves no reference in this binder, so unbind only has to null the activity's field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.shopManager_switch_business, "field 'switchBusiness' and method 'onViewClicked'");
    target.switchBusiness = Utils.castView(view, R.id.shopManager_switch_business, "field 'switchBusiness'", SwitchCompat.class);
    view2131231401 = view;
    // DebouncingOnClickListener drops a click that comes right after another debounced click,
    // before the UI thread has re-enabled clicks. A fast double tap therefore calls onViewClicked
    // once, and this holds across all 14 views, not just per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All 14 listeners call the same method with the tapped view, so onViewClicked has to tell
        // the sources apart from the view it receives.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopManager_iv_storeLogo, "field 'ivStoreLogo' and method 'onViewClicked'");
    target.ivStoreLogo = Utils.castView(view, R.id.shopManager_iv_storeLogo, "field 'ivStoreLogo'", ImageView.class);
    view2131231382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Name, area and address rows are bound for display only and get no listener.
    target.stvStoreName = Utils.findRequiredViewAsType(source, R.id.shopManager_stv_storeName, "field 'stvStoreName'", SuperTextView.class);
    target.stvStoreArea = Utils.findRequiredViewAsType(source, R.id.shopManager_stv_storeArea, "field 'stvStoreArea'", SuperTextView.class);
    target.stvStoreAddress = Utils.findRequiredViewAsType(source, R.id.shopManager_stv_storeAddress, "field 'stvStoreAddress'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.shopManager_stv_storeBusinessTime, "field 'stvStoreBusinessTime' and method 'onViewClicked'");
    target.stvStoreBusinessTime = Utils.castView(view, R.id.shopManager_stv_storeBusinessTime, "field 'stvStoreBusinessTime'", SuperTextView.class);
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopManager_stv_storeTelPhone, "field 'stvStoreTelPhone' and method 'onViewClicked'");
    target.stvStoreTelPhone = Utils.castView(view, R.id.shopManager_stv_storeTelPhone, "field 'stvStoreTelPhone'", SuperTextView.class);
    view2131231396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopManager_stv_storeAdvert, "field 'stvStoreAdvert' and method 'onViewClicked'");
    target.stvStoreAdvert = Utils.castView(view, R.id.shopManager_stv_storeAdvert, "field 'stvStoreAdvert'", SuperTextView.class);
    view2131231391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field name (stvStoreAdvertVideo) and the id (storeVideo) differ here. Renaming either
    // one means changing both the lookup and the matching line in unbind.
    view = Utils.findRequiredView(source, R.id.shopManager_stv_storeVideo, "field 'stvStoreAdvertVideo' and method 'onViewClicked'");
    target.stvStoreAdvertVideo = Utils.castView(view, R.id.shopManager_stv_storeVideo, "field 'stvStoreAdvertVideo'", SuperTextView.class);
    view2131231398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopManager_stv_storeEnvironment, "field 'stvStoreEnvironment' and method 'onViewClicked'");
    target.stvStoreEnvironment = Utils.castView(view, R.id.shopManager_stv_storeEnvironment, "field 'stvStoreEnvironment'", SuperTextView.class);
    view2131231394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both switches get click listeners rather than checked-change listeners, so onViewClicked
    // runs on a tap and not when code sets the checked state.
    view = Utils.findRequiredView(source, R.id.shopManager_switch_delivery, "field 'switchDelivery' and method 'onViewClicked'");
    target.switchDelivery = Utils.castView(view, R.id.shopManager_switch_delivery, "field 'switchDelivery'", SwitchCompat.class);
    view2131231402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopManager_switch_autoOrder, "field 'switchAutoOrder' and method 'onViewClicked'");
    target.switchAutoOrder = Utils.castView(view, R.id.shopManager_switch_autoOrder, "field 'switchAutoOrder'", SwitchCompat.class);
    view2131231400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Store type and the two legal-person rows are display-only, like the name rows above.
    target.stvStoreType = Utils.findRequiredViewAsType(source, R.id.shopManager_stv_storeType, "field 'stvStoreType'", SuperTextView.class);
    target.stvLegalPersonName = Utils.findRequiredViewAsType(source, R.id.shopManager_stv_legalPersonName, "field 'stvLegalPersonName'", SuperTextView.class);
    target.stvLegalPersonCardNumber = Utils.findRequiredViewAsType(source, R.id.shopManager_stv_legalPersonCardNumber, "field 'stvLegalPersonCardNumber'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.shopManager_iv_businessLicense, "field 'ivBusinessLicense' and method 'onViewClicked'");
    target.ivBusinessLicense = Utils.castView(view, R.id.shopManager_iv_businessLicense, "field 'ivBusinessLicense'", ImageView.class);
    view2131231381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The other-licence grid is bound as ScrollGridView and takes no listener here; any item
    // handling is left to the activity.
    target.gridViewOtherLicense = Utils.findRequiredViewAsType(source, R.id.shopManager_gridView_otherLicense, "field 'gridViewOtherLicense'", ScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.shopManager_linear_takeOutConfig, "field 'linearTakeOutConfig' and method 'onViewClicked'");
    target.linearTakeOutConfig = Utils.castView(view, R.id.shopManager_linear_takeOutConfig, "field 'linearTakeOutConfig'", LinearLayout.class);
    view2131231384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // loadingLayout and linearOtherLicense are bound without listeners.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.shopManager_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.linearOtherLicense = Utils.findRequiredViewAsType(source, R.id.shopManager_linear_otherLicense, "field 'linearOtherLicense'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shopManager_stv_deliveryMinPrice, "field 'stvDeliveryMinPrice' and method 'onViewClicked'");
    target.stvDeliveryMinPrice = Utils.castView(view, R.id.shopManager_stv_deliveryMinPrice, "field 'stvDeliveryMinPrice'", SuperTextView.class);
    view2131231386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopManager_stv_deliveryTime, "field 'stvDeliveryTime' and method 'onViewClicked'");
    target.stvDeliveryTime = Utils.castView(view, R.id.shopManager_stv_deliveryTime, "field 'stvDeliveryTime'", SuperTextView.class);
    view2131231387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last clickable view. Any clickable view added later needs a new view2131... field, a
    // listener here and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.shopManager_stv_store_desc, "field 'shopManagerStvStoreDesc' and method 'onViewClicked'");
    target.shopManagerStvStoreDesc = Utils.castView(view, R.id.shopManager_stv_store_desc, "field 'shopManagerStvStoreDesc'", SuperTextView.class);
    view2131231399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call. Without it, the view2131... fields would already be null and
    // the setOnClickListener calls below would fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so that the activity no longer holds views after unbinding.
    target.titleBar = null;
    target.switchBusiness = null;
    target.ivStoreLogo = null;
    target.stvStoreName = null;
    target.stvStoreArea = null;
    target.stvStoreAddress = null;
    target.stvStoreBusinessTime = null;
    target.stvStoreTelPhone = null;
    target.stvStoreAdvert = null;
    target.stvStoreAdvertVideo = null;
    target.stvStoreEnvironment = null;
    target.switchDelivery = null;
    target.switchAutoOrder = null;
    target.stvStoreType = null;
    target.stvLegalPersonName = null;
    target.stvLegalPersonCardNumber = null;
    target.ivBusinessLicense = null;
    target.gridViewOtherLicense = null;
    target.linearTakeOutConfig = null;
    target.loadingLayout = null;
    target.linearOtherLicense = null;
    target.stvDeliveryMinPrice = null;
    target.stvDeliveryTime = null;
    target.shopManagerStvStoreDesc = null;

    // Each listener is removed before its reference is dropped. The listener captures target, so
    // leaving it on the view would keep the activity reachable from the view.
    view2131231401.setOnClickListener(null);
    view2131231401 = null;
    view2131231382.setOnClickListener(null);
    view2131231382 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131231396.setOnClickListener(null);
    view2131231396 = null;
    view2131231391.setOnClickListener(null);
    view2131231391 = null;
    view2131231398.setOnClickListener(null);
    view2131231398 = null;
    view2131231394.setOnClickListener(null);
    view2131231394 = null;
    view2131231402.setOnClickListener(null);
    view2131231402 = null;
    view2131231400.setOnClickListener(null);
    view2131231400 = null;
    view2131231381.setOnClickListener(null);
    view2131231381 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;
    view2131231386.setOnClickListener(null);
    view2131231386 = null;
    view2131231387.setOnClickListener(null);
    view2131231387 = null;
    view2131231399.setOnClickListener(null);
    view2131231399 = null;

    // Cleared last, so that the guard at the top catches any later call.
    this.target = null;
  }
}
