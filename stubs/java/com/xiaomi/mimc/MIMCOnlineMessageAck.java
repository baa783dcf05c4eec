/*
 * Stand-in for the Xiaomi MIMC SDK's MIMCOnlineMessageAck. The app only names the type (a parameter of
 * UserManager.OnHandleMIMCMsgListener.onHandleOnlineMessageAck); it sends no online messages, so the
 * in-process MIMC cloud never makes one.
 */
package com.xiaomi.mimc;

public class MIMCOnlineMessageAck {
}
