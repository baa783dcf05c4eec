// Stand-in for Tencent X5 (TBS)'s WebViewClient: decides about the links the X5 WebView stand-in is asked to follow.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
