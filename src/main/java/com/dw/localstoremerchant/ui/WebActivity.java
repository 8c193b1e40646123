/*
 * Shows web content in an AgentWeb view inside the layout's container, opened through the static
 * start helpers, which pass url, title and htmlStr extras. initView loads the url first and then
 * replaces it with inline HTML when htmlStr is given. Links clicked inside a page are swallowed,
 * and the page's own title fills the title bar only when no title extra was given. Pause, resume
 * and destroy are forwarded to AgentWeb's lifecycle.
 */
package com.dw.localstoremerchant.ui;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.just.agentweb.AgentWeb;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.BackHelper;
import com.loper7.layout.TitleBar;

public class WebActivity extends BaseActivity {
    @BindView(R.id.web_container)
    LinearLayout webContainer;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    protected AgentWeb mAgentWeb;
    private String htmlStr;
    private String url = "", title;

    /**
     * 未指定标题时使用网页标题
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String t) {
            super.onReceivedTitle(view, t);
            if ((titleBar != null) && (TextUtils.isEmpty(title))) {
                titleBar.setTitleText(TextUtils.isEmpty(t) ? "" : t);
            }
        }
    };
    private WebViewClient webViewClient = new WebViewClient() {

        // 拦截页面内的所有跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        // Any of these extras may be null, depending on which start helper launched the screen.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        htmlStr = getIntent().getStringExtra("htmlStr");
    }

    @Override
    protected void initView() {
        // The url extra is loaded first. The branches below can then replace that content in the
        // same WebView.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(context, R.color.colorAccent))
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) // strict mode
                .setMainFrameErrorView(R.layout.view_error, -1)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);
        // Inline HTML takes precedence: with htmlStr present, its markup is loaded with an empty
        // base URL.
        if (!TextUtils.isEmpty(htmlStr)) {
            titleBar.setTitleText(title);
            mAgentWeb.getWebCreator().getWebView().loadDataWithBaseURL("", htmlStr, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(title)) {
            titleBar.setTitleText(title);
            mAgentWeb.getWebCreator().getWebView().loadDataWithBaseURL("android://", url, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // handleKeyEvent runs on every key. The event counts as consumed here only when AgentWeb
        // handled it and no title extra was set. Otherwise the activity's default handling also
        // runs.
        if (mAgentWeb.handleKeyEvent(keyCode, event) && TextUtils.isEmpty(title)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause runs.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AgentWeb is destroyed after super.onDestroy, so mAgentWeb must still be non-null at that
        // point.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }


    /**
     * Starts the screen with only a url, so the page's own title is used.
     */
    public static void start(BackHelper backHelper, String url) {
        Intent intent = new Intent(backHelper.getContext(), WebActivity.class);
        intent.putExtra("url", url);
        backHelper.forward(intent);
    }

    public static void start(BackHelper backHelper, String title, String url) {
        Intent intent = new Intent(backHelper.getContext(), WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        backHelper.forward(intent);
    }

    /**
     * Sends raw HTML plus a title and no url, so the url extra is null when go(url) runs.
     */
    public static void startWithData(BackHelper backHelper, String title, String htmlStr) {
        Intent intent = new Intent(backHelper.getContext(), WebActivity.class);
        intent.putExtra("htmlStr", htmlStr);
        intent.putExtra("title", title);
        backHelper.forward(intent);
    }
}
