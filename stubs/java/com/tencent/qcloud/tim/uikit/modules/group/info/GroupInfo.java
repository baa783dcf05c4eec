/*
 * Stand-in for TUIKit's GroupInfo (TUIKit is not served here): a group to create: its name, type and members.
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupInfo extends ChatInfo {
    private String groupName;
    private String groupType;
    private List<GroupMemberInfo> memberDetails = new ArrayList<>();

    public GroupInfo() {
        setType(V2TIMConversation.V2TIM_GROUP);
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(List<GroupMemberInfo> memberDetails) {
        this.memberDetails = memberDetails;
    }
}
