/*
 * Lets the user pick members for a group chat by walking a company, department and user hierarchy
 * fetched over HTTP, and announces each pick or unpick through SubjectManager message codes.
 * initViews sets up four lists (companies, a breadcrumb trail, departments and users) and loads
 * the companies. Tapping a company, department or trail item sets companyID and id, which http,
 * userHttp and http_text then send to the server. Each fetched department or user map gets a local
 * "flag" entry: "1" goes with codes 1, 5 and 7, "2" goes with codes 2, 6 and 8, and "3" marks the
 * logged-in user. After each reload, setFlag and setFlag2 set back to "1" whatever the host
 * activity's department and face lists already hold, so picks survive navigation. Requests are
 * asynchronous and several callbacks overwrite the same fields, so the last response to arrive
 * decides bumenList and userlist.
 */
package com.jalnolia.oaapp.xiaomi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.FaQIBumenAdapter;
import com.jalnolia.oaapp.adapter.FaQiBumenXinxiAdapter;
import com.jalnolia.oaapp.adapter.OtherTeamAdapter;
import com.jalnolia.oaapp.adapter.TextAdapter;
import com.jalnolia.oaapp.base.BaseFgt;
import com.jalnolia.oaapp.bean.BumenBena;
import com.jalnolia.oaapp.bean.MuluBean;
import com.jalnolia.oaapp.bean.ObserverDTO;
import com.jalnolia.oaapp.bean.ZuzhiIdBean;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.SubjectManager;
import com.jalnolia.oaapp.xiaomi.ui.FaqiQunliaoAty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Must be hosted by FaqiQunliaoAty, because initViews casts getActivity() to it and setFlag and
 * setFlag2 read that activity's lists.
 */
@Layout(R.layout.fragment_one)
public class OneFragment extends BaseFgt {

