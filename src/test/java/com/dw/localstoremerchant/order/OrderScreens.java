/*
 * Shared steps for the order tests. Loads run asynchronously and views exist only after responses
 * are bound, so fragments, pager pages and list rows are found by polling with waitUntil. Lookups
 * build on each other: fragment() underlies page(); list() underlies findRow(), which underlies
 * row(). select, confirm and homeMenu idle the main looper after acting, so click handlers and
 * page changes have run before the caller's next check. record and status read the server's live
 * JSON data directly, so a test can confirm an effect apart from the UI.
 */
package com.dw.localstoremerchant.order;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.MainActivity;
import com.dw.localstoremerchant.ui.home.HomeFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.adapter.ViewPagerAdapter;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import static com.dw.localstoremerchant.TestSupport.texts;
import static com.dw.localstoremerchant.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the order, after-sale and comment tests (the screens run in a tall window, so every row is laid out). */
final class OrderScreens {
    private OrderScreens() {
    }

    /** The first fragment of this type in the manager that passes the test, waiting for it to be added. */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type, Predicate<T> test) {
        // Holds the match for the lambda. The loop does not break, so when several fragments pass,
        // the one latest in getFragments() is returned.
        Object[] found = new Object[1];
        waitUntil(type.getSimpleName(), () -> {
            for (Fragment f : fm.getFragments()) {
                // A fragment counts only once its view exists, so callers can use getView()
                // straight away.
                if (type.isInstance(f) && f.getView() != null && test.test(type.cast(f))) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The list fragment's page (by its "status" argument) in the pager of the given host. */
    static <T extends Fragment> T page(Fragment host, Class<T> type, int status) {
        // Finds the page among the host's child fragments by comparing the "status" argument.
        return fragment(host.getChildFragmentManager(), type, f -> f.getArguments().getInt("status") == status);
    }

    /** Makes the pager page at this index the current one (its fragment then reloads). */
    static void select(View root, int pagerId, int index) {
        ((ViewPager) root.findViewById(pagerId)).setCurrentItem(index);
        // Running the queued main-thread work lets the newly selected page attach and start its
        // reload before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page at this index of the activity's "vp" pager (fragments without arguments), made current. */
    static View tab(Activity activity, int index) {
        ViewPager vp = activity.findViewById(R.id.vp);
        select(vp.getRootView(), R.id.vp, index);
        View[] page = new View[1];
        // getmFragments is the adapter's fragment list, and the page is ready once the fragment at
        // that index has a view.
        waitUntil("tab " + index, () -> (page[0] = ((ViewPagerAdapter) vp.getAdapter()).getmFragments().get(index).getView()) != null);
        return page[0];
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static RecyclerView list(View root) {
        // EasyRecyclerView wraps the actual RecyclerView, which is where the row children are.
        return ((EasyRecyclerView) root.findViewById(R.id.easyRecyclerView)).getRecyclerView();
    }

    /** The row of the list under root that shows this text, waiting until it shows; null never. */
    static View row(View root, String text) {
        View[] found = new View[1];
        waitUntil("a row with " + text, () -> (found[0] = findRow(root, text)) != null);
        return found[0];
    }

    static View findRow(View root, String text) {
        RecyclerView rv = list(root);
        // Returning null here makes an empty list read the same as a missing row, which the "left
        // the list" waits rely on.
        if (rv.getVisibility() != View.VISIBLE) return null; // the empty view shows instead
        // Only laid-out children are searched, and the match is by substring, so the text should
        // be unique, such as a full order number.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        return null;
    }

    /** Presses the confirm button of the latest choice dialog (HSelector.choose). */
    static void confirm() {
        // Takes whatever dialog was shown last, so a tap that opens the choice dialog must come
        // just before this.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog_select_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a home menu entry (HomeFragment's menu grid) once the store info has filled the menu. */
    static void homeMenu(MainActivity main, int position) {
        // Any HomeFragment qualifies.
        HomeFragment home = fragment(main.getSupportFragmentManager(), HomeFragment.class, f -> true);
        RecyclerView menu = home.getView().findViewById(R.id.recyclerView_menu);
        // Both conditions are needed: the item count grows when data arrives, but the holder
        // exists only after layout.
        waitUntil("the home menu", () -> menu.getAdapter().getItemCount() > position
                && menu.findViewHolderForAdapterPosition(position) != null);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A record of the stand-in server's live data for merchant 1: key "orders", "after_sales" or "comments". */
    static JsonObject record(String key, String id) {
        // Records sit in the server's data under the key and then under merchant "1". They are
        // compared by their "id" string, and null is returned once a record has been deleted.
        for (JsonElement e : ApiServer.start().db().getAsJsonObject(key).getAsJsonArray("1")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static String status(String key, String id) {
        JsonObject o = record(key, id);
        // Null when the record is gone, so a wait such as "3".equals(status(...)) stays false
        // instead of throwing.
        return o == null ? null : o.get("status").getAsString();
    }
}
