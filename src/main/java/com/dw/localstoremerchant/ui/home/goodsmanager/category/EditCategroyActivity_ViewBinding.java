/*
 * Binds EditCategroyActivity's views to its fields through ButterKnife and sends clicks on
 * tv_mainCate and tv_rateCate to the activity's one onViewClicked method, which must tell the two
 * apart by the clicked view. The constructor fills the fields, and unbind empties them and
 * detaches both listeners; unbind may run only once.
 */
package com.dw.localstoremerchant.ui.home.goodsmanager.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;
import com.xw.repo.XEditText;

public class EditCategroyActivity_ViewBinding<T extends EditCategroyActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.tvMainCate so unbind can still reach the view to remove its listener
   * after that field is nulled.
   */
  private View view_tv_mainCate;

  private View view_tv_rateCate;

  @UiThread
  public EditCategroyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // findRequiredView throws IllegalStateException naming this description if the id is absent
    // from source, so a layout without tv_mainCate stops binding here with titleBar already set.
    view = Utils.findRequiredView(source, R.id.tv_mainCate, "field 'tvMainCate' and method 'onViewClicked'");
    target.tvMainCate = Utils.castView(view, R.id.tv_mainCate, "field 'tvMainCate'", TextView.class);
    view_tv_mainCate = view;
    // The debouncing listener drops further clicks, across every such listener, until the main
    // thread runs the re-enable step it posts for this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rateCate, "field 'tvRateCate' and method 'onViewClicked'");
    target.tvRateCate = Utils.castView(view, R.id.tv_rateCate, "field 'tvRateCate'", TextView.class);
    view_tv_rateCate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", XEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvMainCate = null;
    target.tvRateCate = null;
    target.etName = null;

    view_tv_mainCate.setOnClickListener(null);
    view_tv_mainCate = null;
    view_tv_rateCate.setOnClickListener(null);
    view_tv_rateCate = null;

    this.target = null;
  }
}
