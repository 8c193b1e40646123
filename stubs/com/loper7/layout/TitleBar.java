// Stand-in for com.loper7.layout.TitleBar (not served here): only the members this app calls.
package com.loper7.layout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A title bar: a back button on the left, the title in the middle and a menu (text or image) on
 * the right, with an optional thin line along the bottom. Back finishes the activity unless an
 * OnBackListener is set. The title can be given in XML as android:text. The menu only reacts
 * while its view (getMenuView) is clickable.
 */
public class TitleBar extends RelativeLayout {

    private final ImageView backView;
    private final TextView titleView;
    private final LinearLayout menuView;
    private final TextView menuTextView;
    private final ImageView menuImageView;
    private final View borderView;

    private OnBackListener onBackListener;
    private OnMenuListener onMenuListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(dp(48));

        backView = new ImageView(context);
        backView.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        backView.setColorFilter(Color.parseColor("#333333"));
        backView.setScaleType(ImageView.ScaleType.CENTER);
        backView.setContentDescription("返回");
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackListener != null) {
                    onBackListener.onBackClick();
                } else {
                    Activity activity = findActivity(getContext());
                    if (activity != null) activity.finish();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(dp(48), LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        titleParams.leftMargin = dp(56);
        titleParams.rightMargin = dp(56);
        addView(titleView, titleParams);

        menuView = new LinearLayout(context);
        menuView.setGravity(Gravity.CENTER);
        menuView.setPadding(dp(12), 0, dp(12), 0);
        menuTextView = new TextView(context);
        menuTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        menuTextView.setTextColor(Color.parseColor("#333333"));
        menuTextView.setVisibility(GONE);
        menuView.addView(menuTextView);
        menuImageView = new ImageView(context);
        menuImageView.setVisibility(GONE);
        menuView.addView(menuImageView);
        // Set once here: later setOnMenuListener calls must not make a disabled menu clickable.
        menuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isClickable() && onMenuListener != null) {
                    onMenuListener.onMenuClick();
                }
            }
        });
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        menuParams.addRule(CENTER_VERTICAL);
        addView(menuView, menuParams);

        borderView = new View(context);
        borderView.setBackgroundColor(Color.parseColor("#E5E5E5"));
        borderView.setVisibility(GONE);
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2));
        borderParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(borderView, borderParams);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            if (title != null) titleView.setText(title);
            // app:menuText gives the right-hand menu its text from the layout. The attribute is
            // declared in the app's resources, so its id is looked up by name (the stand-in does
            // not depend on the app's R).
            int menuTextAttr = getResources().getIdentifier("menuText", "attr", context.getPackageName());
            if (menuTextAttr != 0) {
                TypedArray m = context.obtainStyledAttributes(attrs, new int[]{menuTextAttr});
                String menuText = m.getString(0);
                m.recycle();
                if (menuText != null) setMenuText(menuText);
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setBackImageResource(int resId) {
        backView.clearColorFilter();
        backView.setImageResource(resId);
    }

    public void setMenuText(String text) {
        menuTextView.setText(text);
        menuTextView.setVisibility(VISIBLE);
    }

    public void setMenuTextColor(int color) {
        menuTextView.setTextColor(color);
    }

    public void setMenuImageResource(int resId) {
        menuImageView.setImageResource(resId);
        menuImageView.setVisibility(VISIBLE);
        menuView.setContentDescription("菜单");
    }

    /**
     * The clickable menu area on the right (holding the menu text and image).
     */
    public View getMenuView() {
        return menuView;
    }

    public void setShowBorder(boolean show) {
        borderView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnBackListener(OnBackListener listener) {
        this.onBackListener = listener;
    }

    public void setOnMenuListener(OnMenuListener listener) {
        this.onMenuListener = listener;
    }

    public interface OnBackListener {
        void onBackClick();
    }

    public interface OnMenuListener {
        void onMenuClick();
    }
}
