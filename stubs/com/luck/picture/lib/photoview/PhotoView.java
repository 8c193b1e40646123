// Stand-in for com.github.LuckSiege:PictureSelector's PhotoView (not served here): only the members this app calls.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The app only creates it, sizes it, loads an image into it and listens for clicks, so it is an
 * ImageView that shows the whole picture centred.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike the library's PhotoView, this stub has no pinch, drag or double-tap zoom.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
