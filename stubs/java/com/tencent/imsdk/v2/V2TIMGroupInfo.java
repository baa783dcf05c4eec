/*
 * Stand-in for Tencent IM SDK v2's V2TIMGroupInfo (the SDK is not served here): a group the signed-in user is in.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    String groupID;
    String groupName;
    String groupType;
    String faceUrl = "";
    String owner;
    int memberCount;

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getOwner() {
        return owner;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
