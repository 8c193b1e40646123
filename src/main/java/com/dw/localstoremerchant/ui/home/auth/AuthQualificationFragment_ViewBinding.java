/*
 * Binds the views and click handlers that AuthQualificationFragment declares with @BindView and
 * @OnClick, and releases them again. The constructor looks up each id in the source view, casts it
 * and assigns it to the fragment's field. The upload and submit buttons both get a
 * DebouncingOnClickListener that forwards the click to onViewClicked. unbind must be called at
 * most once, and it nulls every field and listener it set.
 */
package com.dw.localstoremerchant.ui.home.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.widget.ScrollGridView;
import com.xw.repo.XEditText;

public class AuthQualificationFragment_ViewBinding<T extends AuthQualificationFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the submit button's click listener.
   */
  private View view2131230792;

  private View view2131230793;

  @UiThread
  public AuthQualificationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type;
    // the quoted text names the field in that error.
    target.etLegalPersonName = Utils.findRequiredViewAsType(source, R.id.authInfo_et_legalPersonName, "field 'etLegalPersonName'", XEditText.class);
    target.etLegalPersonCardNumber = Utils.findRequiredViewAsType(source, R.id.authInfo_et_legalPersonCardNumber, "field 'etLegalPersonCardNumber'", XEditText.class);
    target.ivBusinessLicense = Utils.findRequiredViewAsType(source, R.id.authInfo_iv_businessLicense, "field 'ivBusinessLicense'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.authInfo_btn_uploadBusinessLicense, "field 'btnUploadBusinessLicense' and method 'onViewClicked'");
    target.btnUploadBusinessLicense = Utils.castView(view, R.id.authInfo_btn_uploadBusinessLicense, "field 'btnUploadBusinessLicense'", TextView.class);
    view2131230793 = view;
    // Debouncing drops rapid repeat taps, so one tap cannot open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", ScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.authInfo_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.authInfo_btn_submit, "field 'btnSubmit'", TextView.class);
    view2131230792 = view;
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
    // A second unbind call fails here instead of dereferencing the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLegalPersonName = null;
    target.etLegalPersonCardNumber = null;
    target.ivBusinessLicense = null;
    target.btnUploadBusinessLicense = null;
    target.gridView = null;
    target.btnSubmit = null;

    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;

    this.target = null;
  }
}
