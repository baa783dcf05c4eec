/*
 * Stand-in for Tencent TUIKit's entry class TUIKit (TUIKit and the Tencent IM SDK are not served here): an
 * in-process stand-in that keeps the application context from init and the signed-in user id in memory;
 * login and logout succeed at once.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKit {
    private static Context sAppContext;
    /** The signed-in user id; null when signed out. */
    static String sLoginUser;

    public static void init(Context context, int sdkAppID) {
        sAppContext = context.getApplicationContext();
    }

    /** The context given to init, or null before it. */
    public static Context getAppContext() {
        return sAppContext;
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        sLoginUser = userid;
        callback.onSuccess(null);
    }

    public static void logout(IUIKitCallBack callback) {
        sLoginUser = null;
        callback.onSuccess(null);
    }
}
