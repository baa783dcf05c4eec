/*
 * Reuses QianchengAty's web view and back button but loads an address passed in directly, and
 * names the page after the document's own title.
 */
package com.jalnolia.oaapp.shenpi.aty;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.jalnolia.oaapp.R;

/**
 * A web page given by its address (parameter url), titled by the page itself.
 */
@Layout(R.layout.aty_qiancheng)
public class QianchengAtyTitle extends QianchengAty {

    @Override
    public void initDatas(JumpParameter parameter) {
        // super.initDatas is not called, so the parent's back-end lookup never runs; each title
        // the page reports replaces the one set in initViews.
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                ((TextView) findViewById(R.id.tv_title)).setText(title);
            }
        });
        web.loadUrl(parameter.getString("url"));
    }
}
