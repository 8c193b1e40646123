/*
 * Bottom-aligned, full-width dialog that collects reply text and hands it to a MyClick callback.
 * onCreate builds the layout, wires the send button, stretches the window and raises the keyboard
 * on the text field.
 */
package com.dw.localstoremerchant.ui.home.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dw.localstoremerchant.R;

public class ReplyDialog extends Dialog {

    /**
     * Optional callback set through setClick; while it is null, sending still dismisses the dialog
     * but the text goes nowhere.
     */
    MyClick click;
    Activity activity;

    public ReplyDialog(Activity context, String teId) {
        super(context, R.style.commentDialog);
        this.activity = context;
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_reply);
        setCanceledOnTouchOutside(true);
        TextView commit = (TextView) findViewById(R.id.btn_send);
        final EditText edtContent = (EditText) findViewById(R.id.ed_comment);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming makes input of only spaces count as empty, so it shows the warning
                // toast instead of sending.
                String content = edtContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // The dialog is dismissed before onCommit runs, so the callback sees it
                    // already closing.
                    dismiss();
                    if (click != null)
                        click.onCommit(content);
                } else {
                    Toast.makeText(activity, "您还没有输入回复内容！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The width is set to the full display width in pixels from the activity's metrics; with
        // bottom gravity this makes the dialog a strip across the bottom of the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        params.width = dm.widthPixels;
        //显示在底部
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);

        edtContent.requestFocus();
        // The keyboard request is posted 100 ms later because, right after onCreate, the field's
        // window may not have input focus yet, and an immediate showSoftInput can then be ignored.
        edtContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        edtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edtContent, 0);
            }
        }, 100);
    }

    public interface MyClick {
        void onCommit(String content);
    }
}
