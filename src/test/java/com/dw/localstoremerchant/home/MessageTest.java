/*
 * Opens the message centre from the home screen and walks the system and order message lists. It
 * checks the detail each row opens, row deletion, and how unread counts change in the ApiServer
 * store. Screens started by the app are rebuilt with Robolectric from the intents that started()
 * returns. The list's result is handed back to the centre by hand so it reads the counts again.
 * rows() waits for the asynchronous load, and message() looks a message up in the server's
 * database so stored effects can be asserted.
 */
package com.dw.localstoremerchant.home;

import com.dw.localstoremerchant.TestSupport;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.MainActivity;
import com.dw.localstoremerchant.ui.WebActivity;
import com.dw.localstoremerchant.ui.home.aftersale.AfterDetailAty;
import com.dw.localstoremerchant.ui.home.message.MessageActivity;
import com.dw.localstoremerchant.ui.home.message.MessageListActivity;
import com.dw.localstoremerchant.ui.order.OrderDetailsActivity;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.home.HomeTest.home;
import static com.dw.localstoremerchant.home.HomeTest.shop;
import static com.dw.localstoremerchant.home.HomeTest.started;
import static com.dw.localstoremerchant.home.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the messages by kind, their details, deleting them, and the unread counts they leave. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
    }

    @Test
    public void systemMessagesOpenAndDelete() {
        MainActivity main = home(SHOP_MOBILE);
        click(main, R.id.btn_message);
        MessageActivity center = next(MessageActivity.class);
        // The counts arrive asynchronously, so the test waits for the system count before checking
        // the order count as well.
        waitUntil("the unread counts", () -> text(center, R.id.message_tv_system).equals("1条未读"));
        assertEquals("1条未读", text(center, R.id.message_tv_order));

        click(center, R.id.message_linear_system);
        Intent listIntent = started(MessageListActivity.class);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, listIntent).setup().get();
        RecyclerView rows = rows(list, 2);
        // texts() ends each text with a newline, so the prefix pins the first row's title, body
        // and delete label, then the second row's title.
        assertTrue(texts(rows).startsWith("平台公告：端午活动报名开始\n端午节满减活动报名已开始，6月5日前可在优惠设置中报名。\n删除\n系统维护通知\n"));

        // open the unread one: its details show, and it counts as read
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_linear).performClick();
        Intent web = started(WebActivity.class);
        assertEquals("消息详情", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").contains("端午节满减活动报名已开始"));
        assertEquals("2", message("501").get("viewed").getAsString());

        // delete the other one
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.message_tv_delete).performClick();
        waitUntil("the row to go", () -> count(rows) == 1);
        assertNull(message("502"));

        // back on the message centre the counts are read again
        shadowOf(center).receiveResult(listIntent, shadowOf(list).getResultCode(), null);
        waitUntil("no unread system message", () -> text(center, R.id.message_tv_system).isEmpty());
        assertEquals("0", shop().get("system_message_number").getAsString());
    }

    @Test
    public void orderMessagesOpenTheirOrderAndCountAsRead() {
        MainActivity main = home(SHOP_MOBILE);
        click(main, R.id.btn_message);
        MessageActivity center = next(MessageActivity.class);
        click(center, R.id.message_linear_order);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, started(MessageListActivity.class)).setup().get();
        RecyclerView rows = rows(list, 3);
        // The order message rows pin the order number, amount and time that the order's own
        // screens also use.
        assertTrue(texts(rows).startsWith("您有新的到店订单\n订  单  号： DD202406032203\n订单金额： ￥78.00\n发生时间： 2024-06-03 10:40\n顾客到店后请扫码核销\n删除\n"
                + "用户申请退款\n"));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_linear).performClick();
        // A new-order message opens the order details with id "203", and a refund request opens
        // the after-sale details with id "3".
        assertEquals("203", started(OrderDetailsActivity.class).getStringExtra("id"));
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.message_linear).performClick();
        assertEquals("3", started(AfterDetailAty.class).getStringExtra("id"));

        // listed, the order messages count as read; the system one is still unread
        assertEquals("0", shop().get("order_message_number").getAsString());
        assertEquals("1", shop().get("message_number").getAsString());
    }

    private static RecyclerView rows(MessageListActivity list, int count) {
        RecyclerView rows = ((EasyRecyclerView) list.findViewById(R.id.easyRecyclerView)).getRecyclerView();
        // The adapter is set only after the first load, so it is null-checked before counting. The
        // wait ends only at the exact expected row count.
        waitUntil("the messages", () -> rows.getAdapter() != null && count(rows) == count);
        assertEquals(View.VISIBLE, rows.getVisibility());
        return rows;
    }

    private static int count(RecyclerView rows) {
        // getCount is used instead of getItemCount, so only the adapter's data rows are counted.
        return ((RecyclerArrayAdapter<?>) rows.getAdapter()).getCount();
    }

    private static JsonObject message(String id) {
        // Messages are looked up under key "1" in the server database. find returns null when no
        // message has that id.
        return VerifyTest.find(ApiServer.start().db().getAsJsonObject("messages").getAsJsonArray("1"), "id", id);
    }
}
