/*
 * Shows two pickable contact lists for starting a group chat: company users loaded over HTTP in
 * rey, and instant-messaging friends in rey2. Each entry is a string map with companyUserID,
 * companyUserName and companyUserImg plus a flag. Tapping an entry toggles its flag and copies the
 * change onto any entry with the same companyUserID in the other list. It also reports the change
 * through SubjectManager with code 1 for select or 2 for deselect, while code 3 announces the
 * current user, found by comparing companyUserID with the value stored in Preferences. initViews
 * creates both adapters and starts both loads, setEvents attaches the click handlers, and
 * clearXuan and setFlag reset the selection from outside, with setFlag re-selecting the members
 * listed by the host activity.
 */
package com.jalnolia.oaapp.xiaomi.ui.fragment;

import android.view.View;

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
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.LianxirenAdapter1Qun;
import com.jalnolia.oaapp.adapter.LianxirenAdapter2Qun;
import com.jalnolia.oaapp.base.BaseFgt;
import com.jalnolia.oaapp.bean.BumenBena1;
import com.jalnolia.oaapp.bean.ObserverDTO;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.SubjectManager;
import com.jalnolia.oaapp.xiaomi.ui.FaqiQunliaoAty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Layout(R.layout.fragment_three)
public class ThreeFragment extends BaseFgt {


    /**
     * Adapter for the company user list in rey; it is always given userList through setNewData.
     */
    private LianxirenAdapter1Qun lianxirenAdapter1;
    /**
     * Adapter for the friend list in rey2; it is given mapList.
     */
    private LianxirenAdapter2Qun lianxirenAdapter2;
    @BindView(R.id.rey1)
    RecyclerView rey;
    @BindView(R.id.rey2)
    RecyclerView rey2;
    /**
     * Holds only the list from the latest company-user response; userList keeps the entries merged
     * from all responses.
     */
    private List<Map<String, String>> list;
    /**
     * Host activity, cast in initViews; setFlag reads the current group members from it.
     */
    private FaqiQunliaoAty faqiQunliaoAty;
    /**
     * Friend entries built in httpFriend; stays null until that method runs, which is why
     * clearXuan and setFlag check it.
     */
    private List<Map<String, String>> mapList;

    @Override
    public void initViews() {
        super.initViews();
        // Binds rey and rey2 through ThreeFragment_ViewBinding; this must happen before the
        // adapters below are attached to them.
        ButterKnife.bind(this, rootView);
        // Throws ClassCastException if the fragment is hosted by any other activity.
        faqiQunliaoAty = (FaqiQunliaoAty) getActivity();
        LinearLayoutManager manager = new LinearLayoutManager(me);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rey.setLayoutManager(manager);
        lianxirenAdapter1 = new LianxirenAdapter1Qun(R.layout.item_lianxiren1);
        rey.setAdapter(lianxirenAdapter1);
        // Started only after lianxirenAdapter1 is attached, because the HTTP callbacks push their
        // data into it.
        companyTree();
        LinearLayoutManager manager1 = new LinearLayoutManager(me);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rey2.setLayoutManager(manager1);
        lianxirenAdapter2 = new LianxirenAdapter2Qun(R.layout.item_lianxiren1);
        rey2.setAdapter(lianxirenAdapter2);
        // Started after lianxirenAdapter2 exists, since onSuccess calls setNewData on it.
        httpFriend();

    }

