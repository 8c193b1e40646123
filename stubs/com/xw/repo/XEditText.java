// Stand-in for com.xw.repo:xedittext (not served here): only the members this app calls.
package com.xw.repo;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app uses this edit box only through the EditText members (text, hint, input type,
 * filters, watchers), so it is a plain AppCompatEditText with the usual constructors.
 */
public class XEditText extends AppCompatEditText {

    /**
     * No clear button, password toggle or separator formatting, unlike the library's XEditText.
     */
    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
