// Stand-in for com.allen.library:SuperTextView (not served here): only the members this app calls.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.localstoremerchant.R;

/**
 * A settings row: a left label and a right value text, both real TextViews.
 * Layout attributes: app:sLeftTextString, app:sRightTextString.
 */
public class SuperTextView extends RelativeLayout {

    /** Index of the left text for {@link #getViewId(int)}. */
    private static final int LEFT_TEXT = 1;
    /** Index of the right text for {@link #getViewId(int)}; the app reads child 4 as the right-hand value. */
    private static final int RIGHT_TEXT = 4;

    private final TextView leftTextView;
    private final TextView rightTextView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = dp(15);
        setPadding(pad, dp(12), pad, dp(12));
        setClickable(true);

        leftTextView = new TextView(context);
        leftTextView.setId(View.generateViewId());
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftTextView.setTextColor(0xFF333333);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftTextView, lp);

        rightTextView = new TextView(context);
        rightTextView.setId(View.generateViewId());
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTextView.setTextColor(0xFF999999);
        rightTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightTextView.setSingleLine(true);
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp.addRule(ALIGN_PARENT_RIGHT);
        rp.addRule(CENTER_VERTICAL);
        rp.addRule(RIGHT_OF, leftTextView.getId());
        rp.leftMargin = dp(10);
        addView(rightTextView, rp);

        // Only the two text attributes are read, and the library's other layout attributes, such
        // as icons, dividers and text sizes, have no effect in this stub.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
            leftTextView.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
            rightTextView.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
            a.recycle();
        }
    }

    public SuperTextView setRightString(CharSequence text) {
        rightTextView.setText(text);
        return this;
    }

    /**
     * Id of one of the inner views, to be found with findViewById: 1 is the left text,
     * 4 the right text; any other index gives View.NO_ID.
     */
    public int getViewId(int which) {
        switch (which) {
            case LEFT_TEXT:
                return leftTextView.getId();
            case RIGHT_TEXT:
                return rightTextView.getId();
            default:
                return View.NO_ID;
        }
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
