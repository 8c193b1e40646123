/*
 * Exercises the settings tab end to end under Robolectric. Each test logs in through the
 * TestSupport helpers, drives real screens by typing and tapping, and waits for the toast, dialog
 * or next screen. It then checks both the UI and the JSON database that ApiServer holds. The
 * server is started before each test and settled after it, so that requests still in flight cannot
 * spill into the next test. The tests cover the about page and version check, logout, the withdraw
 * password (set with an SMS code, then changed), the login password, and feedback with its reply
 * list.
 */
package com.dw.localstoremerchant.store;

import com.dw.localstoremerchant.TestSupport;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.bean.ImgCodeModel;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.MainActivity;
import com.dw.localstoremerchant.ui.WebActivity;
import com.dw.localstoremerchant.ui.login.LoginActivity;
import com.dw.localstoremerchant.ui.setting.UpdateLoginPasswordActivity;
import com.dw.localstoremerchant.ui.setting.feedback.FeedBackActivity;
import com.dw.localstoremerchant.ui.setting.feedback.FeedBackListActivity;
import com.dw.localstoremerchant.ui.setting.withoutpassword.*;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.dw.localstoremerchant.R.id.*;
import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.store.StoreSteps.*;
import static org.junit.Assert.*;

/** Jobs 32, 38, 39, 40: the settings tab, withdraw and login passwords, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void settleRequests() {
        // Lets requests started by this test's screens complete before the runner tears the
        // application down.
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        // The server has to be running before any screen is built, because login and every screen
        // below send requests to it as soon as they open.
        server();
    }

    @Test
    public void aboutUsVersionCheckAndLogOut() {
        MainActivity main = settingsTab(login(SHOP_MOBILE));
        click(main, relative_about);
        next(WebActivity.class);
        click(main, relative_update);
        dialog("已是最新版本，感谢您的支持！");
        // With the seeded version the check reports the app as up to date. Raising version_code to
        // 2 and version_name to "1.1" in the server's database makes the next check offer an
        // update that names v1.1.
        ApiServer.start().db().getAsJsonObject("app_version").addProperty("version_code", 2);
        ApiServer.start().db().getAsJsonObject("app_version").addProperty("version_name", "1.1");
        click(main, relative_update);
        dialog("发现新版本 v1.1");

        click(main, btn_exit);
        // Cancelling the confirm dialog must leave the session intact. Only the other label logs
        // out and opens LoginActivity.
        clickLabel(dialog("您确认要退出当前账号吗？"), "取消");
        assertTrue(LoginManager.getInstance().isLogin());
        click(main, btn_exit);
        clickLabel(dialog("您确认要退出当前账号吗？"), "安全退出");
        next(LoginActivity.class);
        assertFalse(LoginManager.getInstance().isLogin());
    }

    /**
     * Writes the same full password into every EditText inside the ppe_pwd box, rather than
     * depending on how the box splits its digits across fields.
     */
    private static void typePay(Activity a, String pwd) {
        ViewGroup box = a.findViewById(ppe_pwd);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof EditText) ((EditText) box.getChildAt(i)).setText(pwd);
        }
    }

    /**
     * Fills the old, new and repeat fields in that order. Both change-password screens use these
     * same three ids.
     */
    private static void typeThree(Activity a, String old, String pwd, String again) {
        type(a, loginPassword_et_oldPassword, old);
        type(a, loginPassword_et_newPassword, pwd);
        type(a, loginPassword_et_reNewPassword, again);
    }

    @Test
    public void withdrawPasswordIsSetWithItsSmsCodeAndChanged() {
        click(settingsTab(login(SHOP_MOBILE)), relative_withdrawal_pwd);
        SetWithoutPasswordActivity first = next(SetWithoutPasswordActivity.class);
        assertTrue(texts(first.findViewById(titleBar)).contains("设置支付密码"));
        // The image captcha loads asynchronously. Its key can only be read once the screen has
        // stored imgCodeModel.
        waitUntil("captcha", () -> field(first, "imgCodeModel") != null);
        // Reads, by reflection, the server's private maps of issued captchas and SMS codes, so the
        // test can type the exact values the server expects.
        Map<String, String> captchas = field(ApiServer.start(), "captchas"), sms = field(ApiServer.start(), "smsCodes");
        String captcha = captchas.get(((ImgCodeModel) field(first, "imgCodeModel")).getKey());
        // Prefixing "x" guarantees a wrong captcha, so the first SMS request is refused before the
        // correct one is sent.
        type(first, etImgCode, "x" + captcha);
        click(first, withoutPassword_btn_getPhoneCode);
        waitToast("图形验证码错误");
        type(first, etImgCode, captcha);
        click(first, withoutPassword_btn_getPhoneCode);
        waitToast("短信验证码已发送");
        // SMS codes are keyed by purpose plus mobile, so the withdraw flow's code is stored under
        // "withdraw:" followed by the mobile.
        String code = sms.get("withdraw:" + SHOP_MOBILE);

        // Picks a code certain to differ from the real one: if the real code is 000000 it types
        // 111111, otherwise 000000. The first screen passes it along. It is only refused when the
        // second screen submits, which leaves the store's withdraw_password flag at 1.
        type(first, withoutPassword_et_phoneCode, code.equals("000000") ? "111111" : "000000");
        click(first, withoutPassword_btn_submit);
        SetWithoutPasswordActivity2 second = next(SetWithoutPasswordActivity2.class);
        typePay(second, "135790");
        click(second, withoutPassword_btn_submit);
        waitToast("短信验证码错误");
        assertEquals(1, store(SHOP_MOBILE).get("withdraw_password").getAsInt());
        // Closes the refused second screen so that next() returns the fresh one opened after the
        // correct code is submitted.
        second.finish();

        type(first, withoutPassword_et_phoneCode, code);
        click(first, withoutPassword_btn_submit);
        SetWithoutPasswordActivity2 again = next(SetWithoutPasswordActivity2.class);
        // Four digits are rejected on the screen, which asks for six before anything is sent.
        typePay(again, "1357");
        click(again, withoutPassword_btn_submit);
        waitToast("请输入6位数的支付密码");
        typePay(again, "135790");
        click(again, withoutPassword_btn_submit);
        waitToast("设置支付密码成功");
        assertEquals("135790", merchant(SHOP_MOBILE).get("withdraw_pwd").getAsString());
        // After success the merchant holds the new password, and the store's withdraw_password
        // flag moves from 1 to 2.
        assertEquals(2, store(SHOP_MOBILE).get("withdraw_password").getAsInt());
        assertTrue(LoginManager.getInstance().hasWithOutPassword());

        UpdateWithoutPasswordActivity change = Robolectric.buildActivity(UpdateWithoutPasswordActivity.class).setup().get();
        View submit = change.findViewById(loginPassword_btn_submit);
        // A five-digit repeat keeps submit disabled. A six-digit repeat enables it even when it
        // differs from the new password, and that mismatch is only caught on click.
        typeThree(change, "135790", "246800", "24680");
        assertFalse(submit.isClickable());
        typeThree(change, "135790", "246800", "246801");
        assertTrue(submit.isClickable());
        click(change, loginPassword_btn_submit);
        waitToast("两次输入的密码不一致");
        // Wrong old password: the screen checks pass, and the refusal comes back as a toast.
        typeThree(change, "999999", "246800", "246800");
        click(change, loginPassword_btn_submit);
        waitToast("原支付密码错误");
        typeThree(change, "135790", "246800", "246800");
        click(change, loginPassword_btn_submit);
        waitToast("修改支付密码成功");
        assertEquals("246800", merchant(SHOP_MOBILE).get("withdraw_pwd").getAsString());
    }

    @Test
    public void loginPasswordIsChangedAndTheNewOneLogsIn() {
        login(SHOP_MOBILE);
        UpdateLoginPasswordActivity change = Robolectric.buildActivity(UpdateLoginPasswordActivity.class).setup().get();
        // "new" is too short, so submit stays disabled even though both new fields match.
        typeThree(change, PASSWORD, "new", "new");
        assertFalse(change.findViewById(loginPassword_btn_submit).isClickable());
        typeThree(change, PASSWORD, "abc12345", "abc12346");
        click(change, loginPassword_btn_submit);
        waitToast("两次输入的密码不一致");
        typeThree(change, "654321", "abc12345", "abc12345");
        click(change, loginPassword_btn_submit);
        waitToast("原密码错误");
        // None of the refused attempts may have changed the stored password.
        assertEquals(PASSWORD, merchant(SHOP_MOBILE).get("password").getAsString());

        typeThree(change, PASSWORD, "abc12345", "abc12345");
        click(change, loginPassword_btn_submit);
        // A successful change logs the user out and opens login. From then on the old password is
        // refused and only the new one reaches MainActivity.
        waitToast("修改密码成功，请重新登录");
        LoginActivity login = next(LoginActivity.class);
        assertFalse(LoginManager.getInstance().isLogin());
        type(login, login_et_mobile, SHOP_MOBILE);
        type(login, login_et_password, PASSWORD);
        click(login, login_btn_submit);
        waitToast("账号或密码错误");
        type(login, login_et_password, "abc12345");
        click(login, login_btn_submit);
        next(MainActivity.class);
    }

    @Test
    public void feedbackIsSentAndListedWithReplies() {
        click(settingsTab(login(SHOP_MOBILE)), relative_feedback);
        FeedBackActivity form = next(FeedBackActivity.class);
        assertFalse(form.findViewById(feedback_btn_submit).isClickable());
        type(form, feedback_et_content, "希望增加打印小票功能");
        click(form, feedback_btn_submit);
        waitToast("提交成功，您的意见是我们进步的动力");
        // The sent feedback appears as the first entry of the array under key "1" in the server's
        // feedback table.
        assertEquals("希望增加打印小票功能", ApiServer.start().db().getAsJsonObject("feedback").getAsJsonArray("1")
                .get(0).getAsJsonObject().get("content").getAsString());

        // The title bar menu on the feedback form opens the history list.
        menu(form);
        FeedBackListActivity history = next(FeedBackListActivity.class);
        RecyclerView list = ((EasyRecyclerView) history.findViewById(easyRecyclerView)).getRecyclerView();
        // Waits until two rows are bound. Row 0 is the feedback just sent, still unreplied. Row 1
        // is a replied entry whose reply text stays hidden until its title is tapped.
        waitUntil("history", () -> list.findViewHolderForAdapterPosition(1) != null);
        String newest = texts(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(newest.contains("希望增加打印小票功能") && newest.contains("未回复"));
        View replied = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(replied).contains("已回复") && !texts(replied).contains("感谢建议"));
        tap(replied.findViewById(feedback_tv_title));
        // Tapping the title expands the row, which must then show the reply text.
        waitUntil("reply", () -> texts(list.findViewHolderForAdapterPosition(1).itemView).contains("感谢建议"));
    }
}
