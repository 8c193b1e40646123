/*
 * Runs the splash and guide screen. It loads three guide images into both banners and a splash
 * image, then moves on to the main screen or the login screen depending on login state. The
 * current screen is finished when it moves on.
 */
package com.dw.localstoremerchant.ui;

import android.widget.ImageView;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.login.LoginActivity;
import com.loper7.base.ui.BaseSplashActivity;
import com.loper7.base.utils.BackHelper;

public class SplashActivity extends BaseSplashActivity{

    @Override
    protected void next() {
        // A stored login skips straight to the main screen, and otherwise the user is sent to
        // login. In both cases this screen is finished.
        if (LoginManager.getInstance().isLogin()) {
            backHelper.forwardAndFinish(MainActivity.class);
        } else {
            backHelper.forwardAndFinish(LoginActivity.class);
        }
        BackHelper.executeForwardAnim(activity);
    }

    @Override
    protected void processLogic() {
        // Both banners get the same three guide images in the same order, so their pages line up.
        mBackgroundBanner.setData(null, ImageView.ScaleType.FIT_XY, R.mipmap.img_guid_1, R.mipmap.img_guid_2, R.mipmap.img_guid_3);
        mForegroundBanner.setData(null, ImageView.ScaleType.FIT_XY, R.mipmap.img_guid_1, R.mipmap.img_guid_2, R.mipmap.img_guid_3);
        imageSplash.setImageResource(R.mipmap.img_splash);
    }

    @Override
    protected void init() {

    }
}
