/*
 * Shows one company's department hierarchy as three lists: a horizontal breadcrumb trail, the
 * child departments of the current department, and the users in it. Each list is filled by its own
 * JSON POST to the company-user API. The field id holds the current department; initViews and
 * every breadcrumb or department tap set it, then call http, userHttp and http_text so all three
 * lists reload for that department. Typing in the search box replaces the user list, either with a
 * name filter inside the current department (flag "2") or with a company-wide name search, and
 * hides the department list while text is present. Tapping a user opens TongxunluInfoAty for that
 * user.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Layout(R.layout.aty_zuzhi)
public class OtherZuzhiAty extends BaseAty {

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
    private BumenAdapter bumenAdapter;
    private List<Map<String, String>> list = new ArrayList<>();
    private XinxiAdapter xinxiAdapter;
    /**
     * Current department id sent by all three department-scoped requests; replaced from the
     * launching intent and again on every breadcrumb or department tap.
     */
    private String id = "0";
    private BumenXinxiAdapter bumenXinxiAdapter;
    @BindView(R.id.view11)
    View view11;
    @BindView(R.id.et)
    EditText et;
    /**
     * Launch mode read from the intent; "2" keeps searches within the current department and drops
     * the first breadcrumb entry, while any other value searches the whole company.
     */
    private String flag;
    private TextAdapter textAdapter;
    private String companyID;
    private String companyName;
    /**
     * Last user list applied by userHttp; no other code here reads it.
     */
    private List<Map<String, String>> list1;
    /**
     * Full breadcrumb list from the last successful http_text response, kept before the first
     * entry is dropped.
     */
    private List<Map<String, String>> textData;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        tvTitle.setText(Preferences.getInstance().getString(me, "companyName", "companyName"));
        // The intent values are read before the requests below are started, because each request
        // body is built from id and companyID.
        id = getParameter().getString("id");
        flag = getParameter().getString("flag");
        companyID = getParameter().getString("companyID");
        companyName = getParameter().getString("companyName");
        tvTitle.setText(companyName);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(me);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(linearLayoutManager2);
        bumenAdapter = new BumenAdapter(R.layout.item_bumen);
        recy.setAdapter(bumenAdapter);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(me);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        recy1.setLayoutManager(linearLayoutManager3);
        bumenXinxiAdapter = new BumenXinxiAdapter(R.layout.item_bumen_xinxi);
        recy1.setAdapter(bumenXinxiAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(me);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyText.setLayoutManager(linearLayoutManager);
        textAdapter = new TextAdapter(R.layout.item_text);
        recyText.setAdapter(textAdapter);

        // The three requests run independently and each callback fills only its own adapter, so
        // the order in which replies arrive does not matter.
        http();
        userHttp();
        http_text();
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With flag "2" both branches call userHttp, which reads the search text itself:
                // non-empty text filters the current department's users by name, and empty text
                // lists them unfiltered. The department list is hidden only while text is present.
                if (flag.equals("2")) {
                    if (s.toString().length() > 0) {
                        userHttp();
                        recy.setVisibility(View.GONE);
                    } else {
                        userHttp();
                        recy.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Otherwise, non-empty text runs suoyouBu across the whole company by name,
                    // and clearing the text returns to the current department's users through
                    // userHttp.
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
    }

    /**
     * Loads the breadcrumb path for the current department, then scrolls the horizontal list to
     * its last entry. A failed request, or a code other than "0", leaves the previous breadcrumb
     * on screen.
     */
    private void http_text() {
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/ListCompanyDepartmentClass?token=" + token, new Gson().toJson(new MuluBean(id, companyID)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception exception) {
                if (exception == null) {
                    Map<String, String> root = JSONUtils.parseKeyAndValueToMap(response);
                    if (root.get("code").equals("0")) {
                        textData = JSONUtils.parseKeyAndValueToMapList(root.get("data"));
                        if (flag.equals("2")) {
                            // Skip the first breadcrumb entry
                            List<Map<String, String>> stringList = new ArrayList<>();
                            // Starting at index 1 drops the first entry; for example, a reply of
                            // [company, A, B] shows [A, B], and a one-entry reply shows nothing.
                            for (int i = 1; i < textData.size(); i++) {
                                stringList.add(textData.get(i));
                            }
                            // setSize receives the count of entries actually shown, which is one
                            // less than textData.size() in this branch.
                            textAdapter.setSize(stringList.size());
                            textAdapter.setNewData(stringList);
                        } else {
                            textAdapter.setSize(textData.size());
                            textAdapter.setNewData(textData);
                        }
                        recyText.scrollToPosition(textAdapter.getData().size() - 1);
                    }
                }
            }
        });
    }

    /**
     * Fetches the child departments of id within companyID into the department list; view11 is
     * hidden when the reply holds no departments and shown otherwise.
     */
    private void http() {
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/GetAllCompanyDepartmentTree?token=" + token, new Gson().toJson(new ZuzhiIdBean(companyID, id)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception exception) {
                if (exception == null) {
                    Map<String, String> root = JSONUtils.parseKeyAndValueToMap(response);
                    if (root.get("code").equals("0")) {
                        List<Map<String, String>> bumen = JSONUtils.parseKeyAndValueToMapList(root.get("data"));
                        bumenAdapter.setNewData(bumen);
                        if (bumen.size() == 0) {
                            view11.setVisibility(View.GONE);
                        } else {
                            view11.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches users of the current department. BumenBena receives 0, 10, companyID and a filter
     * map holding the department id as a one-element list plus the search text at call time.
     */
    public void userHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyDepartmentID", Arrays.asList(id));
        map.put("companyUserName", et.getText().toString());
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/GetAllCompanyDepartmentUser?token=" + token, new Gson().toJson(new BumenBena(0, 10, companyID, map)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception exception) {
                if (exception == null) {
                    Map<String, String> root = JSONUtils.parseKeyAndValueToMap(response);
                    // A reply is applied only if the search box still holds the text this request
                    // was sent with, so a slow reply for an older query cannot overwrite newer
                    // results. For example, a request is sent for "Li" and the user then types
                    // "Lin"; the "Li" reply is dropped.
                    if (root.get("code").equals("0") && et.getText().toString().equals(map.get("companyUserName"))) {
                        Map<String, String> root1 = JSONUtils.parseKeyAndValueToMap(root.get("data"));
                        list1 = JSONUtils.parseKeyAndValueToMapList(root1.get("list"));
                        bumenXinxiAdapter.setNewData(list1);
                    }
                }
            }
        });
    }

    /**
     * Searches users by name across the company: unlike userHttp, the filter map carries only the
     * name and no department id, and BumenBena receives 0 and 0.
     */
    public void suoyouBu(String companyID, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyUserName", name);
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/GetAllCompanyDepartmentUser?token=" + token, new Gson().toJson(new BumenBena(0, 0, companyID, map)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception exception) {
                if (exception == null) {
                    Map<String, String> root = JSONUtils.parseKeyAndValueToMap(response);
                    // Same stale-reply check as userHttp, comparing the name this request was sent
                    // with against the current search text.
                    if (root.get("code").equals("0") && name.equals(et.getText().toString())) {
                        Map<String, String> root1 = JSONUtils.parseKeyAndValueToMap(root.get("data"));
                        List<Map<String, String>> maps = JSONUtils.parseKeyAndValueToMapList(root1.get("list"));
                        bumenXinxiAdapter.setNewData(maps);
                    }
                }
            }
        });
    }

    @Override
    public void setEvents() {
        super.setEvents();
        // Opens the contact detail screen for the tapped user. type is "1" when that user's
        // companyUserID equals the value stored in preferences under companyUserID, and "2"
        // otherwise.
        bumenXinxiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(OtherZuzhiAty.this, TongxunluInfoAty.class);
                intent.putExtra("id", bumenXinxiAdapter.getData().get(position).get("companyUserID"));
                intent.putExtra("nicName", bumenXinxiAdapter.getData().get(position).get("companyUserName"));
                intent.putExtra("companyID", companyID);
                if (bumenXinxiAdapter.getData().get(position).get("companyUserID").equals(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"))) {
                    intent.putExtra("type", "1");
                } else {
                    intent.putExtra("type", "2");
                }
                intent.putExtra("isWhere", "2");
                startActivity(intent);
            }
        });
        // Tapping a breadcrumb entry jumps back to that department: its companyDepartmentID
        // becomes id, and all three lists reload.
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
        // Tapping a child department descends into it using its "id" key. The scroll on the next
        // line uses the old breadcrumb, and http_text scrolls again once the new path arrives.
        bumenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