    // flag: "1" selected, "2" not selected, "3" the current user
    public void clearXuan() {
        // Resets every entry to 2 and marks the current user with 3 without sending any
        // SubjectManager message; a list that has not been built yet is skipped.
        if (userList != null && lianxirenAdapter1 != null) {
            for (int i = 0; i < userList.size(); i++) {
                userList.get(i).put("flag", "2");
                // If Preferences holds no stored id, getString returns the literal default
                // companyUserID, and that string is compared instead.
                if (Preferences.getInstance().getString(MyApplication.getContext(), "companyUserID", "companyUserID").equals(userList.get(i).get("companyUserID"))) {
                    userList.get(i).put("flag", "3");
                }
            }
            lianxirenAdapter1.setNewData(userList);
        }

        if(mapList != null && lianxirenAdapter2 != null){
            for (int i = 0; i < mapList.size(); i++) {
                mapList.get(i).put("flag", "2");
                if (Preferences.getInstance().getString(MyApplication.getContext(), "companyUserID", "companyUserID").equals(mapList.get(i).get("companyUserID"))) {
                    mapList.get(i).put("flag", "3");
                }
            }
            lianxirenAdapter2.setNewData(mapList);
        }

    }


    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);
    }

    @Override
    public void setEvents() {
        super.setEvents();
        // Uses lianxirenAdapter1, so initViews must have created it first. An entry flagged 3
        // matches neither branch, so tapping the current user changes nothing.
        lianxirenAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ObserverDTO dto = new ObserverDTO();
                dto.setContent(userList.get(position).get("companyUserID"));
                dto.setName(userList.get(position).get("companyUserName"));
                dto.setImg(userList.get(position).get("companyUserImg"));

                if (userList.get(position).get("flag").equals("1")) {
                    // Deselect the same person in the friend list too, so the two lists agree on
                    // who is selected.
                    for (int i = 0; i < mapList.size(); i++) {
                        if (userList.get(position).get("companyUserID").equals(mapList.get(i).get("companyUserID"))) {
                            mapList.get(i).put("flag", "2");
                            lianxirenAdapter2.notifyDataSetChanged();
                        }
                    }
                    userList.get(position).put("flag", "2");
                    // Code 2 tells subscribers this person left the selection.
                    SubjectManager.getInstance().sendMsg(2, dto);
                    lianxirenAdapter1.notifyDataSetChanged();
                } else if (userList.get(position).get("flag").equals("2")) {

                    for (int i = 0; i < mapList.size(); i++) {
                        if (userList.get(position).get("companyUserID").equals(mapList.get(i).get("companyUserID"))) {
                            mapList.get(i).put("flag", "1");
                            lianxirenAdapter2.notifyDataSetChanged();
                        }
                    }

                    // Code 1 adds the person; the dto carries their id, name and avatar.
                    SubjectManager.getInstance().sendMsg(1, dto);
                    userList.get(position).put("flag", "1");
                    lianxirenAdapter1.notifyDataSetChanged();
                }


            }
        });

        // Same toggle as the handler above, with the roles of the two lists swapped.
        lianxirenAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ObserverDTO dto = new ObserverDTO();
                dto.setContent(mapList.get(position).get("companyUserID"));
                dto.setName(mapList.get(position).get("companyUserName"));
                dto.setImg(mapList.get(position).get("companyUserImg"));

                if (mapList.get(position).get("flag").equals("1")) {
                    for (int i = 0; i < userList.size(); i++) {
                        if (mapList.get(position).get("companyUserID").equals(userList.get(i).get("companyUserID"))) {
                            userList.get(i).put("flag", "2");
                            lianxirenAdapter1.notifyDataSetChanged();
                        }
                    }
                    mapList.get(position).put("flag", "2");
                    SubjectManager.getInstance().sendMsg(2, dto);
                    lianxirenAdapter2.notifyDataSetChanged();
                } else if (mapList.get(position).get("flag").equals("2")) {

                    for (int i = 0; i < userList.size(); i++) {
                        if (mapList.get(position).get("companyUserID").equals(userList.get(i).get("companyUserID"))) {
                            userList.get(i).put("flag", "1");
                            lianxirenAdapter1.notifyDataSetChanged();
                        }
                    }

                    SubjectManager.getInstance().sendMsg(1, dto);
                    mapList.get(position).put("flag", "1");
                    lianxirenAdapter2.notifyDataSetChanged();
                }


            }
        });
    }

    /**
     * Rebuilds the selection from the host's member list. All entries go back to 2, the current
     * user is re-announced with code 3, and every id returned by getGroupFaceList is set to 1 in
     * both lists by removalFriend. For example, a face list holding id u7 leaves each entry whose
     * companyUserID is u7 flagged 1. Nothing happens unless both lists and both adapters exist.
     */
    public void setFlag() {
        if (mapList != null && userList != null && lianxirenAdapter1 != null && lianxirenAdapter2 != null) {
            for (int i = 0; i < mapList.size(); i++) {
                mapList.get(i).put("flag", "2");
                lianxirenAdapter2.setNewData(mapList);
            }
            for (int i = 0; i < userList.size(); i++) {
                userList.get(i).put("flag", "2");
                if (Preferences.getInstance().getString(MyApplication.getContext(), "companyUserID", "companyUserID").equals(userList.get(i).get("companyUserID"))) {
                    userList.get(i).put("flag", "3");
                    ObserverDTO dto = new ObserverDTO();
                    dto.setContent(userList.get(i).get("companyUserID"));
                    dto.setName(userList.get(i).get("companyUserName"));
                    SubjectManager.getInstance().sendMsg(3, dto);
                }
                lianxirenAdapter1.setNewData(userList);
            }
            // Each face entry is matched against companyUserID by its id value.
            List<Map<String, String>> friLis = faqiQunliaoAty.getGroupFaceList();
            for (int i = 0; i < friLis.size(); i++) {
                removalFriend(friLis.get(i).get("id"), friLis);
            }

        }


    }

    /**
     * Marks each entry whose companyUserID equals userId as selected in both lists, without
     * sending a SubjectManager message. It writes through each adapter's data at the index found
     * in mapList or userList, so each adapter must hold that list in the same order.
     */
    public void removalFriend(String userId, List<Map<String, String>> faceList) {
        for (int i = 0; i < mapList.size(); i++) {
        if (userId.equals(mapList.get(i).get("companyUserID"))) {
            lianxirenAdapter2.getData().get(i).put("flag", "1");
            lianxirenAdapter2.notifyDataSetChanged();
        }
    }

        for (int i = 0; i < userList.size(); i++) {
            if (userId.equals(userList.get(i).get("companyUserID"))) {
                lianxirenAdapter1.getData().get(i).put("flag", "1");
                lianxirenAdapter1.notifyDataSetChanged();
            }
        }



}

    /**
     * Company users gathered from every company that companyTree returns; it grows with each http
     * response and is deduplicated by companyUserID.
     */
    private List<Map<String, String>> userList = new ArrayList<>();

    public void companyTree() {
        // Lists the companies for the token, then fetches the users of each one; a network error
        // or a code other than 0 leaves userList untouched.
        HttpRequest.JSONPOST(me, "http://api.example/Api/V1_0/CompanySystem/CompanyUser/GetCompanyList?token=" + token, "", new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("0")) {
                        List<Map<String, String>> list = JSONUtils.parseKeyAndValueToMapList(map.get("data"));
                        for (int i = 0; i < list.size(); i++) {
                            // One request per company; the responses arrive asynchronously, and
                            // each one merges into userList on its own.
                            http(list.get(i).get("companyID"));
                        }
                    }
                }
            }
        });
    }

    public void http(String gsID) {
        // The request body is the JSON form of a BumenBena1 built from 0, 0, the company id and
        // null.
        HttpRequest.JSONPOST(me,
                "http://api.example/Api/V1_0/CompanySystem/CompanyUser/GetAllCompanyDepartmentUser?token=" + token,
                new Gson().toJson(new BumenBena1(0, 0, gsID, null)), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map.get("code").equals("0")) {
                                Map<String, String> map1 = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                                // The user list sits under data, then list, in the response.
                                list = JSONUtils.parseKeyAndValueToMapList(map1.get("list"));
                                for (int i = 0; i < list.size(); i++) {
                                    userList.add(list.get(i));
                                }
                                // Every entry is reset to 2 here, including entries from earlier
                                // responses, so a selection made before a later company response
                                // arrives is cleared, and the current user is announced with code
                                // 3 again on each response.
                                for (int j = 0; j < userList.size(); j++) {
                                    userList.get(j).put("flag", "2");
                                    if (Preferences.getInstance().getString(MyApplication.getContext(), "companyUserID", "companyUserID").equals(userList.get(j).get("companyUserID"))) {
                                        userList.get(j).put("flag", "3");
                                        ObserverDTO dto = new ObserverDTO();
                                        dto.setContent(userList.get(j).get("companyUserID"));
                                        dto.setName(userList.get(j).get("companyUserName"));
                                        SubjectManager.getInstance().sendMsg(3, dto);
                                    }
                                }
                                // Drop later entries with the same companyUserID
                                for (int i = 0; i < userList.size() - 1; i++) {
                                    // Scanning j downward means a removal shifts only entries that
                                    // were already checked. Example with ids A, B, A, C, B: i=0
                                    // removes the A at index 2, giving A, B, C, B; i=1 removes the
                                    // B at index 3, giving A, B, C. The first occurrence of each
                                    // id is kept.
                                    for (int j = userList.size() - 1; j > i; j--) {
                                        if (userList.get(j).get("companyUserID").equals(userList.get(i).get("companyUserID"))) {
                                            userList.remove(j);
                                        }
                                    }
                                }

                                lianxirenAdapter1.setNewData(userList);
                            }
                        }
                    }
                }
        );
    }


    /**
     * Builds mapList from the IM friend list, giving each friend the same keys as a company user
     * so ids can be matched across both lists. mapList is replaced before the asynchronous call,
     * so it is empty until onSuccess runs, and it stays empty if onError is called instead.
     */
    public void httpFriend() {
        mapList = new ArrayList<>();
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                if (v2TIMFriendInfos != null && v2TIMFriendInfos.size() > 0) {
                    for (int i = 0; i < v2TIMFriendInfos.size(); i++) {
                        String companyUserID = Preferences.getInstance().getString(MyApplication.getContext(), "companyUserID", "companyUserID");
                        Map<String, String> map = new HashMap<>();
                        map.put("companyUserName", v2TIMFriendInfos.get(i).getUserProfile().getNickName());
                        map.put("companyUserImg", v2TIMFriendInfos.get(i).getUserProfile().getFaceUrl());
                        map.put("companyUserID", v2TIMFriendInfos.get(i).getUserID());
                        // The friend remark is stored under companyUserPosition.
                        map.put("companyUserPosition", v2TIMFriendInfos.get(i).getFriendRemark());
                        map.put("flag", "2");
                        mapList.add(map);
                        if (companyUserID.equals(v2TIMFriendInfos.get(i).getUserID())) {
                            // Index i points at the map just added, because mapList started empty
                            // and gains exactly one entry per friend.
                            mapList.get(i).put("flag", "3");
                            ObserverDTO dto = new ObserverDTO();
                            dto.setContent(v2TIMFriendInfos.get(i).getUserID());
                            dto.setName(v2TIMFriendInfos.get(i).getUserProfile().getNickName());
                            SubjectManager.getInstance().sendMsg(3, dto);
                        }
                        // The adapter is handed the list again after each friend, so after the
                        // last one it shows every friend.
                        lianxirenAdapter2.setNewData(mapList);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });




    }


    }
