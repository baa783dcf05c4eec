/*
 * Stand-in for Tencent IM SDK v2's V2TIMUserFullInfo (the SDK is not served here): a user's profile as the
 * in-process IM cloud (ImCloud) keeps it. A new one changes nothing until a field is set (setSelfInfo).
 */
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMUserFullInfo implements Serializable {
    /** Who may add the user: 0 anyone, 1 after the user's confirmation, 2 nobody. */
    public static final int V2TIM_FRIEND_ALLOW_ANY = 0;
    public static final int V2TIM_FRIEND_NEED_CONFIRM = 1;
    public static final int V2TIM_FRIEND_DENY_ANY = 2;

    String userID;
    String nickName;
    String faceUrl;
    Integer allowType;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setAllowType(int allowType) {
        this.allowType = allowType;
    }
}
