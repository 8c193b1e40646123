/*
 * Returns a code to the activity that started it, either one waiting from ScanDevice when the
 * screen opens or one typed into the text box and confirmed. Both paths end in backWithResult,
 * which sets the result and finishes.
 */
package com.dw.localstoremerchant.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.scan.ScanDevice;
import com.loper7.base.ui.BaseActivity;

/**
 * 扫码：started for a result by HomeFragment and VerfyRecordAty; returns RESULT_OK with the
 * scanned (or typed) content under "result". A code already read by the scanner is returned at
 * once.
 */
public class WeChatCaptureActivity extends BaseActivity {

    private EditText edtResult;
    private TextView tvConfirm;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wechat_capture;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        edtResult = (EditText) findViewById(R.id.capture_edt_result);
        tvConfirm = (TextView) findViewById(R.id.capture_tv_confirm);

        // An empty or null code leaves the screen open for manual entry; otherwise the screen
        // returns the waiting code without any input.
        String scanned = ScanDevice.takePendingCode();
        if (!TextUtils.isEmpty(scanned)) {
            backWithResult(scanned);
        }
    }

    @Override
    protected void initListener() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed first, so an entry of only spaces is refused with
                // a warning and the screen stays open.
                String result = edtResult.getText().toString().trim();
                if (TextUtils.isEmpty(result)) {
                    showWarningMessage("请输入二维码内容");
                    return;
                }
                backWithResult(result);
            }
        });
    }

    /**
     * RESULT_OK is the only result this screen sets; leaving by back gives the default cancelled
     * result with no data, so a caller must check the code before reading "result".
     */
    private void backWithResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
