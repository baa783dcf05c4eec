/*
 * Stand-in for Tencent IM SDK v2's V2TIMValueCallback (the SDK is not served here): the result of a call that
 * returns a value. The in-process IM cloud (ImCloud) calls it back on the main thread.
 */
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {

    void onSuccess(T t);

    void onError(int code, String desc);
}
