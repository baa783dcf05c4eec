/*
 * Stand-in for Tencent IM SDK v2's V2TIMCallback (the SDK is not served here): the result of a call that returns
 * nothing. The in-process IM cloud (ImCloud) calls it back on the main thread.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
