/*
 * Gives every subclass activity a shared setup in initViews: it loads the saved token, inflates
 * detached empty-state views, styles the status and navigation bars, and installs a process-wide
 * response interceptor on BaseOkHttp. On a code "50" body, the interceptor does the full logout
 * while the static flag is armed: it signs out of MIMC and TUIKit, closes all activities, clears
 * the stored token, stops MyService and opens LoginAty. A later code "0" re-arms it. The class
 * also has small helpers for date and Chinese weekday or ordinal text, a WebSettings preset, and
 * window dimming.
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
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.util.AppManager;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.listener.ResponseInterceptListener;
import com.kongzue.baseokhttp.util.BaseOkHttp;
import com.kongzue.baseokhttp.util.Parameter;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.xiaomi.mimc.MIMCUser;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.MyService;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.login.LoginAty;
import com.jalnolia.oaapp.net.HttpUtils;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.xiaomi.common.UserManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class BaseAty extends BaseActivity implements HttpUtils{
    /**
     * Static, so it is shared by every activity instance and also written by BaseFgt's listener.
     * "111" means a code "50" response will trigger the logout steps; "222" means they have
     * already run and are skipped until a code "0" body sets it back to "111".
     */
    public static String flag = "111";
    /**
     * Holds the value read from the "token" preferences file under key "token" at initViews time;
     * it is not refreshed when the interceptor clears that entry.
     */
    public String token = "";
    /**
     * Empty-state views filled by initViews; they stay null until initViews has run.
     */
    public View  getviewMiyouxiaoxi,getView,getviewMiyouhaoyou,getviewMiyoushuju,getviewMiyoujilu,getviewMiyouhuihua,getviewMiyouWIFI;

    @Override
    public void initViews() {
        token =Preferences.getInstance().  getString(MyApplication.getContext(),"token","token");

        // Inflating with a null parent returns detached views that can be attached anywhere later,
        // and the root's XML layout_ attributes are dropped when inflating this way.
        getView = getLayoutInflater().inflate(R.layout.text_null, null);
        getviewMiyouhaoyou = getLayoutInflater().inflate(R.layout.text_meihaoyou, null);
        getviewMiyoushuju = getLayoutInflater().inflate(R.layout.text_meiyoushuju, null);
        getviewMiyoujilu = getLayoutInflater().inflate(R.layout.text_meiyoujilu, null);
        getviewMiyouhuihua = getLayoutInflater().inflate(R.layout.text_meiyouhuihua, null);
        getviewMiyouWIFI = getLayoutInflater().inflate(R.layout.text_meiyouwifi, null);
        getviewMiyouxiaoxi = getLayoutInflater().inflate(R.layout.text_meiyouxiaoxi, null);

      ImmersionBar.with(this).statusBarDarkFont(true).init();

        // setNavigationBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
        // and the translucent navigation flag is cleared, so the flag changes must come before the
        // color call.
        Window window = this.getWindow();
        //清除FLAG
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //增加FLAG
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //修改颜色
            window.setNavigationBarColor(Color.parseColor("#FFFFFF"));
        }

        // intercept assigns a static field on BaseOkHttp, so each activity that runs initViews
        // replaces the listener installed by any earlier activity or fragment.
        intercept();
    }

    @Override
    public void initDatas(JumpParameter parameter) {

    }

    @Override
    public void setEvents() {

    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 简化配置WebSettings
     *
     * @param settings
     */
    protected void initWeb(WebSettings settings, WebView webView) {
        //支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        //打开本地缓存提供JS调用
        settings.setDatabaseEnabled(true);
        //开启DOM存储功能
        settings.setDomStorageEnabled(true);
        //开启JS功能
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode makes the page use its viewport meta width and
        // start zoomed out to fit the screen width.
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
        //设置缓存模式（不要缓存）
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);// 是否允许在WebView中访问文件。
        settings.setJavaScriptCanOpenWindowsAutomatically(false);// 不允许JS自动打开新窗口
        settings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDefaultFontSize(18);//设置默认字体大小
    }

    /**
     * Parses a "yyyy-MM-dd hh:mm:ss" string and reformats it to only its "yyyy-MM-dd" part,
     * dropping the time. A parse failure is only printed, and createtime then stays null.
     */
    public static String caseData(String data) {
        Date createtime = null;
        try {
            createtime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(createtime);
        return date;
    }

    /**
     * Returns Chinese numerals only for 1 to 5, which covers the possible week-of-month values;
     * any other int comes back as decimal digits, so 0 gives "0" and 6 gives "6".
     */
    public String setNumber(int i) {
        if (i == 1) {
            return "一";
        } else if (i == 2) {
            return "二";
        } else if (i == 3) {
            return "三";
        } else if (i == 4) {
            return "四";
        } else if (i == 5) {
            return "五";
        } else {
            return i + "";
        }
    }

    public String getWeekAndDay() {
        // 当前时间转为：周*  的格式
        Calendar calendar = Calendar.getInstance();
        // The week is counted the way Calendar does for the default locale, so it can differ
        // between locales.
        int week_num = calendar.get(Calendar.WEEK_OF_MONTH);// 获取当前时间为本月第几周
        int index = calendar.get(Calendar.DAY_OF_WEEK);// 观察可知，1为星期天，2为星期一
        int dayofweek = 1;
        // Calendar numbers Sunday as 1, and this method counts Sunday as day 7 of the previous
        // week. For a Sunday in week 3, week_num becomes 2 and dayofweek becomes 7. For a
        // Wednesday (index 4), dayofweek is 3 and week_num is unchanged.
        if (index == Calendar.SUNDAY) {
            dayofweek = 7;
            week_num -= 1;
        } else {
            dayofweek = index - 1;
        }
        // With week_num 2 and dayofweek 7, this builds "每月的第二个周日". A Sunday that falls in week 1
        // gives week_num 0, which setNumber renders as "0".
        String week_index = "每月的第" + setNumber(week_num) + "个周" + setWeek(dayofweek + "");

        return week_index;
    }

    /**
     * @param str 把周回调中的1-7变成中文日一
     *            1-7
     */
    public String setWeek(String str) {
        // Expects Monday-based numbering ("1" is Monday through "7" is Sunday), as produced by
        // getWeekAndDay. Any other string, including null, returns "".
        if ("7".equals(str)) {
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
    public String setWeek1(String str) {
        // Expects Calendar.DAY_OF_WEEK numbering ("1" is Sunday through "7" is Saturday), one step
        // off from setWeek. Unknown input returns "".
        if ("1".equals(str)) {
            return "日";
        } else if ("2".equals(str)) {
            return "一";
        } else if ("3".equals(str)) {
            return "二";
        } else if ("4".equals(str)) {
            return "三";
        } else if ("5".equals(str)) {
            return "四";
        } else if ("6".equals(str)) {
            return "五";
        } else if ("7".equals(str)) {
            return "六";
        } else return "";
    }


    /**
     * Dims or restores the whole window by writing alpha back through setAttributes; 1.0 restores
     * full opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * Codes "1" and "0" and network exceptions return true. Code 50 and any other code return
     * false. A parsed body must contain "code".
     */
    public void intercept() {
        // Replaces the global overall request parameters with a new empty Parameter each time an
        // activity initialises; BaseFgt.intercept does not do this.
        BaseOkHttp.overallParameter = new Parameter();
        BaseOkHttp.responseInterceptListener = new ResponseInterceptListener() {
            @Override
            public boolean onResponse(Context activity, String url, String json, Exception exception) {
                if (exception == null) {
                    // A body that JSONUtils cannot turn into a map returns false before any code
                    // check.
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(json);
                    if (map == null) return false;
                    // Code "50" always returns false. The logout steps run only while flag is
                    // "111", so a run of several code-50 responses triggers them once.
                    if (map.get("code").equals("50")) {
                        if (flag.equals("111")) {
                            //1、注销
                            MIMCUser mimcUser = UserManager.getInstance().getMIMCUser();
                            // The MIMC user may be null when no MIMC session exists; in that case
                            // only the TUIKit logout runs.
                            if (mimcUser != null) {
                                mimcUser.logout();//退出登录
                            }
                            //2、注销TUIKit
                            TUIKit.logout(new IUIKitCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                }

                                @Override
                                public void onError(String module, int errCode, String errMsg) {
                                }
                            });
                            //3、关闭所有页面
                            AppManager.getInstance().killAllActivity();
                            //4、清除本地数据
                            Preferences.getInstance().cleanAll(me, "token");
                            // The empty string is written after cleanAll, so the "token" key
                            // exists with an empty value instead of being absent.
                            Preferences.getInstance().set(MyApplication.getContext(), "token", "token", "");
                            //5、停Service
                            Intent intent = new Intent(me, MyService.class);
                            // me is the activity that installed this listener, not the activity
                            // context passed into onResponse. Both stopService and the jump below
                            // go through it after all activities have been closed.
                            stopService(intent);
                            //6、跳登录页
                            jump(LoginAty.class);
                            // The toast uses the context passed into the callback instead of me.
                            Toast.makeText(activity, "账号在其他设备上登录", Toast.LENGTH_SHORT).show();
                            // Setting flag to "222" blocks repeat logouts until a code "0"
                            // response sets it back to "111".
                            flag = "222";
                        }
                        return false;  //这里可以设置全局拦截逻辑。
                    } else if(map.get("code").equals("1")){
                        return true;
                    } else if(map.get("code").equals("0")){
                        // Only code "0" re-arms the logout, while code "1" passes without touching
                        // flag.
                        flag = "111";
                        return true;
                    }
                    return false;  //这里可以设置全局拦截逻辑。
                } else {
                    // On a network exception, the body is logged and the request's own listener hears the error.
                    Log.i("!!!", "onResponse: " + json);
                    return true;  //这里可以设置全局拦截逻辑。
                }
            }
        };
    }
}
