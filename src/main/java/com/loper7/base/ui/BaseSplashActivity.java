/*
 * Splash and first-run guide screen built on BaseActivity's order. initData reads the "first"
 * flag, and initView uses it. On the first run the guide banners show, and the enter button stores
 * false and calls next. On later runs the splash image shows and next is called after 1500 ms.
 * Subclasses supply init, processLogic and next.
 */
package com.loper7.base.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.loper7.base.R;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.loper7.base.utils.StatusBarHelper;

public abstract class BaseSplashActivity extends BaseActivity {

    boolean first;
    protected BGABanner mBackgroundBanner;
    protected BGABanner mForegroundBanner;
    protected ImageView imageSplash;
    protected RelativeLayout relativeGuide;

    protected abstract void processLogic();

    protected abstract void init();

    protected abstract void next();

    @Override
    protected void initData() {
        // The default true means a missing key shows the guide.
        first = (Boolean) SharedPreferencesUtils.getParam("first", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // super.onCreate has already run initData, initView and initListener, so processLogic sees
        // bound views and the flag.
        processLogic();

    }

    @Override
    protected void initView() {

        // init runs before the view lookups below.
        init();

        mBackgroundBanner = (BGABanner) findViewById(R.id.banner_guide_background);
        mForegroundBanner = (BGABanner) findViewById(R.id.banner_guide_foreground);
        relativeGuide = (RelativeLayout) findViewById(R.id.relative_guide);
        imageSplash = (ImageView) findViewById(R.id.image_shape);

        if (first) {
            //第一次运行显示引导页
            imageSplash.setVisibility(View.GONE);
            relativeGuide.setVisibility(View.VISIBLE);
        } else {//非第一次运行直接进入
            imageSplash.setVisibility(View.VISIBLE);
            relativeGuide.setVisibility(View.GONE);
            Handler handler = new Handler();
            // The Handler is created on the UI thread, so SplashHandler runs there after 1500 ms.
            handler.postDelayed(new SplashHandler(), 1500);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mBackgroundBanner.setBackgroundResource(android.R.color.white);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initListener() {
        mForegroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                // The flag is stored before next, so later launches skip the guide.
                SharedPreferencesUtils.setParam("first", false);
                next();
            }
        });
    }

    @Override
    protected void setStatusBar() {
        // Replaces the colorPrimary default. It is called from setContentView.
        StatusBarHelper.setStatusBar(this, StatusBarHelper.Translucent);
    }


    /**
     * Inner class, so it can call the enclosing activity's next.
     */
    class SplashHandler implements Runnable{
        @Override
        public void run() {
           next();
        }
    }


}
