package com.dw.localstoremerchant.store;

import android.app.Dialog;
import android.widget.TextView;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.MainActivity;
import com.dw.localstoremerchant.ui.WebActivity;
import com.dw.localstoremerchant.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.store.StoreSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 32: the settings tab, about us, the version check and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        server();
    }

    @Test
    public void aboutUsOpensThePage() {
        MainActivity main = settingsTab(login(SHOP_MOBILE));
        assertEquals("v1.0", ((TextView) main.findViewById(R.id.tv_versionName)).getText().toString());
        click(main, R.id.relative_about);
        next(WebActivity.class);
    }

    @Test
    public void logOutAsksThenForgetsTheLogin() {
        MainActivity main = settingsTab(login(SHOP_MOBILE));
        click(main, R.id.btn_exit);
        Dialog d = dialog("您确认要退出当前账号吗？");
        clickLabel(d, "取消");
        assertTrue(LoginManager.getInstance().isLogin());

        click(main, R.id.btn_exit);
        clickLabel(dialog("您确认要退出当前账号吗？"), "安全退出");
        next(LoginActivity.class);
        assertFalse(LoginManager.getInstance().isLogin());
    }

    @Test
    public void versionCheckComparesWithTheServer() {
        MainActivity main = settingsTab(login(SHOP_MOBILE));
        click(main, R.id.relative_update);
        dialog("已是最新版本，感谢您的支持！");

        ApiServer.start().db().getAsJsonObject("app_version").addProperty("version_code", 2);
        ApiServer.start().db().getAsJsonObject("app_version").addProperty("version_name", "1.1");
        click(main, R.id.relative_update);
        dialog("发现新版本 v1.1");
    }
}
