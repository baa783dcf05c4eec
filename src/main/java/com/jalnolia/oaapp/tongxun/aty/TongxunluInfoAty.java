/*
 * Shows one contact's detail screen. initViews covers the profile views with shimmer placeholders,
 * reads the contact id and company id from the launching intent, asks the IM SDK for the user's
 * nickname, and calls http() to fetch the company profile. When the server answers with code "0",
 * http() stores the profile in userData, removes the placeholders and fills the fields from the
 * company entry whose companyID matches the intent's. The avatar, phone-toggle and call listeners
 * set in setEvents read userData and do nothing until it is set. The phone number starts masked,
 * and both the switch and the text beside it change it through the shared isXianshi flag.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.dialog.v2.SelectDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.CompanyUserIDBean;
import com.jalnolia.oaapp.home.aty.ApplyFriendActivity;
import com.jalnolia.oaapp.tengxunyun.TXYChatActivity;
import com.jalnolia.oaapp.utils.IsHaveNetUtils;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.StringUtils;
import com.jalnolia.oaapp.xiaomi.view.PhotoDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.BroccoliGradientDrawable;
import me.samlss.broccoli.PlaceholderParameter;

/**
 * 详细资料
 */
@Layout(R.layout.aty_tongxun_info)
public class TongxunluInfoAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_dianhua)
    LinearLayout llDianhua;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv)
    RoundedImageView rv;
    @BindView(R.id.tv_tou)
    TextView tvTou;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_bumen)
    TextView tvBumen;
    @BindView(R.id.tv_zhiwei)
    TextView tvZhiwei;
    @BindView(R.id.tv_dianhua)
    TextView tvDianhua;
    @BindView(R.id.tv_youxiang)
    TextView tvYouxiang;
    @BindView(R.id.tv_fenji)
    TextView tvFenji;
    @BindView(R.id.ll_xiaoxi)
    RelativeLayout llXiaoxi;
    @BindView(R.id.ll_haoyou)
    RelativeLayout llHaoyou;
    @BindView(R.id.tv_xianshi)
    TextView tvXianshi;
    @BindView(R.id.btnSwitch)
    Switch btnSwitch;
    @BindView(R.id.nicheng_tv)
    TextView nichengTv;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.gonghao_tv)
    TextView gonghaoTv;

    /**
     * Chooses which entry of the profile's companyData list supplies the company, department,
     * name, position and employee number; if it is null or matches no entry, those views are never
     * written.
     */
    private String companyID;
    private String isWhere;
    private String id;
    private Broccoli broccoli;
    /**
     * True while the phone number is shown masked; a tvXianshi click flips it, and the switch sets
     * it from its checked state.
     */
    private boolean isXianshi = true;
    /**
     * Key-value profile parsed from the response's data.userData; it stays null until http() gets
     * a code "0" reply, which is why the listeners check it before reading.
     */
    private Map<String, String> userData;
    /**
     * IM nickname filled asynchronously by getUsersInfo; used as the chat title when the intent
     * carries no ContactItemBean, and still null if the lookup has not returned or failed.
     */
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        tvTitle.setText("详细资料");

        // zhanwei adds to this instance, so it must exist before the calls below, and every
        // placeholder must be added before show() for it to appear.
        broccoli = new Broccoli();
        zhanwei(tvTou);
        zhanwei(rv);
        zhanwei(tvCompany);
        zhanwei(tvName);
        zhanwei(tvBumen);
        zhanwei(tvZhiwei);
        zhanwei(tvDianhua);
        zhanwei(tvYouxiang);
        zhanwei(tvFenji);
        broccoli.show();
        isWhere = getIntent().getStringExtra("isWhere");
        id = getIntent().getStringExtra("id");
        companyID = getIntent().getStringExtra("companyID");
        if (id != null && id.equals("")) {
            id = getIntent().getStringExtra("id");
            getIntent().getStringExtra("type");
        }

        // getUsersInfo takes a list of ids, so the single intent id is wrapped in one.
        List<String> uidList = new ArrayList<>();

        uidList.add(id);

        V2TIMManager.getInstance().getUsersInfo(uidList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (v2TIMUserFullInfos != null && v2TIMUserFullInfos.size() > 0) {
                    // With more than one result the loop leaves the last nickname in place;
                    // onError leaves nickName unchanged.
                    for (V2TIMUserFullInfo v2TIMUserFullInfo : v2TIMUserFullInfos) {
                        nickName = v2TIMUserFullInfo.getNickName();
                    }
                }

            }

            @Override
            public void onError(int i, String s) {

            }
        });
        // http() fills the views from its callback; the placeholders stay until it receives a code
        // "0" reply, so a failed or rejected request leaves them showing.
        http();
        loadUserProfile();
    }

    private void loadUserProfile() {
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                if (v2TIMFriendInfos != null && v2TIMFriendInfos.size() > 0) {

                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });

    }

    /**
     * Only registers a shimmer placeholder for one view; the effect appears when initViews calls
     * broccoli.show() and goes away on clearAllPlaceholders in http().
     */
    public void zhanwei(View view) {
        // 构建Drawable
        PlaceholderParameter placeholder = new PlaceholderParameter.Builder()
                .setView(view)
                .setDrawable(new
                        BroccoliGradientDrawable(
                                Color.parseColor("#DDDDDD"),//渐变色动画起始颜色值
                                Color.parseColor("#CCCCCC"),//渐变色动画结束颜色值
                                0,//渐变色动画倾斜角度
                                1000, //渐变色动画执行时间
                                new LinearInterpolator() //渐变色动画变化率
                        )
                ).build();

        broccoli.addPlaceholder(placeholder);
    }


    @Override
    public void setEvents() {
        super.setEvents();

        // Opens the friend request screen for the same id this screen was launched with.
        llHaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend(id);
            }
        });

        rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> images = new ArrayList<>();

                // The viewer gets a single-item list and opens at position 0. userData is only set
                // after http() succeeds; until then a tap does nothing.
                if (userData == null) {
                    return;
                }
                images.add(userData.get("companyUserImg"));

                Bundle bundle = new Bundle();
                bundle.putInt("currentPostion", 0);
                bundle.putStringArrayList("imageData", (ArrayList<String>) images);

                PhotoDialog dialog = new PhotoDialog();
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "");
            }
        });

        llXiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!IsHaveNetUtils.isHaveNet(me)) {
                    Toast.makeText(me, "网络连接发生问题，请检查网络设置", Toast.LENGTH_SHORT).show();
                } else {
                    //首先拿到跳转过来的Bean
                    ContactItemBean contactItemBean = (ContactItemBean) getIntent().getSerializableExtra("content");
                    // The conversation is keyed by the intent id, whatever title is chosen below.
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(1);
                    chatInfo.setId(id);
                    // Title precedence when a ContactItemBean was passed: remark, then nickname,
                    // then the raw id; without the bean it is the IM nickName, which may still be
                    // null.
                    String title = id;
                    if (contactItemBean != null) {
                        if (!TextUtils.isEmpty(contactItemBean.getRemark())) {
                            title = contactItemBean.getRemark();
                        } else if (!TextUtils.isEmpty(contactItemBean.getNickname())) {
                            title = contactItemBean.getNickname();
                        }
                    } else {
                        title = nickName;
                    }
                    chatInfo.setChatName(title);

                    Intent intent = new Intent(MyApplication.instance(), TXYChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    // The chat is started from the application context rather than this activity,
                    // which Android allows only with FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.instance().startActivity(intent);
                }
            }
        });

        // Set before the listener is attached, so this call does not fire it; unchecked matches
        // the masked number that http() shows first.
        btnSwitch.setChecked(false);

        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (userData == null) {
                    return;
                }
                if (isChecked) {
                    tvDianhua.setText(userData.get("companyUserPhone"));
                    isXianshi = false;
                    tvXianshi.setText("隐藏");
                } else {
                    String phone = userData.get("companyUserPhone");
                    // Masking keeps the first three and last four characters of an 11-character
                    // number, e.g. 13812345678 becomes 138****5678; numbers of any other length
                    // are shown unchanged.
                    tvDianhua.setText(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7, phone.length()) : phone);
                    isXianshi = true;
                    tvXianshi.setText("显示");
                }
            }
        });

        tvXianshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userData == null) {
                    return;
                }
                // Only isXianshi is consulted, so each click toggles the display whatever position
                // the switch is in.
                if (isXianshi) {
                    tvDianhua.setText(userData.get("companyUserPhone"));
                    isXianshi = false;
                    tvXianshi.setText("隐藏");
                } else {
                    String phone = userData.get("companyUserPhone");
                    // Same masking rule as in the switch listener, so both controls produce
                    // identical text.
                    tvDianhua.setText(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7, phone.length()) : phone);
                    isXianshi = true;
                    tvXianshi.setText("显示");
                }
            }
        });

        llDianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only offers a call once the profile has loaded with a phone value. Confirming the
                // dialog is the only step before ACTION_CALL places the call.
                if (userData != null && userData.get("companyUserPhone") != null) {
                    SelectDialog.show(me, userData.get("companyUserPhone"), "", new DialogInterface.OnClickListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + userData.get("companyUserPhone"));
                            intent.setData(data);
                            startActivity(intent);
                        }
                    });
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

    public void http() {

        // Posts the id wrapped in CompanyUserIDBean as a JSON body, with the session token in the
        // query string; the listener receives either the body or a non-null error.
        HttpRequest.JSONPOST(me, "https://oa-api.example/Api/V1_0/CompanySystem/CompanyUser/GetOneCompanyUser?token=" + token, new Gson().toJson(new CompanyUserIDBean(id)),new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                //可判断请求是否成功
                if (error == null) {
                    Map<String, String> getdata = JSONUtils.parseKeyAndValueToMap(response);
                    // Only code "0" counts as success; any other code leaves userData null and the
                    // placeholders on screen.
                    if (getdata.get("code").equals("0")) {
                        Map<String, String> getdata2 = JSONUtils.parseKeyAndValueToMap(getdata.get("data"));
                        // Placeholders are cleared before the views are written, so the real
                        // values are not drawn under the shimmer.
                        broccoli.clearAllPlaceholders();
                        userData = JSONUtils.parseKeyAndValueToMap(getdata2.get("userData"));
                        List<Map<String, String>> companyData = JSONUtils.parseKeyAndValueToMapList(getdata2.get("companyData"));
                        nichengTv.setText("用户昵称:" + userData.get("companyUserNickName"));

                        if (userData.get("companyUserPhone").length() == 11) {
                            tvDianhua.setText(userData.get("companyUserPhone").substring(0, 3) + "****" + userData.get("companyUserPhone").substring(7, userData.get("companyUserPhone").length()));
                        } else {
                            tvDianhua.setText(userData.get("companyUserPhone"));
                        }

                        // An empty email string is replaced by the "none" text.
                        if (userData.get("companyUserEmail").equals("")) {
                            tvYouxiang.setText("暂无");
                        } else {
                            tvYouxiang.setText(userData.get("companyUserEmail"));
                        }

                        // The extension field always shows the "none" text; nothing in the
                        // response is read for it.
                        tvFenji.setText("暂无");
                        // Every entry whose companyID equals the intent's overwrites the views, so
                        // if several match, the last one wins.
                        for (int i = 0; i < companyData.size(); i++) {
                            if (companyID != null && companyID.equals(companyData.get(i).get("companyID"))) {
                                // The department also counts as missing when its value is the
                                // literal string "null".
                                if (!StringUtils.isEmpty(companyData.get(i).get("companyDepartmentName")) && !companyData.get(i).get("companyDepartmentName").equals("null")) {
                                    tvBumen.setText(companyData.get(i).get("companyDepartmentName"));
                                } else {
                                    tvBumen.setText("暂无");
                                }

                                tvCompany.setText(companyData.get(i).get("companyName"));
                                if (!StringUtils.isEmpty(companyData.get(i).get("companyUserName"))) {
                                    tvName.setText(companyData.get(i).get("companyUserName"));
                                } else {
                                    tvName.setText("暂无");
                                }
                                // The position text comes from the numeric companyUserStationMold
                                // code, translated by setUserStationMold.
                                tvZhiwei.setText(setUserStationMold(companyData.get(i).get("companyUserStationMold")));
                                if (companyData.get(i).get("companyUserNO").equals("")) {
                                    gonghaoTv.setText("工号:暂无");
                                } else {
                                    gonghaoTv.setText("工号:" + companyData.get(i).get("companyUserNO"));
                                }
                            }
                        }

                        // Without an avatar URL the round image is hidden and tvTou is shown in
                        // its place; with one, Glide loads the URL into rv.
                        if (userData.get("companyUserImg").equals("")) {
                            rv.setVisibility(View.GONE);
                            tvTou.setVisibility(View.VISIBLE);
                            if (userData.get("companyUserNickName") != null) {
                                rv.setImageResource(R.mipmap.login_log);
                            }

                        } else {
                            rv.setVisibility(View.VISIBLE);
                            tvTou.setVisibility(View.GONE);
                            Glide.with(me).load(userData.get("companyUserImg")).into(rv);
                        }

                        userData.get("companyUserID").equals(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"));
                    }
                }
            }
        });
    }

    /**
     * Maps a position code to its display title: null is treated as 0, both 0 and any value
     * outside 1 to 8 give the "none" text, and for example "2" returns the manager title. A
     * non-numeric string makes Integer.valueOf throw NumberFormatException.
     */
    public String setUserStationMold(String str) {
        int i = 0;
        if (str != null) {
            i = Integer.valueOf(str);
        }
        if (i == 0) {
            return "暂无";
        } else if (i == 1) {
            return "普通员工";
        } else if (i == 2) {
            return "经理";
        } else if (i == 3) {
            return "组长";
        } else if (i == 4) {
            return "部长";
        } else if (i == 5) {
            return "总监";
        } else if (i == 6) {
            return "管理层";
        } else if (i == 7) {
            return "高级管理者";
        } else if (i == 8) {
            return "总经理";
        } else {
            return "暂无";
        }
    }

    /**
     * Passes the id to ApplyFriendActivity under the key "id" through the framework's jump.
     */
    public void addFriend(String userId) {
        jump(ApplyFriendActivity.class, new JumpParameter()
                .put("id", userId));
    }
}
