/*
 * Stand-in for Tencent IM SDK v2's V2TIMGroupMemberInfoResult (the SDK is not served here): one page of a group's
 * members; the stand-in answers every member in one page (next sequence 0).
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupMemberInfoResult {
    final List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();

    public long getNextSeq() {
        return 0;
    }

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return list;
    }
}
