/*
 * Red envelope tests on the add, list and detail screens against ApiServer, covering all three pay
 * types. Balance payment goes through the pay password dialog and lowers the stored balance.
 * WeChat and Alipay go through WXAPIFactory and PayTask, whose last request the tests read and
 * whose next result they set; the form closes only on a paid result. The private helpers fill the
 * form, pick a pay type from its dialog, and read or write the merchant's stored password and
 * balance.
 */
package com.dw.localstoremerchant.discounts;

import com.dw.localstoremerchant.TestSupport;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.home.discounts.AddEnvelopesActivity;
import com.dw.localstoremerchant.ui.home.discounts.DiscountsSettingActivity;
import com.dw.localstoremerchant.ui.home.discounts.EnvelopesDetailActivity;
import com.dw.localstoremerchant.ui.home.discounts.EnvelopesListActivity;
import com.dw.localstoremerchant.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.discounts.DiscountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 21: red envelopes added with a pay type, listed, edited and ended. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
    }

    /** Sets the withdraw (pay) password 123456 of the shop, as the password screens do. */
    private static void payPasswordSet() {
        // Writes the password on the merchant and the value 2 on its store; both are set before
        // any screen is opened.
        merchant().addProperty("withdraw_pwd", "123456");
        merchant().getAsJsonObject("store").addProperty("withdraw_password", 2);
    }

    private static String balance() {
        // Read as the server stores it, with two decimals, for example 1280.50.
        return ApiServer.str(merchant().getAsJsonObject("store"), "balance");
    }

    /** Fills the add form: start and end days from today, amount and count. */
    private static void fill(AddEnvelopesActivity add, int startDays, String money, String number) {
        pickDate(add, R.id.llStartTime, startDays);
        // The end date is always thirty days after the start date.
        pickDate(add, R.id.llEndTime, startDays + 30);
        type(add, R.id.etMoney, money);
        type(add, R.id.etNumber, number);
    }

    /** Opens the pay type choice and picks the entry at index (0 balance, 1 WeChat, 2 Alipay). */
    private static void payType(AddEnvelopesActivity add, int index) {
        // The dialog seen before the click is kept, so the wait can tell the new pay type dialog
        // apart from an older one such as a date dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(add, R.id.llPayType);
        waitUntil("the pay types", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking with a null view picks the entry by position; the index is passed as both
        // position and id.
        d.getListView().performItemClick(null, index, index);
        idle();
    }

    @Test
    public void envelopePaidFromBalanceIsListedAndEnded() {
        payPasswordSet();
        DiscountsSettingActivity discounts = openDiscounts();
        // Waiting for the envelope count means the settings screen's second load has finished.
        waitText(root(discounts), "（2个）");
        click(discounts, R.id.linear_red_envelopes);
        EnvelopesListActivity list = next(EnvelopesListActivity.class);
        waitText(tab(list, 0), "￥200.00");

        menu(list);
        AddEnvelopesActivity add = next(AddEnvelopesActivity.class);
        // Sixty in 6 envelopes, starting today.
        fill(add, 0, "60", "6");
        payType(add, 0);
        assertEquals("余额支付", ((TextView) add.findViewById(R.id.tvPayType)).getText().toString());
        click(add, R.id.tvPay);
        // A wrong password comes first, so the balance below must still be 1280.50.
        payPassword("000000");
        waitToast("支付密码错误");
        assertEquals("1280.50", balance());
        click(add, R.id.tvPay);
        payPassword("123456");
        waitToast("已发送红包");
        // The right password takes the 60 off: 1280.50 - 60 = 1220.50.
        assertEquals("1220.50", balance());
        returnResult(add, list);

        View running = tab(list, 0);
        waitText(running, "￥60.00");
        // A new envelope shows 6 in total with none received.
        assertTrue(texts(running).contains("共6个，已领取0个"));
        tap(running, "￥60.00");
        EnvelopesDetailActivity detail = next(EnvelopesDetailActivity.class);
        waitText(root(detail), "0/6");
        assertEquals("结束活动", ((TextView) detail.findViewById(R.id.tvEndActive)).getText().toString());
        click(detail, R.id.tvEndActive);
        waitToast("活动已结束");
        returnResult(detail, list);
        // last("bonus") is taken as the envelope just paid for.
        assertTrue(last("bonus").get("ended").getAsBoolean());
        waitUntil("the ended envelope to leave the running tab", () -> find(running, "￥60.00") == null);
    }

    @Test
    public void notStartedEnvelopeIsEdited() {
        login(SHOP_MOBILE);
        EnvelopesListActivity list = Robolectric.buildActivity(EnvelopesListActivity.class).setup().get();
        View waiting = tab(list, 1);
        tap(waiting, "￥50.00");
        EnvelopesDetailActivity detail = next(EnvelopesDetailActivity.class);
        // The seeded not-started envelope runs in 2030, and its detail button reads as edit.
        waitText(root(detail), "2030-01-01至2030-01-31");
        assertEquals("编辑", ((TextView) detail.findViewById(R.id.tvEndActive)).getText().toString());
        click(detail, R.id.tvEndActive);

        AddEnvelopesActivity edit = next(AddEnvelopesActivity.class);
        // The edit form hides the pay type row, shows the edit label on its button and prefills
        // the amount as 50.00.
        assertEquals(View.GONE, edit.findViewById(R.id.llPayType).getVisibility());
        assertEquals("编辑", ((TextView) edit.findViewById(R.id.tvPay)).getText().toString());
        assertEquals("50.00", ((TextView) edit.findViewById(R.id.etMoney)).getText().toString());
        type(edit, R.id.etNumber, "5");
        pickDate(edit, R.id.llStartTime, 5);
        pickDate(edit, R.id.llEndTime, 30);
        click(edit, R.id.tvPay);
        waitToast("已编辑");
        returnResult(edit, detail);
        // The detail shows the new dates after the result; the stored envelope 3 has count 5 and
        // its amount is still 50.00.
        waitText(root(detail), date(5) + "至" + date(30));
        JsonObject b = byId("bonus", "3");
        assertEquals("5", ApiServer.str(b, "number"));
        assertEquals("50.00", ApiServer.str(b, "amount"));
    }

    @Test
    public void weChatAndAlipayOnlyCloseTheFormWhenPaid() {
        login(SHOP_MOBILE);
        AddEnvelopesActivity add = Robolectric.buildActivity(AddEnvelopesActivity.class).setup().get();
        fill(add, 0, "30", "3");
        payType(add, 1);
        click(add, R.id.tvPay);
        // next() builds the WeChat pay result screen; the form then shows the cancel toast and
        // stays open.
        next(WXPayEntryActivity.class);
        waitToast("取消支付");
        // The prepay id sent is "wx" followed by the code of the stored envelope.
        assertEquals("wx" + ApiServer.str(last("bonus"), "code"), WXAPIFactory.getLastPayReq().prepayId);
        assertFalse(add.isFinishing());

        // Clears the toast record, so the next wait needs a new cancel toast instead of the WeChat
        // one.
        ShadowToast.reset();
        payType(add, 2);
        click(add, R.id.tvPay);
        waitToast("取消支付");
        // The Alipay order info carries the newest envelope's code.
        assertTrue(PayTask.getLastOrderInfo().contains(ApiServer.str(last("bonus"), "code")));
        assertFalse(add.isFinishing());
        // neither unpaid envelope is handed out, nor is the balance touched
        assertFalse(last("bonus").get("paid").getAsBoolean());
        assertEquals("1280.50", balance());
        // A fresh settings screen still shows the count of 2.
        DiscountsSettingActivity discounts = Robolectric.buildActivity(DiscountsSettingActivity.class).setup().get();
        waitText(root(discounts), "（2个）");

        // With the next result status set to "9000", the third attempt on the same form succeeds
        // and the form finishes.
        PayTask.setNextResultStatus("9000");
        click(add, R.id.tvPay);
        waitToast("已发送红包");
        assertTrue(add.isFinishing());
    }

    @Test
    public void envelopeFormChecksAndPasswordNotSet() {
        login(SHOP_MOBILE);
        AddEnvelopesActivity add = Robolectric.buildActivity(AddEnvelopesActivity.class).setup().get();
        click(add, R.id.tvPay);
        waitToast("请选择投放开始时间");
        pickDate(add, R.id.llStartTime, 0);
        click(add, R.id.tvPay);
        waitToast("请选择投放结束时间");
        pickDate(add, R.id.llEndTime, 10);
        click(add, R.id.tvPay);
        waitToast("发放个数必须大于0");
        type(add, R.id.etNumber, "4");
        click(add, R.id.tvPay);
        waitToast("优惠金额必须大于0");
        // A lone dot is not a number and gets a toast of its own, apart from the empty case.
        type(add, R.id.etMoney, ".");
        click(add, R.id.tvPay);
        waitToast("请输入正确的数字");
        type(add, R.id.etMoney, "20");
        click(add, R.id.tvPay);
        waitToast("请选择支付方式");
        // the server keeps at least 0.01 for each envelope
        type(add, R.id.etMoney, "0.03");
        payType(add, 1);
        click(add, R.id.tvPay);
        waitToast("单个红包金额不能少于0.01元");
        // paying from the balance without a pay password asks to set one first
        type(add, R.id.etMoney, "20");
        payType(add, 0);
        // Kept to prove that the pay click opened a new dialog.
        Dialog payTypes = ShadowDialog.getLatestDialog();
        click(add, R.id.tvPay);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != payTypes);
        assertEquals("您未设置支付密码,是否前往设置", ((TextView) ask.findViewById(R.id.dialog_select_content)).getText().toString());
        // The ask dialog has no password field, and the stored envelopes stay at the 3 there after
        // reset.
        assertNull(ask.findViewById(R.id.ppe_pwd));
        assertEquals(3, promo().getAsJsonArray("bonus").size());
    }

    @Test
    public void detailsFollowTheEnvelopeState() {
        login(SHOP_MOBILE);
        // id, amount, a receiver, the button's text ("" hidden), the count ("" hidden)
        String[][] states = {{"1", "￥100.00", "小李", "", ""}, {"2", "￥200.00", "赵敏", "结束活动", "2/40"}, {"3", "￥50.00", "", "编辑", ""}};
        for (String[] s : states) {
            EnvelopesDetailActivity detail = Robolectric.buildActivity(EnvelopesDetailActivity.class,
                    new Intent().putExtra("envelopes_id", s[0])).setup().get();
            waitText(root(detail), s[1]);
            // An empty receiver skips the list wait, since envelope 3 shows no receiver.
            if (!s[2].isEmpty()) waitText(detail.findViewById(R.id.easyRecyclerView), s[2]);
            TextView button = detail.findViewById(R.id.tvEndActive), count = detail.findViewById(R.id.tvNumber);
            // A hidden view counts as "", so one assert checks both its visibility and its text.
            assertEquals(s[3], button.getVisibility() == View.VISIBLE ? button.getText().toString() : "");
            assertEquals(s[4], count.getVisibility() == View.VISIBLE ? count.getText().toString() : "");
        }
    }
}
