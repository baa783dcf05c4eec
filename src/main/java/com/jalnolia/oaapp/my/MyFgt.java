/*
 * Shows the current user's name, avatar, company and role tags in a fragment, filled from two JSON
 * POST requests. initViews binds the views, registers with EventBus, installs a horizontal tag
 * list and requests the user's company record. A BumenXinxiBean event later sets the company name
 * and repeats that request together with Memer_Http. Memer_Http fills the name and avatar and
 * saves both to Preferences, which the offline branch of the event handler reads back.
 * GetOneCompanyUser and that offline branch both rebuild the shared myInfoList before handing it
 * to the adapter, and setEvents wires taps to other screens.
 */
package com.jalnolia.oaapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.BianqianAdapter;
import com.jalnolia.oaapp.base.BaseFgt;
import com.jalnolia.oaapp.bean.BumenXinxiBean;
import com.jalnolia.oaapp.bean.CompanyUserIDBean;
import com.jalnolia.oaapp.tongxun.aty.CardAty;
import com.jalnolia.oaapp.tongxun.aty.GuanyuAty;
import com.jalnolia.oaapp.tongxun.aty.PersionAty;
import com.jalnolia.oaapp.utils.IsHaveNetUtils;
import com.jalnolia.oaapp.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(R.layout.fgt_my)
public class MyFgt extends BaseFgt {


