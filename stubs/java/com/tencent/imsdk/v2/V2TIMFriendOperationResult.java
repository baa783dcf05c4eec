/*
 * Stand-in for Tencent IM SDK v2's V2TIMFriendOperationResult (the SDK is not served here): the outcome of a
 * friend operation for one user; 0 is success, the other codes are the IM friendship service's.
 */
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
    final String userID;
    final int resultCode;
    final String resultInfo;

    V2TIMFriendOperationResult(String userID, int resultCode, String resultInfo) {
        this.userID = userID;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public String getUserID() {
        return userID;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
