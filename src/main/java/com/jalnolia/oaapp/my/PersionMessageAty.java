/*
 * Shows and edits the signed-in user's basic profile. `initViews` binds the views and calls
 * `http()`, which fetches the profile and fills the form. Alongside each display label it keeps
 * the server's code for that field (`sex`, `minzu`, `hunyin` and the rest) in a separate field.
 * The row listeners in `setEvents` open dialogs or pickers that update both the label and its
 * code. The save button gathers the text inputs and the stored codes into one map under the same
 * keys the fetch read, posts it as JSON, and closes the screen when the reply code is "0".
 */
package com.jalnolia.oaapp.my;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.AreaBean11;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.view.PersionTanDialog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Layout(R.layout.aty_persion_message)
public class PersionMessageAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_baocun)
    TextView tvBaocun;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.et_yongming)
    EditText etYongming;
    @BindView(R.id.et_suozaidi)
    EditText etSuozaidi;
    @BindView(R.id.tv_danwei)
    TextView tvDanwei;
    @BindView(R.id.et_shengao)
    EditText etShengao;
    @BindView(R.id.ll_jiankang)
    LinearLayout llJiankang;
    @BindView(R.id.tv_jiankang)
    TextView tvJiankang;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.tv_nation)
    TextView tvNation;
    @BindView(R.id.ll_nation)
    LinearLayout llNation;
    @BindView(R.id.tv_huji)
    TextView tvHuji;
    @BindView(R.id.ll_huji)
    LinearLayout llHuji;
    @BindView(R.id.tv_xueli)
    TextView tvXueli;
    @BindView(R.id.ll_xueli)
    LinearLayout llXueli;
    @BindView(R.id.tv_shengri)
    TextView tvShengri;
    @BindView(R.id.ll_shengri)
    LinearLayout llShengri;
    @BindView(R.id.tv_shengshi)
    TextView tvShengshi;
    @BindView(R.id.et_dizhi)
    EditText etDizhi;
    @BindView(R.id.et_lianxiren)
    EditText etLianxiren;
    @BindView(R.id.et_dianhua)
    EditText etDianhua;
    @BindView(R.id.tv_hunyin)
    TextView tvHunyin;
    @BindView(R.id.ll_hunyin)
    LinearLayout llHunyin;
    @BindView(R.id.tv_mianmao)
    TextView tvMianmao;
    @BindView(R.id.ll_mianmao)
    LinearLayout llMianmao;
    @BindView(R.id.et_shebao)
    EditText etShebao;
    @BindView(R.id.et_gongjijin)
    EditText etGongjijin;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view1)
    View view1;
    /**
     * These hold the codes sent back on save, not the text shown on screen. `nickname` and `email`
     * cannot be edited here; they are only carried from the fetch to the save unchanged. Because
     * each starts as "", a save made before the fetch has filled them sends empty strings.
     */
    private String nickname = "", sex = "", minzu = "", hunyin = "", huji = "", mianmao = "", xueli = "", jiankang = "";
    /**
     * Residential province and city names with their IDs. The fetch fills them, and the
     * province/city picker overwrites all four together.
     */
    private String sheng = "", shi = "", shengId = "", shiId = "";
    private String email = "";
    /**
     * Image file ID read from the nested `companyUserImg` object and posted back as
     * `companyUserImg`. It stays "" when the fetched value is the text "null".
     */
    private String fileid = "";
    /**
     * Start date held between two calls of `xuanzeRiqi`. It is set when the title is "入学时间" and
     * joined with the end date when the title is "毕业时间".
     */
    private String schoolStartDate;

    @Override
    public void initViews() {
        // Views are bound before `http()` runs, because its callback writes straight into the
        // bound fields.
        super.initViews();
        ButterKnife.bind(this);
        http();
    }

    /**
     * Applied whenever a label receives a real value, so filled labels share the `ziti3333` colour
     * while untouched ones keep the colour from the layout.
     */
    public void setTextColor(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.ziti3333));
    }

    /**
     * Posts an empty body with the inherited `token` in the query string. The callback parses the
     * reply into a flat string map with `JSONUtils`, then parses the nested `data` object the same
     * way. When `error` is set or the code is not "0", nothing changes and the form keeps its
     * layout defaults.
     */
    private void http() {
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUserBasics/GetMeCompanyUserBasics?token=" + token, "", new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("0")) {
                        Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        nickname = data.get("companyUserNickName");
                        email = data.get("companyUserEmail");
                        // The nested image value is compared with the literal text "null", so only
                        // a real object is parsed for its `fileID`.
                        if (!data.get("companyUserImg").equals("null")) {
                            Map<String, String> userImg = JSONUtils.parseKeyAndValueToMap(data.get("companyUserImg"));
                            fileid = userImg.get("fileID");
                        }
                        // Free-text fields are written straight into their `EditText`s. Whatever
                        // the user leaves there is read back on save.
                        etName.setText(data.get("companyUserName"));
                        etYongming.setText(data.get("companyUserOnceName"));
                        // Sex code "1" shows 男 and "2" shows 女. Any other code leaves the label as
                        // it is. The raw code is still stored in `sex` below, so saving without
                        // touching the row sends the same code back.
                        if (data.get("companyUserSex").equals("1")) {
                            tvSex.setText("男");
                            setTextColor(tvSex);
                        } else if (data.get("companyUserSex").equals("2")) {
                            tvSex.setText("女");
                            setTextColor(tvSex);
                        }
                        sex = data.get("companyUserSex");
                        etSuozaidi.setText(data.get("companyUserRegisteredResidence"));
                        // Height is shown only when non-empty. The unit label `tvDanwei` is
                        // recoloured together with it, so the unit looks filled in once a number
                        // is present.
                        if (!data.get("companyUserHeight").equals("")) {
                            etShengao.setText(data.get("companyUserHeight"));
                            setTextColor(tvDanwei);
                        }
                        // Health codes "1", "2" and "3" map to three labels. The code is kept in
                        // `jiankang` whatever it is, the same pattern used for sex.
                        if (data.get("companyUserHealthyStatus").equals("1")) {
                            tvJiankang.setText("健康");
                            setTextColor(tvJiankang);
                        } else if (data.get("companyUserHealthyStatus").equals("2")) {
                            tvJiankang.setText("一般");
                            setTextColor(tvJiankang);
                        } else if (data.get("companyUserHealthyStatus").equals("3")) {
                            tvJiankang.setText("较差");
                            setTextColor(tvJiankang);
                        }
                        jiankang = data.get("companyUserHealthyStatus");
                        // For nation, native place and education, the server sends both display
                        // text (`…Str`) and a code. Display text equal to "未选择" counts as no
                        // choice and leaves the placeholder. The code is stored in every case.
                        if (!data.get("companyUserNationStr").equals("未选择")) {
                            tvNation.setText(data.get("companyUserNationStr"));
                            setTextColor(tvNation);
                        }
                        minzu = data.get("companyUserNation");
                        if (!data.get("companyUserNativeStr").equals("未选择")) {
                            tvHuji.setText(data.get("companyUserNativeStr"));
                            setTextColor(tvHuji);
                        }
                        huji = data.get("companyUserNative");
                        if (!data.get("companyUserMaxEducationStr").equals("未选择")) {
                            tvXueli.setText(data.get("companyUserMaxEducationStr"));
                            setTextColor(tvXueli);
                        }
                        xueli = data.get("companyUserMaxEducation");
                        // Birthday has no backing field. On save the text of `tvShengri` itself is
                        // read, so the label must hold either a date or its "请选择" placeholder.
                        if (!data.get("companyUserBirthday").equals("")) {
                            tvShengri.setText(data.get("companyUserBirthday"));
                            setTextColor(tvShengri);
                        }
                        etCard.setText(data.get("companyUserCardNO"));
                        // Province and city names are joined with no separator: province "P" and
                        // city "C" show as "PC". The label is filled only when the province name
                        // is non-empty.
                        if (!data.get("companyUserResidentialAddressProvincesName").equals("")) {
                            tvShengshi.setText(data.get("companyUserResidentialAddressProvincesName") + data.get("companyUserResidentialAddressCiteName"));
                            setTextColor(tvShengshi);
                        }
                        // Names and IDs are stored even when empty, so an unchanged address
                        // round-trips on save.
                        sheng = data.get("companyUserResidentialAddressProvincesName");
                        shi = data.get("companyUserResidentialAddressCiteName");
                        shengId = data.get("companyUserResidentialAddressProvincesNO");
                        shiId = data.get("companyUserResidentialAddressCiteNO");
                        etDizhi.setText(data.get("companyUserResidentialAddress"));
                        etLianxiren.setText(data.get("companyUserEmergencyContact"));
                        etDianhua.setText(data.get("companyUserEmergencyPhone"));
                        // Marital status codes "1" and "2" map to two labels. The code goes into
                        // `hunyin` regardless.
                        if (data.get("companyUserMaritalStatus").equals("1")) {
                            tvHunyin.setText("未婚");
                            setTextColor(tvHunyin);
                        } else if (data.get("companyUserMaritalStatus").equals("2")) {
                            tvHunyin.setText("已婚");
                            setTextColor(tvHunyin);
                        }
                        hunyin = data.get("companyUserMaritalStatus");
                        // Political status codes "1" through "4" map to four labels. As with the
                        // other rows, only the code in `mianmao` is sent on save.
                        if (data.get("companyUserPolitics").equals("1")) {
                            tvMianmao.setText("党员");
                            setTextColor(tvMianmao);
                        } else if (data.get("companyUserPolitics").equals("2")) {
                            tvMianmao.setText("团员");
                            setTextColor(tvMianmao);
                        } else if (data.get("companyUserPolitics").equals("3")) {
                            tvMianmao.setText("群众");
                            setTextColor(tvMianmao);
                        } else if (data.get("companyUserPolitics").equals("4")) {
                            tvMianmao.setText("其他");
                            setTextColor(tvMianmao);
                        }
                        mianmao = data.get("companyUserPolitics");
                        etShebao.setText(data.get("companyUserSocialSecurity"));
                        etGongjijin.setText(data.get("companyUserAccumulationFund"));
                    }

                }
            }
        });

    }

    /**
     * Formats a date with the given pattern. A null or empty pattern falls back to "yyyy-MM-dd",
     * which is how every caller in this file uses it (passing ""). A fresh formatter is built on
     * each call, using the default locale. For example, month 3 and day 5 come out as "-03-05".
     */
    public static String getDateStr(Date date, String dateStr) {
        if (dateStr == null || dateStr.isEmpty()) {
            dateStr = "yyyy-MM-dd";
        }
        SimpleDateFormat simpleDate = new SimpleDateFormat(dateStr);
        return simpleDate.format(date);
    }

    /**
     * Opens a year-month-day wheel picker whose latest selectable day is today. `title` is shown
     * in the header and also decides how the chosen date is handled: it may be stored as a range
     * start, written as a range, or written as a single date into `tv`.
     */
    public void xuanzeRiqi(final TextView tv, final String title) {
        // The wheel opens on today, and `endDate` below is built from today's fields, so the upper
        // bound is the current day.
        final Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //获取当前系统时间
        int startYear = selectedDate.get(Calendar.YEAR);
        int startMonth = selectedDate.get(Calendar.MONTH);
        int startDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        startDate.set(2013, Calendar.JANUARY, 1);  //设置成开始时间为2013,1,1
        endDate.set(startYear, startMonth, startDay);//设置为系统时间
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(me, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A start pick only sets `schoolStartDate` and changes no label. The label changes
                // when the matching end pick arrives.
                if (title.equals("入学时间")) {
                    schoolStartDate = getDateStr(date, "");
                } else if (title.equals("毕业时间")) {
                    // The end pick writes "start - end", e.g. "yyyy-09-01 - yyyy-06-30", using the
                    // start remembered from the earlier call.
                    tv.setText(schoolStartDate + " - " + getDateStr(date, ""));
                    tv.setTextColor(getResources().getColor(R.color.ziti3333));
                } else {
                    // Every other title, including the "出生日期" used by the birthday row, writes the
                    // single date and applies the filled colour.
                    tv.setText(getDateStr(date, ""));
                    tv.setTextColor(getResources().getColor(R.color.ziti3333));
                }
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(18)
                .setTitleText(title)
                .setOutSideCancelable(true)
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setContentTextSize(16)
                .setSubmitColor(getResources().getColor(R.color.lanse1))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.hui9999))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(null, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The picker is built anew on each call, so the title and callback always match the row
        // that opened it.
        pvTime.show();
    }

    /**
     * 隐藏系统键盘
     */
    public void hideShowKeyboard() {
        // Only the focused view's window token can dismiss the keyboard. When nothing has focus
        // the call does nothing. Each row listener calls this first so the keyboard does not cover
        // the picker or dialog.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * `proList` and `cityList` are parallel: `cityList.get(i)` holds the city names of
     * `proList.get(i)`. The options picker indexes them by its first and second wheel positions.
     * Both are rebuilt each time the picker opens.
     */
    List<String> proList = new ArrayList<>();
    List<List<String>> cityList = new ArrayList<>();

    @Override
    public void setEvents() {
        super.setEvents();
        tvBaocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name is the only field checked. An empty name shows a toast and returns before
                // any request is built.
                if (etName.getText().toString().equals("")) {
                    Toast.makeText(me, "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Keys mirror the ones `http()` read, so every field the user did not touch is
                // posted with its fetched value.
                Map<String, Object> map = new HashMap<>();
                map.put("companyUserName", etName.getText().toString());
                map.put("companyUserNickName", nickname);
                map.put("companyUserSex", sex);
                map.put("companyUserEmail", email);
                map.put("companyUserOnceName", etYongming.getText().toString());
                map.put("companyUserImg", fileid);
                map.put("companyUserNation", minzu);
                map.put("companyUserNative", huji);
                map.put("companyUserPolitics", mianmao);
                // The birthday placeholder is turned into "", so the placeholder text is never
                // posted as a date.
                if (!tvShengri.getText().toString().equals("请选择")) {
                    map.put("companyUserBirthday", tvShengri.getText().toString());
                } else {
                    map.put("companyUserBirthday", "");
                }
                map.put("companyUserMaritalStatus", hunyin);
                map.put("companyUserHeight", etShengao.getText().toString());
                map.put("companyUserHealthyStatus", jiankang);
                map.put("companyUserCardNO", etCard.getText().toString());
                map.put("companyUserRegisteredResidence", etSuozaidi.getText().toString());
                map.put("companyUserEmergencyContact", etLianxiren.getText().toString());
                map.put("companyUserEmergencyPhone", etDianhua.getText().toString());
                map.put("companyUserMaxEducation", xueli);
                map.put("companyUserResidentialAddressProvincesNO", shengId);
                map.put("companyUserResidentialAddressProvincesName", sheng);
                map.put("companyUserResidentialAddressCiteNO", shiId);
                map.put("companyUserResidentialAddressCiteName", shi);
                map.put("companyUserResidentialAddress", etDizhi.getText().toString());
                map.put("companyUserSocialSecurity", etShebao.getText().toString());
                map.put("companyUserAccumulationFund", etGongjijin.getText().toString());
                // The map is serialised with Gson and posted with the inherited `token` in the
                // query string, the same way as the fetch.
                HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUserBasics/SaveCompanyUserBasics?token=" + token, new Gson().toJson(map), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            // The server message is shown for any reply code. The screen closes
                            // only on code "0", so a rejected save keeps the user's edits on
                            // screen.
                            Toast.makeText(me, map.get("message"), Toast.LENGTH_SHORT).show();
                            if (map.get("code").equals("0")) {
                                finish();
                            }
                        }
                    }
                });
            }
        });
        tvShengshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any read or parse failure is caught and printed, and the picker then simply does
                // not open.
                try {
                    //确定数据的来源
                    InputStream is = getResources().getAssets().open("area.json");//area.json
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    StringBuffer sb = new StringBuffer();
                    String str = null;
                    while ((str = br.readLine()) != null) {
                        sb.append(str);
                    }
                    // Each parsed entry is a province with a label, a value and child city entries
                    // of the same shape.
                    List<AreaBean11> list = JSON.parseArray(sb.toString(), AreaBean11.class);
                    // Clearing first stops a second opening from appending duplicate provinces and
                    // leaving the two lists misaligned.
                    proList.clear();
                    cityList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        //遍历省份
                        proList.add(list.get(i).getLabel());
                        //遍历该省份的所有城市
                        List<String> cities = new ArrayList<>();
                        for (int c = 0; c < list.get(i).getChildren().size(); c++) {
                            cities.add(list.get(i).getChildren().get(c).getLabel());
                        }
                        cityList.add(cities);
                    }
                    // Takes the two wheel positions, reads the names from the parallel lists, then
                    // looks up the IDs by label. For example, options1 = 2 and option2 = 0 give
                    // `sheng` = `proList[2]`, `shi` = `cityList[2][0]`, and the IDs of the entries
                    // whose labels match those names.
                    OptionsPickerView pvOptions = new OptionsPickerBuilder(me, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            String str = proList.get(options1) + cityList.get(options1).get(option2);
                            sheng = proList.get(options1);
                            shi = cityList.get(options1).get(option2);
                            // The search walks the whole parsed list without stopping. If labels
                            // repeat, the last match sets the ID.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getLabel().equals(sheng)) {
                                    shengId = list.get(i).getValue();
                                    for (int c = 0; c < list.get(i).getChildren().size(); c++) {
                                        if (list.get(i).getChildren().get(c).getLabel().equals(shi)) {
                                            shiId = list.get(i).getChildren().get(c).getValue();
                                        }
                                    }
                                }
                            }
                            tvShengshi.setText(str);
                            setTextColor(tvShengshi);
                        }
                    }).build();
                    // Only two levels are given, so the picker shows just province and city
                    // wheels.
                    pvOptions.setPicker(proList, cityList);
                    pvOptions.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Birthday uses the date picker rather than a dialog. Its title sends the result down the
        // single-date branch of `xuanzeRiqi`.
        llShengri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShowKeyboard();
                xuanzeRiqi(tvShengri, "出生日期");
            }
        });
        // Each selection row passes its own code string to `PersionTanDialog`: "1" sex, "2"
        // nation, "3" marital, "4" native place, "5" politics, "6" education, "7" health.
        llJiankang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShowKeyboard();
                // `view1` is shown while the dialog is open and hidden again in both `sign` and
                // `quxiao`.
                view1.setVisibility(View.VISIBLE);
                new PersionTanDialog(me, "7", new PersionTanDialog.Sigliner() {
                    @Override
                    public void sign(String text, String index) {
                        // The dialog's `index` becomes the code posted as
                        // `companyUserHealthyStatus`, and its `text` becomes the shown label.
                        jiankang = index;
                        view1.setVisibility(View.GONE);
                        tvJiankang.setText(text);
                        tvJiankang.setTextColor(getResources().getColor(R.color.ziti3333));
                    }

                    @Override
                    public void quxiao() {
                        view1.setVisibility(View.GONE);
                    }
                }).show();
            }
        });
        llXueli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShowKeyboard();
                view1.setVisibility(View.VISIBLE);
                new PersionTanDialog(me, "6", new PersionTanDialog.Sigliner() {
                    @Override
                    public void sign(String text, String index) {
                        // Education code from dialog "6". It is posted as
                        // `companyUserMaxEducation`.
                        xueli = index;
                        view1.setVisibility(View.GONE);
                        tvXueli.setText(text);
                        tvXueli.setTextColor(getResources().getColor(R.color.ziti3333));
                    }

                    @Override
                    public void quxiao() {
                        view1.setVisibility(View.GONE);
                    }
                }).show();
            }
        });
        llMianmao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShowKeyboard();
                view1.setVisibility(View.VISIBLE);
                new PersionTanDialog(me, "5", new PersionTanDialog.Sigliner() {
                    @Override
                    public void sign(String text, String index) {
                        // Politics code from dialog "5". It is posted as `companyUserPolitics`.
                        mianmao = index;
                        view1.setVisibility(View.GONE);
                        tvMianmao.setText(text);
                        tvMianmao.setTextColor(getResources().getColor(R.color.ziti3333));
                    }

                    @Override
                    public void quxiao() {
                        view1.setVisibility(View.GONE);
                    }
                }).show();
            }
        });
        llHuji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShowKeyboard();
                view1.setVisibility(View.VISIBLE);
                new PersionTanDialog(me, "4", new PersionTanDialog.Sigliner() {
                    @Override
                    public void sign(String text, String index) {
                        // Native-place code from dialog "4". It is posted as `companyUserNative`.
                        huji = index;
                        view1.setVisibility(View.GONE);
                        tvHuji.setText(text);
                        tvHuji.setTextColor(getResources().getColor(R.color.ziti3333));
                    }

                    @Override
                    public void quxiao() {
                        view1.setVisibility(View.GONE);
                    }
                }).show();
            }
        });
        llHunyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShowKeyboard();
                view1.setVisibility(View.VISIBLE);
                new PersionTanDialog(me, "3", new PersionTanDialog.Sigliner() {
                    @Override
                    public void sign(String text, String index) {
                        // Marital code from dialog "3". It is posted as
                        // `companyUserMaritalStatus`.
                        hunyin = index;
                        view1.setVisibility(View.GONE);
                        tvHunyin.setText(text);
                        tvHunyin.setTextColor(getResources().getColor(R.color.ziti3333));
                    }

                    @Override
                    public void quxiao() {
                        view1.setVisibility(View.GONE);
                    }
                }).show();
            }
        });
        llNation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShowKeyboard();
                view1.setVisibility(View.VISIBLE);
                new PersionTanDialog(me, "2", new PersionTanDialog.Sigliner() {
                    @Override
                    public void sign(String text, String index) {
                        // Nation code from dialog "2". It is posted as `companyUserNation`.
                        minzu = index;
                        view1.setVisibility(View.GONE);
                        tvNation.setText(text);
                        tvNation.setTextColor(getResources().getColor(R.color.ziti3333));
                    }

                    @Override
                    public void quxiao() {
                        view1.setVisibility(View.GONE);
                    }
                }).show();
            }
        });
        llSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShowKeyboard();
                view1.setVisibility(View.VISIBLE);
                new PersionTanDialog(me, "1", new PersionTanDialog.Sigliner() {
                    @Override
                    public void sign(String text, String index) {
                        // Sex code from dialog "1". It is posted as `companyUserSex`, the same key
                        // whose "1" and "2" values `http()` turns into labels.
                        sex = index;
                        view1.setVisibility(View.GONE);
                        tvSex.setText(text);
                        tvSex.setTextColor(getResources().getColor(R.color.ziti3333));
                    }

                    @Override
                    public void quxiao() {
                        view1.setVisibility(View.GONE);
                    }
                }).show();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the screen without posting, so unsaved edits are dropped.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the base-class creation first, then binds the `@BindView` fields to this activity.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
