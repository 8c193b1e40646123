/*
 * Drives the merchant home screen under Robolectric for the two seeded merchant types. It logs in
 * through the shared steps, then reads views, private badge fields and the ApiServer database.
 * Some tests edit the seeded store object from shop() before calling home(), so the app reads
 * those edited values at login. The static helpers at the end are also imported by MessageTest and
 * VerifyTest, so changing them changes those tests too. scan() must follow a click that makes the
 * host start the capture screen, because it waits for that started intent.
 */
package com.dw.localstoremerchant.home;

import com.dw.localstoremerchant.TestSupport;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.VpAdapter;
import com.dw.localstoremerchant.scan.ScanDevice;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.MainActivity;
import com.dw.localstoremerchant.ui.home.WeChatCaptureActivity;
import com.dw.localstoremerchant.ui.home.auth.AuthGuideActivity;
import com.dw.localstoremerchant.ui.home.verfyrecord.VerfyRecordAty;
import com.dw.localstoremerchant.ui.setting.SettingFragment;
import com.google.gson.JsonObject;
import com.loper7.base.widget.BottomNavigationViewEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import cn.jpush.android.api.JPushInterface;
import q.rorbin.badgeview.QBadgeView;

import static com.dw.localstoremerchant.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 7: the main tabs and the home screen, per merchant type, with their badges and the certification gate. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
        // The permission is granted on the shadow application before any screen is built, so a
        // CAMERA check inside the app finds it already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void shopSeesThreeTabsWithOrderBadgeAndItsPushAlias() throws Exception {
        MainActivity main = home(SHOP_MOBILE);
        BottomNavigationViewEx bar = main.findViewById(R.id.main_bottomNavigationView);
        // texts() puts a newline after each label, so the string lists exactly three tabs in
        // order: home, orders, settings.
        assertEquals("首页\n订单\n设置\n", texts(bar));
        assertEquals("new", badge(main, "badgeOrder"));
        // A null owner makes field() read a static field, here the alias kept by JPushInterface.
        assertEquals("merchant_1", field(JPushInterface.class, null, "alias"));

        bar.getBottomNavigationItemView(2).performClick();
        // The click's work is posted to the main looper; idling runs it before the pager's current
        // page is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_viewPager)).getCurrentItem());
    }

    @Test
    public void showcaseSeesTwoTabsAndItsSettingsTabOpensSettings() {
        MainActivity main = home(SHOWCASE_MOBILE);
        BottomNavigationViewEx bar = main.findViewById(R.id.main_bottomNavigationView);
        assertTrue(bar.isShown());
        assertEquals("首页\n设置\n", texts(bar));

        // Item view 2 is clicked although only two labels show, and the pager lands on page 1. For
        // this type, item view indexes and pager pages do not match, and the assertion below pins
        // that mapping.
        bar.getBottomNavigationItemView(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.main_viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((VpAdapter) pager.getAdapter()).getItem(1) instanceof SettingFragment);
    }

    @Test
    public void homeShowsStoreAndTheMenuOfEachType() throws Exception {
        MainActivity main = home(SHOP_MOBILE);
        String shown = texts(main.findViewById(R.id.swipeRefreshLayout));
        // The text read so far is passed as the failure message, so a mismatch prints what the
        // screen really showed.
        assertTrue(shown, shown.startsWith("街角小馆\n4.8\n成交率98%\n商品管理\n扫码核销\n优惠设置\n财务统计\n账户余额\n店铺评价\n售后订单\n推广分销\n"));
        assertEquals(View.GONE, main.findViewById(R.id.relative_authState).getVisibility());
        // A single space is the badge's text here, which differs from null; badge() returns null
        // when the badge is hidden.
        assertEquals(" ", badge(fragment(main), "badgeMessage"));
        RecyclerView menu = main.findViewById(R.id.recyclerView_menu);
        assertEquals(8, menu.getAdapter().getItemCount());
        // With the seeded counts, the entry at position 6 carries a badge of 1;
        // menuAndBadgesFollowTypeAndCounts zeroes the counts and expects 0 there.
        assertEquals(1, menuBadge(menu, 6));

        // entry 1 opens the verify records
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        next(VerfyRecordAty.class);

        // pull to refresh reads the store again
        shop().addProperty("shop_name", "街角小馆(春熙店)");
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, main.findViewById(R.id.swipeRefreshLayout), "mListener")).onRefresh();
        waitUntil("new name", () -> text(main, R.id.tv_shopName).equals("街角小馆(春熙店)"));
    }

    @Test
    public void menuAndBadgesFollowTypeAndCounts() throws Exception {
        // showcase: only the goods entry, no message badge, no order tab badge
        MainActivity showcase = home(SHOWCASE_MOBILE);
        RecyclerView menu = showcase.findViewById(R.id.recyclerView_menu);
        assertEquals(1, menu.getAdapter().getItemCount());
        assertEquals("花间展厅\n4.5\n成交率0%\n商品管理\n", texts(showcase.findViewById(R.id.swipeRefreshLayout)));
        assertNull(badge(fragment(showcase), "badgeMessage"));
        assertNull(badge(showcase, "badgeOrder"));

        // a shop with no open orders and no unread messages shows neither badge
        JsonObject store = shop();
        // The counts are set as a mix of numbers and a string "0", and the app must treat both as
        // zero.
        store.addProperty("operation_order_number", 0);
        store.addProperty("message_number", "0");
        store.addProperty("service_order_number", 0);
        // The edits above are made before this second login, so the shop's home tab is built from
        // the zeroed counts.
        MainActivity shop = home(SHOP_MOBILE);
        assertNull(badge(shop, "badgeOrder"));
        assertNull(badge(fragment(shop), "badgeMessage"));
        menu = shop.findViewById(R.id.recyclerView_menu);
        assertEquals(0, menuBadge(menu, 6));
    }

    @Test
    public void uncertifiedStoreIsStoppedAtTheGate() {
        // A store status of "0" puts the shop into the uncertified state shown below.
        shop().addProperty("shop_status", "0");
        MainActivity main = home(SHOP_MOBILE);
        assertEquals("未认证", text(main, R.id.tv_authState));
        assertEquals("您还没有提交认证信息哦！", text(main, R.id.tv_authStateDesc));

        // Each entry must raise the gate dialog and start nothing, and assertGate checks this
        // after every click.
        for (int id : new int[]{R.id.btn_scan, R.id.btn_message, R.id.tv_shopName}) {
            click(main, id);
            assertGate(main);
        }
        ((RecyclerView) main.findViewById(R.id.recyclerView_menu)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertGate(main);
        BottomNavigationViewEx bar = main.findViewById(R.id.main_bottomNavigationView);
        bar.getBottomNavigationItemView(1).performClick();
        assertGate(main);
        // The order tab click is blocked as well, so the pager stays on the home page 0.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_viewPager)).getCurrentItem());

        // the dialog leads to the certification guide
        click(main, R.id.btn_scan);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_submit).performClick();
        next(AuthGuideActivity.class);
    }

    /**
     * Each gate dialog is dismissed after it is checked, so the next click must show a new dialog
     * to pass. getNextStartedActivity also consumes any queued start, so nothing started by one
     * click leaks into the next check.
     */
    private static void assertGate(Activity main) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("您还没有提交认证信息，认证通过后才能使用该功能，是否前往认证？",
                ((TextView) dialog.findViewById(R.id.dialog_select_content)).getText().toString());
        dialog.dismiss();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ shared steps (also used by the other home tests)

    /** Logs in and waits until the home tab shows the store. */
    static MainActivity home(String mobile) {
        MainActivity main = login(mobile);
        // "店铺名称" is the name label's text before the store arrives. Any other text means the store
        // has been read, and the looper is then idled so its views settle.
        waitUntil("the store on the home tab", () -> !text(main, R.id.tv_shopName).equals("店铺名称"));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The seeded type 1 shop as the server holds it. */
    static JsonObject shop() {
        // The object returned is the one held in the server's database, so addProperty on it
        // changes what the server answers later. Tests rely on this to stage store states.
        return ApiServer.start().db().getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonObject("store");
    }

    private static int menuBadge(RecyclerView menu, int position) throws Exception {
        RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(position);
        // The badge is read from a private field named "badge" on the row's view holder class,
        // found through the holder's runtime class.
        return ((QBadgeView) field(row.getClass(), row, "badge")).getBadgeNumber();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Object fragment(MainActivity main) {
        // The first fragment in the activity's fragment manager is treated as the home tab's
        // fragment by the badge checks.
        return main.getSupportFragmentManager().getFragments().get(0);
    }

    /** The text of a badge the screen keeps in a field (null: hidden). */
    static String badge(Object owner, String name) throws Exception {
        // The field is looked up on the owner's own runtime class, so a badge field declared in a
        // superclass would not be found.
        return ((QBadgeView) field(owner.getClass(), owner, name)).getBadgeText();
    }

    static Object field(Class<?> type, Object owner, String name) throws Exception {
        // getDeclaredField searches only the given class. A missing name throws
        // NoSuchFieldException, which fails the calling test.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The intent of the next screen the app starts, which must be of this type. */
    static Intent started(Class<?> type) {
        // The one-element array lets the lambda keep the intent it polled. Each poll consumes a
        // queued start, so if another screen was started first, its name makes the assertion below
        // fail.
        final Intent[] started = new Intent[1];
        waitUntil(type.getSimpleName(), () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** A QR content as the customer's app makes it: Base64 of "...#tcddd#CODE". */
    static String qr(String code) {
        // For example, qr("AB552018") encodes the UTF-8 bytes of "localstore#tcddd#AB552018".
        return Base64.getEncoder().encodeToString(("localstore#tcddd#" + code).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Lets the scanner read content: waits for the capture screen the host started for a result,
     * runs it and hands its result back to the host.
     */
    static void scan(Activity host, String content) {
        Intent started = started(WeChatCaptureActivity.class);
        // The pending code is set before the capture activity is built, so the scan completes
        // during setup and the activity must already be finishing.
        ScanDevice.setPendingCode(content);
        WeChatCaptureActivity capture = Robolectric.buildActivity(WeChatCaptureActivity.class, started).setup().get();
        assertTrue(capture.isFinishing());
        // The host receives the capture screen's result code and intent as if that screen had
        // returned. Idling the looper then runs what the host does with the content.
        shadowOf(host).receiveResult(started, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
