// Stand-in for com.weavey:loadinglayout (not served here): only the members this app calls.
package com.weavey.loading.lib;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the content (its children in the layout) and shows either it or a full-size page for
 * loading, empty data, an error or no network. The error and no-network pages carry a reload
 * button that calls the OnReloadListener. Images, texts and the loading layout come from the
 * shared Config (getConfig), set up once by the application.
 */
public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private static final Config config = new Config();

    public static Config getConfig() {
        return config;
    }

    /** The children from the layout; the content shown by Success. */
    private final List<View> contentViews = new ArrayList<>();
    /** While another page shows: the content children's visibility from before. */
    private int[] contentVisibility;
    private View loadingPage;
    private Page emptyPage;
    private Page errorPage;
    private Page noNetworkPage;

    /**
     * The empty page always shows this text, and the error and no-network texts start from the
     * defaults below rather than from Config; in the library, Config also carries these texts
     * through setEmptyText, setErrorText and setNoNetworkText.
     */
    private final String emptyText = "暂无数据";
    private String errorText = "加载失败，请稍后重试";
    private String noNetworkText = "无网络连接，请检查网络";
    private int errorImage;
    private String reloadButtonText;
    private OnReloadListener onReloadListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        errorImage = config.errorImage;
        reloadButtonText = config.reloadButtonText;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    /**
     * Shows the page for status: Success (0) the content, Empty (1), Error (2), No_Network (3) or
     * Loading (4).
     */
    public void setStatus(int status) {
        View shown;
        switch (status) {
            case Loading:
                shown = loadingPage();
                break;
            case Empty:
                shown = emptyPage().root;
                break;
            case Error:
                shown = errorPage().root;
                break;
            case No_Network:
                shown = noNetworkPage().root;
                break;
            default:
                shown = null;
                break;
        }
        if (shown == null && contentVisibility != null) {
            // Back to the content: each child gets the visibility it had before it was hidden.
            for (int i = 0; i < contentViews.size(); i++) {
                contentViews.get(i).setVisibility(contentVisibility[i]);
            }
            contentVisibility = null;
        } else if (shown != null && contentVisibility == null) {
            contentVisibility = new int[contentViews.size()];
            for (int i = 0; i < contentViews.size(); i++) {
                contentVisibility[i] = contentViews.get(i).getVisibility();
                contentViews.get(i).setVisibility(GONE);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingPage || isPage(child)) {
                child.setVisibility(child == shown ? VISIBLE : GONE);
            }
        }
    }

    private boolean isPage(View child) {
        return (emptyPage != null && child == emptyPage.root)
                || (errorPage != null && child == errorPage.root)
                || (noNetworkPage != null && child == noNetworkPage.root);
    }

    public void setErrorText(String text) {
        errorText = text;
        if (errorPage != null) errorPage.text.setText(text);
    }

    public void setErrorImage(int resId) {
        errorImage = resId;
        if (errorPage != null) errorPage.setImage(resId);
    }

    /**
     * Text of the reload button on the error and no-network pages.
     */
    public void setReloadButtonText(String text) {
        reloadButtonText = text;
        if (errorPage != null) errorPage.button.setText(text);
        if (noNetworkPage != null) noNetworkPage.button.setText(text);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
    }

    // ---- pages, built when first shown ----

    private View loadingPage() {
        if (loadingPage == null) {
            if (config.loadingPageLayout != 0) {
                loadingPage = LayoutInflater.from(getContext()).inflate(config.loadingPageLayout, this, false);
            } else {
                FrameLayout frame = new FrameLayout(getContext());
                frame.addView(new ProgressBar(getContext()),
                        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                loadingPage = frame;
            }
            addView(loadingPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return loadingPage;
    }

    private Page emptyPage() {
        if (emptyPage == null) emptyPage = new Page(config.emptyImage, emptyText, false);
        return emptyPage;
    }

    private Page errorPage() {
        if (errorPage == null) errorPage = new Page(errorImage, errorText, true);
        return errorPage;
    }

    private Page noNetworkPage() {
        if (noNetworkPage == null) noNetworkPage = new Page(config.noNetworkImage, noNetworkText, true);
        return noNetworkPage;
    }

    /**
     * A centred column of an image, a tip text and (for error pages) the reload button.
     */
    private class Page {
        final LinearLayout root;
        final ImageView image;
        final TextView text;
        final Button button;

        Page(int imageRes, String tip, boolean reload) {
            Context context = getContext();
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setClickable(true);

            image = new ImageView(context);
            setImage(imageRes);
            root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            text = new TextView(context);
            text.setText(tip);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.tipTextSize);
            if (config.tipTextColor != 0) text.setTextColor(ContextCompat.getColor(context, config.tipTextColor));
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.topMargin = dp(12);
            root.addView(text, textParams);

            if (reload) {
                button = new Button(context);
                button.setText(reloadButtonText);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.reloadButtonTextSize);
                if (config.reloadButtonTextColor != 0) {
                    button.setTextColor(ContextCompat.getColor(context, config.reloadButtonTextColor));
                }
                if (config.reloadButtonBackground != 0) {
                    button.setBackgroundResource(config.reloadButtonBackground);
                }
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onReloadListener != null) onReloadListener.onReload(v);
                    }
                });
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                        dp(config.reloadButtonWidth), dp(config.reloadButtonHeight));
                buttonParams.topMargin = dp(16);
                root.addView(button, buttonParams);
            } else {
                button = null;
            }
            addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        void setImage(int resId) {
            if (resId != 0) {
                image.setImageResource(resId);
                image.setVisibility(VISIBLE);
            } else {
                image.setVisibility(GONE);
            }
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface OnReloadListener {
        void onReload(View v);
    }

    /**
     * Settings shared by every LoadingLayout; each setter returns the config for chaining.
     */
    public static class Config {
        int loadingPageLayout;
        int errorImage;
        int emptyImage;
        int noNetworkImage;
        int tipTextColor;
        int tipTextSize = 14;
        String reloadButtonText = "重新加载";
        int reloadButtonTextSize = 14;
        int reloadButtonBackground;
        int reloadButtonTextColor;
        int reloadButtonWidth = 120;
        int reloadButtonHeight = 40;

        public Config setLoadingPageLayout(int layoutRes) {
            loadingPageLayout = layoutRes;
            return this;
        }

        public Config setErrorImage(int drawableRes) {
            errorImage = drawableRes;
            return this;
        }

        public Config setEmptyImage(int drawableRes) {
            emptyImage = drawableRes;
            return this;
        }

        public Config setNoNetworkImage(int drawableRes) {
            noNetworkImage = drawableRes;
            return this;
        }

        /** A colour resource. */
        public Config setAllTipTextColor(int colorRes) {
            tipTextColor = colorRes;
            return this;
        }

        /** In sp. */
        public Config setAllTipTextSize(int sp) {
            tipTextSize = sp;
            return this;
        }

        public Config setReloadButtonText(String text) {
            reloadButtonText = text;
            return this;
        }

        /** In sp. */
        public Config setReloadButtonTextSize(int sp) {
            reloadButtonTextSize = sp;
            return this;
        }

        public Config setReloadButtonBackgroundResource(int drawableRes) {
            reloadButtonBackground = drawableRes;
            return this;
        }

        /** A colour resource. */
        public Config setReloadButtonTextColor(int colorRes) {
            reloadButtonTextColor = colorRes;
            return this;
        }

        /** In dp. */
        public Config setReloadButtonWidthAndHeight(int width, int height) {
            reloadButtonWidth = width;
            reloadButtonHeight = height;
            return this;
        }
    }
}
