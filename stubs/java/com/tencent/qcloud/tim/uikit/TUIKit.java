/*
 * Stand-in for Tencent TUIKit's entry class TUIKit (TUIKit and the Tencent IM SDK are not served here): keeps the
 * application context from init and signs the user in to and out of the in-process IM cloud (ImCloud); login and
 * logout succeed at once.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.ImCloud;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKit {
    private static Context sAppContext;

    public static void init(Context context, int sdkAppID) {
        sAppContext = context.getApplicationContext();
    }

    /** The context given to init, or null before it. */
    public static Context getAppContext() {
        return sAppContext;
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        ImCloud.login(userid);
        callback.onSuccess(null);
    }

    public static void logout(IUIKitCallBack callback) {
        ImCloud.logout();
        callback.onSuccess(null);
    }
}
