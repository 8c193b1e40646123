/*
 * Builds a PIN-style entry row. initStyle lays out one dot cell per digit with lines between them,
 * then stacks a transparent numeric EditText over them that receives the real input. Each text
 * change repaints the cells with one dot per typed digit and reports the text once its length
 * reaches the configured count. The constructors build nothing, so getPwdText and setFocus do
 * nothing useful until initStyle has run; calling initStyle again discards and rebuilds all
 * children.
 */
package com.dw.localstoremerchant.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 支付密码输入框：一排方格，每输入一位显示一个圆点，输满后回调 OnTextFinishListener。
 * 实际输入由覆盖在方格上的透明 EditText 接收。
 */
public class PayPwdEditText extends RelativeLayout {
    private static final String DOT = "●";

    private EditText editText;
    private TextView[] textViews = new TextView[0];
    private int pwdLength;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        super(context);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param bgdrawable      方格外框背景（drawable 资源）
     * @param pwdlength       密码位数
     * @param splilinewidth   方格间分割线宽度（dp）
     * @param splilinecolor   分割线颜色（color 资源）
     * @param pwdcolor        圆点颜色（color 资源）
     * @param pwdsize         圆点大小（sp）
     */
    public void initStyle(int bgdrawable, int pwdlength, float splilinewidth, int splilinecolor, int pwdcolor, int pwdsize) {
        Context context = getContext();
        // Clears any earlier cells and input box, so repeated calls do not stack layouts.
        removeAllViews();
        this.pwdLength = pwdlength;

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackgroundResource(bgdrawable);
        addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // A dp width below one pixel would make the line vanish, so it is raised to at least 1px.
        int lineWidth = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                splilinewidth, getResources().getDisplayMetrics()));
        int lineColor = ContextCompat.getColor(context, splilinecolor);
        int textColor = ContextCompat.getColor(context, pwdcolor);
        textViews = new TextView[pwdlength];
        // For example, pwdlength 6 adds six equal-width cells and five lines between them, with
        // none after the last cell.
        for (int i = 0; i < pwdlength; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdsize);
            linearLayout.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            textViews[i] = textView;
            if (i < pwdlength - 1) {
                View line = new View(context);
                line.setBackgroundColor(lineColor);
                linearLayout.addView(line, new LinearLayout.LayoutParams(lineWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }

        // Added after the cells, so it sits on top and takes the touches and focus while its own
        // text and cursor stay invisible.
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // With long click disabled, no text selection or paste menu appears over the cells.
        editText.setLongClickable(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps input at pwdlength, so the finish check below only ever sees a
        // length equal to it, never longer.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdlength)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < textViews.length; i++) {
                    // For example, with 6 cells and "123" typed, the first three cells show the
                    // dot and the rest are blank; deleting clears cells from the end.
                    textViews[i].setText(i < s.length() ? DOT : "");
                }
                // Fires on every change that leaves the text full, so deleting one digit and
                // typing it again reports a second time.
                if (s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 已输入的密码
     */
    public String getPwdText() {
        // Returns an empty string until initStyle has created the input box.
        return editText == null ? "" : editText.getText().toString();
    }

    /**
     * 获取焦点并弹出键盘
     */
    public void setFocus() {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it; nothing happens if no input
            // method manager is available.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
