/*
 * Stand-in for the Xiaomi MIMC SDK's MIMCUser (the SDK is not served by any registry here). It talks to the
 * in-process MIMC cloud (MimcCloud): login gets a token and puts the user online; a message to an app account
 * reaches that account's registered MIMCMessageHandler if it is logged in; a group message reaches the topic's
 * other members that are logged in; the sender gets a MIMCServerAck back, or a send timeout when it is not
 * logged in (or not a member of the topic). All callbacks run later on the main thread.
 */
package com.xiaomi.mimc;

import com.xiaomi.mimc.common.MIMCConstant;

import java.util.Collections;

public class MIMCUser {
    private final String appAccount;
    private volatile MIMCMessageHandler messageHandler;
    private volatile MIMCOnlineStatusListener onlineStatusListener;
    private volatile String token;

    private MIMCUser(String appAccount) {
        this.appAccount = appAccount;
    }

    /** appId: the cloud here serves one app, so it is not kept. */
    public static MIMCUser newInstance(long appId, String appAccount) {
        return new MIMCUser(appAccount);
    }

    public String getAppAccount() {
        return appAccount;
    }

    public void registerMessageHandler(MIMCMessageHandler handler) {
        messageHandler = handler;
    }

    public void registerOnlineStatusListener(MIMCOnlineStatusListener listener) {
        onlineStatusListener = listener;
    }

    public void login() {
        if (token != null) {
            return;
        }
        token = MimcCloud.login(this);
        statusChange(MIMCConstant.OnlineStatus.ONLINE);
    }

    public void logout() {
        String old = token;
        if (old == null) {
            return;
        }
        token = null;
        MimcCloud.logout(this, old);
        statusChange(MIMCConstant.OnlineStatus.OFFLINE);
    }

    /** The token of the current login; null when logged out. */
    public String getToken() {
        return token;
    }

    /** Returns the packet id that the server ack or the timeout will carry. */
    public String sendMessage(String toAppAccount, byte[] payload, String bizType) {
        String packetId = MimcCloud.nextPacketId();
        MIMCMessageHandler own = messageHandler;
        if (token == null) {
            MIMCMessage lost = new MIMCMessage(packetId, 0, System.currentTimeMillis(), appAccount, toAppAccount,
                    payload, bizType);
            if (own != null) {
                MimcCloud.post(() -> own.handleSendMessageTimeout(lost));
            }
            return packetId;
        }
        MIMCMessage message = new MIMCMessage(packetId, MimcCloud.nextSequence(), System.currentTimeMillis(),
                appAccount, toAppAccount, payload, bizType);
        MIMCUser to = MimcCloud.online(toAppAccount);
        if (to != null && to != this) {
            MIMCMessageHandler handler = to.messageHandler;
            if (handler != null) {
                MimcCloud.post(() -> handler.handleMessage(Collections.singletonList(message)));
            }
        }
        if (own != null) {
            MIMCServerAck ack = new MIMCServerAck(packetId, message.getSequence());
            MimcCloud.post(() -> own.handleServerAck(ack));
        }
        return packetId;
    }

    /** Returns the packet id that the server ack or the timeout will carry. */
    public String sendGroupMessage(long topicId, byte[] payload, String bizType) {
        String packetId = MimcCloud.nextPacketId();
        MIMCMessageHandler own = messageHandler;
        MimcCloud.Topic topic = MimcCloud.getTopic(topicId);
        if (token == null || topic == null || !topic.members.contains(appAccount)) {
            MIMCGroupMessage lost = new MIMCGroupMessage(packetId, 0, System.currentTimeMillis(), appAccount,
                    topicId, payload, bizType);
            if (own != null) {
                MimcCloud.post(() -> own.handleSendGroupMessageTimeout(lost));
            }
            return packetId;
        }
        MIMCGroupMessage message = new MIMCGroupMessage(packetId, MimcCloud.nextSequence(),
                System.currentTimeMillis(), appAccount, topicId, payload, bizType);
        for (String member : topic.members) {
            MIMCUser to = MimcCloud.online(member);
            if (to == null || to == this || member.equals(appAccount)) {
                continue;
            }
            MIMCMessageHandler handler = to.messageHandler;
            if (handler != null) {
                MimcCloud.post(() -> handler.handleGroupMessage(Collections.singletonList(message)));
            }
        }
        if (own != null) {
            MIMCServerAck ack = new MIMCServerAck(packetId, message.getSequence());
            MimcCloud.post(() -> own.handleServerAck(ack));
        }
        return packetId;
    }

    private void statusChange(MIMCConstant.OnlineStatus status) {
        MIMCOnlineStatusListener listener = onlineStatusListener;
        if (listener != null) {
            MimcCloud.post(() -> listener.statusChange(status));
        }
    }
}
