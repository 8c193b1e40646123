/*
 * Drives the merchant app's money screens end to end under Robolectric. Each test logs in as the
 * shop, taps through the home menu, and then checks two things: what the screens show and what
 * ApiServer's JSON database holds afterwards. Screen steps come from TestSupport and MoneySupport,
 * and money state is read back through store and held. The server is started before every test and
 * settled after it. openWithdrawal is package-visible so MoneyRulesTest can reach the withdrawal
 * form by the same login path.
 */
package com.dw.localstoremerchant.money;

import com.dw.localstoremerchant.TestSupport;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.MainActivity;
import com.dw.localstoremerchant.ui.home.account.AccountBalanceActivity;
import com.dw.localstoremerchant.ui.home.account.AmountDetailsActivity;
import com.dw.localstoremerchant.ui.home.account.WithdrawalActivity;
import com.dw.localstoremerchant.ui.home.account.WithdrawalResultActivity;
import com.dw.localstoremerchant.ui.home.account.bank.AddAlipayActivity;
import com.dw.localstoremerchant.ui.home.account.bank.AddBankCardActivity;
import com.dw.localstoremerchant.ui.home.account.bank.BankListActivity;
import com.dw.localstoremerchant.ui.home.account.bank.WithdrawalBankActivity;
import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.ui.WebActivity;
import com.dw.localstoremerchant.ui.home.financial.FinancialStatisticsActivity;
import com.dw.localstoremerchant.ui.home.promotiondistribution.ExtensionDetailActiity;
import com.dw.localstoremerchant.ui.home.promotiondistribution.PromotionDistributionActivity;
import com.dw.localstoremerchant.ui.home.promotiondistribution.PromotionDistributionShareActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import android.support.v4.view.ViewPager;
import android.widget.DatePicker;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowDialog;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.dw.localstoremerchant.standin.ApiServer;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.money.MoneySupport.*;
import static org.junit.Assert.*;

