/*
 * Stand-in for Tencent IM SDK v2's V2TIMManager (the SDK is not served here): the entry to the IM cloud for the
 * user signed in on this device (TUIKit.login). Every call is answered from the in-process IM cloud (ImCloud) and
 * called back on the main thread, as the SDK does.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMFriendshipManager FRIENDSHIP = new V2TIMFriendshipManager();
    private static final V2TIMGroupManager GROUPS = new V2TIMGroupManager();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUPS;
    }

    /** The profiles of the known users among the ids; unknown ids are left out. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> out = new ArrayList<>();
        if (userIDList != null) {
            for (String id : userIDList) {
                V2TIMUserFullInfo info = ImCloud.profile(id);
                if (info != null) out.add(info);
            }
        }
        ImCloud.succeed(callback, out);
    }

    /** Changes the fields of the signed-in user's profile that the info sets. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String me = ImCloud.loginUser();
        if (me == null) {
            ImCloud.fail(callback, ImCloud.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImCloud.updateProfile(me, info);
        ImCloud.succeed(callback);
    }
}