    @BindView(R.id.iv)
    RoundedImageView iv;
    @BindView(R.id.tv_tou)
    TextView tvTou;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_comany)
    TextView tvComany;
    @BindView(R.id.ll_quan)
    LinearLayout llQuan;
    @BindView(R.id.ll_shoucang)
    LinearLayout llShoucang;
    @BindView(R.id.ll_yunpan)
    LinearLayout llYunpan;
    @BindView(R.id.ll_fenxiang)
    LinearLayout llFenxiang;
    @BindView(R.id.ll_guanyu)
    LinearLayout llGuanyu;
    @BindView(R.id.iv_ma)
    ImageView ivMa;
    @BindView(R.id.tv_qianming)
    TextView tvQianming;
    @BindView(R.id.ll_geren)
    RelativeLayout llGeren;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.ll_add_steam)
    LinearLayout llAddSteam;
    /**
     * Tag texts for the horizontal list. Both fill paths clear and refill this one list in place,
     * then pass it again to setNewData.
     */
    List<String> myInfoList = new ArrayList<>();
    private BianqianAdapter bianqianAdapter;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        //数据设置

        LinearLayoutManager llm = new LinearLayoutManager(me);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy.setLayoutManager(llm);
        bianqianAdapter = new BianqianAdapter(R.layout.item_biaoqian);
        recy.setAdapter(bianqianAdapter);
        // The first load fetches only the company record; the name and avatar request runs only
        // when a company event arrives.
        GetOneCompanyUser();


    }

    /**
     * Posts the stored companyUserID and, for each companyData entry whose companyID equals the
     * stored companyID, rebuilds the tag list from that entry's department, station and duty
     * values.
     */
    private void GetOneCompanyUser() {
        String http = "http://api.example/Api/V1_0/CompanySystem/CompanyUser/GetOneCompanyUser?token=" + token;
        // The request body is the companyUserID read from Preferences, wrapped in a bean and
        // serialized by Gson.
        CompanyUserIDBean companyUserIDBean = new CompanyUserIDBean(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"));
        String s = new Gson().toJson(companyUserIDBean);
        HttpRequest.JSONPOST(me, http, s, new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                // A transport error or any code other than "0" leaves the list and the adapter
                // unchanged.
                if (error == null) {
                    Map<String,String> parse=JSONUtils.parseKeyAndValueToMap(response);
                    String code=parse.get("code");
                    if(code.equals("0")){
                        Map<String,String> data=JSONUtils.parseKeyAndValueToMap(parse.get("data"));
                        JSONUtils.parseKeyAndValueToMap(data.get("userData"));
                        List<Map<String,String>> companyData=JSONUtils.parseKeyAndValueToMapList(data.get("companyData"));
                        for (int i = 0; i < companyData.size(); i++) {
                            String compid = Preferences.getInstance().getString(me, "companyID", "companyID");
                            // The stored companyID is compared per entry, so only matching entries
                            // reach the adapter; with no match the previous tags stay.
                            if (compid != null && compid.equals(companyData.get(i).get("companyID"))) {
                                  myInfoList.clear();
                                  // A single placeholder tag is shown only when all three values
                                  // are empty; otherwise all three are added, including any empty
                                  // ones. For example, department "A" with station "2" and duties
                                  // "0" gives ["A", "经理", ""].
                                  if(companyData.get(i).get("companyDepartmentName").equals("") && setUserStationMold(companyData.get(i).get("companyUserStationMold")).
                                          equals("") && setCompanyUserDuties(companyData.get(i).get("companyUserDuties")).equals("")){
                                      myInfoList.add("暂无");
                                  }else{
                                      myInfoList.add(companyData.get(i).get("companyDepartmentName"));
                                      myInfoList.add(setUserStationMold(companyData.get(i).get("companyUserStationMold")));
                                      myInfoList.add(setCompanyUserDuties(companyData.get(i).get("companyUserDuties")));
                                  }
                                  bianqianAdapter.setNewData(myInfoList);
                            }
                        }
                    }
                }

            }
        });

    }

    /**
     * Maps a numeric station code to a label. Null becomes 0, and 0 or any value outside 1 to 8
     * returns "". A non-numeric string makes Integer.valueOf throw NumberFormatException.
     */
    public String setUserStationMold(String companyUserStationMold){
        String role = "";
        int i = 0;
        if(companyUserStationMold != null){
             i = Integer.valueOf(companyUserStationMold);
        }
        if (i == 0){
             role = "";
        }else if (i == 1) {
            role = "普通员工";
        } else if (i == 2) {
            role = "经理";
        } else if (i == 3) {
            role = "组长";
        } else if (i == 4) {
            role = "部长";
        } else if (i == 5) {
            role = "总监";
        } else if (i == 6) {
            role = "管理层";
        } else if (i == 7) {
            role = "高级管理者";
        } else if (i == 8) {
            role = "总经理";
        }
        return  role;
    }

    /**
     * Same mapping scheme as setUserStationMold, but with duty codes 1 to 10. Null, 0 and
     * out-of-range values give "", and non-numeric text throws NumberFormatException.
     */
    public String setCompanyUserDuties(String companyUserDuties){
        String role = "";
        int i = 0;
        if(companyUserDuties != null){
             i = Integer.valueOf(companyUserDuties);
        }
        if (i == 0){
            role = "";
        }else if (i == 1) {
            role="财务";
        } else if (i == 2) {
            role="人事";
        } else if (i == 3) {
            role="出纳";
        } else if (i == 4) {
            role="销售";
        } else if (i == 5) {
            role="客服";
        } else if (i == 6) {
            role="质检";
        } else if (i == 7) {
            role="研发";
        } else if (i == 8) {
            role="行政";
        } else if (i == 9) {
            role="设计";
        } else if (i == 10) {
            role="产品";
        }
        return  role;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep delivering company events to a destroyed fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes to views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompanySelected(BumenXinxiBean bumenXinxiBean) {
        tvComany.setText(bumenXinxiBean.getCompanyName());
        // With no network, the name shown is the nickname that Memer_Http last saved, and the tag
        // list becomes the single name carried by the event.
        if (!IsHaveNetUtils.isHaveNet(me)) {
            // Offline: the name and the department saved while online.
            tvName.setText(Preferences.getInstance().getString(me, "companyUserNickName", "companyUserNickName"));
            myInfoList.clear();
            myInfoList.add(bumenXinxiBean.getName());
            bianqianAdapter.setNewData(myInfoList);
        }
        // Both requests are issued whether or not the device is online; offline they fail through
        // the error argument and the cached values stay on screen.
        Memer_Http();
        GetOneCompanyUser();
    }

    /**
     * Fetches the current user's profile with an empty body, caches the nickname and image
     * address, and shows either the image or a text avatar.
     */
    public void Memer_Http() {
        String http = "http://api.example/Api/V1_0/CompanySystem/CompanyUser/GetMeCompanyUser?token=" +
                Preferences.getInstance().getString(MyApplication.getContext(), "token", "token");
        HttpRequest.JSONPOST(me, http, "", new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> parse = JSONUtils.parseKeyAndValueToMap(response);
                    String code = parse.get("code");
                    if (code.equals("0")) {
                        Map<String, String> data = JSONUtils.parseKeyAndValueToMap(parse.get("data"));
                        // These saved values are what the offline branch of onCompanySelected
                        // reads back.
                        Preferences.getInstance().set(me, "companyUserNickName", "companyUserNickName", data.get("companyUserNickName"));
                        Preferences.getInstance().set(me, "companyUserImg", "companyUserImg", data.get("companyUserImg"));
                        String tou = data.get("companyUserNickName");
                        tvName.setText(tou);
                        //设置头像
                        if (data.get("companyUserImg").equals("")) {
                            iv.setVisibility(View.GONE);
                            tvTou.setVisibility(View.VISIBLE);
                            // The text avatar keeps the last two characters when the nickname has
                            // three or more, e.g. "张三丰" gives "三丰"; shorter names are shown whole.
                            if (tou.length() >= 3) {
                                tvTou.setText(tou.substring(tou.length() - 2, tou.length()));
                            } else {
                                tvTou.setText(tou);
                            }
                        } else {
                            iv.setVisibility(View.VISIBLE);
                            tvTou.setVisibility(View.GONE);
                            RequestOptions req = new RequestOptions();
                            // The same default drawable is shown while loading and when loading
                            // fails.
                            req.error(R.mipmap.ic_qiye_def);
                            req.placeholder(R.mipmap.ic_qiye_def);
                            Glide.with(me).load(data.get("companyUserImg")).apply(req).into(iv);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void setEvents() {
        super.setEvents();
        // Only four taps open another screen; the remaining listeners show a short toast.
        llGeren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(PersionMessageAty.class);
            }
        });

        llFenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(me, "功能开发中", Toast.LENGTH_SHORT).show();
            }
        });
        llQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(me, "功能开发中", Toast.LENGTH_SHORT).show();
            }
        });
        llShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(me, "功能开发中", Toast.LENGTH_SHORT).show();
            }
        });
        llYunpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(me, "功能开发中", Toast.LENGTH_SHORT).show();
            }
        });
        tvQianming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(me, "功能开发中", Toast.LENGTH_SHORT).show();
            }
        });
        ivMa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The card screen receives the stored companyUserID under the key "id".
                jump(CardAty.class, new JumpParameter().put("id", Preferences.getInstance().getString(me, "companyUserID", "companyUserID")));

            }
        });
        llGuanyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(GuanyuAty.class);
            }
        });
        llKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(me, "功能开发中", Toast.LENGTH_SHORT).show();
            }
        });
        llAddSteam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(me,"功能开发中",Toast.LENGTH_SHORT).show();

            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(PersionAty.class);
            }
        });
    }

}
