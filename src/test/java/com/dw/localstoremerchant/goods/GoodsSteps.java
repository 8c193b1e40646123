package com.dw.localstoremerchant.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.MainActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.GoodsCategoryListActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.dw.localstoremerchant.TestSupport.login;
import static com.dw.localstoremerchant.TestSupport.texts;
import static com.dw.localstoremerchant.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the goods tests: screens kept with their controllers, results handed back, rows and dialogs. */
final class GoodsSteps {
    private GoodsSteps() {
    }

    /** Waits for the next screen the app starts and builds it, keeping its controller. */
    static <T extends Activity> ActivityController<T> open(Class<T> type) {
        final Intent[] started = new Intent[1];
        waitUntil("a screen to start", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /** The child screen has finished: its result goes to the screen that started it, which comes back to the front. */
    static void back(ActivityController<? extends Activity> parent, Activity child) {
        waitUntil("the screen to close", child::isFinishing);
        parent.pause().stop().restart().start();
        shadowOf(parent.get()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        parent.resume();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitText(View view, String text) {
        waitUntil("text " + text, () -> texts(view).contains(text));
    }

    /** The row of the list that shows this text. */
    static View row(RecyclerView list, String text) {
        waitText(list, text);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (texts(child).contains(text)) return child;
        }
        throw new AssertionError("no row " + text);
    }

    static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    static void type(View view, String text) {
        ((TextView) view).setText(text);
    }

    /** Picks an entry of the list dialog now shown. */
    static void pick(String item) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ListView list = ((android.support.v7.app.AlertDialog) d).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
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
        assertTrue(d.isShowing());
        String question = ((TextView) d.findViewById(R.id.dialog_select_content)).getText().toString();
        click(d.findViewById(R.id.dialog_select_submit));
        return question;
    }

    /** This merchant's goods item of that name on the stand-in server, or null. */
    static JsonObject storedGoods(String merchant, String name) {
        for (JsonElement e : goodsData(merchant).getAsJsonArray("goods")) {
            if (name.equals(ApiServer.str(e.getAsJsonObject(), "name"))) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject goodsData(String merchant) {
        return ApiServer.start().db().getAsJsonObject("goods").getAsJsonObject("stores").getAsJsonObject(merchant);
    }

    /** Logs in and opens the home menu's first entry. */
    static <T extends Activity> ActivityController<T> openGoods(String mobile, Class<T> screen) {
        MainActivity main = login(mobile);
        RecyclerView menu = main.findViewById(R.id.recyclerView_menu);
        waitUntil("home menu", () -> menu.getChildCount() > 0);
        click(menu.getChildAt(0));
        return open(screen);
    }

    /** The goods list of the tab of this custom category. */
    static RecyclerView goodsList(FragmentActivity screen, String categoryId) {
        return list(goodsFragment(screen, categoryId).getView());
    }

    /** Drags the first row of the list one place down, as ItemTouchHelper does through the screen's callback. */
    static void dragFirstDown(Object screen, RecyclerView list) throws Exception {
        Field f = screen.getClass().getDeclaredField("callback");
        f.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) f.get(screen);
        assertTrue(callback.onMove(list, list.getChildViewHolder(list.getChildAt(0)), list.getChildViewHolder(list.getChildAt(1))));
        idle();
    }

    static void chooseCategory(ActivityController<?> form, String name) {
        click(form.get().findViewById(R.id.tv_goodsCategory));
        GoodsCategoryListActivity cats = open(GoodsCategoryListActivity.class).get();
        click(row(list(cats.getWindow().getDecorView()), name));
        back(form, cats);
    }

    static void save(Activity screen) {
        click(((TitleBar) screen.findViewById(R.id.titleBar)).getMenuView());
    }

    static Fragment goodsFragment(FragmentActivity screen, String categoryId) {
        final Fragment[] tab = new Fragment[1];
        waitUntil("tab " + categoryId, () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && categoryId.equals(f.getArguments().getString("cate"))) tab[0] = f;
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    /** The list of an EasyRecyclerView under the view. */
    static RecyclerView list(View view) {
        return ((EasyRecyclerView) view.findViewById(R.id.easyRecyclerView)).getRecyclerView();
    }

}
