/*
 * Stand-in for Tencent IM SDK v2's V2TIMGroupManager (the SDK is not served here): the signed-in user's groups,
 * answered from the in-process IM cloud (ImCloud).
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers the signed-in user's joined groups and a group's members from ImCloud.
 */
public class V2TIMGroupManager {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;

    V2TIMGroupManager() {
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        String me = ImCloud.loginUser();
        if (me == null) {
            ImCloud.fail(callback, ImCloud.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMGroupInfo> out = new ArrayList<>();
        for (String groupID : ImCloud.joinedGroups(me)) {
            out.add(ImCloud.groupInfo(groupID));
        }
        ImCloud.succeed(callback, out);
    }

    /**
     * The filter and nextSeq are ignored and every member comes in one answer, unlike the SDK,
     * which pages from nextSeq.
     */
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        List<String> members = ImCloud.groupMembers(groupID);
        if (members == null) {
            ImCloud.fail(callback, ImCloud.ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        V2TIMGroupMemberInfoResult result = new V2TIMGroupMemberInfoResult();
        for (String userID : members) {
            V2TIMGroupMemberFullInfo m = new V2TIMGroupMemberFullInfo();
            m.userID = userID;
            m.nickName = ImCloud.nickName(userID);
            m.faceUrl = ImCloud.faceUrl(userID);
            result.list.add(m);
        }
        ImCloud.succeed(callback, result);
    }
}
