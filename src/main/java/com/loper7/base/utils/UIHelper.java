/*
 * Factories for the messages the base screens show. makeToast builds a short UniversalToast at the
 * bottom, raised 60 dp converted to pixels, and callers pick show, showSuccess, showError or
 * showWarning. makeSnackbar passes to SnackbarUtil with its default setting.
 */
package com.loper7.base.utils;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.loper7.base.widget.universialtoast.IToast;
import com.loper7.base.widget.universialtoast.UniversalToast;

public class UIHelper {

    public static IToast makeToast(Context cont, String msg) {
        return UniversalToast
                .makeText(cont, msg, Toast.LENGTH_SHORT, 0)
                .setGravity(Gravity.BOTTOM, 0, DisplayUtil.dip2px(cont, 60));
    }

    public static Snackbar makeSnackbar(View view, String msg) {
        return SnackbarUtil.ShortSnackbar(view, msg, SnackbarUtil.defaultX);
    }

}
