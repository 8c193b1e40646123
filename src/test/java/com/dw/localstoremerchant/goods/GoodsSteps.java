/*
 * Shared steps for the goods tests, built on Robolectric controllers and shadows. open() takes the
 * next intent the app started and builds that activity. back() hands a finished child's result to
 * its parent controller through a pause, stop, restart and resume cycle. The pickers
 * (chooseCategory, chooseSystem) are these two joined around a row click. Clicks always run the
 * main looper afterwards so posted work is done before the next step. Dialog helpers act on the
 * dialog that ShadowDialog reports last, and the stored-data lookups read ApiServer's database
 * directly.
 */
package com.dw.localstoremerchant.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.TestSupport;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.home.goodsmanager.category.ChooseSystemCategoryActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.category.EditCategroyActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.GoodsCategoryListActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.dw.localstoremerchant.TestSupport.login;
import static com.dw.localstoremerchant.TestSupport.texts;
import static com.dw.localstoremerchant.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the goods tests: screens kept with their controllers, results handed back, rows, dialogs, stored data. */
final class GoodsSteps {
    private GoodsSteps() {
    }

    /** Logs in and opens the home menu's first entry. */
    static <T extends Activity> ActivityController<T> openGoods(String mobile, Class<T> screen) {
        // login() gives back the screen that holds the home menu, whose rows fill in later, hence
        // the wait for a first child.
        RecyclerView menu = login(mobile).findViewById(R.id.recyclerView_menu);
        waitUntil("home menu", () -> menu.getChildCount() > 0);
        click(menu.getChildAt(0));
        return open(screen);
    }

