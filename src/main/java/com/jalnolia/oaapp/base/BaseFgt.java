/*
 * Gives every subclass fragment the same initViews setup as BaseAty: it loads the token, styles
 * the host window's system bars, inflates detached empty-state views, and installs its own global
 * response interceptor. Its interceptor performs a shorter logout on code "50" without a MIMC
 * logout or a toast. It also marks BaseAty's static flag as handled. Its flag is per instance, and
 * a body without "code" is treated as a plain false result instead of being dereferenced.
 */
package com.jalnolia.oaapp.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.baseframework.BaseFragment;
import com.kongzue.baseframework.util.AppManager;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.listener.ResponseInterceptListener;
import com.kongzue.baseokhttp.util.BaseOkHttp;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.MyService;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.login.LoginAty;
import com.jalnolia.oaapp.net.HttpUtils;
import com.jalnolia.oaapp.utils.JSONUtils;

import java.util.Map;

public abstract class BaseFgt extends BaseFragment implements HttpUtils{
    /**
     * Same empty-state views as BaseAty plus getviewMiyourichen; they are null until initViews
     * runs.
     */
    public View getviewMiyourichen,getviewMiyouxiaoxi,getView,getviewMiyouhaoyou,getviewMiyoushuju,getviewMiyoujilu,getviewMiyouhuihua,getviewMiyouWIFI;

    public String token = "";
    /**
     * Per-fragment instance state, unlike BaseAty's static flag. Each fragment starts armed at
     * "111" and is re-armed only by its own listener seeing code "0".
     */
    private String flag="111";

    @Override
    public void initViews() {
        token = Preferences.getInstance().  getString(MyApplication.getContext(),"token","token");

        //状态栏字体变深色
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();

        // me is the host activity here, so these flag and color changes apply to the whole
        // activity window, not just this fragment.
        Window window = me.getWindow();
        //清除FLAG
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //增加FLAG
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //修改颜色
            window.setNavigationBarColor(Color.parseColor("#FFFFFF"));
        }



        getView = getLayoutInflater().inflate(R.layout.text_null, null);
        getviewMiyouhaoyou = getLayoutInflater().inflate(R.layout.text_meihaoyou, null);
        getviewMiyoushuju = getLayoutInflater().inflate(R.layout.text_meiyoushuju, null);
        getviewMiyoujilu = getLayoutInflater().inflate(R.layout.text_meiyoujilu, null);
        getviewMiyouhuihua = getLayoutInflater().inflate(R.layout.text_meiyouhuihua, null);
        getviewMiyouWIFI = getLayoutInflater().inflate(R.layout.text_meiyouwifi, null);
        getviewMiyouxiaoxi = getLayoutInflater().inflate(R.layout.text_meiyouxiaoxi, null);
        getviewMiyourichen = getLayoutInflater().inflate(R.layout.text_meiyourichen, null);
     // Overwrites the static BaseOkHttp listener, so a fragment initialised after its activity
     // takes over response handling from BaseAty's listener.
     intercept();
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void setEvents() {
    }


    /**
     * 简化配置WebSettings
     *
     * @param settings
     */
    protected void initWeb(WebSettings settings, WebView webView) {
        //支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        //开启DOM存储功能
        settings.setDomStorageEnabled(true);
        //开启JS功能
        settings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lets the page's viewport meta set its width and start
        // zoomed out to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //https页面可加载http图片，不加载http脚本和框架
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //不支持缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        //设置算法布局方式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAllowFileAccess(true);// 是否允许在WebView中访问文件。
        settings.setJavaScriptCanOpenWindowsAutomatically(false);// 不允许JS自动打开新窗口
        settings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDefaultFontSize(18);//设置默认字体大小
    }


    /**
     * @param str 把周回调中的0-6变成中文日一
     *            0-6
     */
    public String setWeek2(String str) {
        // Uses Sunday-zero numbering ("0" is Sunday through "6" is Saturday). Any other string
        // returns "".
        if ("0".equals(str)) {
            return "日";
        } else if ("1".equals(str)) {
            return "一";
        } else if ("2".equals(str)) {
            return "二";
        } else if ("3".equals(str)) {
            return "三";
        } else if ("4".equals(str)) {
            return "四";
        } else if ("5".equals(str)) {
            return "五";
        } else if ("6".equals(str)) {
            return "六";
        } else return "";
    }


    public void intercept() {
        BaseOkHttp.responseInterceptListener = new ResponseInterceptListener() {
            @Override
            public boolean onResponse(Context activity, String url, String json, Exception exception) {
                if (exception == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(json);
                    if (map == null)
                        return false;  //这里可以设置全局拦截逻辑。
                    // A missing "code" skips every branch and returns false. Code "1" also ends
                    // there, whereas BaseAty's listener returns true for it.
                    if(map.get("code") != null) {
                        if (map.get("code").equals("50")) {
                            if (flag.equals("111")) {
                                // Writing the shared static flag stops BaseAty's listener from
                                // repeating the logout if it is installed again later. The
                                // fragment's own flag is set separately below.
                                BaseAty.flag = "222";
                                //注销TUIKit
                                TUIKit.logout(new IUIKitCallBack() {
                                    @Override
                                    public void onSuccess(Object data) {
                                    }

                                    @Override
                                    public void onError(String module, int errCode, String errMsg) {
                                    }
                                });
                                //关闭所有页面
                                AppManager.getInstance().killAllActivity();
                                //清除本地数据
                                Preferences.getInstance().cleanAll(me, "token");
                                Preferences.getInstance().set(MyApplication.getContext(), "token", "token", "");
                                //停Service
                                Intent intent = new Intent(me, MyService.class);
                                // Uses the host activity to stop the service, because the stop is
                                // issued from a Fragment.
                                me.stopService(intent);
                                //跳登录页
                                jump(LoginAty.class);
                                flag = "222";
                            }
                            return false;  //这里可以设置全局拦截逻辑。
                        } else if (map.get("code").equals("0")) {
                            // Re-arms only this fragment's flag; BaseAty.flag stays "222" until a
                            // code "0" passes through BaseAty's listener.
                            flag = "111";
                            return true;
                        }
                    }
                    return false;  //这里可以设置全局拦截逻辑。
                } else {
                    // On an exception the body is only logged and the method returns true, the
                    // same as BaseAty's listener.
                    Log.i("!!!", "onResponse: " + json);
                    return true;  //这里可以设置全局拦截逻辑。
                }
            }
        };
    }

}
