/*
 * Holds the view-tree and server-data helpers the money tests share. Lookups work on displayed
 * text: find walks a view tree, and tap, row and waitText build on it by polling through
 * TestSupport.waitUntil until the text appears. After every click the main looper is idled, so
 * work posted by the click runs before the next step. store and held read ApiServer's JSON
 * database so tests can check what the server recorded.
 */
package com.dw.localstoremerchant.money;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.TestSupport;
import com.dw.localstoremerchant.standin.ApiServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the balance, withdrawal, cards, statistics and distribution tests. */
final class MoneySupport {
    private MoneySupport() {
    }

    /** The visible text view under root whose text contains the given text, or null. */
    static TextView find(View root, String text) {
        // A non-visible view prunes its whole subtree, so text in GONE or INVISIBLE parts never
        // matches. Matching is by substring, and the depth-first walk returns the first hit.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits for the text under root, then clicks it or the nearest of its parents that takes clicks. */
    static void tap(View root, String text) {
        TestSupport.waitUntil("'" + text + "' on screen", () -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Idling the main looper runs whatever the click posted to the main thread before the
        // caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until the screen shows the text. */
    static void waitText(View root, String text) {
        TestSupport.waitUntil("'" + text + "' on screen", () -> find(root, text) != null);
    }

    /** Hands the result the finished screen set back to the screen that started it for a result. */
    static void returnResult(Activity finished, Activity caller) {
        // The finished screen must already be finishing; otherwise the assertion fails with the
        // message 'result intent'.
        assertNotNull("result intent", finished.isFinishing() ? Boolean.TRUE : null);
        // The finished screen's own start intent identifies the request. The caller then receives
        // the result code and data that screen set.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JsonObject store(String id) {
        for (com.google.gson.JsonElement e : ApiServer.start().db().getAsJsonArray("merchants")) {
            JsonObject s = e.getAsJsonObject().getAsJsonObject("store");
            if (id.equals(ApiServer.str(s, "id"))) return s;
        }
        // Fails the test when no merchant's store carries that id.
        throw new AssertionError("no merchant " + id);
    }

    /** The server's list money.<key>.<merchant id>. */
    static JsonArray held(String key, String id) {
        // Read at call time, so sizes and entries reflect what the server has written up to that
        // moment.
        return ApiServer.start().db().getAsJsonObject("money").getAsJsonObject(key).getAsJsonArray(id);
    }

    /** The list row (child of the RecyclerView) that shows the text. */
    static View row(View root, String text) {
        TestSupport.waitUntil("'" + text + "' on screen", () -> find(root, text) != null);
        View v = find(root, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Presses 确认 in the open choice dialog. */
    static void confirm() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("dialog", d);
        // dialog_select_submit is the confirm button of the latest dialog. The statistics test
        // presses the same id on its month picker.
        d.findViewById(R.id.dialog_select_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the password into the open pay-password dialog. */
    static void enterPassword(String pwd) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("password dialog", d);
        ViewGroup box = d.findViewById(R.id.ppe_pwd);
        for (int i = 0; i < box.getChildCount(); i++) {
            // The whole password is set on each EditText child at once, rather than typed digit by
            // digit. Idling the looper then lets the dialog react.
            if (box.getChildAt(i) instanceof android.widget.EditText) ((TextView) box.getChildAt(i)).setText(pwd);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many items the EasyRecyclerView under root holds. */
    static int rows(View root) {
        com.jude.easyrecyclerview.EasyRecyclerView list = root.findViewById(R.id.easyRecyclerView);
        // Counts the adapter's data items rather than child views, so rows that are not laid out
        // still count.
        return ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getCount();
    }
}
