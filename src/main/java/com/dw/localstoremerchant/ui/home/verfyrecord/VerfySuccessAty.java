/*
 * Confirms a finished verification and offers two exits: going back, or opening the order's detail
 * screen with the code received from the preview.
 */
package com.dw.localstoremerchant.ui.home.verfyrecord;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.order.OrderDetailsActivity;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.StatusBarHelper;

/**
 * 核销完成
 */
public class VerfySuccessAty extends BaseActivity {


    /**
     * Verification code passed in by the preview; it is forwarded unchanged to the order detail
     * screen.
     */
    String code;

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(this, StatusBarHelper.Translucent);
        StatusBarHelper.setDarkStatusIcon(this, true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_verfy_success;
    }

    @Override
    protected void initData() {
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.img_back, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                backHelper.backward();
                break;
            case R.id.tv_order:
                Intent intent1 = new Intent(context, OrderDetailsActivity.class);
                intent1.putExtra("code", code);
                backHelper.forward(intent1);
                // Finishing after opening the details means going back from there does not land on
                // this confirmation screen again.
                finish();
                break;
        }
    }


}