    @BindView(R.id.rcy)
    RecyclerView rcy;
    TextView tvName;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.name2_ll)
    LinearLayout name2Ll;
    @BindView(R.id.name3_ll)
    LinearLayout name3Ll;
    @BindView(R.id.bumen_rcy)
    RecyclerView bumenRcy;
    @BindView(R.id.user_rcy)
    RecyclerView userRcy;
    /**
     * 组织
     */
    private OtherTeamAdapter otherTeamAdapter;
    /**
     * Company list from http_zuzi. The company-row click indexes it by adapter position, so it has
     * to stay the list given to otherTeamAdapter.
     */
    private List<Map<String, String>> data;
    /**
     * Taken from the tapped company row and sent with every department, trail and user request. It
     * stays null until a company row is tapped.
     */
    private String companyID;
    private String companyName;
    private TextAdapter textAdapter;
    /**
     * Trail entries from http_text. Each entry carries the companyDepartmentID used when that
     * trail item is tapped.
     */
    private List<Map<String, String>> mapList;
    @BindView(R.id.text_rcy)
    RecyclerView textRcy;
    @BindView(R.id.quanxian_ll)
    LinearLayout quanxianLl;
    /**
     * 部门
     */
    private FaQIBumenAdapter bumenAdapter;
    /**
     * Departments at the current level, each with a local "flag" of "1" or "2" that the tick icon
     * toggles. Both http and quanxuan replace this list.
     */
    private List<Map<String, String>> bumenList;

    /**
     * Department currently shown. The name-bar taps reset it to "0". It is sent as the parent in
     * the tree and trail requests, and as the single department in the user requests.
     */
    private String id = "0";
    /**
     * Chooses what the select-all row does. With 1, it runs quanxuan over both departments and
     * users; with 2, it runs userHttp2 over the shown users only. It becomes 2 when a department
     * row of the company list is tapped or when a fetched department level is empty. The name-bar
     * and trail taps set it back to 1.
     */
    private int isQuan = 1;

    @BindView(R.id.xuan)
    ImageView xuan;
    /**
     * 用户
     */
    private FaQiBumenXinxiAdapter bumenXinxiAdapter;
    /**
     * Users of the current department with a local "flag" of "1", "2" or "3". userHttp and
     * quanxuan replace the whole list.
     */
    private List<Map<String, String>> userlist;
    private int flag = 1;//1为全选2为取消
    /**
     * Select-all toggle for user-only mode (isQuan 2). With 1, the next tap sends code 1 for every
     * shown user; with 2, it sends code 2.
     */
    private int flag2 = 2;
    @BindView(R.id.text_next_ico)
    ImageView textNextIco;
    /**
     * Host activity. It supplies getDepartmentList and getGroupFaceList, whose entries are marked
     * again after each reload.
     */
    private FaqiQunliaoAty faqiQunliaoAty;
    private RelativeLayout faceList;

    /**
     * Binds the views, keeps the host activity, gives each list its layout manager and adapter,
     * and starts the company request. http_zuzi runs before the other adapters exist, and its
     * callback only touches otherTeamAdapter.
     */
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this, rootView);
        // A host of any other class throws ClassCastException here.
        faqiQunliaoAty = ((FaqiQunliaoAty) getActivity());
        faceList = getActivity().findViewById(R.id.face_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(me);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcy.setLayoutManager(layoutManager);
        otherTeamAdapter = new OtherTeamAdapter(R.layout.other_them_item);
        rcy.setAdapter(otherTeamAdapter);
        http_zuzi();

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(me);
        // The breadcrumb trail is the only list that scrolls horizontally.
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        textRcy.setLayoutManager(layoutManager2);
        textAdapter = new TextAdapter(R.layout.item_text);
        textRcy.setAdapter(textAdapter);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(me);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        bumenRcy.setLayoutManager(layoutManager3);
        bumenAdapter = new FaQIBumenAdapter(R.layout.item_bumen_faqi);
        bumenRcy.setAdapter(bumenAdapter);

        LinearLayoutManager layoutManager4 = new LinearLayoutManager(me);
        layoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        userRcy.setLayoutManager(layoutManager4);
        bumenXinxiAdapter = new FaQiBumenXinxiAdapter(R.layout.item_bumen_xinxi_faqi);
        userRcy.setAdapter(bumenXinxiAdapter);

        // Starts on the company list: the second and third name rows are hidden, and the first tab
        // is shown in the qianhuise color.
        name2Ll.setVisibility(View.GONE);
        name3Ll.setVisibility(View.GONE);
        tvName1.setTextColor(getResources().getColor(R.color.qianhuise));
    }

    /**
     * tv_name1 goes back to the company list and hides every department view. tv_name2 goes back
     * to the top of the chosen company with id "0", reloads departments and users, and resets
     * select-all to combined mode with the tick cleared. tv_name3 is bound but falls into default,
     * so it does nothing.
     */
    @OnClick({R.id.tv_name1, R.id.tv_name2, R.id.tv_name3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_name1:
                id = "0";
                rcy.setVisibility(View.VISIBLE);
                userRcy.setVisibility(View.GONE);
                bumenRcy.setVisibility(View.GONE);
                quanxianLl.setVisibility(View.GONE);
                textRcy.setVisibility(View.GONE);
                textNextIco.setVisibility(View.GONE);

                tvName1.setTextColor(getResources().getColor(R.color.qianhuise));
                isQuan = 1;
                break;
            case R.id.tv_name2:
                id = "0";
                rcy.setVisibility(View.GONE);
                quanxianLl.setVisibility(View.VISIBLE);
                http();
                userHttp();
                isQuan = 1;
                xuan.setImageResource(R.mipmap.ic_huiyuan);
                flag2 = 1;
                flag = 1;
                break;
            default:
                break;
        }
    }

    /**
     * Sets the tick icon from i and calls quanxuan(i). With 1, every department and user at the
     * current level is sent with the pick codes; any other value sends the opposite codes.
     */
    public void isQuanXuan(int i) {
        if (i == 1) {
            xuan.setImageResource(R.mipmap.ic_lan_duigou);
            quanxuan(i);
        } else {
            xuan.setImageResource(R.mipmap.ic_huiyuan);
            quanxuan(i);
        }
    }

    /**
     * 设置全选状态为未全选
     */
    public void setQuanXuanState(){
        // Called before every manual department or user toggle, because one change means the level
        // is no longer wholly selected. The next select-all tap then selects again in either mode.
        xuan.setImageResource(R.mipmap.ic_huiyuan);
        flag2 = 1;
        flag = 1;
    }

    @Override
    public void setEvents() {
        super.setEvents();
        // Select-all row. Each branch acts on the current toggle value and only afterwards flips
        // it. Example: flag 1 calls quanxuan(1) and ticks everything, flag becomes 2, and the next
        // tap runs quanxuan(2).
        quanxianLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isQuan == 1) {
                    if (flag == 1) {
                        isQuanXuan(flag);
                        flag = 2;
                    } else {
                        isQuanXuan(flag);
                        flag = 1;
                    }
                } else {
                    // User-only mode. userHttp2 with isWhere 2 makes a request, then applies flag2
                    // to the users already in userlist and sends code flag2 for each of them.
                    if (flag2 == 1) {
                        userHttp2(id, flag2, 2, 0);
                        xuan.setImageResource(R.mipmap.ic_lan_duigou);
                        flag2 = 2;
                    } else {
                        userHttp2(id, flag2, 2, 0);
                        xuan.setImageResource(R.mipmap.ic_huiyuan);
                        flag2 = 1;
                    }
                }

            }
        });


        // Company rows have two tappable children: one opens the whole company, the other opens
        // one of its departments.
        otherTeamAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick( BaseQuickAdapter adapter,  View view,  int position) {
                // ll_zuzhi opens the company at the current id, which this branch does not reset,
                // and leaves isQuan unchanged.
                if (view.getId() == R.id.ll_zuzhi) {
                    bumenRcy.setVisibility(View.VISIBLE);
                    userRcy.setVisibility(View.VISIBLE);
                    companyID = data.get(position).get("companyID");
                    companyName = data.get(position).get("companyName");
                    http();
                    userHttp();
                    http_text();
                    rcy.setVisibility(View.GONE);
                    quanxianLl.setVisibility(View.VISIBLE);
                    tvName1.setTextColor(getResources().getColor(R.color.theme));
                    tvName2.setTextColor(getResources().getColor(R.color.qianhuise));
                    textRcy.setVisibility(View.VISIBLE);
                    textNextIco.setVisibility(View.VISIBLE);
                } else if (view.getId() == R.id.ll_bumen) {
                    bumenRcy.setVisibility(View.VISIBLE);
                    userRcy.setVisibility(View.VISIBLE);
                    companyName = data.get(position).get("companyName");
                    companyID = data.get(position).get("companyID");
                    id = data.get(position).get("companyDepartmentID");
                    http();
                    userHttp();
                    http_text();
                    rcy.setVisibility(View.GONE);
                    quanxianLl.setVisibility(View.VISIBLE);
                    tvName1.setTextColor(getResources().getColor(R.color.theme));
                    tvName2.setTextColor(getResources().getColor(R.color.theme));
                    xuan.setImageResource(R.mipmap.ic_huiyuan);
                    isQuan = 2;
                    textRcy.setVisibility(View.VISIBLE);
                    textNextIco.setVisibility(View.VISIBLE);
                }
            }
        });

        textAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter,  View view,  int position) {
                Map<String, String> map = textAdapter.getData().get(position);
                // Jumping to a trail level sets id, restores combined select-all mode and clears
                // the tick.
                id = map.get("companyDepartmentID");
                rcy.setVisibility(View.GONE);
                quanxianLl.setVisibility(View.VISIBLE);
                http();
                userHttp();
                http_text();
                isQuan = 1;
                xuan.setImageResource(R.mipmap.ic_huiyuan);
                flag2 = 1;
                flag = 1;
            }
        });
        bumenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter,  View view,  int position) {
                // A department opens to its child level only while select-all is unticked (flag 1)
                // and the row itself has flag "2"; otherwise the tap is ignored.
                if (flag == 1) {
                    // flag is read from bumenList, but id and label come from the adapter data, so
                    // the two must line up index for index.
                    if (bumenList.get(position).get("flag").equals("2")) {
                        id = bumenAdapter.getData().get(position).get("id");
                        http();
                        userHttp();
                        http_text();
                        // The third tab takes the opened department's label, and the second tab
                        // turns to the theme color.
                        tvName3.setText(bumenAdapter.getData().get(position).get("label"));
                        tvName2.setTextColor(getResources().getColor(R.color.theme));
                    }
                }
            }
        });
        bumenAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick( BaseQuickAdapter adapter,  View view,  int position) {
                setQuanXuanState();
                ObserverDTO observerDTO;
                // Only the R.id.iv child toggles. "1" to "2" sends code 6 for the department, then
                // fetches its users and sends each one with code 8. "2" to "1" sends code 5, then
                // code 7 for each user. setNewData with the same list redraws the row.
                if (view.getId() == R.id.iv) {
                    if (bumenList.get(position).get("flag").equals("1")) {
                        bumenList.get(position).put("flag", "2");
                        bumenAdapter.setNewData(bumenList);
                        //send
                        observerDTO = new ObserverDTO();
                        observerDTO.setLabel(bumenAdapter.getData().get(position).get("label"));
                        observerDTO.setUserNum(bumenAdapter.getData().get(position).get("userNum"));
                        observerDTO.setId(bumenAdapter.getData().get(position).get("id"));
                        SubjectManager.getInstance().sendMsg(6, observerDTO);
                        //删除user
                        userHttp2(bumenAdapter.getData().get(position).get("id"), 2, 1, 8);
                    } else if (bumenList.get(position).get("flag").equals("2")) {
                        bumenList.get(position).put("flag", "1");
                        bumenAdapter.setNewData(bumenList);
                        //send
                        observerDTO = new ObserverDTO();
                        observerDTO.setLabel(bumenAdapter.getData().get(position).get("label"));
                        observerDTO.setUserNum(bumenAdapter.getData().get(position).get("userNum"));
                        observerDTO.setId(bumenAdapter.getData().get(position).get("id"));
                        SubjectManager.getInstance().sendMsg(5, observerDTO);
                        //新增user
                        userHttp2(bumenAdapter.getData().get(position).get("id"), 1, 1, 7);
                    }
                }
            }
        });
        bumenXinxiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter,  View view,  int position) {
                setQuanXuanState();
                // Guards against a tap arriving before userlist has been loaded, or after it has
                // been replaced by an empty list.
                if (bumenXinxiAdapter != null&&userlist!=null&&userlist.size()>0) {
                    //send
                    ObserverDTO observerDTO = new ObserverDTO();
                    observerDTO.setContent(userlist.get(position).get("companyUserID"));
                    observerDTO.setName(userlist.get(position).get("companyUserName"));
                    observerDTO.setImg(userlist.get(position).get("companyUserImg"));

                    // "1" to "2" sends code 2, and "2" to "1" sends code 1. A row flagged "3" (the
                    // logged-in user) matches neither branch, so tapping it changes nothing.
                    if (userlist.get(position).get("flag").equals("1")) {
                        userlist.get(position).put("flag", "2");
                        bumenXinxiAdapter.setNewData(userlist);
                        SubjectManager.getInstance().sendMsg(2, observerDTO);
                    } else if (userlist.get(position).get("flag").equals("2")) {
                        userlist.get(position).put("flag", "1");
                        bumenXinxiAdapter.setNewData(userlist);
                        SubjectManager.getInstance().sendMsg(1, observerDTO);
                    }

                }
            }
        });
    }

    /**
     * 设置用户选择状态
     */
    public void setFlag2() {
        // Does nothing before the first user load. For each entry in the host's getGroupFaceList,
        // every shown user with a matching companyUserID gets flag "1".
        if (userlist != null && bumenXinxiAdapter != null) {
            List<Map<String, String>> groupFaceList = faqiQunliaoAty.getGroupFaceList();
            for (int i = 0; i < groupFaceList.size(); i++) {
                removalFriend2(groupFaceList.get(i).get("id"), groupFaceList);
            }
        }
    }

    public void removalFriend2(String id, List<Map<String, String>> groupFaceList) {
        // Uses the same i for userlist and for the adapter data, so the method relies on them
        // holding the same order. Duplicate matches are all marked, and the list is redrawn after
        // each match.
        for (int i = 0; i < userlist.size(); i++) {
            if (id.equals(userlist.get(i).get("companyUserID"))) {
                bumenXinxiAdapter.getData().get(i).put("flag", "1");
                bumenXinxiAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置部门选择状态
     */
    public void setFlag() {
        // Does the same re-marking for departments, matching them by label against the host's
        // getDepartmentList. http calls it after each department load.
        if (bumenList != null) {
            List<Map<String, String>> departmentList = faqiQunliaoAty.getDepartmentList();
            for (int i = 0; i < departmentList.size(); i++) {
                removalFriend(departmentList.get(i).get("label"), departmentList);
            }
        }
    }

    public void removalFriend(String label, List<Map<String, String>> departmentList) {
        for (int i = 0; i < bumenList.size(); i++) {
            // Matches by label, not by id, so if two departments at this level share a label, both
            // are marked.
            if (label.equals(bumenList.get(i).get("label"))) {
                bumenAdapter.getData().get(i).put("flag", "1");
                bumenAdapter.notifyDataSetChanged();
            }
        }
    }

    public void http_zuzi() {

        // Unlike the other requests, this one reads the token from Preferences, with "token" as
        // the default, and sends an empty body.
        HttpRequest.JSONPOST(me, "http://api.office-app.example/Api/V1_0/CompanySystem/CompanyUser/GetCompanyList?token=" + Preferences.getInstance().getString(MyApplication.getContext(), "token", "token"), "", new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    data = JSONUtils.parseKeyAndValueToMapList(map.get("data"));

                    // The adapter is refreshed only when code is "0". data is assigned before this
                    // check.
                    if (map.get("code").equals("0")) {
                        otherTeamAdapter.setNewData(data);
                    }

                }
            }
        });
    }

    private void http_text() {
        // Loads the trail for the current id and companyID.
        HttpRequest.JSONPOST(me, "http://api.office-app.example/Api/V1_0/CompanySystem/CompanyUser/ListCompanyDepartmentClass?token=" + token, new Gson().toJson(new MuluBean(id, companyID)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    String code = map.get("code");
                    if (code.equals("0")) {
                        String data = map.get("data");
                        mapList = JSONUtils.parseKeyAndValueToMapList(data);
                        // TextAdapter gets the entry count through setSize as well as the list
                        // itself.
                        textAdapter.setSize(mapList.size());
                        textAdapter.setNewData(mapList);
                    }
                }
            }
        });
    }

    public void http() {

        // Requests the child departments of id within companyID.
        HttpRequest.JSONPOST(me, "http://api.office-app.example/Api/V1_0/CompanySystem/CompanyUser/GetAllCompanyDepartmentTree?token=" + token, new Gson().toJson(new ZuzhiIdBean(companyID, id)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("0")) {
                        bumenList = JSONUtils.parseKeyAndValueToMapList(map.get("data"));
                        // Every department starts at "2", and setFlag then sets "1" on those the
                        // host already holds.
                        for (int i = 0; i < bumenList.size(); i++) {
                            bumenList.get(i).put("flag", "2");
                        }
                        bumenAdapter.setNewData(bumenList);
                        // When the level has no departments, isQuan becomes 2, so select-all works
                        // on users only.
                        if (bumenList.size() <= 0) {
                            isQuan = 2;
                        }
                        //设置默认选择状态
                        setFlag();
                    }
                }
            }
        });

    }

    public void clearFlag() {
        // Only in user-only mode: reloads the users, which resets every local flag before the
        // host's picks are applied again.
        if (isQuan == 2) {
            userHttp();
        }
    }

    public void userHttp() {
        // Request body for a single department: companyDepartmentID as a one-element list and an
        // empty companyUserName. userHttp2 and quanxuan build the same shape.
        Map arrayMap = new HashMap<>();
        arrayMap.put("companyDepartmentID", Arrays.asList(new String[]{id}));
        arrayMap.put("companyUserName", "");
        HttpRequest.JSONPOST(me, "http://api.office-app.example/Api/V1_0/CompanySystem/CompanyUser/GetAllCompanyDepartmentUser?token=" + token, new Gson().toJson(new BumenBena(0, 50, companyID, arrayMap)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("0")) {
                        Map<String, String> stringStringMap = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        userlist = JSONUtils.parseKeyAndValueToMapList(stringStringMap.get("list"));
                        // Each user starts at "2". The one whose companyUserID equals the stored
                        // companyUserID preference becomes "3" and is sent with code 3, again on
                        // every reload. setFlag2 then applies the host's picks.
                        for (int y = 0; y < userlist.size(); y++) {
                            userlist.get(y).put("flag", "2");
                            if (Preferences.getInstance().getString(MyApplication.getContext(), "companyUserID", "companyUserID").equals(userlist.get(y).get("companyUserID"))) {
                                userlist.get(y).put("flag", "3");
                                ObserverDTO observerDTO = new ObserverDTO();
                                observerDTO.setContent(userlist.get(y).get("companyUserID"));
                                observerDTO.setName(userlist.get(y).get("companyUserName"));
                                SubjectManager.getInstance().sendMsg(3, observerDTO);
                            }
                        }
                        bumenXinxiAdapter.setNewData(userlist);
                        setFlag2();
                    }
                }
            }
        });
    }

    /**
     * The flag and id parameters shadow the fields of the same names. With isWhere 1, each fetched
     * user of department id is sent with code what (7 or 8 from the department tick). With any
     * other isWhere, what is ignored, and a successful response sends every user already in
     * userlist with code flag. Those users are set to "1" when flag is 1 and to "2" otherwise.
     */
    public void userHttp2(String id, int flag, int isWhere, int what) {
        Map arrayMap = new HashMap<>();
        arrayMap.put("companyDepartmentID", Arrays.asList(new String[]{id}));
        arrayMap.put("companyUserName", "");
        HttpRequest.JSONPOST(me, "http://api.office-app.example/Api/V1_0/CompanySystem/CompanyUser/GetAllCompanyDepartmentUser?token=" + token, new Gson().toJson(new BumenBena(0, 50, companyID, arrayMap)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("0")) {
                        Map<String, String> stringStringMap = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        List<Map<String, String>> mapList = JSONUtils.parseKeyAndValueToMapList(stringStringMap.get("list"));
                        ObserverDTO observerDTO;
                        if (isWhere == 1) {
                            for (int i = 0; i < mapList.size(); i++) {
                                observerDTO = new ObserverDTO();
                                observerDTO.setContent(mapList.get(i).get("companyUserID"));
                                observerDTO.setName(mapList.get(i).get("companyUserName"));
                                observerDTO.setImg(mapList.get(i).get("companyUserImg"));
                                SubjectManager.getInstance().sendMsg(what, observerDTO);
                            }
                        } else {
                            if (flag == 1) {
                                for (int y = 0; y < userlist.size(); y++) {
                                    observerDTO = new ObserverDTO();
                                    observerDTO.setContent(userlist.get(y).get("companyUserID"));
                                    observerDTO.setName(userlist.get(y).get("companyUserName"));
                                    observerDTO.setImg(userlist.get(y).get("companyUserImg"));
                                    SubjectManager.getInstance().sendMsg(flag, observerDTO);
                                    userlist.get(y).put("flag", "1");
                                    bumenXinxiAdapter.setNewData(userlist);
                                }
                            } else {
                                for (int y = 0; y < userlist.size(); y++) {
                                    observerDTO = new ObserverDTO();
                                    observerDTO.setContent(userlist.get(y).get("companyUserID"));
                                    observerDTO.setName(userlist.get(y).get("companyUserName"));
                                    observerDTO.setImg(userlist.get(y).get("companyUserImg"));
                                    SubjectManager.getInstance().sendMsg(flag, observerDTO);
                                    userlist.get(y).put("flag", "2");
                                    bumenXinxiAdapter.setNewData(userlist);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Select-all for the current level. It starts two independent requests, one for the users of
     * id and one for its child departments, and their callbacks may finish in either order.
     */
    public void quanxuan(int flag) {
        Map arrayMap = new HashMap<>();
        arrayMap.put("companyDepartmentID", Arrays.asList(new String[]{id}));
        arrayMap.put("companyUserName", "");
        HttpRequest.JSONPOST(me, "http://api.office-app.example/Api/V1_0/CompanySystem/CompanyUser/GetAllCompanyDepartmentUser?token=" + token, new Gson().toJson(new BumenBena(0, 50, companyID, arrayMap)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("0")) {
                        Map<String, String> stringStringMap = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        // Replaces userlist with the fresh list. Every user, the logged-in one
                        // included, gets "1" with code 1 when flag is 1, or "2" with code 2
                        // otherwise.
                        userlist = JSONUtils.parseKeyAndValueToMapList(stringStringMap.get("list"));
                        if (flag == 1) {
                            for (int y = 0; y < userlist.size(); y++) {
                                ObserverDTO observerDTO = new ObserverDTO();
                                observerDTO.setContent(userlist.get(y).get("companyUserID"));
                                observerDTO.setName(userlist.get(y).get("companyUserName"));
                                observerDTO.setImg(userlist.get(y).get("companyUserImg"));
                                SubjectManager.getInstance().sendMsg(flag, observerDTO);
                                userlist.get(y).put("flag", "1");
                            }
                        } else {
                            for (int y = 0; y < userlist.size(); y++) {
                                ObserverDTO observerDTO = new ObserverDTO();
                                observerDTO.setContent(userlist.get(y).get("companyUserID"));
                                observerDTO.setName(userlist.get(y).get("companyUserName"));
                                observerDTO.setImg(userlist.get(y).get("companyUserImg"));
                                SubjectManager.getInstance().sendMsg(flag, observerDTO);
                                userlist.get(y).put("flag", "2");
                            }
                        }

                        bumenXinxiAdapter.setNewData(userlist);
                    }
                }
            }
        });
        HttpRequest.JSONPOST(me, "http://api.office-app.example/Api/V1_0/CompanySystem/CompanyUser/GetAllCompanyDepartmentTree?token=" + token, new Gson().toJson(new ZuzhiIdBean(companyID, id)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("0")) {
                        bumenList = JSONUtils.parseKeyAndValueToMapList(map.get("data"));
                        List<String> idList = new ArrayList<>();
                        // With flag 1, every child department becomes "1", code 5 is sent for
                        // each, and then quanbuid(7) covers all their users at once. Otherwise
                        // each becomes "2", code 6 is sent, and quanbuid(8) follows. Example: with
                        // child departments A and B, two code-5 messages go out, then one request
                        // for A and B whose users are each sent with code 7.
                        if (flag == 1) {
                            for (int i = 0; i < bumenList.size(); i++) {
                                bumenList.get(i).put("flag", "1");
                                idList.add(bumenList.get(i).get("id"));
                                //send
                                ObserverDTO observerDTO = new ObserverDTO();
                                observerDTO.setLabel(bumenList.get(i).get("label"));
                                observerDTO.setUserNum(bumenList.get(i).get("userNum"));
                                observerDTO.setId(bumenList.get(i).get("id"));
                                SubjectManager.getInstance().sendMsg(5, observerDTO);
                            }
                            quanbuid(7, idList);
                        } else {
                            for (int i = 0; i < bumenList.size(); i++) {
                                bumenList.get(i).put("flag", "2");
                                idList.add(bumenList.get(i).get("id"));
                                //send
                                ObserverDTO observerDTO = new ObserverDTO();//删除
                                observerDTO.setLabel(bumenList.get(i).get("label"));
                                observerDTO.setUserNum(bumenList.get(i).get("userNum"));
                                observerDTO.setId(bumenList.get(i).get("id"));
                                SubjectManager.getInstance().sendMsg(6, observerDTO);
                            }
                            quanbuid(8, idList);
                        }
                        bumenAdapter.setNewData(bumenList);
                    }
                }
            }
        });
    }

    /**
     * Fetches the users of every department in id with one request and sends each user with code
     * flag, which is 7 or 8 when called from quanxuan. The second BumenBena argument is 0 here,
     * where the single-department requests pass 50.
     */
    public void quanbuid(int flag, List<String> id) {
        Map arrayMap = new HashMap<>();
        arrayMap.put("companyDepartmentID", id);
        arrayMap.put("companyUserName", "");
        HttpRequest.JSONPOST(me, "http://api.office-app.example/Api/V1_0/CompanySystem/CompanyUser/GetAllCompanyDepartmentUser?token=" + token, new Gson().toJson(new BumenBena(0, 0, companyID, arrayMap)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("0")) {
                        Map<String, String> stringStringMap = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        List<Map<String, String>> mapList = JSONUtils.parseKeyAndValueToMapList(stringStringMap.get("list"));
                        if (flag == 7) {
                            for (int y = 0; y < mapList.size(); y++) {
                                ObserverDTO observerDTO = new ObserverDTO();
                                observerDTO.setContent(mapList.get(y).get("companyUserID"));
                                observerDTO.setName(mapList.get(y).get("companyUserName"));
                                observerDTO.setImg(mapList.get(y).get("companyUserImg"));
                                SubjectManager.getInstance().sendMsg(flag, observerDTO);
                            }
                        } else {
                            for (int y = 0; y < mapList.size(); y++) {
                                ObserverDTO observerDTO = new ObserverDTO();
                                observerDTO.setContent(mapList.get(y).get("companyUserID"));
                                observerDTO.setName(mapList.get(y).get("companyUserName"));
                                observerDTO.setImg(mapList.get(y).get("companyUserImg"));
                                SubjectManager.getInstance().sendMsg(flag, observerDTO);
                            }
                        }
                    }
                }
            }
        });

    }
}
