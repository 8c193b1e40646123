/*
 * Checks the launch path and login. On a first run the splash screen shows a guide whose enter
 * button clears the "first" preference and opens login. On later runs a splash image shows for a
 * delay and then opens either login or, if a login is stored, MainActivity. The login form tests
 * the mobile number before the password, and the server refuses a wrong password.
 */
package com.dw.localstoremerchant.ui;

import com.dw.localstoremerchant.TestSupport;

import android.view.View;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.login.LoginActivity;
import com.loper7.base.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.dw.localstoremerchant.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 1 and 2: start from the launcher, log in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @After
    public void settleRequests() {
        // Waits for pending requests, such as the login call, before the next test starts.
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        // The server must be up for login, including the stored session that the restart test
        // relies on.
        server();
    }

    @Test
    public void firstRunShowsGuideThenEnterOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no "first" preference set, the guide is visible and the splash image is hidden.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.relative_guide).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.image_shape).getVisibility());
        click(splash, R.id.btn_guide_enter);
        // Entering from the guide stores "first" as false, so later launches skip the guide.
        assertEquals(false, SharedPreferencesUtils.getParam("first", true));
        next(LoginActivity.class);
    }

    @Test
    public void laterRunShowsSplashImageThenLogin() {
        // Setting the preference beforehand takes the splash-image path.
        SharedPreferencesUtils.setParam("first", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.image_shape).getVisibility());
        // Advances the main looper clock by 1600 ms so the splash delay runs out and the screen
        // moves on.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        next(LoginActivity.class);
    }

    @Test
    public void loginIsStoredAndSurvivesRestart() {
        login(SHOP_MOBILE);
        assertTrue(LoginManager.getInstance().isLogin());

        // A new splash instance with the login stored must lead to MainActivity instead of
        // LoginActivity.
        SharedPreferencesUtils.setParam("first", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        next(MainActivity.class);
    }

    @Test
    public void badMobileOrPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_mobile, SHOP_MOBILE);
        // A valid mobile with the wrong password reaches the server, which refuses it, and no
        // session is stored.
        type(login, R.id.login_et_password, "654321");
        click(login, R.id.login_btn_submit);
        waitToast("账号或密码错误");
        assertTrue(!LoginManager.getInstance().isLogin());
    }

    @Test
    public void loginFormChecksMobileThenPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View submit = login.findViewById(R.id.login_btn_submit);
        type(login, R.id.login_et_password, PASSWORD);
        // Without a mobile the submit button is not clickable, yet clicking it still runs the form
        // check and shows the mobile prompt.
        assertTrue(!submit.isClickable());
        click(login, R.id.login_btn_submit);
        waitToast("请输入有效的手机号码");
        type(login, R.id.login_et_mobile, SHOP_MOBILE);
        assertTrue(submit.isClickable());
        // A password containing a space disables submit again, and the click reports the password
        // format.
        type(login, R.id.login_et_password, "12 45");
        assertTrue(!submit.isClickable());
        click(login, R.id.login_btn_submit);
        waitToast("请输入正确格式的密码");
    }
}
