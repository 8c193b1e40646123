/*
 * Stateless static helpers. They read trimmed text from views, format numbers to two decimals,
 * attach a drawable to one side of a TextView or in front of text, open the dialer, and format
 * distances and masked card numbers.
 */
package com.loper7.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;

public class HUtil {

    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    /**
     * A null view yields an empty string. Otherwise the text is trimmed.
     */
    public static String ValueOf(EditText editText) {
        return editText == null ? "" : editText.getText().toString().trim();
    }

    public static String ValueOf(TextView textView) {
        return textView == null ? "" : textView.getText().toString().trim();
    }

    public static String ValueOf(Button button) {
        return button == null ? "" : button.getText().toString().trim();
    }

    /**
     * 返回字符串类型的double型数据。
     * @param value： <code> double </code>型的数据
     */
    public static String double2String(double value) {
        // The pattern gives at least one integer digit and exactly two decimals: 0.5 becomes
        // "0.50" and 1234.567 becomes "1234.57".
        return new DecimalFormat("##0.00").format(value);
    }

    /**
     * 返回字符串类型的double型数据。
     * value： <code> String </code>型的数据
     */
    public static String double2String(String value) {
        // Null or empty input gives "--". Non-numeric text makes parseDouble throw
        // NumberFormatException.
        return TextUtils.isEmpty(value)? "--" : new DecimalFormat("##0.00").format(Double.parseDouble(value));
    }

    /**
     *  设置TextView的Drawable并且设置drawablePadding
     * @param context
     * @param tv 需要设置的TextView
     * @param res 需要设置Drawable的资源文件
     * @param wind {@link HUtil#LEFT}
     *             {@link HUtil#RIGHT}
     *             {@link HUtil#TOP}
     *             {@link HUtil#BOTTOM}
     * @param dpPadding 单位dp
     */
    public static void setTextViewDrawable(Context context, TextView tv, int res, int wind, int dpPadding){
        Drawable drawable = null;
        // res 0 leaves drawable null, which clears the chosen side. setCompoundDrawables needs the
        // bounds set here.
        if (res != 0){
            drawable = context.getResources().getDrawable(res);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        }
        switch (wind) {
            case HUtil.LEFT:
                tv.setCompoundDrawables(drawable, null, null, null);
                break;
            case HUtil.TOP:
                tv.setCompoundDrawables(null, drawable, null, null);
                break;
            case HUtil.RIGHT:
                tv.setCompoundDrawables(null, null, drawable, null);
                break;
            case HUtil.BOTTOM:
                tv.setCompoundDrawables(null, null, null, drawable);
                break;
            // An unknown wind changes no drawable, but the padding below is still applied.
            default:
                break;
        }

        // dpPadding is converted to pixels before it is set.
        tv.setCompoundDrawablePadding(DisplayUtil.dip2px(context, dpPadding));
    }


    /*
        图片显示在文字前
     */
    public static SpannableStringBuilder imageAdd2Text(Context context, int drawableRes, String content) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        Drawable d = context.getResources().getDrawable(drawableRes);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        // The single character "1" is a placeholder that the ImageSpan on range [0,1) draws as the
        // image, with content following it.
        sb.append("1");
        sb.setSpan(new ImageSpan(d), 0, 1, 256);
        sb.append(content);
        return sb;
    }

    public static void call(Context context, String tel) {
        Uri uri = Uri.parse("tel:" + tel);
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(intent);
    }

    /**
     * 处理距离部分
     * 1000m -> 1km
     */
    public static String formatDistance(String distance) {
        // Unparsable input keeps dis at 0 and gives "0.00m". 1500 gives "1.50km" and 999 gives
        // "999.00m".
        double dis = 0;
        try {
            dis = Double.parseDouble(distance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (dis >= 1000) ? (HUtil.double2String(dis / 1000.0) + "km") : (HUtil.double2String(dis) + "m");
    }

    /**
     * 格式化身份证
     */
    public static String formatCardNumber(String idcard) {
        // Keeps only the first and last character. "123456789012345678" becomes "1*** **** ****
        // **** *8". An empty string throws StringIndexOutOfBoundsException.
        String start = idcard.substring(0, 1);
        String end = idcard.substring(idcard.length() - 1, idcard.length());
        return start + "*** **** **** **** *" + end;
    }

    /**
     * 格式化银行卡号
     */
    public static String formatBankNumber(int type, String numver) {
        // Type 1 keeps the last four digits: "1234567890123456" becomes "**** **** **** ****3456".
        // Type 2 keeps three at each end: "123*****456". Other types return the input unchanged.
        // Input too short for the substrings throws.
        switch (type) {
            case 1:
                String end = numver.substring(numver.length() - 4, numver.length());
                numver = "**** **** **** ****".concat(end);
                break;
            case 2:
                String start = numver.substring(0, 3);
                end = numver.substring(numver.length() - 3, numver.length());
                numver = start.concat("*****").concat(end);
                break;
            default:
                break;
        }

        return numver;
    }

}
