/*
 * Binds the cart screen's views into a MaterialCartActivity and undoes the binding later. The
 * constructor looks up five required views in source, assigns them to the target's fields, and
 * routes taps on the submit button to the target's onViewClicked. unbind nulls those fields,
 * detaches the click listener and drops the target, so a second unbind throws.
 */
package com.dw.localstoremerchant.ui.home.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

public class MaterialCartActivity_ViewBinding<T extends MaterialCartActivity> implements Unbinder {
  protected T target;

  private View btnSubmitView;

  @UiThread
  public MaterialCartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.checkBoxChooseAll = Utils.findRequiredViewAsType(source, R.id.car_checkBox_chooseAll, "field 'checkBoxChooseAll'", CheckBox.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.car_tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    View view;
    // The submit view is also kept in btnSubmitView so that unbind can remove its click listener
    // later.
    view = Utils.findRequiredView(source, R.id.car_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");;
    target.btnSubmit = Utils.castView(view, R.id.car_btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // The debouncing listener ignores a tap that comes too soon after the previous one, so rapid
    // taps do not call onViewClicked twice.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.easyRecyclerView = null;
    target.checkBoxChooseAll = null;
    target.tvTotalPrice = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
