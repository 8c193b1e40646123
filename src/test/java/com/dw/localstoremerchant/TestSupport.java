/*
 * Drives the app's screens in Robolectric against ApiServer. server() resets the server's data,
 * and login() walks the login screen through to the main screen. The waiting helpers poll by
 * idling the main looper, because answers arrive on other threads. next() turns the intent the app
 * last started into a built activity, so a test clicks, calls next, then works on the returned
 * screen. settle() ends each test and is keyed on ApiServer.lastExchange, so late answers do not
 * spill into the next test. drag() and texts() work on real view trees through the normal touch
 * and layout paths.
 */
package com.dw.localstoremerchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.localstoremerchant.standin.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: the stand-in server, waiting on the app's requests, screens. */
public final class TestSupport {
    /**
     * login() types PASSWORD for either of these mobiles, so both must match a merchant the server
     * holds after reset().
     */
    public static final String SHOP_MOBILE = "13800000001";
    public static final String SHOWCASE_MOBILE = "13800000002";
    public static final String PASSWORD = "123456";

    private TestSupport() {
    }

    /** Starts the stand-in API server (once) as the app's proxy, with its seed data fresh. */
    public static void server() {
        // reset() runs on every call, so each test starts from the same data even though the proxy
        // is only started once.
        ApiServer.startAsProxy().reset();
    }

    /**
     * Logs in through the login screen as the seeded merchant with this mobile; returns the main
     * screen once its first pages have loaded, as a person sees it before using it (a page's
     * load-more answer that comes back after another reload of that page would empty it).
     */
    public static com.dw.localstoremerchant.ui.MainActivity login(String mobile) {
        com.dw.localstoremerchant.ui.login.LoginActivity login =
                Robolectric.buildActivity(com.dw.localstoremerchant.ui.login.LoginActivity.class).setup().get();
        type(login, R.id.login_et_mobile, mobile);
        type(login, R.id.login_et_password, PASSWORD);
        click(login, R.id.login_btn_submit);
        // next() waits for the start intent the submit click produced; settle() then lets the main
        // screen's first page loads finish before the caller touches it.
        com.dw.localstoremerchant.ui.MainActivity main = next(com.dw.localstoremerchant.ui.MainActivity.class);
        settle();
        return main;
    }

    /**
     * After a test: lets the app's last requests come back and run, so that none lands in the
     * next test's start-up (a late answer would lay out a screen of a finished test there).
     */
    public static void settle() {
        // The condition holds once nothing has passed through the server for 300 ms of wall-clock
        // time; the final idle then runs the callbacks those last answers posted.
        waitUntil("the app's requests to end", () -> System.currentTimeMillis() - ApiServer.lastExchange > 300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's requests run on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is 15 s of wall-clock time. Idling before each check lets posted callbacks
        // run first, and the 10 ms sleep gives the network threads time to post more.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail() throws, so a caller never continues after a timeout.
        fail("timed out waiting for " + what);
    }

    /** Waits for the next screen the app starts and builds it; fails if it is another one. */
    public static <T extends Activity> T next(Class<T> type) {
        // A one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // consumes the intent, so each started screen is seen once and a second call waits for a
        // later start.
        final Intent[] started = new Intent[1];
        waitUntil("a screen to start", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Class names are compared, so a different screen fails the test here instead of a wrong
        // type being built.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Waits until a toast with this text was shown. */
    public static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** All texts of the visible views under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Recursion stops at any view that is not VISIBLE, so a hidden parent hides its whole
        // subtree. Empty texts are skipped, so the output has no blank lines.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /**
     * A finger's long press on a list's row, moved to where another row of that list is, then let
     * go: through the window's touch handling, so the list's own drag (ItemTouchHelper) moves the
     * row one place at each row it passes.
     */
    public static void drag(View row, View target) {
        // Coordinates are taken in window space and the events go to the root view, so they pass
        // through the same dispatch a finger's touch would.
        View window = row.getRootView();
        int[] a = new int[2], b = new int[2];
        row.getLocationInWindow(a);
        target.getLocationInWindow(b);
        // The touch starts at the row's centre. Example: a row at y 100 with height 50 and a
        // target at y 300 with height 50 give y = 125 and end = 125 + 201 = 326, which puts the
        // row's bottom at 351, one pixel past the target's bottom at 350. Moving up, the row's top
        // lands one pixel above the target's top.
        float x = a[0] + row.getWidth() / 2f, y = a[1] + row.getHeight() / 2f;
        // the dragged row's edge goes just past the far edge of the target row
        float end = y + (b[1] > a[1] ? b[1] + target.getHeight() - a[1] - row.getHeight() + 1 : b[1] - a[1] - 1);
        long down = SystemClock.uptimeMillis();
        touch(window, down, MotionEvent.ACTION_DOWN, x, y);
        // Holding the DOWN past the long-press timeout lets the list start its drag before any
        // move arrives.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        // Moves in steps of about a quarter row height, with at least one step. Example: 201 px
        // with 50 px rows gives 201 / 12 = 16 steps.
        int steps = Math.max(1, (int) Math.abs(end - y) / Math.max(1, row.getHeight() / 4));
        for (int i = 1; i <= steps; i++) {
            touch(window, down, MotionEvent.ACTION_MOVE, x, y + (end - y) * i / steps);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // a frame: the list lays out its moved rows
        }
        touch(window, down, MotionEvent.ACTION_UP, x, end);
    }

    private static void touch(View window, long down, int action, float x, float y) {
        // Every event carries the same DOWN time, which ties them into one gesture; the event is
        // recycled once dispatch returns.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void type(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        // Only setText is called, with no key events, so only text watchers see the change.
        view.setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Idling runs whatever the click posted, such as a screen start or a toast, before the
        // caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
