/*
 * Wraps a system Toast whose view is replaced by a newly built rounded TextView each time it is
 * shown. makeText fixes the message, duration and default type, and setGravity can be chained
 * before a show call. Each show variant builds the view in its color and shows the same Toast
 * again.
 */
package com.loper7.base.widget.universialtoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 基于系统 Toast 的提示，文字放在圆角色块上，颜色区分普通/成功/失败/警告
 */
public class UniversalToast implements IToast {

    /**
     * The type picks a background color in colorOf; any value outside these four falls back to the
     * default color.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_ERROR = 2;
    public static final int TYPE_WARNING = 3;

    private final Context context;
    private final String message;
    private final int type;
    private final Toast toast;

    private UniversalToast(Context context, String message, int duration, int type) {
        // The application context is preferred so the toast does not keep an activity alive; the
        // given context is used when there is no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.message = message;
        this.type = type;
        // makeText creates the Toast with its own text view, which show later replaces.
        this.toast = Toast.makeText(this.context, message, duration);
    }

    /**
     * @param duration {@link Toast#LENGTH_SHORT} 或 {@link Toast#LENGTH_LONG}
     * @param type     调用 {@link #show()} 时用的样式，TYPE_DEFAULT 等
     */
    public static UniversalToast makeText(Context context, String message, int duration, int type) {
        return new UniversalToast(context, message, duration, type);
    }

    @Override
    public IToast setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    @Override
    public void show() {
        show(type);
    }

    @Override
    public void showSuccess() {
        show(TYPE_SUCCESS);
    }

    @Override
    public void showError() {
        show(TYPE_ERROR);
    }

    @Override
    public void showWarning() {
        show(TYPE_WARNING);
    }

    private void show(int type) {
        // A new view is built on every show, so showing the same object again with another type
        // changes its color.
        toast.setView(createView(type));
        toast.show();
    }

    private TextView createView(int type) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        // Padding is 16 dp across and 10 dp up and down: 32 and 20 px at density 2.
        int h = (int) (16 * density);
        int v = (int) (10 * density);
        textView.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(6 * density);
        background.setColor(colorOf(type));
        textView.setBackground(background);
        return textView;
    }

    private static int colorOf(int type) {
        // TYPE_DEFAULT and any unknown type both reach the default branch.
        switch (type) {
            case TYPE_SUCCESS:
                return 0xE62E9E4F;
            case TYPE_ERROR:
                return 0xE6D84343;
            case TYPE_WARNING:
                return 0xE6F0A030;
            default:
                return 0xCC333333;
        }
    }
}
