/*
 * Stand-in for Tencent IM SDK v2's V2TIMFriendAddApplication (the SDK is not served here): a request to add the
 * user as a friend, with the words shown to the user, the remark the sender gives the user and where it came from.
 */
package com.tencent.imsdk.v2;

public class V2TIMFriendAddApplication {
    final String userID;
    String addWording = "";
    String friendRemark = "";
    String addSource = "";

    public V2TIMFriendAddApplication(String userID) {
        this.userID = userID;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public void setAddSource(String addSource) {
        this.addSource = addSource;
    }
}
