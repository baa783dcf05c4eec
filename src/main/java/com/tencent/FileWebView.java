/*
 * Opens the URL passed in the "path" extra in a full-screen WebView from the com.tencent.smtt.sdk
 * package, with JavaScript and pinch zoom turned on, and keeps every link the page follows inside
 * the same view.
 */
package com.tencent;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class FileWebView extends AppCompatActivity {

    private WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_web_view);

        web=(WebView)findViewById(R.id.web);
        String path = getIntent().getStringExtra("path");
        web.loadUrl(path);
        WebSettings webSetting = web.getSettings();
        webSetting.setJavaScriptEnabled(true);

        webSetting.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSetting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSetting.setSupportZoom(true);   //支持缩放，是下面那个的前提。
        webSetting.setBuiltInZoomControls(true);   //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSetting.setDisplayZoomControls(true);
        web.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("WebView ", "shouldOverrideUrlLoading " + url);
                view.loadUrl(url);  //在webView中打开
                return true;
            }

        });
    }
}
