/*
 * Robolectric tests of the order details screen, run against the local API server that setUp
 * starts before each test. The screen is reached in two ways: by tapping a row in the delivery
 * list after logging in, or through open(), which builds the activity with an "id" extra and waits
 * until it has bound. Checks read the text on screen, the earnings panel, the intent started for
 * courier tracking, and the server's records. Every state-changing tap is followed by confirm() on
 * the choice dialog and then a wait for the screen to reload.
 */
package com.dw.localstoremerchant.order;

import com.dw.localstoremerchant.TestSupport;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.WebActivity;
import com.dw.localstoremerchant.ui.order.OrderDetailsActivity;
import com.dw.localstoremerchant.ui.order.OrderFragment;
import com.dw.localstoremerchant.ui.order.SendOrderListFragment;
import com.dw.localstoremerchant.widget.OrderEarningsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.order.OrderScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: order details with goods, amounts, courier tracking and earnings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OrderDetailsTest {

    /**
     * Runs TestSupport.settle after each test, before the next test's setUp starts the server
     * again.
     */
    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
    }

    /** Opens the details the way the order lists do: with the order id. */
    private static OrderDetailsActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("id", id);
        // setup() drives the activity through create, start and resume, so its details request is
        // already sent when get() returns.
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // The details arrive asynchronously, so a non-empty order number is taken as the sign that
        // the response has been bound.
        waitUntil("the details of " + id, () -> ((TextView) a.findViewById(R.id.tv_orderNumber)).length() > 0);
        return a;
    }


    @Test
    public void detailsShowGoodsAmountsCourierTrackingAndEarnings() {
        // The type 1 argument picks the delivery OrderFragment among the main activity's
        // fragments, and status 0 picks its first list page.
        OrderFragment send = fragment(login(SHOP_MOBILE).getSupportFragmentManager(), OrderFragment.class, f -> f.getArguments().getInt("type") == 1);
        row(page(send, SendOrderListFragment.class, 0).getView(), "DD202406031102").performClick();
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        waitUntil("the details", () -> text(details, R.id.tv_orderNumber).equals("DD202406031102"));

        // The tall window set in @Config lets the whole scroll content lay out, so one text dump
        // covers goods lines, notes, address, courier and payment wherever each is shown.
        String shown = texts(details.findViewById(R.id.nestedScrollView));
        for (String s : new String[]{"水煮牛肉", "×1", "酸梅汤", "×2", "满减优惠", "-￥10.00", "放门口即可", "平台配送", "赵先生\t13900000013", "刘师傅", "13700000021", "微信支付"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        // The total of 68.00 less the 10.00 reduction listed above gives the 58.00 paid amount on
        // the next line.
        assertEquals("￥68.00", text(details, R.id.tv_totalPrice));
        assertEquals("￥58.00", text(details, R.id.tv_payPrice));
        assertEquals("￥49.10", text(details, R.id.tv_earningsPrice));
        assertEquals("预计收益", text(details, R.id.tv_earningsTips));

        // The tap opens the OrderEarningsView panel at once, but its lines fill in later, so the
        // fee line is awaited rather than asserted.
        click(details, R.id.linear_earnings);
        OrderEarningsView earnings = details.findViewById(R.id.orderEarningsView);
        assertTrue(earnings.isShowing());
        waitUntil("the earnings lines", () -> texts(earnings).contains("平台配送费") && texts(earnings).contains("-￥6.00"));

        // Courier tracking opens a WebActivity whose URL carries the courier's name and current
        // status, which are checked by substring.
        click(details, R.id.btn_lookCourier);
        Intent web = waitStarted(WebActivity.class);
        assertEquals("配送信息", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").contains("刘师傅"));
        assertTrue(web.getStringExtra("url").contains("骑手已到店取货"));
    }

    /**
     * getNextStartedActivity removes each intent it returns, so this polls until something starts
     * and then requires that first intent to be of the given class. An earlier unrelated start
     * still in the queue would fail the assertion.
     */
    private static Intent waitStarted(Class<?> type) {
        // A one-element array because the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        waitUntil("a screen to start", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The bottom button and the paid amount follow the order's state and kind. */
    @Test
    public void buttonFollowsTheOrderState() {
        login(SHOP_MOBILE);
        // Order 105 is unpaid, so the paid amount reads 0.00 and the bottom button is hidden.
        OrderDetailsActivity unpaid = open("105");
        assertEquals("￥0.00", text(unpaid, R.id.tv_payPrice));
        assertEquals(View.GONE, unpaid.findViewById(R.id.tv_button2).getVisibility());

        // Order 104 waits to be taken: the button offers taking and the out-of-stock choice is
        // shown.
        OrderDetailsActivity toTake = open("104");
        assertEquals(View.VISIBLE, toTake.findViewById(R.id.tv_button2).getVisibility());
        assertTrue(text(toTake, R.id.tv_button2).startsWith("接单"));
        assertTrue(texts(toTake.findViewById(R.id.linear_oos)).contains("如遇缺货：缺货时电话与我沟通"));

        // taking from the details reloads them with the delivery button
        click(toTake, R.id.tv_button2);
        // The button only opens the choice dialog, and confirm() presses its submit before the
        // reload is awaited.
        confirm();
        waitUntil("the confirm-delivery button", () -> text(toTake, R.id.tv_button2).equals("确认送达"));
        // Idling two seconds and asserting again shows that no later refresh switches the button
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("确认送达", text(toTake, R.id.tv_button2));
        assertEquals("配送中", text(toTake, R.id.tv_orderStatus));

        // Order 203 is an in-shop order, so it has no bottom button and no delivery section.
        OrderDetailsActivity toVerify = open("203");
        assertEquals(View.GONE, toVerify.findViewById(R.id.tv_button2).getVisibility());
        assertEquals(View.GONE, toVerify.findViewById(R.id.linear_distribution).getVisibility());

        // Order 102 goes with a platform courier, so the shop gets no button for it.
        OrderDetailsActivity byCourier = open("102");
        assertEquals(View.GONE, byCourier.findViewById(R.id.tv_button2).getVisibility());

        // finished: real earnings, and deleting closes the details with a result for the list
        OrderDetailsActivity finished = open("101");
        assertEquals("实际收益", text(finished, R.id.tv_earningsTips));
        assertEquals("删除订单", text(finished, R.id.tv_button2));
        click(finished, R.id.tv_button2);
        confirm();
        // Deleting finishes the details with RESULT_OK and removes record 101 from the server's
        // data.
        waitUntil("the details to close", finished::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(finished).getResultCode());
        assertNull(record("orders", "101"));
    }
}
