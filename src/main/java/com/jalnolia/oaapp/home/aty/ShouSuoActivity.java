/*
 * Searches as the user types, using three independent asynchronous lookups. Two of them are IM
 * queries, for the friend list and the joined groups. The third is an HTTP schedule search. Each
 * keystroke clears both result lists before starting new lookups. Every callback compares the
 * query it was started with against the current text of the search field, so results from a
 * superseded query are dropped. Friend and group matches both append to the chat list, in whatever
 * order their callbacks arrive. Schedule matches replace the second list. Tapping a chat row opens
 * the chat screen using the id and type stored in that row.
 */
package com.jalnolia.oaapp.home.aty;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.SearchScheduleAdapter;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.tengxunyun.Constants;
import com.jalnolia.oaapp.tengxunyun.TXYChatActivity;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab's search: as the text changes, my friends and groups whose name holds it (a row opens the chat) and
 * my schedules whose title holds it, each list in a SearchScheduleAdapter (row text under "cotent").
 */
@Layout(R.layout.activity_shou_suo)
public class ShouSuoActivity extends BaseAty {

    /**
     * Holds the live query; callbacks reread it to decide whether their own results are still
     * current.
     */
    private EditText et;
    /**
     * Shared by friend and group matches, each row a map with cotent, id and type built by row().
     */
    private SearchScheduleAdapter liaotianAdapter;
    /**
     * Schedule matches only; each row keeps the server fields plus a copied cotent.
     */
    private SearchScheduleAdapter richengAdapter;

    @Override
    public void initViews() {
        super.initViews();
        et = findViewById(R.id.et);
        RecyclerView recyLiaotian = findViewById(R.id.recy_liaotian);
        recyLiaotian.setLayoutManager(new LinearLayoutManager(me));
        liaotianAdapter = new SearchScheduleAdapter(R.layout.item_sousuo);
        recyLiaotian.setAdapter(liaotianAdapter);
        RecyclerView recyRicheng = findViewById(R.id.recy_richeng);
        recyRicheng.setLayoutManager(new LinearLayoutManager(me));
        richengAdapter = new SearchScheduleAdapter(R.layout.item_sousuo);
        recyRicheng.setAdapter(richengAdapter);
    }

    @Override
    public void setEvents() {
        super.setEvents();
        findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so that leading or trailing spaces alone do not start a different
                // search.
                sousuo(s.toString().trim());
            }
        });
        liaotianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows here always come from row(), so all three keys are present.
                Map<String, String> item = liaotianAdapter.getData().get(position);
                ChatInfo chatInfo = new ChatInfo();
                // type was stored as a decimal string, so V2TIM_C2C or V2TIM_GROUP is recovered by
                // parsing it back.
                chatInfo.setType(Integer.parseInt(item.get("type")));
                chatInfo.setId(item.get("id"));
                chatInfo.setChatName(item.get("cotent"));
                Intent intent = new Intent(me, TXYChatActivity.class);
                intent.putExtra(Constants.CHAT_INFO, chatInfo);
                startActivity(intent);
            }
        });
    }

    private void sousuo(final String text) {
        // Clearing first means stale rows vanish at once, even before any new lookup answers.
        liaotianAdapter.setNewData(new ArrayList<Map<String, String>>());
        richengAdapter.setNewData(new ArrayList<Map<String, String>>());
        // An empty query stops here, so both lists stay empty and no request is sent.
        if (text.equals("")) return;
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> friends) {
                List<Map<String, String>> list = new ArrayList<>();
                for (V2TIMFriendInfo friend : friends) {
                    // A non-empty remark wins over the profile nickname, so a friend with remark
                    // "Boss" matches "Bo" even if the nickname does not.
                    String name = StringUtils.isEmpty(friend.getFriendRemark()) ? friend.getUserProfile().getNickName() : friend.getFriendRemark();
                    // The query check drops late answers: a lookup started for "ab" that returns
                    // after the field reads "abc" adds nothing.
                    if (text.equals(et.getText().toString().trim()) && name.contains(text)) {
                        list.add(row(name, friend.getUserID(), V2TIMConversation.V2TIM_C2C));
                    }
                }
                // Appends rather than replaces, because the group lookup adds to the same adapter.
                liaotianAdapter.addData(list);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> groups) {
                List<Map<String, String>> list = new ArrayList<>();
                for (V2TIMGroupInfo group : groups) {
                    // Groups match on group name only, with the same stale-query check as friends.
                    if (text.equals(et.getText().toString().trim()) && group.getGroupName().contains(text)) {
                        list.add(row(group.getGroupName(), group.getGroupID(), V2TIMConversation.V2TIM_GROUP));
                    }
                }
                liaotianAdapter.addData(list);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // The server receives the query as the title filter, e.g.
        // {"companyUserScheduleTitle":"会"}.
        Map<String, String> body = new HashMap<>();
        body.put("companyUserScheduleTitle", text);
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/Calendar/searchCompanyUserSchedule?token=" + token, new Gson().toJson(body), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    // Needs a success code and a query still equal to the field's text; otherwise
                    // the list stays cleared.
                    if (map.get("code").equals("0") && text.equals(et.getText().toString().trim())) {
                        List<Map<String, String>> list = JSONUtils.parseKeyAndValueToMapList(map.get("data"));
                        for (Map<String, String> item : list) {
                            // Copies the title into cotent, the key the shared row layout
                            // displays.
                            item.put("cotent", item.get("companyUserScheduleTitle"));
                        }
                        // Replaces rather than appends, since the schedule search is the only
                        // source for this list.
                        richengAdapter.setNewData(list);
                    }
                }
            }
        });
    }

    /**
     * Builds one chat-list row; type is stored as a string because the row map holds only strings.
     */
    private static Map<String, String> row(String name, String id, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("cotent", name);
        map.put("id", id);
        map.put("type", String.valueOf(type));
        return map;
    }
}
