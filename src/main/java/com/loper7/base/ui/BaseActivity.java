/*
 * Base for screens that fixes one startup order. onCreate hides the soft keyboard, registers the
 * activity with AppManager, fills the shared activity, context and backHelper fields, sets the
 * layout, binds ButterKnife, and then calls initData, initView and initListener in that order.
 * Each layout set through setContentView(int) also applies the status bar style. onDestroy closes
 * the keyboard and passes the activity back to AppManager. The toast helpers route messages
 * through UIHelper.
 */
package com.loper7.base.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.loper7.base.R;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.KeyboardUtil;
import com.loper7.base.utils.StatusBarHelper;
import com.loper7.base.utils.UIHelper;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    public BaseActivity activity;

    public Context context;

    public BackHelper backHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        AppManager.getAppManager().addActivity(this);
        context = this;
        activity = this;
        backHelper = new BackHelper(this);

        // getContentViewId is called twice, so it must return the same value both times. A return
        // of 0 skips inflation, and ButterKnife then binds before any layout is set.
        if (getContentViewId() != 0) {
            setContentView(getContentViewId());
        }

        //绑定ButterKnife
        ButterKnife.bind(this);

        // initData runs before initView, so data it loads is ready when views are set up.
        // ButterKnife has already bound, so views are available in initView.
        initData();
        initView();
        initListener();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the window has content, so every setContentView(int) call, including one a
        // subclass makes itself, restyles the status bar. Subclasses change the style by
        // overriding setStatusBar.
        setStatusBar();
    }

    protected abstract int getContentViewId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    /**
     *   默认状态栏颜色为colorPrimary，子类可重写
     */
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(this, ContextCompat.getColor(this, R.color.colorPrimary));
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtil.closeKeyboard(this);
        // Pairs with the addActivity call in onCreate, so AppManager does not keep this activity
        // after it is destroyed.
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is treated as a back press and reported as consumed. Every other
        // item goes to the default handling.
        boolean result = true;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void showMessage(String message) {
        UIHelper.makeToast(this, message).show();
    }

    public void showSuccessMessage(String message) {
        UIHelper.makeToast(this, message).showSuccess();
    }

    public void showErrorMessage(String message) {
        UIHelper.makeToast(this, message).showError();
    }

    public void showWarningMessage(String message) {
        UIHelper.makeToast(this, message).showWarning();
    }
}
