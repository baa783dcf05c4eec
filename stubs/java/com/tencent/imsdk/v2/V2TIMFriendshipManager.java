/*
 * Stand-in for Tencent IM SDK v2's V2TIMFriendshipManager (the SDK is not served here): the signed-in user's
 * friends and friend requests, kept by the in-process IM cloud (ImCloud), so that another user of the same
 * process sees the requests sent to them.
 */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMFriendshipManager {
    /** acceptFriendApplication: 0 agree (one way), 1 agree and add the applicant back. */
    public static final int V2TIM_FRIEND_ACCEPT_AGREE = 0;
    public static final int V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD = 1;

    V2TIMFriendshipManager() {
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        String me = ImCloud.loginUser();
        if (me == null) {
            ImCloud.fail(callback, ImCloud.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImCloud.succeed(callback, ImCloud.friends(me));
    }

    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        String me = ImCloud.loginUser();
        if (me == null) {
            ImCloud.fail(callback, ImCloud.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMFriendApplicationResult result = new V2TIMFriendApplicationResult();
        result.list.addAll(ImCloud.applications(me));
        ImCloud.succeed(callback, result);
    }

    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        String me = ImCloud.loginUser();
        if (me == null) {
            ImCloud.fail(callback, ImCloud.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImCloud.succeed(callback, ImCloud.addFriend(me, application.userID, application.addWording,
                application.friendRemark, application.addSource));
    }

    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType,
                                        V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        String me = ImCloud.loginUser();
        if (me == null) {
            ImCloud.fail(callback, ImCloud.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMFriendOperationResult result = ImCloud.accept(me, application.getUserID(),
                responseType == V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD);
        if (result.getResultCode() != 0) {
            ImCloud.fail(callback, result.getResultCode(), result.getResultInfo());
        } else {
            ImCloud.succeed(callback, result);
        }
    }

    /** Sets the remark of a friend of the signed-in user. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        String me = ImCloud.loginUser();
        if (me == null) {
            ImCloud.fail(callback, ImCloud.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (!ImCloud.setRemark(me, info.getUserID(), info.getFriendRemark())) {
            ImCloud.fail(callback, ImCloud.ERR_NOT_FRIEND, "Err_SNS_FriendUpdate_Not_Friend");
            return;
        }
        ImCloud.succeed(callback);
    }
}
