/*
 * Step helpers for the discount tests, built on TestSupport. They find views by visible text,
 * click the nearest clickable ancestor, and work the title bar menu, the pager tabs, and the date
 * and pay password dialogs. They also hand activity results back by hand. promo, byId, last and
 * merchant read the JSON that ApiServer.start().db() returns. Every UI step ends by idling the
 * main looper, so its effects are in place before the caller checks.
 */
package com.dw.localstoremerchant.discounts;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.TestSupport;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.home.discounts.DiscountsSettingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.layout.TitleBar;

import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the discount, coupon, red envelope and full cut tests. */
final class DiscountSteps {
    private DiscountSteps() {
    }

    /**
     * Logs in as the shop and opens the home menu's discount entry, then waits for it to load as a
     * person would: its info brings a second request, whose loading dialog must not come up later
     * over a dialog of the next screen.
     */
    static DiscountsSettingActivity openDiscounts() {
        Activity main = TestSupport.login(TestSupport.SHOP_MOBILE);
        // Opens the discount entry by its visible text on the main screen.
        tap(root(main), "优惠设置");
        DiscountsSettingActivity discounts = TestSupport.next(DiscountsSettingActivity.class);
        TestSupport.settle();
        return discounts;
    }

    static View root(Activity a) {
        // The decor view covers the whole window, title bar included.
        return a.getWindow().getDecorView();
    }

    /** The visible text view under root whose text contains text, or null. */
    static TextView find(View root, String text) {
        // Null and non-visible views return null, so hidden subtrees are never searched; the first
        // match in depth-first child order wins.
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

    static void waitText(View root, String text) {
        TestSupport.waitUntil("'" + text + "' on screen", () -> find(root, text) != null);
    }

    /** Waits for the text, then clicks it or the nearest parent that takes clicks. */
    static void tap(View root, String text) {
        waitText(root, text);
        View v = find(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // Walks up from the matched text to the first ancestor with a click listener; at the top
        // of the tree it clicks whatever view it reached.
        v.performClick();
        idle();
    }

    /** The title bar's right-hand menu (add / save). */
    static void menu(Activity a) {
        ((TitleBar) a.findViewById(R.id.titleBar)).getMenuView().performClick();
        // The idle lets toasts and started screens appear before the caller checks.
        idle();
    }

    /** The view of the pager's tab (0 in progress, 1 not started, 2 ended), shown first. */
    static View tab(Activity a, int position) {
        ViewPager vp = a.findViewById(R.id.vp);
        // Selecting the page first makes the pager create and lay out that page before its
        // fragment's view is read.
        vp.setCurrentItem(position);
        idle();
        // The cast relies on the pager's adapter being ViewPagerAdapter, whose getItem gives the
        // page's fragment.
        return ((ViewPagerAdapter) vp.getAdapter()).getItem(position).getView();
    }

    /** Picks the day so many days from today in the date dialog the view opens. */
    static void pickDate(Activity a, int viewId, int days) {
        TestSupport.click(a, viewId);
        // The latest dialog is the date dialog the click just opened.
        Dialog d = ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the minus one on getMonthValue: March, value 3,
        // is passed as 2.
        LocalDate day = LocalDate.now().plusDays(days);
        ((DatePicker) d.findViewById(R.id.dialog_select_datePicker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.findViewById(R.id.dialog_select_submit).performClick();
        idle();
    }

    /**
     * Gives the ISO form yyyy-MM-dd that the tests compare with stored and shown dates.
     */
    static String date(int days) {
        return LocalDate.now().plusDays(days).toString();
    }

    /** Types the password into the pay password dialog. */
    static void payPassword(String password) {
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup ppe = d.findViewById(R.id.ppe_pwd);
        EditText et = null;
        // The EditText is found among the widget's direct children; if there are several, the last
        // one is used.
        for (int i = 0; i < ppe.getChildCount(); i++) {
            if (ppe.getChildAt(i) instanceof EditText) et = (EditText) ppe.getChildAt(i);
        }
        assertNotNull(et);
        et.setText(password);
        idle();
    }

    /** Hands the result of the finished screen back to the screen that started it. */
    static void returnResult(Activity finished, Activity caller) {
        // Waits for finish, then calls the caller's onActivityResult with the finished screen's
        // result code and data, as the system would.
        TestSupport.waitUntil("the screen to close", finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    static JsonObject promo() {
        // Follows the server's db to the promotions stored under merchant key "1".
        return ApiServer.start().db().getAsJsonObject("promotions").getAsJsonObject("by_merchant").getAsJsonObject("1");
    }

    static JsonObject byId(String list, String id) {
        for (JsonElement e : promo().getAsJsonArray(list)) {
            if (id.equals(ApiServer.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + list + " " + id);
    }

    static JsonObject last(String list) {
        JsonArray a = promo().getAsJsonArray(list);
        // Takes the highest index; an empty array makes get(-1) throw.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    static JsonObject merchant() {
        // The first merchant in the server's merchants array.
        return ApiServer.start().db().getAsJsonArray("merchants").get(0).getAsJsonObject();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