    /** Waits for the next screen the app starts and builds it, keeping its controller. */
    static <T extends Activity> ActivityController<T> open(Class<T> type) {
        // The one-element array lets the lambda keep the intent it found. Each poll takes an
        // intent from the queue, so an intent the app started earlier and the test never opened
        // would be taken here and fail the class check.
        final Intent[] started = new Intent[1];
        waitUntil("a screen to start", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // The activity is built with the intent the app sent, so its extras reach it; setup() runs
        // it through create, start and resume.
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /** The child screen closes: its result goes to the screen that started it, which comes back. */
    static void back(ActivityController<? extends Activity> parent, Activity child) {
        waitUntil("the screen to close", child::isFinishing);
        // restart() runs onRestart and then onStart once, as a phone does
        parent.pause().stop().restart();
        // receiveResult matches the child's intent to the one the parent started for a result,
        // then calls the parent's onActivityResult with the child's result code and data.
        shadowOf(parent.get()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // The parent resumes only after the result is delivered, the same order Android uses.
        parent.resume();
        idle();
    }

    static void idle() {
        // Runs every task queued on the main thread, so handlers and posted callbacks finish
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        // A missing id then fails as an assertion instead of a NullPointerException.
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /**
     * setText fires the view's TextWatchers, which the forms read; a view that is not a TextView
     * fails the cast.
     */
    static void type(View view, String text) {
        ((TextView) view).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void menu(Activity screen) {
        // The title bar's menu view is the save or options button on these screens.
        click(((TitleBar) screen.findViewById(R.id.titleBar)).getMenuView());
    }

    static RecyclerView list(View view) {
        return ((EasyRecyclerView) view.findViewById(R.id.easyRecyclerView)).getRecyclerView();
    }

    static RecyclerView list(Activity screen) {
        // Starts from the window's decor view, so the list is found anywhere on the screen.
        return list(screen.getWindow().getDecorView());
    }

    /** The row of the list that shows this text (waits for it). */
    static View row(RecyclerView list, String text) {
        // Waits until the text shows anywhere in the list and then searches the children one by
        // one. Only rows that are laid out as children can be found; the first row that matches is
        // returned.
        waitUntil("row " + text, () -> texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The shown tab (fragment) of this custom category. */
    static Fragment goodsFragment(FragmentActivity screen, String categoryId) {
        final Fragment[] tab = new Fragment[1];
        waitUntil("tab " + categoryId, () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // Only tabs whose view exists count, matched on their "cate" argument. When
                // several match, the last one seen is kept.
                if (f.getView() != null && categoryId.equals(f.getArguments().getString("cate"))) tab[0] = f;
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    /** The tab of this category once the screen has made it anew (ShowGoodsManagerActivity does on every start). */
    static Fragment newTab(FragmentActivity screen, String categoryId, Fragment old) {
        // The tabs are compared by identity, so this waits for a different fragment instance, not
        // just a changed one.
        waitUntil("new tab " + categoryId, () -> goodsFragment(screen, categoryId) != old);
        return goodsFragment(screen, categoryId);
    }

    static RecyclerView goodsList(FragmentActivity screen, String categoryId) {
        return list(goodsFragment(screen, categoryId).getView());
    }

    /**
     * A finger drags the first row one place down: a long press, moved past the second row, let go.
     * As a person does, it waits for the list to load first, its load-more page too, whose answer
     * would otherwise land during the drag.
     */
    static void dragFirstDown(RecyclerView list) {
        // Settling first lets the list's pending loads answer before the drag starts.
        TestSupport.settle();
        TestSupport.drag(list.getChildAt(0), list.getChildAt(1));
        idle();
    }

    /** Picks the goods form's custom category in GoodsCategoryListActivity. */
    static void chooseCategory(ActivityController<?> form, String name) {
        click(form.get().findViewById(R.id.tv_goodsCategory));
        GoodsCategoryListActivity cats = open(GoodsCategoryListActivity.class).get();
        click(row(list(cats), name));
        // The picked category travels back to the form as the list screen's result.
        back(form, cats);
    }

    /** Picks a system category in ChooseSystemCategoryActivity, opened from the category form's field. */
    static void chooseSystem(ActivityController<EditCategroyActivity> form, int field, String name) {
        click(form.get().findViewById(field));
        ChooseSystemCategoryActivity chooser = open(ChooseSystemCategoryActivity.class).get();
        click(row(list(chooser), name));
        back(form, chooser);
    }

    static int sortOf(String name) {
        // Fails with a NullPointerException if merchant "1" has no category of this name.
        return stored("1", "categories", name).get("sort").getAsInt();
    }

    /** Picks an entry of the list dialog now shown. */
    static void pick(String item) {
        // Assumes the latest dialog is a support AlertDialog showing a list.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // Items are matched by their String.valueOf text, and the child view at the same
                // index is passed, so the entry has to be laid out.
                list.performItemClick(list.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + item);
    }

    /** Confirms the HSelector question now shown; returns its text. */
    static String confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog must still be showing, so a question that was already dismissed cannot be
        // confirmed twice.
        assertTrue(d.isShowing());
        String question = ((TextView) d.findViewById(R.id.dialog_select_content)).getText().toString();
        click(d.findViewById(R.id.dialog_select_submit));
        return question;
    }

    /** Enters text in the HSelector input dialog now shown. */
    static void input(String value) {
        // The latest dialog is looked up again for each step, so both steps act on the dialog
        // shown at that moment.
        type(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_et), value);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_submit));
    }

    /** The merchant's goods item or custom category ("goods", "categories") of this name on the server. */
    static JsonObject stored(String merchant, String kind, String name) {
        // Reads db.goods.stores.<merchant> straight from the running ApiServer.
        JsonObject data = ApiServer.start().db().getAsJsonObject("goods").getAsJsonObject("stores").getAsJsonObject(merchant);
        for (JsonElement e : data.getAsJsonArray(kind)) {
            JsonObject o = e.getAsJsonObject();
            // Goods items are matched on "name" and categories on "cat_name". The first match is
            // returned, and null means none was found.
            if (name.equals(ApiServer.str(o, "goods".equals(kind) ? "name" : "cat_name"))) return o;
        }
        return null;
    }

    static JsonObject storedGoods(String merchant, String name) {
        return stored(merchant, "goods", name);
    }
}
