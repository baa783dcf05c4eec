/*
 * Stand-in for Tencent IM SDK v2's V2TIMGroupMemberFullInfo (the SDK is not served here): a member of a group
 * with the member's profile.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo {
    String userID;
    String nickName;
    String faceUrl;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
