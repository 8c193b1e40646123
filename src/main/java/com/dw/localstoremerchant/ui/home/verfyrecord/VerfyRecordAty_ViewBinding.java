/*
 * Binds six views of VerfyRecordAty: the title bar, two text views, the list, the code EditText
 * and the commit text view. None gets a click listener, so unbind only nulls the fields and the
 * target.
 */
package com.dw.localstoremerchant.ui.home.verfyrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

public class VerfyRecordAty_ViewBinding<T extends VerfyRecordAty> implements Unbinder {
  protected T target;

  @UiThread
  public VerfyRecordAty_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The field tvIncome is filled from the view whose id is tv_all. Because the field name and
    // the id differ, renaming either one must keep this pairing.
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvIncome'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // tvCommit gets no listener from this binding; only its field is set.
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvIncome = null;
    target.tvToday = null;
    target.easyRecyclerView = null;
    target.edtCode = null;
    target.tvCommit = null;

    this.target = null;
  }
}
