/*
 * Stand-in for Tencent TUIKit's IUIKitCallBack (TUIKit was a source module of the app and is not in the tree):
 * the result callback of TUIKit calls.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
