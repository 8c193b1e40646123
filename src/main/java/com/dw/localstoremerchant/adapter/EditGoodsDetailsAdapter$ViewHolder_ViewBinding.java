/*
 * Binds the fields of a goods-detail row holder to views in the row's inflated layout. It also
 * sends clicks on the delete area to the holder's no-argument onViewClicked. Each lookup fails if
 * its id is absent from the source view. unbind nulls the four fields, detaches the delete
 * listener and drops the target, and a second call throws.
 */
package com.dw.localstoremerchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;

public class EditGoodsDetailsAdapter$ViewHolder_ViewBinding<T extends EditGoodsDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener from the delete view.
   */
  private View view2131231159;

  @UiThread
  public EditGoodsDetailsAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.imageImg = Utils.findRequiredViewAsType(source, R.id.image_img, "field 'imageImg'", ImageView.class);
    target.btnDrop = Utils.findRequiredViewAsType(source, R.id.btn_drop, "field 'btnDrop'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.linear_delete, "field 'linearDelete' and method 'onViewClicked'");
    target.linearDelete = Utils.castView(view, R.id.linear_delete, "field 'linearDelete'", LinearLayout.class);
    view2131231159 = view;
    // The debouncing listener keeps a fast double tap from requesting the same delete twice.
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
    // Guards against unbinding twice, since the target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editContent = null;
    target.imageImg = null;
    target.btnDrop = null;
    target.linearDelete = null;

    view2131231159.setOnClickListener(null);
    view2131231159 = null;

    this.target = null;
  }
}
