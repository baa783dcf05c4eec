/*
 * Runs an attendance clock-in screen. On start it shows the user's name, avatar and company,
 * starts a one-second clock, and shows the punch button greyed out as "无法打卡" (cannot clock in). A
 * location client then reports fixes. The first valid fix calls http(), which loads today's rules:
 * time slots, allowed addresses, allowed Wi-Fi networks, the button kind, the rule type and the
 * count. http() then sets isWai to "1" (in range, post directly), "2" (out-of-field, hand off to
 * WaiqinAty) or "3" (blocked). A tap on the punch area runs dianjiDaka, which may ask for
 * confirmation through tishi, then calls daka. On success the card flips, a sound plays and a
 * 30-second cooldown starts in value.
 */
package com.jalnolia.oaapp.gongzuo.aty;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.OnJumpResponseListener;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.DakaAdapter;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.GuizeBean;
import com.jalnolia.oaapp.shenpi.aty.QianchengAty;
import com.jalnolia.oaapp.shenpi.aty.QianchengAtyTitle;
import com.jalnolia.oaapp.utils.AppUtil;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.view.FrontAndBackView;
import com.jalnolia.oaapp.view.TanDialog1;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

@Layout(R.layout.aty_daka)
public class DakaAty extends BaseAty {

    @BindView(R.id.ll_tongji)
    LinearLayout llTongji;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.ll_quanxian)
    LinearLayout llQuanxian;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_qingjia)
    TextView tvQingjia;
    @BindView(R.id.ll_xiuxi)
    LinearLayout llXiuxi;
    @BindView(R.id.tv_kaoqin)
    TextView tvKaoqin;
    @BindView(R.id.tv_shijian)
    TextView tvShijian;
    @BindView(R.id.iv_daka)
    ImageView ivDaka;
    @BindView(R.id.tv_wenan)
    TextView tvWenan;
    @BindView(R.id.rl_daka)
    RelativeLayout rlDaka;
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.tv_wenan1)
    TextView tvWenan1;
    @BindView(R.id.tv_dizhi1)
    TextView tvDizhi1;
    @BindView(R.id.tv_dakai_shijian)
    TextView tvDakaiShijian;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv)
    RoundedImageView iv;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.iv_cha)
    ImageView ivCha;
    /**
     * Rebuilt from scratch on every getLocationClientOption call, so its settings never carry over
     * between location sessions.
     */
    private LocationClientOption mOption;
    /**
     * Replaced on every getLocationClientOption call, after the previous instance has been
     * stopped, so one client at a time feeds locationListener.
     */
    private LocationClient client;
    private DakaAdapter dakaAdapter;
    /**
     * Last fix from locationListener; http() measures its distance to each allowed address.
     */
    private LatLng currentLatLng;
    private MyLocationData locData;
    private String name;
    /**
     * Updated on every fix, so addHttp always sends the latest coordinates.
     */
    private Double lat;
    private Double lon;
    /**
     * Rule time slots returned by http(); dianjiDaka reads each slot's "timestamp" by index, and
     * the row listener reads each slot's "daka".
     */
    private List<Map<String, String>> time;
    private String work_type = "1";
    /**
     * BSSID of the connected Wi-Fi, captured while http() matches networks and sent to Clock/add
     * as "wify".
     */
    private String netMac = "";
    private boolean onclick = false;
    /**
     * "2" when a location match allowed the punch and "1" when a Wi-Fi match did; sent to
     * Clock/add.
     */
    private String clock_type = "";
    /**
     * Punch state: "1" posts directly through addHttp, "2" routes through WaiqinAty, and "3" makes
     * rlDaka ignore taps. initViews sets it to "3" before the first rule fetch.
     */
    private String isWai = "1";
    /**
     * Server value: "1" labels the punch as on-duty and "2" as off-duty; it also chooses the
     * success text and sound.
     */
    private String button = "";
    /**
     * Set during one http() pass to record whether a location or Wi-Fi match was found; the Wi-Fi
     * fallback and out-of-field checks read it.
     */
    private boolean juli = false;
    /**
     * Result of checkLocationPermission; true only when the location client was actually started.
     * When false, location matching and the out-of-field option are skipped.
     */
    private boolean isLocation = true;
    /**
     * Tells llQuanxian where to send the user: "1" opens the system location-service settings, "2"
     * opens this app's details page to grant permission.
     */
    private String locat = "1";
    private FrontAndBackView faceAndBackView;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Re-posts itself every 1000 ms, so the clock label keeps ticking until onDestroy removes the
     * callback.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            tvShijian.setText(formatter.format(curDate));
            mHandler.postDelayed(run, 1000);
        }
    };
    /**
     * Rule type from the server; dianjiDaka treats "1" and "2" as scheduled shifts and "3" as
     * always asking before an off-duty punch.
     */
    private String type;
    /**
     * Server count: "0" shows the rest-day banner and "3" the on-leave banner; dianjiDaka also
     * uses "1" and "2" to pick which slot timestamps to compare.
     */
    private String count;
    /**
     * Becomes "2" once the per-slot update button is tapped; forwarded to WaiqinAty with the other
     * punch parameters.
     */
    private String isGengxin = "1";
    /**
     * Limits http() to the first valid fix of a location session; tvDizhi resets it to start a new
     * session.
     */
    private boolean isFirst = false;

    /**
     * Fills the header from stored profile values, starts location without touching isLocation or
     * locat, and puts the screen in the blocked state until http() decides otherwise.
     */
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        name = Preferences.getInstance().getString(me, "companyUserName", "companyUserName");
        String img = Preferences.getInstance().getString(me, "companyUserImg", "companyUserImg");
        tvName.setText(name);
        tvCompany.setText(Preferences.getInstance().getString(me, "companyName", "companyName"));
        // Starts the location client as early as possible; onResume then runs the full check,
        // which also sets isLocation and locat.
        checkLocationPermission2();
        // With no avatar URL, the text badge shows the last two characters of names of three or
        // more characters (e.g. a three-character name shows its 2nd and 3rd), and the whole name
        // otherwise.
        if (img.equals("")) {
            iv.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            if (name.length() >= 3) {
                tv.setText(name.substring(name.length() - 2, name.length()));
            } else {
                tv.setText(name);
            }
        } else {
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            // The default company icon covers both loading and a failed load.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.ic_qiye_def)
                    .placeholder(R.mipmap.ic_qiye_def);
            Glide.with(me).load(img).
                    apply(requestOptions).into(iv);
        }
        // The address label starts non-empty, which sends the first http() pass down the
        // location-matching branch.
        tvDizhi.setText("定位中");
        isWai = "3";
        ivDaka.setImageResource(R.mipmap.ic_hui_daka);
        tvWenan.setText("无法打卡");
        recy.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mHandler.post(run);
        // The statistics entry is hidden when the stored workbench button name equals "111".
        if (Preferences.getInstance().getString(me, "moduleWorkbenchButtonName", "moduleWorkbenchButtonName").equals("111")) {
            llTongji.setVisibility(View.GONE);
        } else {
            llTongji.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs on every return to the screen, including after the settings pages opened by llQuanxian,
     * so permission changes made there take effect.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkLocationPermission();
    }


    /**
     * From KitKat on, any LOCATION_MODE other than OFF counts as enabled, and a missing setting
     * counts as disabled. On older releases, any non-empty allowed-providers list counts as
     * enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        String locationProviders;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            locationProviders = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Checks in tiers: location service off gives locat "1"; either app-op check returning
     * MODE_IGNORED gives locat "2"; then the secure setting and the runtime fine-location
     * permission. Only the last success path starts the client and sets isLocation to true.
     */
    private void checkLocationPermission() {
        if (!AppUtil.isLocServiceEnable(this)) {
            Log.e("===========999", "未开启定位服务的操作");
            locat = "1";
            isLocation = false;
        } else {
            // Two op checks against fine location; if either reports MODE_IGNORED, location access
            // counts as refused.
            final int op1 = AppUtil.checkOp(this, 2, AppOpsManager.OPSTR_FINE_LOCATION);
            final int op2 = AppUtil.checkOp(this, 1, AppOpsManager.OPSTR_FINE_LOCATION);
            if (AppOpsManager.MODE_IGNORED == op1 || AppOpsManager.MODE_IGNORED == op2) {
                Log.e("===========999", "未开启定位权限或者被拒绝的操作");
                locat = "2";
                isLocation = false;
            } else {
                boolean isLocEnable = isLocationEnabled(me);
                if (isLocEnable) {
                    if (ContextCompat.checkSelfPermission(me, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        isLocation = false;
                        locat = "2";
                    } else {
                        getLocationClientOption();
                        isLocation = true;
                    }
                } else {
                    isLocation = false;
                    locat = "1";
                }
            }
        }
    }

    /**
     * Does the first two tiers of checkLocationPermission without setting isLocation or locat, and
     * starts the client without the runtime-permission check.
     */
    private void checkLocationPermission2() {
        if (!AppUtil.isLocServiceEnable(this)) {
            Log.e("===========999", "未开启定位服务的操作");
        } else {
            final int op1 = AppUtil.checkOp(this, 2, AppOpsManager.OPSTR_FINE_LOCATION);
            final int op2 = AppUtil.checkOp(this, 1, AppOpsManager.OPSTR_FINE_LOCATION);
            if (AppOpsManager.MODE_IGNORED == op1 || AppOpsManager.MODE_IGNORED == op2) {
                Log.e("===========999", "未开启定位权限或者被拒绝的操作");
            } else {
                getLocationClientOption();
            }
        }
    }

    /**
     * Receives a fix every scan span (1000 ms from getLocationClientOption). lat, lon and
     * currentLatLng are refreshed on each call, but the rules are fetched only once per session.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {

            lat = location.getLatitude();
            lon = location.getLongitude();
            // In the out-of-field state the address label keeps offering "重新定位" (relocate), which
            // is what tvDizhi's click listener acts on.
            if (isWai.equals("2")) {
                tvDizhi.setText("重新定位");
            }
            location.getAddrStr();
            location.getCountry();
            location.getProvince();
            location.getCity();
            location.getDistrict();
            location.getStreet();
            location.getAdCode();
            location.getTown();
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // 4.9E-324 marks a location without a valid fix
            if (!"4.9E-324".equals("" + currentLatLng.latitude)) {
                // Later valid fixes only refresh the coordinates; a tap on tvDizhi, or
                // ivCha/btnBack calling http() directly, is needed to evaluate them again.
                if (!isFirst) {
                    Log.e("==========00000", isFirst + "==" + !isFirst);
                    http();
                    isFirst = true;
                }
            }

        }
    };

    /**
     * Fetches today's rule for this user and company and decides the punch state. Location match
     * is tried first, then Wi-Fi, then the out-of-field option, and otherwise the punch is
     * blocked. Network errors leave the current state unchanged.
     */
    private void http() {
        HttpRequest.POST(me, "http://attendance.api.oa.example/api/Group/clock", new Parameter()
                        .add("user_id", Preferences.getInstance().getString(me, "companyUserID", "companyUserID"))
                        .add("company_id", Preferences.getInstance().getString(me, "companyID", "companyID")),
                new ResponseListener() {
                    @Override
                    public void onResponse(String s, Exception e) {
                        if (e == null) {
                            Map<String, String> resultMap = JSONUtils.parseKeyAndValueToMap(s);
                            if (resultMap.get("code").equals("0")) {
                                Map<String, String> dataMap = JSONUtils.parseKeyAndValueToMap(resultMap.get("data"));
                                if (dataMap != null) {
                                    time = JSONUtils.parseKeyAndValueToMapList(dataMap.get("time"));
                                    // Exactly two slots use the item_daka1 row layout; any other
                                    // count uses item_daka. The adapter is told the slot count in
                                    // both cases.
                                    if (time.size() == 2) {
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(me);
                                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                        recy.setLayoutManager(layoutManager);
                                        dakaAdapter = new DakaAdapter(R.layout.item_daka1);
                                        dakaAdapter.setSize(time.size());
                                        recy.setAdapter(dakaAdapter);
                                    } else {
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(me);
                                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                        recy.setLayoutManager(layoutManager);
                                        dakaAdapter = new DakaAdapter(R.layout.item_daka);
                                        dakaAdapter.setSize(time.size());
                                        recy.setAdapter(dakaAdapter);
                                    }
                                    dakaAdapter.setNewData(time);
                                    // The per-slot update button passes that slot's "daka" value
                                    // on as time1. dianjiDaka treats "0" as not yet punched; any
                                    // other value prompts to replace the earlier punch time.
                                    dakaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            switch (view.getId()) {
                                                case R.id.tv_gengxin:
                                                    isGengxin = "2";
                                                    dianjiDaka(time.get(position).get("daka"));
                                                    break;
                                            }
                                        }
                                    });
                                    // "any" equal to "2" blocks punching and skips all range
                                    // checks.
                                    if (dataMap.get("any").equals("2")) {
                                        isWai = "3";
                                        ivDaka.setImageResource(R.mipmap.ic_hui_daka);
                                        tvWenan.setText("无法打卡");
                                    } else {
                                        button = dataMap.get("button");
                                        type = dataMap.get("type");
                                        count = dataMap.get("count");
                                        // Any "button" value other than "1" or "2" leaves the
                                        // label unchanged.
                                        if (button.equals("1")) {
                                            tvWenan.setText("上班打卡");
                                        } else if (dataMap.get("button").equals("2")) {
                                            tvWenan.setText("下班打卡");
                                        }
                                        if (dataMap.get("count").equals("0")) {
                                            llXiuxi.setVisibility(View.VISIBLE);
                                            tvQingjia.setText("今日休息");
                                        } else if (dataMap.get("count").equals("3")) {
                                            llXiuxi.setVisibility(View.VISIBLE);
                                            tvQingjia.setText("请假中");
                                        } else {
                                            llXiuxi.setVisibility(View.GONE);
                                        }
                                        List<Map<String, String>> adress = JSONUtils.parseKeyAndValueToMapList(dataMap.get("group_address"));
                                        List<Map<String, String>> wifi = JSONUtils.parseKeyAndValueToMapList(dataMap.get("group_wify"));
                                        // Non-empty address label means location matching runs
                                        // first. After a Wi-Fi match the label is set to "", so
                                        // later http() passes go to the Wi-Fi-only branch below.
                                        if (!tvDizhi.getText().toString().equals("")) {
                                            if (isLocation) {
                                                if (currentLatLng != null) {
                                                    if (!"4.9E-324".equals("" + currentLatLng.latitude)) {
                                                        juli = false;
                                                        // The loop does not stop at the first match, so when
                                                        // several addresses are in range the last one wins
                                                        // the label. Example: range "300" and a distance of
                                                        // 250 puts the user in range.
                                                        for (int i = 0; i < adress.size(); i++) {
                                                            LatLng latLng = new LatLng(Double.parseDouble(adress.get(i).get("lat")), Double.parseDouble(adress.get(i).get("lng")));
                                                            Double jul = DistanceUtil.getDistance(latLng, currentLatLng);
                                                            Log.e("======677979", latLng + "   " + currentLatLng);
                                                            if (jul <= Double.parseDouble(adress.get(i).get("range"))) {
                                                                tvDizhi1.setText("已进入考勤范围：");
                                                                tvDizhi.setText(adress.get(i).get("place_name"));
                                                                tvDizhi.setTextColor(getResources().getColor(R.color.huise5f5f));
                                                                isWai = "1";
                                                                llQuanxian.setVisibility(View.GONE);
                                                                juli = true;
                                                            }
                                                        }
                                                    } else {
                                                        juli = false;
                                                    }

                                                } else {
                                                    juli = false;
                                                }
                                            } else {
                                                juli = false;
                                            }


                                            // A location match enables the blue button and marks
                                            // the punch as location-based.
                                            if (juli) {
                                                onclick = true;
                                                clock_type = "2";
                                                isWai = "1";
                                                ivDaka.setImageResource(R.mipmap.ic_daka_lan);
                                            } else {
                                                // No location match, so Wi-Fi is tried when it is
                                                // switched on.
                                                WifiManager mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

                                                if (mWifiManager.isWifiEnabled()) {
                                                    WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                                                    // The SSID is stripped of quotes; configured names
                                                    // and MACs are stripped of spaces. Both name and
                                                    // BSSID must match, e.g. "\"Office\"" becomes Office
                                                    // before comparison.
                                                    String name_wifi = wifiInfo.getSSID().replaceAll("\"", "");
                                                    netMac = wifiInfo.getBSSID();
                                                    wifiInfo.getMacAddress();

                                                    for (int i = 0; i < wifi.size(); i++) {
                                                        Log.e("======mac11", name_wifi + "     " + netMac + "11   ");
                                                        Log.e("======mac11", wifi.get(i).get("wify_name") + "     " + wifi.get(i).get("wify_mac") + "11   ");
                                                        if (wifi.get(i).get("wify_name").replaceAll(" ", "").equals(name_wifi) && wifi.get(i).get("wify_mac").replaceAll(" ", "").equals(netMac)) {
                                                            onclick = true;
                                                            clock_type = "1";
                                                            juli = true;
                                                            llQuanxian.setVisibility(View.GONE);
                                                            isWai = "1";
                                                            ivDaka.setImageResource(R.mipmap.ic_daka_lan);
                                                            tvDizhi.setText("");
                                                            tvDizhi1.setText("已进入考勤范围：" + wifi.get(i).get("wify_name"));
                                                        }
                                                    }
                                                    // With no Wi-Fi configured, out_field "1" plus
                                                    // working location gives the out-of-field state;
                                                    // otherwise the punch is blocked.
                                                    if (wifi.size() == 0) {
                                                        Log.e("========islocation", isLocation + "");
                                                        if (dataMap.get("out_field").equals("1") && isLocation) {
                                                            isWai = "2";
                                                            ivDaka.setImageResource(R.mipmap.iv_daka_lv);
                                                            tvWenan.setText("外勤打卡");
                                                            tvDizhi1.setText("不在考勤范围：");
                                                            tvDizhi.setText("重新定位");
                                                            tvDizhi.setTextColor(getResources().getColor(R.color.lanse1));
                                                        } else {
                                                            isWai = "3";
                                                            ivDaka.setImageResource(R.mipmap.ic_hui_daka);
                                                            tvWenan.setText("无法打卡");
                                                        }
                                                    }
                                                    // Wi-Fi is configured but nothing matched, so the
                                                    // same out-of-field-or-blocked decision applies.
                                                    if (!juli) {
                                                        if (wifi.size() != 0) {
                                                            if (dataMap.get("out_field").equals("1") && isLocation) {
                                                                isWai = "2";
                                                                ivDaka.setImageResource(R.mipmap.iv_daka_lv);
                                                                tvWenan.setText("外勤打卡");
                                                                tvDizhi1.setText("不在考勤范围：");
                                                                tvDizhi.setText("重新定位");
                                                                tvDizhi.setTextColor(getResources().getColor(R.color.lanse1));
                                                            } else {
                                                                isWai = "3";
                                                                ivDaka.setImageResource(R.mipmap.ic_hui_daka);
                                                                tvWenan.setText("无法打卡");
                                                            }
                                                        }
                                                    }

                                                } else {
                                                    // With Wi-Fi off, out_field "1" alone enables the
                                                    // out-of-field state, without checking isLocation.
                                                    if (dataMap.get("out_field").equals("1")) {
                                                        isWai = "2";
                                                        ivDaka.setImageResource(R.mipmap.iv_daka_lv);
                                                        tvWenan.setText("外勤打卡");
                                                        tvDizhi1.setText("不在考勤范围：");
                                                        tvDizhi.setText("重新定位");
                                                        tvDizhi.setTextColor(getResources().getColor(R.color.lanse1));
                                                    } else {
                                                        isWai = "3";
                                                        ivDaka.setImageResource(R.mipmap.ic_hui_daka);
                                                        tvWenan.setText("无法打卡");
                                                    }
                                                }

                                            }
                                        } else {
                                            // Wi-Fi-only branch. The SSID is compared as returned,
                                            // without stripping quotes or spaces. If nothing
                                            // matches, isWai keeps its earlier value; if Wi-Fi is
                                            // off, punching is blocked.
                                            WifiManager mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                                            Log.e("======log", mWifiManager.isWifiEnabled() + "");
                                            if (mWifiManager.isWifiEnabled()) {
                                                WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                                                String name_wifi = wifiInfo.getSSID();
                                                netMac = wifiInfo.getBSSID();
                                                String sc = wifiInfo.getMacAddress();
                                                Log.e("======mac1", sc + "    " + name_wifi + "     " + netMac + "   ");
                                                for (int i = 0; i < wifi.size(); i++) {
                                                    if (wifi.get(i).get("wify_name").equals(name_wifi) && wifi.get(i).get("wify_mac").equals(netMac)) {
                                                        onclick = true;
                                                        clock_type = "1";
                                                        juli = true;
                                                        isWai = "1";
                                                        ivDaka.setImageResource(R.mipmap.ic_daka_lan);
                                                        tvDizhi1.setText("已进入考勤范围：" + wifi.get(i).get("wify_name"));
                                                    }
                                                }
                                            } else {
                                                isWai = "3";
                                                ivDaka.setImageResource(R.mipmap.ic_hui_daka);
                                                tvWenan.setText("无法打卡");
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A non-zero code shows the server message and blocks punching.
                                isWai = "3";
                                Toast.makeText(me, resultMap.get("message"), Toast.LENGTH_SHORT).show();
                                ivDaka.setImageResource(R.mipmap.ic_hui_daka);
                                tvWenan.setText("无法打卡");
                            }
                        }
                    }
                });
    }

    /**
     * Posts an in-range punch. The address sent is whatever tvDizhi shows: the place name after a
     * location match, or "" after a Wi-Fi match. On code "0" it flips the card to its result side,
     * shows on- or off-duty text and sound according to button, starts the cooldown and stamps the
     * time.
     */
    private void addHttp() {
        HttpRequest.POST(me, "http://attendance.api.oa.example/api/Clock/add", new Parameter()
                        .add("user_id", Preferences.getInstance().getString(me, "companyUserID", "companyUserID"))
                        .add("user_name", name)
                        .add("clock_type", clock_type)
                        .add("address", tvDizhi.getText().toString())
                        .add("lng", lon + "")
                        .add("lat", lat + "")
                        .add("wify", netMac)
                        .add("company_id", Preferences.getInstance().getString(me, "companyID", "companyID")),
                new ResponseListener() {
                    @Override
                    public void onResponse(String s, Exception e) {
                        if (e == null) {
                            Map<String, String> resultMap = JSONUtils.parseKeyAndValueToMap(s);
                            if (resultMap.get("code").equals("0")) {
                                faceAndBackView = new FrontAndBackView(getApplicationContext(), ll1, ll2);
                                faceAndBackView.toggle();
                                if (button.equals("1")) {
                                    tvWenan1.setText("上班打卡成功");
                                    shengyin("on_duty.mp3");
                                } else {
                                    tvWenan1.setText("下班打卡成功");
                                    shengyin("off_duty.mp3");
                                }
                                Jishi();
                                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                                Date curDate = new Date(System.currentTimeMillis());
                                tvDakaiShijian.setText("打卡时间 " + formatter.format(curDate));
                            }
                        }
                    }
                });
    }

    /**
     * Plays an asset through its file descriptor, using the asset's start offset and length within
     * the package file. A failed open or prepare is only logged, so the punch result is
     * unaffected.
     */
    private void shengyin(String fileName) {
        try {
            AssetFileDescriptor afd = getAssets().openFd(fileName);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes the punch by isWai: "2" opens WaiqinAty with the slots, update flag, time1, remaining
     * cooldown and rule values, and applies the same success UI when it returns flag "111". "1"
     * posts directly. "3" does nothing.
     */
    public void daka(String time1) {
        if (isWai.equals("2")) {
            jump(WaiqinAty.class, new JumpParameter().put("time", time).put("isGengxin", isGengxin).put("time1", time1).put("value", value).put("button", button).put("type", type).put("count", count), new OnJumpResponseListener() {
                @Override
                public void OnResponse(JumpParameter param) {
                    if (param.getString("flag").equals("111")) {
                        faceAndBackView = new FrontAndBackView(getApplicationContext(), ll1, ll2);
                        faceAndBackView.toggle();
                        if (button.equals("1")) {
                            tvWenan1.setText("上班打卡成功");
                            shengyin("on_duty.mp3");
                        } else {
                            tvWenan1.setText("下班打卡成功");
                            shengyin("off_duty.mp3");
                        }
                        Jishi();
                        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                        Date curDate = new Date(System.currentTimeMillis());
                        tvDakaiShijian.setText("打卡时间 " + formatter.format(curDate));
                    }
                }
            });
        } else if (isWai.equals("1")) {
            addHttp();
        }

    }


    /**
     * Shows a confirmation dialog; ok continues to daka with the same time1, and cancel drops the
     * punch.
     */
    public void tishi(String content, String time1) {
        TanDialog1 tanDialog = new TanDialog1(me, content, new TanDialog1.Signer() {
            @Override
            public void ok() {
                daka(time1);
            }

            @Override
            public void quxiao() {

            }
        });
        tanDialog.show();
    }

    /**
     * Request 10 comes from the location settings page; the recheck happens in onResume instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void setEvents() {
        super.setEvents();
        // Opens the statistics page using the stored workbench button name and ID.
        llTongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jump(QianchengAty.class, new JumpParameter()
                        .put("title", Preferences.getInstance().getString(me, "moduleWorkbenchButtonName", "moduleWorkbenchButtonName"))
                        .put("id", Preferences.getInstance().getString(me, "moduleWorkbenchButtonID", "moduleWorkbenchButtonID")));
            }
        });

        llQuanxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // locat "1" means location service is off, so system location settings open; any
                // other value opens this app's details page for the permission.
                if (locat.equals("1")) {
                    Intent mIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(mIntent, 10);
                } else {
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // GINGERBREAD and later use the app details action with a package URI; FROYO
                    // and earlier use the legacy settings component with the package name as an
                    // extra.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                    }
                    startActivity(localIntent);
                }
            }
        });

        tvDizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relocation works only in the out-of-field state. Clearing isFirst lets the first
                // valid fix of the restarted client run http() again.
                if (isWai.equals("2")) {
                    isFirst=false;
                    getLocationClientOption();
                }
            }
        });
        tvKaoqin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two requests in a row: first check that the user has an attendance rule, then
                // fetch a module token and open the rules page with it. No rule shows the server
                // message; failures on either call are silent.
                HttpRequest.POST(me, "http://attendance.api.oa.example/api/AttendanceStatistics/hasAttendanceRule", new Parameter()
                                .add("token", token)
                                .add("user_id", Preferences.getInstance().getString(me, "companyUserID", "companyUserID"))
                                .add("company_id", Preferences.getInstance().getString(me, "companyID", "companyID")),
                        new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                if (error == null) {
                                    Map<String, String> map_panduan = JSONUtils.parseKeyAndValueToMap(response);
                                    if (map_panduan.get("code").equals("0")) {
                                        Map<String, String> map_panduan_data = JSONUtils.parseKeyAndValueToMap(map_panduan.get("data"));
                                        if (map_panduan_data.get("has").equals("1")) {

                                            // token is inherited from BaseAty and sent in the
                                            // query; the body carries the company ID and a fixed
                                            // module identifier.
                                            HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/GetCompanyUserModuleUrl?token=" + token, new Gson().toJson(new GuizeBean(Preferences.getInstance().getString(me, "companyID", "companyID"), "932812b5ba37464980b850807d9d7fd5")),

                                                    new ResponseListener() {
                                                        @Override
                                                        public void onResponse(String response, Exception error) {
                                                            if (error == null) {
                                                                Map<String, String> map_hebing_guize = JSONUtils.parseKeyAndValueToMap(response);
                                                                if (map_hebing_guize.get("code").equals("0")) {
                                                                    Map<String, String> map_hebing_guize_data = JSONUtils.parseKeyAndValueToMap(map_hebing_guize.get("data"));
                                                                    jump(QianchengAtyTitle.class, new JumpParameter().put("url", "http://attendance.app.oa.example/attendanceRules?token=" + map_hebing_guize_data.get("moduleToken")));
                                                                }
                                                            }
                                                        }
                                                    });
                                        } else {
                                            Toast.makeText(me, map_panduan.get("message"), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        });

            }
        });
        ivCha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the result card back, restarts location and refetches directly, because
                // isFirst is still true and the new client alone would not call http().
                faceAndBackView.toggle();
                getLocationClientOption();
                http();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as ivCha, but keeps the running location client.
                faceAndBackView.toggle();
                http();
            }
        });
        rlDaka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocked state ignores taps; "0" marks a new punch rather than an update of an
                // earlier one.
                if (!isWai.equals("3")) {
                    dianjiDaka("0");
                }

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Seconds left in the post-punch cooldown; 0 means punching is allowed, and dianjiDaka checks
     * it before direct punches.
     */
    int value = 0;

    // Counts down 30 seconds after a clock-in; while it runs, clocking in again is refused
    public void Jishi() {
        // Linear 30 to 0 over 30000 ms, so value drops by about one each second; e.g. 12 s after a
        // punch it is about 18, and punches are refused until it reaches 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(30, 0);
        valueAnimator.setDuration(30000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = (int) animation.getAnimatedValue();
            }
        });
        valueAnimator.start();
    }

    /**
     * Decides whether a punch needs confirmation. The out-of-field state goes straight to
     * WaiqinAty, which receives the cooldown. Otherwise, with no cooldown running, it compares the
     * current millisecond time with slot timestamps and then calls tishi (ask first) or daka
     * (punch now).
     */
    private void dianjiDaka(String time1) {
        if (isWai.equals("2")) {
            jump(WaiqinAty.class, new JumpParameter().put("time", time).put("isGengxin", isGengxin).put("time1", time1).put("value", value).put("button", button).put("type", type).put("count", count), new OnJumpResponseListener() {
                @Override
                public void OnResponse(JumpParameter param) {
                    if (param.getString("flag").equals("111")) {
                        faceAndBackView = new FrontAndBackView(getApplicationContext(), ll1, ll2);
                        faceAndBackView.toggle();
                        if (button.equals("1")) {
                            tvWenan1.setText("上班打卡成功");
                            shengyin("on_duty.mp3");
                        } else {
                            tvWenan1.setText("下班打卡成功");
                            shengyin("off_duty.mp3");
                        }
                        Jishi();
                        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                        Date curDate = new Date(System.currentTimeMillis());
                        tvDakaiShijian.setText("打卡时间 " + formatter.format(curDate));
                    }

                }
            });
        } else {
            // Any non-zero cooldown refuses the punch with a toast.
            if (value == 0) {
                if (button.equals("2")) {
                    // Off-duty punches under type "3" always ask first.
                    if (type.equals("3")) {
                        tishi("确定在当前时间进行下班打卡？", time1);
                    } else {
                        if ((type.equals("1") || type.equals("2")) && count.equals("0")) {
                            tishi("确定在当前时间进行下班打卡？", time1);
                        } else if ((type.equals("1") || type.equals("2")) && count.equals("1")) {
                            // One shift: before the last slot's timestamp a new punch asks about
                            // leaving early, and a repeat asks to replace the recorded time.
                            // Example: last slot at 18:00 and now 17:30 shows the early-leave
                            // prompt.
                            if (System.currentTimeMillis() < Long.parseLong(time.get(time.size() - 1).get("timestamp"))) {
                                if (time1.equals("0")) {
                                    tishi("当前时间早于考勤组下班时间，确定下班打卡？", time1);
                                } else {
                                    tishi("是否确认将下班卡时间由【" + time1 + "已打卡】更新为当前打卡时间", time1);
                                }
                            } else {
                                if (time1.equals("0")) {
                                    daka(time1);
                                } else {
                                    tishi("是否确认将下班卡时间由【" + time1 + "已打卡】更新为当前打卡时间", time1);
                                }
                            }
                        } else if ((type.equals("1") || type.equals("2")) && count.equals("2")) {
                            // Two shifts: inside the first shift's window (after slot 0, before
                            // slot 1), leaving is early. With more than three slots, inside the
                            // second window (slot 2 to slot 3), it compares against the last slot.
                            // Outside both windows a punch goes through directly.
                            if (System.currentTimeMillis() > Long.parseLong(time.get(0).get("timestamp")) && System.currentTimeMillis() < Long.parseLong(time.get(1).get("timestamp"))) {
                                if (System.currentTimeMillis() < Long.parseLong(time.get(1).get("timestamp"))) {
                                    if (time1.equals("0")) {
                                        tishi("当前时间早于考勤组下班时间，确定下班打卡？", time1);
                                    } else {

                                        tishi("是否确认将下班卡时间由【" + time1 + "已打卡】更新为当前打卡时间", time1);
                                    }
                                } else {
                                    if (time1.equals("0")) {
                                        daka(time1);
                                    } else {
                                        tishi("是否确认将下班卡时间由【" + time1 + "已打卡】更新为当前打卡时间", time1);
                                    }
                                }
                            } else if (time.size() > 3 && System.currentTimeMillis() > Long.parseLong(time.get(2).get("timestamp")) && System.currentTimeMillis() < Long.parseLong(time.get(3).get("timestamp"))) {
                                if (System.currentTimeMillis() < Long.parseLong(time.get(time.size() - 1).get("timestamp"))) {
                                    if (time1.equals("0")) {
                                        tishi("当前时间早于考勤组下班时间，确定下班打卡？", time1);
                                    } else {

                                        tishi("是否确认将下班卡时间由【" + time1 + "已打卡】更新为当前打卡时间", time1);

                                    }
                                } else {
                                    if (time1.equals("0")) {
                                        daka(time1);
                                    } else {
                                        tishi("是否确认将下班卡时间由【" + time1 + "已打卡】更新为当前打卡时间", time1);
                                    }
                                }
                            } else {
                                daka(time1);
                            }
                        } else {
                            daka(time1);
                        }

                    }
                } else {
                    // On-duty with one shift: any time after slot 0's timestamp asks about being
                    // late.
                    if ((type.equals("1") || type.equals("2"))) {
                        if (count.equals("1")) {
                            if (System.currentTimeMillis() > Long.parseLong(time.get(0).get("timestamp"))) {
                                tishi("确定要打迟到卡吗？", time1);
                            } else {
                                daka(time1);
                            }
                        } else if (count.equals("2")) {
                            // For two shifts, a two-slot list checks lateness against slot 0 only.
                            // A longer list punches directly only when now is at or before both
                            // slot 0 and slot 2; any later time, including the afternoon start,
                            // shows the lateness prompt.
                            if (time.size() == 2) {
                                if (System.currentTimeMillis() > Long.parseLong(time.get(0).get("timestamp"))) {
                                    tishi("确定要打迟到卡吗？", time1);
                                } else {
                                    daka(time1);
                                }
                            } else {
                                if (System.currentTimeMillis() <= Long.parseLong(time.get(0).get("timestamp")) && System.currentTimeMillis() <= Long.parseLong(time.get(2).get("timestamp"))) {
                                    daka(time1);
                                } else {
                                    tishi("确定要打迟到卡吗？", time1);
                                }

                            }
                        } else {
                            daka(time1);
                        }
                    } else {
                        daka(time1);
                    }

                }
            } else {
                Toast.makeText(me, "打卡太频繁了，休息一会稍后再打", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Starts a high-accuracy client in bd09ll coordinates that reports every 1000 ms with address
     * data, which drives locationListener repeatedly.
     */
    public void getLocationClientOption() {
        mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mOption.setCoorType("bd09ll");
        mOption.setScanSpan(1000);
        mOption.setIsNeedAddress(true);
        mOption.setOpenGps(true);
        mOption.setIsNeedAltitude(false);
        mOption.setNeedNewVersionRgc(true);
        mOption.setIsNeedLocationDescribe(true);
        mOption.setNeedDeviceDirect(true);
        mOption.setLocationNotify(true);
        mOption.setIgnoreKillProcess(true);
        // The later call wins, so location descriptions end up switched off.
        mOption.setIsNeedLocationDescribe(false);
        mOption.setIsNeedLocationPoiList(false);
        mOption.SetIgnoreCacheException(false);
        // The old client is stopped before being replaced, so two clients never report to the
        // shared listener at the same time.
        if (client != null) {
            client.stop();
        }
        client = new LocationClient(this);

        client.setLocOption(mOption);
        client.registerLocationListener(locationListener);
        client.start();

    }


    /**
     * Unregisters the listener and stops the client, then removes the clock runnable so no ticks
     * are posted after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (locationListener != null && client != null && mHandler != null) {
            client.unRegisterLocationListener(locationListener);
            client.stop();
            client.stop();
        }
        mHandler.removeCallbacks(run);
        super.onDestroy();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }

}
