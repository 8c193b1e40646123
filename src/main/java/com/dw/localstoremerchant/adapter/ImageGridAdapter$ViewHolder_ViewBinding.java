/*
 * Connects the three image views of an ImageGridAdapter grid cell to the holder's fields, and
 * releases them again. The constructor looks each view up by id in the inflated cell, and unbind
 * nulls the same fields. So unbind must follow construction and may run only once.
 */
package com.dw.localstoremerchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;

public class ImageGridAdapter$ViewHolder_ViewBinding<T extends ImageGridAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this to reject a
   * second call.
   */
  protected T target;

  @UiThread
  public ImageGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent or the view is not an
    // ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.itemImage_image, "field 'image'", ImageView.class);
    target.imageRemove = Utils.findRequiredViewAsType(source, R.id.itemImage_remove, "field 'imageRemove'", ImageView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.itemImage_image_add, "field 'add'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.imageRemove = null;
    target.add = null;

    this.target = null;
  }
}
