/*
 * Butter Knife binding for EditStoreSettingActivity. The constructor looks up every annotated view
 * in the layout by id and writes it into the activity's package-private field; unbind sets those
 * fields back to null. Binding must come first, and unbind may run only once, since a second call
 * throws.
 */
package com.dw.localstoremerchant.ui.setting.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;
import com.xw.repo.XEditText;

public class EditStoreSettingActivity_ViewBinding<T extends EditStoreSettingActivity> implements Unbinder {

    protected T target;

    @UiThread
    public EditStoreSettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view is of the wrong class, so layout mismatches surface immediately.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.tvAlert = Utils.findRequiredViewAsType(source, R.id.storeSetting_tv_alert, "field 'tvAlert'", TextView.class);
        target.etValue = Utils.findRequiredViewAsType(source, R.id.storeSetting_et_value, "field 'etValue'", XEditText.class);
        // unitBorder is a plain View, so no cast check is needed.
        target.unitBorder = Utils.findRequiredView(source, R.id.storeSetting_unitBorder, "field 'unitBorder'");
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.storeSetting_tv_unit, "field 'tvUnit'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleBar = null;
        target.tvAlert = null;
        target.etValue = null;
        target.unitBorder = null;
        target.tvUnit = null;
        target.tvLabel = null;
        // Clearing the reference lets the activity be released and marks the binding as finished.
        this.target = null;
    }
}
