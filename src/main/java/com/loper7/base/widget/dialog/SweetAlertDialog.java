/*
 * Builds the content of a loading dialog in code when the dialog is first created: a vertical,
 * centered block with a rounded background, an indeterminate spinner and a fixed line of text. All
 * sizes are dp values multiplied by the screen density and truncated to pixels. The window's look
 * comes from the style passed to the Dialog constructor.
 */
package com.loper7.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loper7.base.R;

/**
 * 网络请求时的加载对话框：深色圆角块上一个转圈进度和一行提示文字
 */
public class SweetAlertDialog extends Dialog {

    private static final String DEFAULT_MESSAGE = "加载中...";

    public SweetAlertDialog(Context context) {
        // The style from R sets how the window looks; the content itself is built in onCreate.
        super(context, R.style.transparentBgDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20 dp of padding is 60 px on each side at density 3.
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        // The minimum width keeps the block from shrinking to the spinner's width; 110 dp at
        // density 2 is 220 px.
        layout.setMinimumWidth((int) (110 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = (int) (36 * density);
        // The spinner is a fixed 36 dp square, 72 px at density 2.
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        TextView message = new TextView(context);
        // The text is fixed; no method changes it.
        message.setText(DEFAULT_MESSAGE);
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (12 * density);
        layout.addView(message, params);

        setContentView(layout);
    }
}
