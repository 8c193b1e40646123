/*
 * Holds the UI and data steps that the settings-area tests share. Some steps move through the UI:
 * the settings page of MainActivity, the title bar menu, dialog buttons, and child screens handing
 * back their results. Others read ApiServer's database directly, either through the merchant by
 * mobile or through store_settings by store id. Private fields are read by reflection. Every tap
 * runs the main looper afterwards, so work the click posted has already run before the next step.
 */
package com.dw.localstoremerchant.store;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.MainActivity;
import com.google.gson.JsonObject;
import com.loper7.layout.TitleBar;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.dw.localstoremerchant.TestSupport.texts;
import static com.dw.localstoremerchant.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the settings-area tests. */
final class StoreSteps {
    private StoreSteps() {
    }

    /** Shows the settings tab (the last page) of the main screen. */
    static MainActivity settingsTab(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.main_viewPager);
        // The settings page is the last one, at index count minus 1. false switches pages without
        // animation so no scroll is left pending.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // btn_exit only exists once the settings page's views are built, so its presence marks the
        // tab as ready.
        waitUntil("settings tab", () -> main.findViewById(R.id.btn_exit) != null);
        return main;
    }

    /** The seeded merchant with this mobile as the stand-in server holds it now. */
    static JsonObject merchant(String mobile) {
        // Tests keep the returned object and poll its fields in waitUntil while the app saves.
        return ApiServer.start().byMobile(mobile);
    }

    static JsonObject store(String mobile) {
        return merchant(mobile).getAsJsonObject("store");
    }

    static JsonObject settings(String storeId) {
        // store_settings is keyed by the store id as a string, for example "1" for the shop used
        // by most tests.
        return ApiServer.start().db().getAsJsonObject("store_settings").getAsJsonObject(storeId);
    }

    /** The right-hand value of a settings row. */
    static String right(Activity a, int id) {
        SuperTextView row = a.findViewById(id);
        return ((TextView) row.findViewById(row.getViewId(4))).getText().toString();
    }

    /** Taps the title bar's menu (save, history ...). */
    static void menu(Activity activity) {
        ((TitleBar) activity.findViewById(R.id.titleBar)).getMenuView().performClick();
    }

    /** Taps a view and runs what the tap posted (butterknife takes one tap per looper turn). */
    static void tap(View v) {
        v.performClick();
        // Idling the main looper runs whatever the click posted, so a second tap in the same test
        // is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog showing this text. */
    static Dialog dialog(String text) {
        waitUntil("dialog " + text, () -> {
            // Only the most recent dialog is checked. An older dialog that still shows the text
            // will not satisfy the wait.
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the dialog button with this label. */
    static void clickLabel(Dialog dialog, String label) {
        // Only the submit and cancel ids are searched. A label on any other button ends in the
        // AssertionError below.
        for (int id : new int[]{R.id.dialog_select_submit, R.id.dialog_select_cancel}) {
            TextView button = dialog.findViewById(id);
            if (button != null && label.contentEquals(button.getText())) {
                tap(button);
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Waits until the child screen finished and hands its result to the screen that started it. */
    static void returnTo(Activity parent, Activity child) {
        waitUntil("screen to finish", child::isFinishing);
        // Robolectric does not pass a finished child's result back by itself. This feeds the
        // child's start intent, result code and result data to the parent as the answer to its
        // request.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** A private field's value: screen state without a view, the stand-in's captcha and SMS codes. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own class, so a field declared in a
            // superclass is not found. The reflective failure is rethrown as AssertionError so it
            // fails the test.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
