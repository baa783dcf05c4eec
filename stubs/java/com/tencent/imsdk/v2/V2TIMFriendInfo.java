/*
 * Stand-in for Tencent IM SDK v2's V2TIMFriendInfo (the SDK is not served here): a friend of the signed-in user,
 * with the remark the user gave the friend and the friend's profile.
 */
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMFriendInfo implements Serializable {
    private String userID;
    private String friendRemark;
    V2TIMUserFullInfo userProfile = new V2TIMUserFullInfo();

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }
}
