/*
 * Stand-in for Tencent IM SDK v2's V2TIMFriendApplicationResult (the SDK is not served here): the signed-in
 * user's pending friend requests, both ways.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendApplicationResult {
    final List<V2TIMFriendApplication> list = new ArrayList<>();

    public List<V2TIMFriendApplication> getFriendApplicationList() {
        return list;
    }
}
