package com.dw.localstoremerchant.store;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.MainActivity;
import com.google.gson.JsonObject;
import com.loper7.layout.TitleBar;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import static com.dw.localstoremerchant.TestSupport.texts;
import static com.dw.localstoremerchant.TestSupport.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the settings-area tests. */
final class StoreSteps {
    private StoreSteps() {
    }

    /** Shows the settings tab (the last page) of the main screen. */
    static MainActivity settingsTab(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.main_viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        waitUntil("settings tab", () -> main.findViewById(R.id.btn_exit) != null);
        return main;
    }

    /** The seeded merchant with this mobile, as the stand-in server holds it now. */
    static JsonObject merchant(String mobile) {
        return ApiServer.start().byMobile(mobile);
    }

    static JsonObject store(String mobile) {
        return merchant(mobile).getAsJsonObject("store");
    }

    static JsonObject settings(String storeId) {
        return ApiServer.start().db().getAsJsonObject("store_settings").getAsJsonObject(storeId);
    }

    /** Taps the title bar's menu (save, history ...). */
    static void menu(Activity activity) {
        TitleBar bar = activity.findViewById(R.id.titleBar);
        bar.getMenuView().performClick();
    }

    /** Waits for an app dialog (HSelector) showing this text. */
    static Dialog dialog(String text) {
        waitUntil("dialog " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view and runs what the tap posted (butterknife takes one tap per looper turn). */
    static void tap(View v) {
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the dialog button with this label. */
    static void clickLabel(Dialog dialog, String label) {
        for (int id : new int[]{R.id.dialog_select_submit, R.id.dialog_select_cancel}) {
            TextView button = dialog.findViewById(id);
            if (button != null && label.contentEquals(button.getText())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    static void clickIn(Dialog dialog, int id) {
        View v = dialog.findViewById(id);
        assertNotNull(v);
        v.performClick();
    }

    /** Waits until the child screen finished and hands its result to the screen that started it. */
    static void returnTo(Activity parent, Activity child) {
        waitUntil("screen to finish", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The stand-in server's private map of captcha codes or SMS codes ("captchas", "smsCodes"). */
    @SuppressWarnings("unchecked")
    static Map<String, String> serverCodes(String name) {
        try {
            Field f = ApiServer.class.getDeclaredField(name);
            f.setAccessible(true);
            return (Map<String, String>) f.get(ApiServer.start());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
