/*
 * Web page screen that reads its title and address from the intent, loads the address, and keeps
 * http and https navigation inside its WebView. initView reads the extras and configures the
 * WebView, initData loads the page, and setListener installs the clients that route other links
 * and pick up the page title. Back walks the page history before closing the screen, and onDestroy
 * releases the WebView.
 */
package com.belvabex.lezhuan.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.BaseActivity;

/**
 * Shows a web page: extras "title" and "url" (either may be missing; without a title the page's
 * own title is shown, without a url nothing is loaded). Links with a non-web scheme (QQ, WeChat,
 * market ...) are handed to the system. Back goes back in the page history first.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        initData();
        setListener();
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // A missing title shows as empty until onReceivedTitle fills it.
        defaultInit(this, title == null ? "" : title);
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lets a page lay out at its own width and be fitted to
        // the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    protected void initData() {
        if (url != null && !url.equals("")) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void setListener() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    // Returning false lets the WebView load http and https links itself.
                    return false;
                }
                try {
                    // Other schemes, such as a market or chat link, go to whatever app handles
                    // them. With no such app the exception is printed, and returning true keeps
                    // the current page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Only used when the intent had no title, so a given title is never replaced.
                if ((title == null || title.equals("")) && pageTitle != null) {
                    defaultInit(WebViewActivity.this, pageTitle);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is released when the screen closes.
        webView.destroy();
        super.onDestroy();
    }
}
