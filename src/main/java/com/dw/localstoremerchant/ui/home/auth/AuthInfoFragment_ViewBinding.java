/*
 * Connects AuthInfoFragment's six view fields to the views in its layout. It sends clicks on the
 * area label, the address label and the next button to onViewClicked, whose switch on the view id
 * tells them apart. The constructor runs on the UI thread against the fragment's inflated view.
 * Unbind clears the fields and detaches the three listeners, and may run only once.
 */
package com.dw.localstoremerchant.ui.home.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.xw.repo.XEditText;

public class AuthInfoFragment_ViewBinding<T extends AuthInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Each of the three click sources is held here so that unbind can remove its listener; each is
   * the same object that is cast into the matching fragment field.
   */
  private View tvStoreAreaView;

  private View tvStoreAddressView;

  private View btnNextView;

  @UiThread
  public AuthInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw with the field named in the
    // message.
    target.recyclerViewCate = Utils.findRequiredViewAsType(source, R.id.authInfo_recyclerView_cate, "field 'recyclerViewCate'", RecyclerView.class);
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.authInfo_et_storeName, "field 'etStoreName'", XEditText.class);
    View view = Utils.findRequiredView(source, R.id.authInfo_tv_storeArea, "field 'tvStoreArea' and method 'onViewClicked'");
    target.tvStoreArea = Utils.castView(view, R.id.authInfo_tv_storeArea, "field 'tvStoreArea'", TextView.class);
    tvStoreAreaView = view;
    // Debounced, so a quick double tap opens the area picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authInfo_tv_storeAddress, "field 'tvStoreAddress' and method 'onViewClicked'");
    target.tvStoreAddress = Utils.castView(view, R.id.authInfo_tv_storeAddress, "field 'tvStoreAddress'", TextView.class);
    tvStoreAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStoreDetailsAddress = Utils.findRequiredViewAsType(source, R.id.authInfo_et_storeDetailsAddress, "field 'etStoreDetailsAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.authInfo_btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.authInfo_btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    // The next button is debounced too, so validation and toNext run once per burst of taps.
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
    // A second unbind throws here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewCate = null;
    target.etStoreName = null;
    target.tvStoreArea = null;
    target.tvStoreAddress = null;
    target.etStoreDetailsAddress = null;
    target.btnNext = null;

    // The listeners are removed before the holders are nulled, while the views are still
    // reachable.
    tvStoreAreaView.setOnClickListener(null);
    tvStoreAreaView = null;
    tvStoreAddressView.setOnClickListener(null);
    tvStoreAddressView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
