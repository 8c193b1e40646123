/*
 * Binds MaterialDoneOrderActivity's goods list, total price, submit button and address views into
 * its fields with ButterKnife, and routes clicks on the submit button and the address row to
 * onViewClicked. The clickable views are also held privately so unbind can detach their listeners
 * once the fields are cleared, and unbind may run only once.
 */
package com.dw.localstoremerchant.ui.home.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;

public class MaterialDoneOrderActivity_ViewBinding<T extends MaterialDoneOrderActivity> implements Unbinder {
  protected T target;

  private View view_btn_submit;

  private View view_linear_address;

  @UiThread
  public MaterialDoneOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The field name differs from the id: recyclerView is looked up at
    // materialOrder_listView_goods, and the description string carries the field name into any
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.materialOrder_listView_goods, "field 'recyclerView'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    // castView throws IllegalStateException if btn_submit is not a TextView, so a Button works
    // here but a plain View does not.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view_btn_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_userInfo, "field 'tvUserInfo'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_userAddress, "field 'tvUserAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_address, "field 'linearAddress' and method 'onViewClicked'");
    // Clicks on the whole address row reach onViewClicked, not clicks bound to the two address
    // TextViews inside it.
    target.linearAddress = Utils.castView(view, R.id.linear_address, "field 'linearAddress'", LinearLayout.class);
    view_linear_address = view;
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
    target.recyclerView = null;
    target.tvTotalPrice = null;
    target.btnSubmit = null;
    target.tvUserInfo = null;
    target.tvUserAddress = null;
    target.linearAddress = null;

    // Runs after the activity's fields are null, so unbind reaches the views through the private
    // references here.
    view_btn_submit.setOnClickListener(null);
    view_btn_submit = null;
    view_linear_address.setOnClickListener(null);
    view_linear_address = null;

    this.target = null;
  }
}
