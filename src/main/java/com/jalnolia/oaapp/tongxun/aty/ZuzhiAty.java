/*
 * An activity for browsing one company's department tree and the members of the current
 * department. It has three lists: child departments (`recy`), members (`recy1`) and a horizontal
 * strip of department levels (`recyText`). Three independent POST requests fill them: `http`,
 * `userHttp` and `http_text`. Each request reads the shared `id` when it is built, so clicking a
 * department or a strip entry changes `id` and then reruns all three. Replies can arrive in any
 * order and are applied when they arrive. Typing in the search box either filters the current
 * department's members or searches the whole company through `suoyouBu`, and both paths write into
 * the same member list.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.BumenAdapter;
import com.jalnolia.oaapp.adapter.BumenXinxiAdapter;
import com.jalnolia.oaapp.adapter.TextAdapter;
import com.jalnolia.oaapp.adapter.XinxiAdapter;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.BumenBena;
import com.jalnolia.oaapp.bean.MuluBean;
import com.jalnolia.oaapp.bean.ZuzhiIdBean;
import com.jalnolia.oaapp.utils.JSONUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are bound by ButterKnife in both `initViews` and `onCreate`. Screen state lives in `id`,
 * `flag` and `companyID`, all taken from the launch parameters.
 */
@Layout(R.layout.aty_zuzhi)
public class ZuzhiAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.recy1)
    RecyclerView recy1;
    @BindView(R.id.recy_text)
    RecyclerView recyText;
    @BindView(R.id.view11)
    View view11;
    @BindView(R.id.et)
    EditText et;

    private BumenAdapter bumenAdapter;
    private BumenXinxiAdapter bumenXinxiAdapter;
    /**
     * Only the value "2" changes behaviour: it drops the first strip entry and keeps typed
     * searches scoped to the current department. Any other value searches across the company.
     */
    private String flag;//判断进去的类型
    /**
     * Used only as the first argument of `suoyouBu`. Every other request reads the company ID from
     * Preferences instead.
     */
    private String companyID;
    private List<Map<String, String>> list1;//所有的信息数据
    private TextAdapter textAdapter;
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Current department ID. The "0" default is overwritten in `initViews` by the launch
     * parameter, and later by department or strip clicks.
     */
    private String id = "0";
    private List<Map<String, String>> textData;
    private XinxiAdapter xinxiAdapter;


    /**
     * Launch parameters are read before the requests at the end so that those requests go out with
     * the caller's department ID. The adapters are created first because the replies write into
     * them.
     */
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Uses the stored company name as the title, falling back to the literal key when none is
        // stored.
        tvTitle.setText(Preferences.getInstance().getString(me, "companyName", "companyName"));
        id = getParameter().getString("id");
        flag = getParameter().getString("flag");
        companyID = getParameter().getString("companyID");
        Log.e("2132313", companyID + "============");
        // Vertical list of the current department's child departments.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(me);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recy.setLayoutManager(linearLayoutManager);
        bumenAdapter = new BumenAdapter(R.layout.item_bumen);
        recy.setAdapter(bumenAdapter);

        // Vertical member list, shared by `userHttp` and `suoyouBu`.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(me);
        linearLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
        recy1.setLayoutManager(linearLayoutManager1);
        bumenXinxiAdapter = new BumenXinxiAdapter(R.layout.item_bumen_xinxi);
        recy1.setAdapter(bumenXinxiAdapter);
        // Horizontal strip of department levels. Clicking an entry jumps to that level.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(me);
        linearLayoutManager2.setOrientation(OrientationHelper.HORIZONTAL);
        recyText.setLayoutManager(linearLayoutManager2);
        textAdapter = new TextAdapter(R.layout.item_text);
        recyText.setAdapter(textAdapter);
        // The three requests are not chained, so their replies may update the screen in any order.
        http();
        userHttp();
        http_text();
    }

    //    当前组织
    private void http_text() {
        // Posts the current `id` and the stored company ID, and loads the department levels shown
        // in the horizontal strip.
        HttpRequest.JSONPOST(
                me,
                "https://api.office.example/Api/V1_0/CompanySystem/CompanyUser/ListCompanyDepartmentClass?token=" + token,

                new Gson().toJson(new MuluBean(id, Preferences.getInstance().getString(me, "companyID", "companyID"))),

                new ResponseListener() {
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> dataMap = JSONUtils.parseKeyAndValueToMap(response);
                            // Only code "0" updates the strip. Transport errors and other codes
                            // leave the strip as it was.
                            if (dataMap.get("code").equals("0")) {
                                textData = JSONUtils.parseKeyAndValueToMapList(dataMap.get("data"));
                                // Under flag "2" the first entry is skipped. For example, a reply
                                // of [A, B, C] shows [B, C]. Because the loop starts at 1, a reply
                                // with one or zero entries gives an empty strip.
                                if (flag.equals("2")) {
                                    List<Map<String, String>> strings = new ArrayList<>();
                                    for (int i = 1; i < textData.size(); i++) {
                                        strings.add(textData.get(i));
                                    }
                                    textAdapter.setSize(strings.size());
                                    textAdapter.setNewData(strings);
                                } else {
                                    textAdapter.setSize(textData.size());
                                    textAdapter.setNewData(textData);
                                }
                                // Scrolls to the last entry so the deepest level stays visible.
                                // For example, with 3 entries it scrolls to index 2.
                                recyText.scrollToPosition(textAdapter.getData().size() - 1);
                            }
                        }
                    }
                });
    }

    //当前组织
    private void http() {
        // Posts the stored company ID and the current `id`, and fills the department list with the
        // returned entries.
        HttpRequest.JSONPOST(
                me,
                "https://api.office.example/Api/V1_0/CompanySystem/CompanyUser/GetAllCompanyDepartmentTree?token=" + token,

                new Gson().toJson(new ZuzhiIdBean(Preferences.getInstance().getString(me, "companyID", "companyID"), id)),

                new ResponseListener() {
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> dataMap = JSONUtils.parseKeyAndValueToMap(response);
                            if (dataMap.get("code").equals("0")) {
                                List<Map<String, String>> maps = JSONUtils.parseKeyAndValueToMapList(dataMap.get("data"));
                                bumenAdapter.setNewData(maps);
                                // `view11` is hidden when the reply has no departments and shown
                                // otherwise.
                                if (maps.size() == 0) {
                                    view11.setVisibility(View.GONE);
                                } else {
                                    view11.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    //搜索所有组织
    public void suoyouBu(String id, String name) {

        Map<String, Object> myMap = new HashMap<>();
        myMap.put("companyUserName", name);
        HttpRequest.JSONPOST(
                me,
                "https://api.office.example/Api/V1_0/CompanySystem/CompanyUser/GetAllCompanyDepartmentUser?token=" + token,

                new Gson().toJson(new BumenBena(0, 0, id, myMap)),

                new ResponseListener() {
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> dataMap = JSONUtils.parseKeyAndValueToMap(response);
                            if (dataMap.get("code").equals("0") && name.equals(et.getText().toString())) {
                                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(dataMap.get("data"));
                                String s = map.get("list");
                                List<Map<String, String>> maps1 = JSONUtils.parseKeyAndValueToMapList(s);
                                // Shares the member list with userHttp; a reply for text the box no
                                // longer holds is dropped.
                                bumenXinxiAdapter.setNewData(maps1);
                            }
                        }
                    }
                });

    }

    //通讯录http
    public void userHttp() {
        List<String> mainDepartmentID = new ArrayList<>();
        mainDepartmentID.add(id);
        Map<String, Object> params = new HashMap<>();
        params.put("companyDepartmentID", mainDepartmentID);
        params.put("companyUserName", et.getText().toString());
        HttpRequest.JSONPOST(
                me,
                "https://api.office.example/Api/V1_0/CompanySystem/CompanyUser/GetAllCompanyDepartmentUser?token=" + token,

                new Gson().toJson(new BumenBena(0, 10, Preferences.getInstance().getString(me, "companyID", "companyID"), params)),

                new ResponseListener() {
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> dataMap = JSONUtils.parseKeyAndValueToMap(response);
                            // The reply is applied only while the box still holds the text that
                            // was sent. For example, typing "Li" then "Lin" sends two requests. If
                            // the "Li" reply arrives after the box reads "Lin", "Li" does not
                            // equal "Lin" and that reply is discarded.
                            if (dataMap.get("code").equals("0") && et.getText().toString().equals(params.get("companyUserName"))) {
                                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(dataMap.get("data"));
                                String s = map.get("list");
                                list1 = JSONUtils.parseKeyAndValueToMapList(s);
                                bumenXinxiAdapter.setNewData(list1);
                            }
                        }
                    }
                });
    }

    /**
     * Wires the search box, the three lists' item clicks and the back button.
     */
    @Override
    public void setEvents() {
        super.setEvents();
        //        搜索框
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the soft keyboard and returns true to consume the
                // action. The actual querying is driven by the text watcher below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    View decorView = me.getWindow().peekDecorView();
                    InputMethodManager imm = (InputMethodManager) me.getSystemService(INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);

                    return true;
                }
                return false;
            }
        });
