/*
 * Covers registration, the forgotten-password and settings reset flows, and the screens that show
 * server text in a WebActivity. setUp tees System.out into a buffer, so printed() can read the
 * captcha and SMS codes from lines the server prints, the way a person reads its log. tearDown
 * restores the stream after each test. Results are checked through toasts, the activity state and
 * the server's own records via ApiServer.byMobile. served() asks the server for the same text the
 * app shows, so pages can be compared exactly.
 */
package com.dw.localstoremerchant.login;

import com.dw.localstoremerchant.TestSupport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.home.account.WithdrawalActivity;
import com.dw.localstoremerchant.ui.home.discounts.DiscountsSettingActivity;
import com.dw.localstoremerchant.ui.home.financial.FinancialStatisticsActivity;
import com.dw.localstoremerchant.ui.order.OrderDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.MainActivity;
import com.dw.localstoremerchant.ui.WebActivity;
import com.dw.localstoremerchant.ui.login.ForgetPasswordActivity;
import com.dw.localstoremerchant.ui.login.LoginActivity;
import com.dw.localstoremerchant.ui.login.RegisterActivity;
import com.loper7.layout.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dw.localstoremerchant.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 to 5: register, forgotten and reset password, web pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Registration in registerWithPrintedCodesThenLogIn creates this mobile. registerFormChecks
     * asserts it is still unknown after its refused attempts.
     */
    private static final String NEW_MOBILE = "13900000009";

    /** What the stand-in prints (captcha and SMS codes), read as a person reads its log. */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * Holds the original System.out so tearDown can restore it and the tee can still write to it.
     */
    private PrintStream out;

    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
        out = System.out;
        // Every byte goes to the original stream and to the buffer. Both writing and reading lock
        // on log, so reads and clearLog never interleave with a write. The PrintStream flushes
        // automatically.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (log) {
                    log.write(b);
                }
            }
        }, true));
    }

    @After
    public void tearDown() {
        // This restores the stream even when a test fails. It is a separate @After from
        // settleRequests, and JUnit does not fix the order of the two.
        System.setOut(out);
    }

    /** The last code the stand-in printed on a line "[stand-in] WHAT ...: CODE". */
    private String printed(String what) {
        Pattern p = Pattern.compile("\\[stand-in\\] " + Pattern.quote(what) + "[^:\\n]*: (\\d+)");
        String[] code = new String[1];
        waitUntil(what + " in the log", () -> {
            Matcher m = p.matcher(logText());
            while (m.find()) code[0] = m.group(1);
            return code[0] != null;
        });
        return code[0];
    }

    /** Waits until the app's request has been answered (its loading dialog is gone). */
    private static void settled() {
        // A missing dialog counts as settled, as does a dialog that has been dismissed.
        waitUntil("the request to end", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }

    private static void toast(String text) {
        // Asserts with no waiting, for checks the app makes itself and toasts at once.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private String logText() {
        synchronized (log) {
            return new String(log.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private void clearLog() {
        synchronized (log) {
            log.reset();
        }
    }

    /** Fills in step one (mobile, image captcha, SMS code) of the register / password screen and goes on. */
    private void codeStep(Activity screen, String mobile, boolean editMobile) {
        // The captcha must be printed and its request settled before it is typed. The SMS code is
        // then read from the log line that names this mobile. Submitting with a valid code reveals
        // the password section, which is the last assertion.
        String captcha = printed("captcha");
        settled();
        if (editMobile) type(screen, R.id.register_et_phone, mobile);
        type(screen, R.id.etImgCode, captcha);
        click(screen, R.id.register_btn_getPhoneCode);
        waitToast("短信验证码已发送");
        type(screen, R.id.register_et_phoneCode, printed("sms " + mobile));
        click(screen, R.id.register_btn_submit);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.register_linear_password).getVisibility());
    }

    private void passwords(Activity screen, String password, String again) {
        type(screen, R.id.register_et_password, password);
        type(screen, R.id.register_et_rePassword, again);
    }

    private MainActivity logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.login_et_mobile, mobile);
        type(login, R.id.login_et_password, password);
        click(login, R.id.login_btn_submit);
        return next(MainActivity.class);
    }

    /** The page a WebActivity shows (loaded as HTML data). */
    private static String page(WebActivity web) {
        // The WebView is taken as the first child of web_container. Its content is whatever was
        // last passed to loadDataWithBaseURL.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(R.id.web_container)).getChildAt(0);
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    private static String title(Activity screen) {
        return texts(screen.findViewById(R.id.titleBar));
    }

    /** The envelope's data the stand-in answers for this path, asked through the app's proxy. */
    private static JsonElement served(String path, String form) throws Exception {
        // The form is posted to HOST plus "merchant/app/" plus the path, and only the envelope's
        // "data" member is returned.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.HOST + "merchant/app/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class).get("data");
        }
    }

    /** Taps the view until the app starts a screen (the text it opens may still be on its way to the screen). */
    private static WebActivity openByTapping(View view) {
        // The view is clicked again on every poll until a start is queued. peek does not consume
        // the intent, so next() can still take it.
        waitUntil("a web page to open", () -> {
            view.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        return next(WebActivity.class);
    }

    private static View menu(Activity screen) {
        return ((TitleBar) screen.findViewById(R.id.titleBar)).getMenuView();
    }

    @Test
    public void registerWithPrintedCodesThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_btn_register);
        RegisterActivity register = next(RegisterActivity.class);
        codeStep(register, NEW_MOBILE, true);
        passwords(register, "abc123", "abc123");
        ((CheckBox) register.findViewById(R.id.register_cb_agreement)).setChecked(true);
        click(register, R.id.register_btn_submit);
        waitToast("注册成功，请登录");
        assertTrue(register.isFinishing());

        // the login screen gets the new mobile back and logs in with it
        shadowOf(login).receiveResult(register.getIntent(), shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(NEW_MOBILE, ((TextView) login.findViewById(R.id.login_et_mobile)).getText().toString());
        logIn(login, NEW_MOBILE, "abc123");
    }

    @Test
    public void forgottenPasswordIsResetWithItsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_btn_forgetPassword);
        ForgetPasswordActivity forget;
        // The screen opens and the button is tapped while the ApiServer instance's monitor is
        // held. The test relies on this so the tap lands before the captcha is answered.
        synchronized (ApiServer.start()) {
            // tapped before the image captcha is answered: the captcha is asked for again
            forget = next(ForgetPasswordActivity.class);
            click(forget, R.id.register_btn_getPhoneCode);
        }
        assertTrue(title(forget).contains("忘记密码"));
        // Pending work is settled and the log cleared, so the captcha that printed() finds next is
        // the one from this tap.
        TestSupport.settle();
        clearLog();
        click(forget, R.id.ivImgCode);
        printed("captcha");
        settled();
        // This mobile is not registered, so asking for its SMS code is refused by the server.
        type(forget, R.id.register_et_phone, "13700000000");
        type(forget, R.id.etImgCode, printed("captcha"));
        click(forget, R.id.register_btn_getPhoneCode);
        waitToast("该手机号未注册");
        clearLog();
        click(forget, R.id.ivImgCode); // the used captcha is gone: a new one
        codeStep(forget, SHOP_MOBILE, true);
        String code = ((TextView) forget.findViewById(R.id.register_et_phoneCode)).getText().toString();

        // a wrong code is refused with the server's message and nothing changes
        type(forget, R.id.register_et_phoneCode, code.equals("000000") ? "111111" : "000000");
        passwords(forget, "newpass1", "newpass1");
        click(forget, R.id.register_btn_submit);
        waitToast("短信验证码错误");
        assertFalse(forget.isFinishing());
        // The stored password is still the seeded PASSWORD after the refused attempt.
        assertEquals(PASSWORD, ApiServer.start().byMobile(SHOP_MOBILE).get("password").getAsString());

        forget.onBackPressed(); // back to the code step, which clears the code
        assertEquals("", ((TextView) forget.findViewById(R.id.register_et_phoneCode)).getText().toString());
        type(forget, R.id.register_et_phoneCode, code);
        // Submitting the restored code moves back to the password step before the new passwords
        // are entered.
        click(forget, R.id.register_btn_submit);
        passwords(forget, "newpass1", "newpass1");
        click(forget, R.id.register_btn_submit);
        waitToast("密码已更改，请登录");
        assertTrue(forget.isFinishing());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.login_et_mobile, SHOP_MOBILE);
        type(again, R.id.login_et_password, PASSWORD);
        click(again, R.id.login_btn_submit);
        // The old password is now refused, and only the new one logs in.
        waitToast("账号或密码错误");
        logIn(again, SHOP_MOBILE, "newpass1");
    }

    @Test
    public void agreementAndAboutUsShowServerText() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_btn_register);
        RegisterActivity register = next(RegisterActivity.class);
        click(register, R.id.register_btn_agreement);
        WebActivity agreement = next(WebActivity.class);
        assertTrue(title(agreement).contains("服务协议"));
        assertEquals(served("common/agreement", "").getAsString(), page(agreement));

        MainActivity main = login(SHOP_MOBILE);
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.main_viewPager);
        // The last pager page is the settings tab, which holds the about and password entries.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        click(main, R.id.relative_about);
        WebActivity about = next(WebActivity.class);
        assertTrue(title(about).contains("关于我们"));
        assertEquals(served("common/aboutUs", "").getAsString(), page(about));
    }

    @Test
    public void resetFromSettingsUsesTheLoginMobile() {
        MainActivity main = login(SHOP_MOBILE);
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.main_viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        click(main, R.id.relative_login_pwd);
        ForgetPasswordActivity reset = next(ForgetPasswordActivity.class);
        assertTrue(title(reset).contains("重置密码"));
        TextView phone = reset.findViewById(R.id.register_et_phone);
        assertEquals(SHOP_MOBILE, phone.getText().toString());
        // In the settings flow, the mobile comes from the login and cannot be focused for editing.
        assertFalse(phone.isFocusable());
        codeStep(reset, SHOP_MOBILE, false);
        passwords(reset, "reset99", "reset99");
        click(reset, R.id.register_btn_submit);
        waitToast("密码已更改，请登录");
        assertEquals("reset99", ApiServer.start().byMobile(SHOP_MOBILE).get("password").getAsString());
    }

    @Test
    public void registerFormChecks() {
        ApiServer server = ApiServer.start();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView submit = reg.findViewById(R.id.register_btn_submit);
        String captcha = printed("captcha");
        settled();

        // getting the SMS code: the app's checks first, then the server's
        type(reg, R.id.register_et_phone, "1380000000");
        click(reg, R.id.register_btn_getPhoneCode);
        toast("请输入有效的手机号码");
        type(reg, R.id.register_et_phone, SHOP_MOBILE);
        click(reg, R.id.register_btn_getPhoneCode);
        toast("请输入图形验证码");
        // The wrong captcha is picked to differ from the printed one, in the same way as the wrong
        // SMS code.
        type(reg, R.id.etImgCode, captcha.equals("0000") ? "1111" : "0000");
        click(reg, R.id.register_btn_getPhoneCode);
        waitToast("图形验证码错误");
        type(reg, R.id.etImgCode, captcha);
        click(reg, R.id.register_btn_getPhoneCode);
        // With a correct captcha, the server refuses a mobile that is already registered.
        waitToast("该手机号已注册");

        // step one goes on only with a valid mobile and an SMS code
        type(reg, R.id.register_et_phone, NEW_MOBILE);
        assertFalse(submit.isClickable());
        click(reg, R.id.register_btn_submit);
        toast("请输入手机验证码");
        type(reg, R.id.register_et_phoneCode, "123456");
        assertTrue(submit.isClickable());
        click(reg, R.id.register_btn_submit);
        // In step two, the submit button is relabelled "注册" and stays unclickable until both
        // passwords are filled.
        assertEquals("注册", submit.getText().toString());
        assertFalse(submit.isClickable());

        // step two: agreement, password format, both entries alike; none of it reaches the server
        passwords(reg, "abc12", "abc12");
        assertFalse(submit.isClickable());
        click(reg, R.id.register_btn_submit);
        toast("请阅读并同意服务协议");
        ((CheckBox) reg.findViewById(R.id.register_cb_agreement)).setChecked(true);
        click(reg, R.id.register_btn_submit);
        toast("请输入正确格式的密码");
        passwords(reg, "abc123", "abc124");
        assertTrue(submit.isClickable());
        click(reg, R.id.register_btn_submit);
        toast("两次输入的密码不一致");
        // None of the refused step-two checks reached the server, so the new mobile is still
        // unknown there.
        assertEquals(null, server.byMobile(NEW_MOBILE));

        // back returns to step one and asks for the SMS code again
        reg.onBackPressed();
        assertEquals(View.VISIBLE, reg.findViewById(R.id.register_linear_verification_code).getVisibility());
        assertEquals("", ((TextView) reg.findViewById(R.id.register_et_phoneCode)).getText().toString());
        assertFalse(submit.isClickable());
    }

    @Test
    public void explanationsAndDeliveryInfoShowServerText() throws Exception {
        login(SHOP_MOBILE);
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        menu(withdrawal).performClick(); // fetches the text, then opens it
        WebActivity web = next(WebActivity.class);
        assertTrue(title(web).contains("提现说明"));
        assertEquals(served("common/withdraw", "").getAsString(), page(web));

        DiscountsSettingActivity discounts = Robolectric.buildActivity(DiscountsSettingActivity.class).setup().get();
        web = openByTapping(menu(discounts));
        assertTrue(title(web).contains("优惠设置说明"));
        assertEquals(served("common/discountDesc", "").getAsString(), page(web));

        FinancialStatisticsActivity financial = Robolectric.buildActivity(FinancialStatisticsActivity.class).setup().get();
        // The question view is looked up again on each poll until the statistics screen has
        // inflated it.
        waitUntil("the statistics", () -> financial.findViewById(R.id.tv_totalRealityQuestion) != null);
        web = openByTapping(financial.findViewById(R.id.tv_totalRealityQuestion));
        // incomeDesc answers an object, and only its reality_receive_explain text is shown for
        // this question.
        assertEquals(served("common/incomeDesc", "").getAsJsonObject().get("reality_receive_explain").getAsString(), page(web));

        // delivery info of an order with a courier, from its details
        String id = null;
        // The last order in the seed that has shipping_info is used. id stays null if there is
        // none.
        for (JsonElement o : ApiServer.start().db().getAsJsonObject("orders").getAsJsonArray("1")) {
            if (o.getAsJsonObject().has("shipping_info")) id = o.getAsJsonObject().get("id").getAsString();
        }
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        click(details, R.id.btn_lookCourier);
        web = next(WebActivity.class);
        assertTrue(title(web).contains("配送信息"));
        // The tracking text is fetched with the same order_id form the details screen needs for
        // this order.
        assertEquals(served("order/orderTracking", "order_id=" + id).getAsString(), page(web));
    }
}
