/*
 * Stand-in for Tencent IM SDK v2's V2TIMFriendApplication (the SDK is not served here): a pending friend request
 * seen from the signed-in user's side: type 1 someone asks me, 2 I asked someone. Times are in seconds.
 */
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMFriendApplication implements Serializable {
    public static final int V2TIM_FRIEND_APPLICATION_COME_IN = 1;
    public static final int V2TIM_FRIEND_APPLICATION_SEND_OUT = 2;

    String userID;
    String nickname;
    String faceUrl;
    String addWording;
    long addTime;
    int type;

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getAddWording() {
        return addWording;
    }

    public long getAddTime() {
        return addTime;
    }

    public int getType() {
        return type;
    }
}
