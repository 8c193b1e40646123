/*
 * Robolectric tests of a merchant's order tab, made up of the delivery tab (OrderFragment type 1,
 * with SendOrderListFragment pages chosen by status) and the in-shop tab (type 2, with
 * ShopOrderListFragment). Each test logs in, gets a page, finds rows by order number and presses
 * their buttons. Every press is followed by confirm(), then a wait for the server record to
 * change, then a wait for the list to reload. Row buttons, notes and the tab dots are checked
 * against each order's state.
 */
package com.dw.localstoremerchant.order;

import com.dw.localstoremerchant.TestSupport;

import android.view.View;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.MainActivity;
import com.dw.localstoremerchant.ui.order.OrderFragment;
import com.dw.localstoremerchant.ui.order.SendOrderListFragment;
import com.dw.localstoremerchant.ui.order.ShopOrderListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.order.OrderScreens.*;
import static org.junit.Assert.*;

/** Job 15: the order tab of a type 1 merchant (delivery and in-shop lists; take, deliver, delete). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OrderTabTest {

    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
    }

    private static OrderFragment delivery(MainActivity main) {
        // The type 1 argument marks the delivery tab's OrderFragment.
        return fragment(main.getSupportFragmentManager(), OrderFragment.class, f -> f.getArguments().getInt("type") == 1);
    }

    @Test
    public void newOrderIsTakenThenDeliveredThenShowsAsDelivered() {
        OrderFragment send = delivery(login(SHOP_MOBILE));
        // The status 2 page lists the orders waiting to be taken.
        View waiting = page(send, SendOrderListFragment.class, 2).getView();
        View row = row(waiting, "DD202406031104");
        TextView take = row.findViewById(R.id.io_order_btn2);
        assertTrue(take.getText().toString().startsWith("接单"));
        take.performClick();
        confirm();
        // The server marks a taken order with status "3" and a delivered one with "4". Waiting on
        // the record first keeps the list check from passing before the request has been handled.
        waitUntil("the order taken", () -> "3".equals(status("orders", "104")));
        waitUntil("the taken order to leave 待接单", () -> findRow(waiting, "DD202406031104") == null);

        // Pager index 2 holds the status 3 page, and selecting it makes that page reload.
        select(send.getView(), R.id.order_viewPager, 2);
        View shipping = page(send, SendOrderListFragment.class, 3).getView();
        row = row(shipping, "DD202406031104");
        TextView arrive = row.findViewById(R.id.io_order_btn2);
        assertEquals("确认送达", arrive.getText().toString());
        arrive.performClick();
        confirm();
        waitUntil("the order delivered", () -> "4".equals(status("orders", "104")));
        waitUntil("the delivered order to leave 配送中", () -> findRow(shipping, "DD202406031104") == null);

        // Index 3 holds the status 4 page, which lists delivered orders without a second button.
        select(send.getView(), R.id.order_viewPager, 3);
        row = row(page(send, SendOrderListFragment.class, 4).getView(), "DD202406031104");
        assertTrue(texts(row).contains("已送达"));
        assertEquals(View.GONE, row.findViewById(R.id.io_order_btn2).getVisibility());
    }

    @Test
    public void finishedOrderIsDeleted() {
        View all = page(delivery(login(SHOP_MOBILE)), SendOrderListFragment.class, 0).getView();
        // On a finished order, delete is the first button (io_order_btn1).
        TextView delete = row(all, "DD202406021101").findViewById(R.id.io_order_btn1);
        assertEquals("删除订单", delete.getText().toString());
        delete.performClick();
        confirm();
        waitUntil("the order deleted", () -> record("orders", "101") == null);
        // Also requiring another order to be present means an empty or still-hidden list cannot
        // pass as "reloaded without it".
        waitUntil("the list reloaded without it", () -> findRow(all, "DD202406021101") == null
                && findRow(all, "DD202406031104") != null);
    }

    /** The buttons and notes each delivery row shows follow its state; the tab badges and the dot count what waits. */
    @Test
    public void rowsShowTheActionsOfTheirState() {
        MainActivity main = login(SHOP_MOBILE);
        OrderFragment send = delivery(main);
        View all = page(send, SendOrderListFragment.class, 0).getView();
        View unpaid = row(all, "DD202406031105"), delivering = row(all, "DD202406031103");
        View byCourier = row(all, "DD202406031102"), finished = row(all, "DD202406021101");
        // Unpaid orders and orders carried by a platform courier offer the shop no actions.
        for (View r : new View[]{unpaid, byCourier}) {
            assertEquals(View.GONE, r.findViewById(R.id.io_order_btn1).getVisibility());
            assertEquals(View.GONE, r.findViewById(R.id.io_order_btn2).getVisibility());
        }
        assertTrue(texts(unpaid).contains("等待用户付款"));
        assertEquals("确认送达", ((TextView) delivering.findViewById(R.id.io_order_btn2)).getText().toString());
        // a platform courier's order shows the courier instead of a note
        assertEquals(View.VISIBLE, byCourier.findViewById(R.id.io_linear_send).getVisibility());
        assertTrue(texts(byCourier).contains("刘师傅（13700000021）"));
        assertEquals(View.VISIBLE, finished.findViewById(R.id.io_order_btn1).getVisibility());
        assertEquals(View.GONE, finished.findViewById(R.id.io_order_btn2).getVisibility());

        // one order to take, one to deliver, one in-shop order to verify (dot on the hidden 到店 option)
        View outOrder = main.findViewById(R.id.rb_order).getRootView();
        waitUntil("the in-shop dot", () -> outOrder.findViewById(R.id.view_dot_daodian).getVisibility() == View.VISIBLE);
        // At first only the in-shop option shows its dot. After switching to the in-shop list, the
        // delivery option shows one, as the final wait checks.
        assertEquals(View.INVISIBLE, outOrder.findViewById(R.id.view_dot_songhuo).getVisibility());

        // in-shop orders: no actions until finished, then only delete
        click(main, R.id.rb_shop);
        // The type 2 argument marks the in-shop OrderFragment.
        OrderFragment shop = fragment(main.getSupportFragmentManager(), OrderFragment.class, f -> f.getArguments().getInt("type") == 2);
        View shopAll = page(shop, ShopOrderListFragment.class, 0).getView();
        View toVerify = row(shopAll, "DD202406032203"), done = row(shopAll, "DD202406012201");
        assertEquals(View.GONE, toVerify.findViewById(R.id.io_order_btn1).getVisibility());
        assertTrue(texts(toVerify).contains("待核销"));
        assertEquals("删除订单", ((TextView) done.findViewById(R.id.io_order_btn1)).getText().toString());
        // now the delivery option carries the dot: orders wait there
        waitUntil("the delivery dot", () -> outOrder.findViewById(R.id.view_dot_songhuo).getVisibility() == View.VISIBLE);
    }
}