/** Jobs 23 to 27: balance, withdrawal, cards, financial statistics, distribution and sharing. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    @After
    public void settleRequests() {
        // JUnit calls @After methods whether the test passed or failed, so requests are settled
        // after every test.
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        // Runs before any login. statisticsShowPerPeriod writes its own orders into the database
        // after this call and before logging in.
        server();
    }

    /** Job 23: the home menu's 账户余额 shows the balance and this month's ledger, and the details screen too. */
    @Test
    public void balanceAndLedgerShow() {
        MainActivity main = login(SHOP_MOBILE);
        tap(root(main), "账户余额");
        AccountBalanceActivity balance = next(AccountBalanceActivity.class);
        // This is the seeded store balance. withdrawalToCardLowersBalance expects 1180.50 after
        // taking 100 from this same figure.
        assertEquals("1280.50", ((android.widget.TextView) balance.findViewById(R.id.tv_accountBalance)).getText().toString());
        // The ledger arrives after the screen opens, so its row is waited for rather than asserted
        // at once. The +58.00 amount is then looked up under the same root.
        waitText(root(balance), "订单收入（订单号AA20240001）");
        assertNotNull(find(root(balance), "+58.00"));

        // The details screen loads the ledger for itself, so the same entry is waited for again
        // there.
        click(balance, R.id.tv_account_details);
        AmountDetailsActivity details = next(AmountDetailsActivity.class);
        waitText(root(details), "订单收入（订单号AA20240001）");
    }

    /** Job 24: a withdrawal to the seeded card, behind the withdraw password, lowers the balance and shows the result. */
    @Test
    public void withdrawalToCardLowersBalance() {
        // The form is returned with the withdraw password already written to the store record.
        WithdrawalActivity w = openWithdrawal();
        tap(root(w), "提现说明");
        // The 提现说明 entry hands WebActivity a url extra whose text must contain the arrival-time
        // wording.
        assertTrue(next(WebActivity.class).getIntent().getStringExtra("url").contains("预计1-3个工作日到账"));
        click(w, R.id.relative_withdrawalBank);
        WithdrawalBankActivity banks = next(WithdrawalBankActivity.class);
        // This picks the seeded card by its masked number. returnResult then delivers the choice
        // back to the form, which fills in the bank name.
        tap(root(banks), "**** **** **** 7890");
        returnResult(banks, w);
        assertEquals("招商银行", ((TextView) w.findViewById(R.id.tv_bankName)).getText().toString());
        type(w, R.id.edit_withdrawalPrice, "100");
        // An amount of 100 plus a chosen account makes submit clickable. MoneyRulesTest covers the
        // cases where it is not.
        assertTrue(w.findViewById(R.id.btn_submit).isClickable());
        click(w, R.id.btn_submit);
        // The pay-password dialog opened by submit takes 123456. The wrong password, 654321, is
        // refused in MoneyRulesTest.
        enterPassword("123456");
        next(WithdrawalResultActivity.class);
        // Checked against the server data: 1280.50 − 100 = 1180.50, and the new fund entry sits at
        // index 0 as -100.00.
        assertEquals("1180.50", ApiServer.str(store("1"), "balance"));
        assertEquals("-100.00", ApiServer.str(held("fund", "1").get(0).getAsJsonObject(), "amount"));
        // The app's cached store info is polled until it catches up with the server's new balance.
        waitUntil("fresh balance kept", () -> "1180.50".equals(LoginManager.getInstance().getStoreInfoBean().getBalance()));
    }

    /** Job 25: a bank card and an Alipay account are added, listed and removed. */
    @Test
    public void cardsAndAlipayAddedListedRemoved() {
        MainActivity main = login(SHOP_MOBILE);
        tap(root(main), "账户余额");
        AccountBalanceActivity balance = next(AccountBalanceActivity.class);
        tap(root(balance), "提现账户");
        WithdrawalBankActivity banks = next(WithdrawalBankActivity.class);
        // Fragment 0 of the activity's manager is the bank-card tab, and its view is the root for
        // every bank-card lookup. Fragment 1 is read for the Alipay tab below.
        View bankTab = banks.getSupportFragmentManager().getFragments().get(0).getView();
        waitText(bankTab, "**** **** **** 7890");

        tap(bankTab, "添加银行卡");
        AddBankCardActivity add = next(AddBankCardActivity.class);
        click(add, R.id.tv_openBank);
        BankListActivity bankList = next(BankListActivity.class);
        // Choosing 中国建设银行 and returning the list's result fills the form's bank field before the
        // text fields are typed.
        tap(root(bankList), "中国建设银行");
        returnResult(bankList, add);
        type(add, R.id.et_bankUserName, "张三");
        type(add, R.id.et_bankCardNumber, "6217001234560123");
        type(add, R.id.et_bankUserPhone, "13800000001");
        click(add, R.id.btn_submit);
        // The form finishes once the server accepts the card, and only then is its result passed
        // back. The list then shows the last four digits, 0123, taken from 6217001234560123.
        waitUntil("card added", add::isFinishing);
        returnResult(add, banks);
        waitText(bankTab, "**** **** **** 0123");
        assertNotNull(find(bankTab, "中国建设银行"));

        // row climbs to the list item, so 解绑 is tapped on the new card and not on the seeded 7890
        // card.
        tap(row(bankTab, "**** **** **** 0123"), "解绑");
        confirm();
        waitUntil("card removed", () -> find(bankTab, "0123") == null);
        // The server count is back to 2 after one card was added and removed, the same figure
        // MoneyRulesTest expects when nothing is added.
        assertEquals(2, held("accounts", "1").size());

        // The radio is switched to Alipay before fragment 1's view is read. waitText then holds
        // until that list has loaded the seeded account.
        click(banks, R.id.radio_alipay);
        View alipayTab = banks.getSupportFragmentManager().getFragments().get(1).getView();
        waitText(alipayTab, "zhangsan@example.com");
        tap(alipayTab, "添加支付宝");
        AddAlipayActivity addAlipay = next(AddAlipayActivity.class);
        type(addAlipay, R.id.et_account, "13800000001");
        type(addAlipay, R.id.et_name, "张三");
        click(addAlipay, R.id.btn_submit);
        waitUntil("alipay added", addAlipay::isFinishing);
        returnResult(addAlipay, banks);
        waitText(alipayTab, "13800000001");

        // This removes the seeded Alipay account, so the one just added, 13800000001, must be the
        // one still shown.
        tap(row(alipayTab, "zhangsan@example.com"), "解绑");
        confirm();
        waitUntil("alipay removed", () -> find(alipayTab, "zhangsan@example.com") == null);
        assertNotNull(find(alipayTab, "13800000001"));
    }

    /** Job 26: the statistics are computed from the held orders, per month, for earnings and actual receipts. */
    @Test
    public void statisticsShowPerPeriod() {
        // The current time, in the format the order records use, puts AA01 and AA04 in the month
        // the screen opens on. AA02 and AA03 fall in June 2024.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        JsonArray orders = new JsonArray();
        orders.add(order("AA01", "5", now, "13900000001", "50.00", "45.00"));
        orders.add(order("AA02", "4", "2024-06-03 11:05", "13900000002", "30.00", "27.00"));
        orders.add(order("AA03", "5", "2024-06-01 18:30", "13900000001", "20.00", "18.00"));
        // AA04, with status 2, is left out of the figures. That leaves 3 orders (AA01, AA02, AA03)
        // from 2 distinct mobiles, which gives the summary line waited for below.
        orders.add(order("AA04", "2", now, "13900000003", "99.00", "90.00"));
        // Gson's add replaces merchant 1's existing order list, so the statistics screen sees only
        // these four orders.
        ApiServer.start().db().getAsJsonObject("orders").add("1", orders);

        MainActivity main = login(SHOP_MOBILE);
        tap(root(main), "财务统计");
        FinancialStatisticsActivity fs = next(FinancialStatisticsActivity.class);
        View list = fs.findViewById(R.id.easyRecyclerView);
        waitText(root(fs), "共2位顾客，完成了3笔订单");
        // Across the counted orders, income is 45+27+18 = 90.00 and paid is 50+30+20 = 100.00. The
        // current month has one order, AA01, with 45.00 and 50.00.
        for (String s : new String[]{"￥90.00", "1单", "￥45.00", "￥100.00", "￥50.00"}) assertNotNull(s, find(root(fs), s));
        waitText(list, "订单号：AA01");

        // the actual-receipts page, then June 2024: that page's lines of that month
        ((ViewPager) fs.findViewById(R.id.viewPager)).setCurrentItem(1);
        // On the receipts page, the list shows AA01's paid amount of 50.00 for the current month.
        waitText(list, "￥50.00");
        click(fs, R.id.tv_month);
        DatePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_datePicker);
        // DatePicker months count from 0, so 5 selects June. Only year and month appear in the
        // label checked below, 2024年06月.
        picker.updateDate(2024, 5, 15);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_submit).performClick();
        // June 2024 holds AA02 (30.00) and AA03 (20.00), and AA01 from the current month must no
        // longer be listed.
        waitText(list, "￥30.00");
        assertNotNull(find(list, "￥20.00"));
        assertNull(find(list, "订单号：AA01"));
        assertEquals("2024年06月", ((TextView) fs.findViewById(R.id.tv_month)).getText().toString());

        // The question mark beside the receipts total hands WebActivity inline HTML in the htmlStr
        // extra instead of a url.
        click(fs, R.id.tv_totalRealityQuestion);
        assertTrue(next(WebActivity.class).getIntent().getStringExtra("htmlStr").contains("累计实收"));
    }

    /** Job 27: promotion banners, the distribution figures and lists, and the share screen shares. */
    @Test
    public void distributionFiguresListsAndShare() {
        MainActivity main = login(SHOP_MOBILE);
        tap(root(main), "推广分销");
        PromotionDistributionActivity pd = next(PromotionDistributionActivity.class);
        // The screen's content is waited for through llContent's visibility rather than through
        // any text.
        waitUntil("banners", () -> pd.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);

        click(pd, R.id.tvExtensionDetail);
        ExtensionDetailActiity detail = next(ExtensionDetailActiity.class);
        waitText(root(detail), "近30天推广人数");
        View top = detail.findViewById(R.id.topPager);
        // Each figure only has to appear somewhere in the top pager's text, not in a particular
        // field.
        for (String s : new String[]{"2", "9.40", "4", "13.80"}) assertNotNull(s, find(top, s));
        // Fragments 0 and 1 hold the users list and the amounts list. rows counts adapter items,
        // so 4 users and 3 amounts are required whether or not every row is laid out.
        Fragment users = detail.getSupportFragmentManager().getFragments().get(0);
        Fragment amounts = detail.getSupportFragmentManager().getFragments().get(1);
        waitText(users.getView(), "小王");
        assertEquals(4, rows(users.getView()));
        waitText(amounts.getView(), "￥3.40");
        assertNotNull(find(amounts.getView(), "￥68.00"));
        assertEquals(3, rows(amounts.getView()));

        click(pd, R.id.tvExtension);
        PromotionDistributionShareActivity share = next(PromotionDistributionShareActivity.class);
        waitUntil("poster", () -> share.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);
        click(share, R.id.tvShare);
        // The share button opens a popup window rather than a dialog, so it is reached through the
        // application shadow's latest popup. Tapping the WeChat icon must end in the 分享成功 toast.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.extendShare_iv_wechat).performClick();
        waitToast("分享成功");
    }

    /**
     * Builds one order in the server's record shape. id and code are the same, total_amount and
     * reality_amount both take paid, and merchant_refound takes the income figure.
     */
    private static JsonObject order(String code, String status, String time, String mobile, String paid, String income) {
        JsonObject o = new JsonObject();
        o.addProperty("id", code);
        o.addProperty("code", code);
        o.addProperty("status", status);
        o.addProperty("expense_type", "1");
        o.addProperty("addtime", time);
        o.addProperty("consumer_mobile", mobile);
        o.addProperty("total_amount", paid);
        o.addProperty("reality_amount", paid);
        o.addProperty("merchant_refound", income);
        return o;
    }

    /** Logs in as the shop with its withdraw password set and opens the withdrawal form from the balance screen. */
    static WithdrawalActivity openWithdrawal() {
        // This writes withdraw_password straight into the server's store record before login.
        // Without it, the balance screen asks to set a password instead, as
        // withdrawalNeedsPasswordSet shows.
        store("1").addProperty("withdraw_password", 2);
        MainActivity main = login(SHOP_MOBILE);
        tap(root(main), "账户余额");
        AccountBalanceActivity balance = next(AccountBalanceActivity.class);
        click(balance, R.id.btn_withdrawal);
        return next(WithdrawalActivity.class);
    }
}
