/*
 * Stand-in for the Xiaomi MIMC SDK's MIMCMessageHandler: what the in-process MIMC cloud (MimcCloud) calls on the
 * handler a MIMCUser registered. Calls come on the main thread when there is a main Looper.
 */
package com.xiaomi.mimc;

import java.util.List;

public interface MIMCMessageHandler {

    void handleMessage(List<MIMCMessage> packets);

    void handleGroupMessage(List<MIMCGroupMessage> packets);

    void handleServerAck(MIMCServerAck serverAck);

    void handleSendMessageTimeout(MIMCMessage message);

    void handleSendGroupMessageTimeout(MIMCGroupMessage groupMessage);
}
