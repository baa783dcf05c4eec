/*
 * Lists the Tencent IM groups the user has joined and opens a group's chat on tap. The group list
 * arrives in one callback that builds a map per group. A member request per group then fills in
 * that map's pictures later. Because the adapter holds these same map objects, changing a map and
 * notifying the adapter is enough to redraw.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.baseframework.interfaces.Layout;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.MyGroupAdapter;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.tengxunyun.Constants;
import com.jalnolia.oaapp.tengxunyun.TXYChatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My Tencent IM groups (MyGroupAdapter rows: groupNmae, MemberNum, urlList = the members' pictures); a group
 * opens its chat.
 */
@Layout(R.layout.activity_my_group)
public class MyGroupActivity extends BaseAty {

    private MyGroupAdapter myGroupAdapter;

    @Override
    public void initViews() {
        super.initViews();
        RecyclerView recy = findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(me));
        myGroupAdapter = new MyGroupAdapter(R.layout.item_my_group);
        recy.setAdapter(myGroupAdapter);
        // The base class's getviewMiyoushuju view shows while the list has no rows, including
        // before the first answer.
        myGroupAdapter.setEmptyView(getviewMiyoushuju);
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> groups) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (V2TIMGroupInfo group : groups) {
                    // The keys are the ones MyGroupAdapter reads, including the spelling of
                    // groupNmae.
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", group.getGroupID());
                    map.put("groupNmae", group.getGroupName());
                    // The count gets the 人 suffix: 5 members become "5人".
                    map.put("MemberNum", group.getMemberCount() + "人");
                    // Starts as an empty list so the adapter finds a list before faces answers.
                    map.put("urlList", new ArrayList<String>());
                    list.add(map);
                    // Each group sends its own member request, and the answers can come in any
                    // order.
                    faces(map);
                }
                myGroupAdapter.setNewData(list);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** Fills the group's urlList with its members' pictures. */
    private void faces(final Map<String, Object> map) {
        // Asks for members of every role starting from sequence 0, the first page of the member
        // list.
        V2TIMManager.getGroupManager().getGroupMemberList((String) map.get("id"), V2TIMGroupManager.V2TIM_GROUP_MEMBER_FILTER_ALL, 0,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        List<String> urls = new ArrayList<>();
                        for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) {
                            urls.add(member.getFaceUrl());
                        }
                        // Replaces the list in the shared map rather than editing it.
                        map.put("urlList", urls);
                        // Redraws all rows, since the map carries no row position.
                        myGroupAdapter.notifyDataSetChanged();
                    }

                    // On failure the group keeps its empty picture list.
                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    @Override
    public void setEvents() {
        super.setEvents();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Relies on myGroupAdapter having been created in initViews.
        myGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> group = myGroupAdapter.getData().get(position);
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                chatInfo.setId((String) group.get("id"));
                chatInfo.setChatName((String) group.get("groupNmae"));
                Intent intent = new Intent(me, TXYChatActivity.class);
                intent.putExtra(Constants.CHAT_INFO, chatInfo);
                // The list stays open behind the chat.
                startActivity(intent);
            }
        });
    }
}
