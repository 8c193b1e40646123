/*
 * Static helpers for form input: regex checks for phone numbers and passwords, and ways to
 * constrain EditText content. The decimal limit rewrites the text after each change, the length
 * limit adds an InputFilter and keeps a counter label current, and the emoji filter strips emoji
 * code points before they enter the field.
 */
package com.loper7.base.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * 输入校验和输入限制
 */
public class InputUtils {

    /**
     * 金额等小数输入默认保留的小数位数
     */
    public static final int DEFAULT_DECIMAL_DIGITS = 2;

    // 中国大陆手机号：1 开头的 11 位数字
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    // 登录密码：6-20 位，字母、数字或英文符号，不含空格和中文
    private static final Pattern PWD = Pattern.compile("^[\\x21-\\x7E]{6,20}$");

    /**
     * 是否为有效的手机号码
     */
    public static boolean isMobileNum(String mobile) {
        // TextUtils.isEmpty handles null, so a null or empty string is simply invalid; isPwd below
        // works the same way.
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    /**
     * 是否为正确格式的登录密码（6-20 位字母、数字或符号）
     */
    public static boolean isPwd(String pwd) {
        return !TextUtils.isEmpty(pwd) && PWD.matcher(pwd).matches();
    }

    /**
     * 小数输入限制，最多 {@link #DEFAULT_DECIMAL_DIGITS} 位小数
     */
    public static void setLimitInputDecimal(EditText editText) {
        setLimitInputDecimal(editText, DEFAULT_DECIMAL_DIGITS);
    }

    /**
     * 小数输入限制：小数点后超出 digits 位的部分被截掉，以 "." 开头时补成 "0."，只留一个小数点
     */
    public static void setLimitInputDecimal(final EditText editText, final int digits) {
        if (editText == null) {
            return;
        }
        // Each call adds another watcher, so calling this twice on one field applies both limits.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String limited = limitDecimal(text, digits);
                if (!limited.equals(text)) {
                    // 再次进入 afterTextChanged 时文字已合规，不会循环
                    s.replace(0, s.length(), limited);
                }
            }
        });
    }

    /**
     * Normalizes a decimal string. With digits 2, ".5" becomes "0.5", "12.345" becomes "12.34",
     * and "1.2.3" becomes "1.23", because every dot after the first is removed and the rest is cut
     * to digits.
     */
    private static String limitDecimal(String text, int digits) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        if (text.startsWith(".")) {
            text = "0" + text;
        }
        int dot = text.indexOf('.');
        // Text without a dot, such as "123", passes unchanged.
        if (dot < 0) {
            return text;
        }
        String integer = text.substring(0, dot);
        String decimal = text.substring(dot + 1).replace(".", "");
        // With zero or negative digits, the dot and fraction are dropped: "3.7" becomes "3".
        if (digits <= 0) {
            return integer;
        }
        if (decimal.length() > digits) {
            decimal = decimal.substring(0, digits);
        }
        // A trailing dot survives, so "12." stays as typed and the user can go on entering
        // decimals.
        return integer + "." + decimal;
    }

    /**
     * 限制输入字数为 max，并在 tvLabel 上显示 "已输入/max"
     */
    public static void setLimitInput(final EditText editText, final TextView tvLabel, final int max) {
        if (editText == null) {
            return;
        }
        // The length filter is appended to the existing filters, such as a no-emoji filter,
        // instead of replacing them.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter.LengthFilter(max);
        editText.setFilters(filters);
        if (tvLabel != null) {
            // The label starts from the current length, so text set before this call is counted.
            tvLabel.setText(editText.length() + "/" + max);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (tvLabel != null) {
                    tvLabel.setText(s.length() + "/" + max);
                }
            }
        });
    }

    /**
     * 过滤表情符号的 InputFilter：输入中的 emoji 被去掉，其余字符保留
     */
    public static InputFilter getNoEmojiFilter() {
        // filter sees only the inserted range of source from start to end; dest is untouched, so
        // emoji already in the field stay.
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean removed = false;
                int i = start;
                while (i < end) {
                    // Walks by code point, so a surrogate pair is tested as one character and
                    // skipped in one step by charCount.
                    int codePoint = Character.codePointAt(source, i);
                    int count = Character.charCount(codePoint);
                    if (isEmoji(codePoint)) {
                        removed = true;
                    } else {
                        // The rebuilt text is a plain String, so spans on the inserted text are
                        // lost whenever anything is removed.
                        sb.appendCodePoint(codePoint);
                    }
                    i += count;
                }
                // null 表示原样接受
                return removed ? sb.toString() : null;
            }
        };
    }

    /**
     * Ranges of code points treated as emoji. The surrogate range catches an unpaired surrogate,
     * which codePointAt returns as a single char value.
     */
    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0xE0000 && codePoint <= 0xE007F)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D
                || codePoint == 0x20E3
                || (codePoint >= 0xD800 && codePoint <= 0xDFFF);
    }
}
