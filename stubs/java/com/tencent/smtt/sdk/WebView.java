// Stand-in for Tencent X5 (TBS)'s WebView: a frame holding the system android.webkit.WebView, which does the work.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {
    private final android.webkit.WebView web;
    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        web = new android.webkit.WebView(context);
        addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        settings = new WebSettings(web.getSettings());
    }

    public void loadUrl(String url) {
        web.loadUrl(url);
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(final WebViewClient client) {
        web.setWebViewClient(client == null ? new android.webkit.WebViewClient() : new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(WebView.this, request.getUrl().toString());
            }
        });
    }
}
