/*
 * Shows a bottom-anchored popup of four share targets and a cancel button, and reports the chosen
 * SHARE_MEDIA to a listener. The constructor builds the popup once and routes every button to this
 * object's onClick. show() anchors the popup and dims the host window, and every dismissal runs
 * the dismiss listener, which restores full opacity. Set the listener with the chaining setter
 * before the user taps; without one, a tap only closes the popup.
 */
package com.dw.localstoremerchant.widget.share;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享选择器
 */
public class ShareSelector implements View.OnClickListener {

    private android.widget.PopupWindow window = null;

    private Activity activity;

    private ImageView iv_qq,iv_qzone,iv_wx,iv_wxzone;
    private TextView tv_calcel;
    private OnItemClickListener onItemClickListener;

    public ShareSelector(Activity baseActivity) {
        activity = baseActivity;
        View view_popupWindow = LayoutInflater.from(activity).inflate(R.layout.view_share, null);

        // The popup spans the screen width, and its height fits its content; because it is
        // focusable it receives the Back key, so Back dismisses it.
        window = new PopupWindow(view_popupWindow, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it, which also fires the dismiss listener below.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.popwindow_anim_bottom_style);

        iv_qq = view_popupWindow.findViewById(R.id.extendShare_iv_qq);
        iv_qzone = view_popupWindow.findViewById(R.id.extendShare_iv_qzone);
        iv_wx = view_popupWindow.findViewById(R.id.extendShare_iv_wechat);
        iv_wxzone = view_popupWindow.findViewById(R.id.extendShare_iv_pengyouquan);
        tv_calcel = view_popupWindow.findViewById(R.id.extendShare_cancel);

        iv_qq.setOnClickListener(this);
        iv_qzone.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        tv_calcel.setOnClickListener(this);
        iv_wxzone.setOnClickListener(this);

        // Restoring alpha here rather than in hide() covers every way the popup closes: option
        // taps, cancel, outside taps and Back.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        window.update();
    }

    @Override
    public void onClick(View view) {
        // The cancel view matches no case, so it skips the listener and reaches hide() directly.
        switch (view.getId()) {
            case R.id.extendShare_iv_pengyouquan:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            case R.id.extendShare_iv_qq:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.extendShare_iv_qzone:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(SHARE_MEDIA.QZONE);
                }
                break;
            case R.id.extendShare_iv_wechat:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(SHARE_MEDIA.WEIXIN);
                }
                break;
        }
        hide();
    }


    public void show(View view) {
        // The isShowing guard stops a second call from re-showing the popup and dimming the window
        // again; a null anchor makes the call do nothing.
        if (view != null && window != null && !window.isShowing()) {
            window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
        }
    }

    public void hide() {
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the host activity's whole window, so 0.5 from show() dims
        // everything behind the popup and 1 restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Returns this, so the listener can be set in the same expression that constructs the
     * selector.
     */
    public ShareSelector setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(SHARE_MEDIA shareMedia);
    }
}
