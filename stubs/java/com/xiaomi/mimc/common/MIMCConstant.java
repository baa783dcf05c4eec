/*
 * Stand-in for the Xiaomi MIMC SDK's com.xiaomi.mimc.common.MIMCConstant (the SDK is not served by any registry
 * here): only the online status the app's UserManager and MyService name.
 */
package com.xiaomi.mimc.common;

public class MIMCConstant {

    public enum OnlineStatus {
        ONLINE,
        OFFLINE
    }
}
