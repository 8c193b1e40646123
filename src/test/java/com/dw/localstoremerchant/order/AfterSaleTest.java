/*
 * Exercises the after-sale request screens reached from the home menu: the tabbed list, the
 * details screen and the refusal-reason screen. Each test logs in and opens the list through open.
 * It then checks both the rows shown and the server's after_sales record 3, whose status changes
 * when the pending request is answered. The tall screen qualifier gives the lists room to lay out
 * their rows for text lookups.
 */
package com.dw.localstoremerchant.order;

import com.dw.localstoremerchant.TestSupport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.home.aftersale.AfterDetailAty;
import com.dw.localstoremerchant.ui.home.aftersale.AfterOrderListAty;
import com.dw.localstoremerchant.ui.home.aftersale.AfterRefoundAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.order.OrderScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: after-sale requests from the home menu: list, details, agree to or refuse a refund. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class AfterSaleTest {
    /**
     * The seeded request still waiting for an answer. Acting on it changes after_sales record 3.
     */
    private static final String PENDING = "SH202406030003";

    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
    }

    private static AfterOrderListAty open() {
        // Entry 6 of the home menu opens the after-sale list.
        homeMenu(login(SHOP_MOBILE), 6);
        return next(AfterOrderListAty.class);
    }


    @Test
    public void waitingRequestIsAgreedFromTheList() {
        // Tab 1 is the waiting tab. The request is agreed to straight from the row's button and
        // then confirmed in a dialog.
        View waiting = tab(open(), 1);
        row(waiting, PENDING).findViewById(R.id.iso_agree_refund).performClick();
        confirm();
        // Agreeing moves the server status from 3 to 2. The row then has to drop out of the
        // waiting tab.
        waitUntil("the refund agreed", () -> "2".equals(status("after_sales", "3")));
        waitUntil("the request to leave 待处理", () -> findRow(waiting, PENDING) == null);
    }

    @Test
    public void waitingRequestIsRefusedWithAReason() {
        row(tab(open(), 1), PENDING).performClick();
        AfterDetailAty detail = next(AfterDetailAty.class);
        // The details arrive after the screen opens, so the order number is waited for before the
        // rest of the text is read.
        waitUntil("the request", () -> ((TextView) detail.findViewById(R.id.aso_sales_order_num)).getText().toString().equals(PENDING));
        String shown = texts(detail.getWindow().getDecorView());
        for (String s : new String[]{"DD202406031102", "待处理", "￥48.00", "商品洒漏  水煮牛肉汤汁洒了一半，包装破损", "水煮牛肉"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        // No refusal reason is shown while the request is still waiting.
        assertEquals(View.GONE, detail.findViewById(R.id.asod_reject_reason).getVisibility());

        click(detail, R.id.asod_reject);
        AfterRefoundAty refuse = next(AfterRefoundAty.class);
        click(refuse, R.id.reason_commit);
        // An empty reason is stopped on the screen, and the status stays 3.
        waitToast("您还没有填写拒绝原因！");
        assertEquals("3", status("after_sales", "3"));

        type(refuse, R.id.arr_reason, "已电话联系顾客，重新补送一份");
        // The counter shows the reason's length against the limit of 300; this reason is 14
        // characters.
        assertEquals("14/300", ((TextView) refuse.findViewById(R.id.arr_num)).getText().toString());
        click(refuse, R.id.reason_commit);
        // Refusing moves the status to 4 and stores the reason in complete_remark.
        waitUntil("the refund refused", () -> "4".equals(status("after_sales", "3")));
        assertEquals("已电话联系顾客，重新补送一份", record("after_sales", "3").get("complete_remark").getAsString());
        waitUntil("the reason screen to close", refuse::isFinishing);
        // The reason screen finishes with RESULT_OK, and that result is delivered by hand on the
        // next step.
        assertEquals(Activity.RESULT_OK, shadowOf(refuse).getResultCode());

        // back on the details, the result reloads them: the reason shows, the buttons are gone
        shadowOf(detail).receiveResult(new Intent(detail, AfterRefoundAty.class), Activity.RESULT_OK, null);
        waitUntil("the reason", () -> detail.findViewById(R.id.asod_reject_reason).getVisibility() == View.VISIBLE);
        assertEquals("拒绝原因：已电话联系顾客，重新补送一份", ((TextView) detail.findViewById(R.id.asod_reject_reason)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.asod_agree).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.asod_reject).getVisibility());
    }

    /** Only a waiting request offers agree and refuse, in the list and in its details. */
    @Test
    public void onlyWaitingRequestsCanBeAnswered() {
        AfterOrderListAty list = open();
        View all = tab(list, 0);
        // In the all tab (0), only the waiting request shows the button bar; the refunded and
        // refused ones hide it.
        assertEquals(View.VISIBLE, row(all, PENDING).findViewById(R.id.iso_btn_rl).getVisibility());
        View refunded = row(all, "SH202406010001"), refused = row(all, "SH202406020002");
        assertEquals(View.GONE, refunded.findViewById(R.id.iso_btn_rl).getVisibility());
        assertTrue(texts(refunded).contains("已退款"));
        assertEquals(View.GONE, refused.findViewById(R.id.iso_btn_rl).getVisibility());
        // Tab 3 lists the refused request but not the refunded one.
        assertNull(findRow(tab(list, 3), "SH202406010001"));
        assertNotNull(row(tab(list, 3), "SH202406020002"));

        refunded.performClick();
        AfterDetailAty detail = next(AfterDetailAty.class);
        waitUntil("the request", () -> ((TextView) detail.findViewById(R.id.aso_sales_order_num)).getText().toString().equals("SH202406010001"));
        // The details of an answered request hide both buttons, and this refunded one shows no
        // refusal reason.
        assertEquals(View.GONE, detail.findViewById(R.id.asod_agree).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.asod_reject).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.asod_reject_reason).getVisibility());
    }
}