//搜索
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In department mode, both branches reload members with the current text.
                // Non-empty text hides the department list; clearing the text shows it again and
                // reloads the unfiltered members.
                if (flag.equals("2")) {//这个是通过部门进去的
                    if (s.toString().length() > 0) {
                        userHttp();
                        recy.setVisibility(View.GONE);
                    } else {
                        userHttp();
                        recy.setVisibility(View.VISIBLE);
                    }
                } else {//这个是搜索所有部门人员信息的
                    // In company-wide mode, non-empty text runs `suoyouBu`. Clearing the text
                    // restores the department list and the current department's members.
                    if (s.toString().length() > 0) {
                        suoyouBu(companyID, s.toString());
                        recy.setVisibility(View.GONE);
                    } else {
                        recy.setVisibility(View.VISIBLE);
                        userHttp();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Opens member details, passing the member's ID, name and the stored company ID. "type" is
        // "1" when the clicked member's ID equals the stored `companyUserID` and "2" otherwise;
        // "isWhere" is always "2".
        bumenXinxiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ZuzhiAty.this, TongxunluInfoAty.class);
                intent.putExtra("id", bumenXinxiAdapter.getData().get(position).get("companyUserID"));
                intent.putExtra("nicName", bumenXinxiAdapter.getData().get(position).get("companyUserName"));
                intent.putExtra("companyID", Preferences.getInstance().getString(me, "companyID", "companyID"));
                if (bumenXinxiAdapter.getData().get(position).get("companyUserID").equals(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"))) {
                    intent.putExtra("type", "1");
                } else {
                    intent.putExtra("type", "2");
                }
                intent.putExtra("isWhere", "2");
                startActivity(intent);

            }
        });

        // Jumps to the clicked level by its "companyDepartmentID" and reloads all three lists for
        // it.
        textAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, String> map = textAdapter.getData().get(position);
                id = map.get("companyDepartmentID");
                http();
                userHttp();
                http_text();
            }
        });
        // Descends into the clicked child department using its "id" key, then reloads all three
        // lists.
        bumenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This scroll uses the strip as it was before the click. The `http_text` reply
                // scrolls again once the new levels arrive.
                recyText.scrollToPosition(textAdapter.getData().size() - 1);
                id = bumenAdapter.getData().get(position).get("id");
                http();
                userHttp();
                http_text();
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
     * Binds the views once more after `super.onCreate` returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
