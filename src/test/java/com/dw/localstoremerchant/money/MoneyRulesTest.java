/*
 * Checks the refusals behind the withdrawal, bank-card and Alipay flows. It covers which inputs
 * keep submit disabled, which errors the forms or the server report, and that a refused request
 * leaves the server's balance, fund and account lists unchanged. The withdrawal test reuses
 * MoneyJobsTest.openWithdrawal. The form tests log in and then build their activities directly
 * with Robolectric instead of navigating to them.
 */
package com.dw.localstoremerchant.money;

import com.dw.localstoremerchant.TestSupport;

import android.content.Intent;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.MainActivity;
import com.dw.localstoremerchant.ui.home.account.AccountBalanceActivity;
import com.dw.localstoremerchant.ui.home.account.WithdrawalActivity;
import com.dw.localstoremerchant.ui.home.account.bank.AddAlipayActivity;
import com.dw.localstoremerchant.ui.home.account.bank.AddBankCardActivity;
import com.dw.localstoremerchant.ui.home.account.bank.BankListActivity;
import com.dw.localstoremerchant.ui.home.account.bank.WithdrawalBankActivity;
import com.dw.localstoremerchant.ui.setting.withoutpassword.SetWithoutPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.money.MoneySupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules jobs 24 and 25 rest on: the withdrawal form and its server checks, the card and Alipay forms. */
@RunWith(RobolectricTestRunner.class)
public class MoneyRulesTest {

    @After
    public void settleRequests() {
        // Runs after every test, passed or failed, as JUnit always calls @After methods.
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
    }

    /** Submit waits for an amount above 0 and an account; too much or a wrong password is refused and nothing changes. */
    @Test
    public void withdrawalFormAndRefusals() {
        WithdrawalActivity w = MoneyJobsTest.openWithdrawal();
        // Submit stays unclickable until there is both an amount above 0 and an account. Each
        // condition is checked on its own, before and after the other is met.
        assertFalse(w.findViewById(R.id.btn_submit).isClickable());
        type(w, R.id.edit_withdrawalPrice, "100");
        assertFalse("no account chosen yet", w.findViewById(R.id.btn_submit).isClickable());
        click(w, R.id.relative_withdrawalBank);
        WithdrawalBankActivity banks = next(WithdrawalBankActivity.class);
        tap(root(banks), "**** **** **** 7890");
        returnResult(banks, w);
        assertTrue(w.findViewById(R.id.btn_submit).isClickable());
        type(w, R.id.edit_withdrawalPrice, "0");
        assertFalse(w.findViewById(R.id.btn_submit).isClickable());
        // 全部 fills the field with the whole balance, 1280.50, which re-enables submit after 0
        // disabled it.
        click(w, R.id.tv_withdrawalAll);
        assertEquals("1280.50", ((android.widget.TextView) w.findViewById(R.id.edit_withdrawalPrice)).getText().toString());
        assertTrue(w.findViewById(R.id.btn_submit).isClickable());

        // One cent over the balance still leaves submit clickable, so the refusal only comes after
        // the password has been entered.
        type(w, R.id.edit_withdrawalPrice, "1280.51");
        click(w, R.id.btn_submit);
        enterPassword("123456");
        waitToast("提现金额不能超过账户余额");

        type(w, R.id.edit_withdrawalPrice, "100");
        click(w, R.id.btn_submit);
        // A valid amount with the wrong password, 654321 instead of 123456, is refused.
        enterPassword("654321");
        waitToast("提现密码错误");

        // After both refusals the form stays open, the balance is still 1280.50 and the fund list
        // still has its 4 entries.
        assertFalse(w.isFinishing());
        assertEquals("1280.50", ApiServer.str(store("1"), "balance"));
        assertEquals(4, held("fund", "1").size());
    }

    /** Without a withdraw password the balance screen offers to set one instead of opening the form. */
    @Test
    public void withdrawalNeedsPasswordSet() {
        MainActivity main = login(SHOP_MOBILE);
        tap(root(main), "账户余额");
        AccountBalanceActivity balance = next(AccountBalanceActivity.class);
        // Unlike openWithdrawal, this test writes no withdraw_password field, so the button raises
        // a choice dialog. Confirming it starts SetWithoutPasswordActivity.
        click(balance, R.id.btn_withdrawal);
        confirm();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SetWithoutPasswordActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The card form reports the first missing field in order, the server refuses a bad number; the Alipay form likewise. */
    @Test
    public void cardAndAlipayFormChecks() {
        login(SHOP_MOBILE);
        // The activity is built directly after login rather than reached from the accounts screen,
        // so no caller waits for its result.
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        // Errors come in field order: bank, card number, holder name, then phone. Each press
        // reports the first field that is empty or bad.
        click(add, R.id.btn_submit);
        waitToast("请选择开户银行");
        click(add, R.id.tv_openBank);
        BankListActivity bankList = next(BankListActivity.class);
        tap(root(bankList), "招商银行");
        returnResult(bankList, add);
        assertEquals("招商银行", ((android.widget.TextView) add.findViewById(R.id.tv_openBank)).getText().toString());
        click(add, R.id.btn_submit);
        waitToast("请填写银行卡号码");
        type(add, R.id.et_bankCardNumber, "1234");
        click(add, R.id.btn_submit);
        waitToast("请填写持卡人姓名");
        type(add, R.id.et_bankUserName, "张三");
        // A 7-digit phone is rejected by the form. With 11 digits every form check passes, and the
        // card number 1234 is then refused.
        type(add, R.id.et_bankUserPhone, "1380000");
        click(add, R.id.btn_submit);
        waitToast("请填写正确的持卡人联系电话");
        type(add, R.id.et_bankUserPhone, "13800000001");
        click(add, R.id.btn_submit);
        waitToast("请输入正确的银行卡号");
        assertFalse(add.isFinishing());

        AddAlipayActivity alipay = Robolectric.buildActivity(AddAlipayActivity.class).setup().get();
        click(alipay, R.id.btn_submit);
        waitToast("请填写支付宝账户");
        type(alipay, R.id.et_account, "zhang@example.com");
        click(alipay, R.id.btn_submit);
        waitToast("请填写支付宝用户名");
        // Both forms stay open after their refusals, and the server's account list keeps its 2
        // entries.
        assertFalse(alipay.isFinishing());
        assertEquals(2, held("accounts", "1").size());
    }
}
