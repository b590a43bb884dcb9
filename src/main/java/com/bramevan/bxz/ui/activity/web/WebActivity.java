/*
 * Loads the "url" extra into a WebView with JavaScript and DOM storage turned on, and follows the
 * page title in the title bar. Once a page finishes loading, the "WEB_JS" string from preferences
 * is run on it, unless that string is empty. Back steps through the WebView's history before it
 * closes the screen, and the WebView is destroyed with the activity.
 */
package com.bramevan.bxz.ui.activity.web;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * Shows the web page of the "url" extra (agreements, sign-in, invitations, the cashier...); the
 * title follows the page's. The script the server handed over at start (WEB_JS) runs on each
 * loaded page.
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    public int initResource() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        // Starts with an empty title; onReceivedTitle fills it in once the page reports its own.
        CommonUtlis.setTitleBar(this, "");
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                CommonUtlis.setTitleBar(WebActivity.this, title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Read again on every finished page, so a value stored meanwhile applies from the
                // next load; the empty default means no script runs.
                String script = preferences.getString("WEB_JS", "");
                if (!TextUtils.isEmpty(script)) {
                    view.evaluateJavascript(script, null);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while the WebView still has history, and leaves the
        // screen only from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, while the activity and its views still exist.
        webView.destroy();
        super.onDestroy();
    }
}
