/*
 * Stand-in for TUIKit's GroupChatManagerKit (TUIKit is not served here): creates a group in the in-process IM
 * cloud (ImCloud) with the signed-in user as owner; the callback gets the new group's id.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.v2.ImCloud;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupChatManagerKit {

    public static void createGroupChat(GroupInfo groupInfo, IUIKitCallBack callBack) {
        String me = ImCloud.loginUser();
        if (me == null) {
            ImCloud.post(() -> callBack.onError("GroupChatManagerKit", ImCloud.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<String> members = new ArrayList<>();
        for (GroupMemberInfo m : groupInfo.getMemberDetails()) {
            members.add(m.getAccount());
        }
        String groupID = ImCloud.createGroup(me, groupInfo.getGroupName(), groupInfo.getGroupType(), members);
        ImCloud.post(() -> callBack.onSuccess(groupID));
    }
}
