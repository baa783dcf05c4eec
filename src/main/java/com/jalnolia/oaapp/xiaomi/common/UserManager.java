package com.jalnolia.oaapp.xiaomi.common;

import android.util.Base64;
import android.util.Log;

import com.jalnolia.oaapp.xiaomi.bean.ChatMsg;
import com.jalnolia.oaapp.xiaomi.bean.Msg;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCOnlineMessageAck;
import com.xiaomi.mimc.MIMCOnlineStatusListener;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Holds the signed-in user's MIMC user and turns MIMC traffic into ChatMsg for the one registered
 * listener (MyService). Messages go out through MIMCUser; group (topic) management goes through
 * the MIMC REST API with the user's token. Each result reaches the listener as the reply's text
 * and whether its code was 200.
 * <p>
 * Wire format of a message payload: JSON {"msgId", "timestamp", "payload": Base64 of the bytes}.
 * Once the server acks a message, the sender's own copy goes to the listener as well, so the
 * sender's conversation list and chat store hold it too.
 */
public class UserManager {
    private static final String TAG = "UserManager";
    private static final String DOMAIN = "https://mimc.chat.xiaomi.net/";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static UserManager instance;

    /** The app's MIMC application id; part of the topic REST paths. */
    public long appId = 2882303761518000000L;

    private volatile MIMCUser mUser;
    private volatile OnHandleMIMCMsgListener onHandleMIMCMsgListener;
    /** Own messages waiting for their server ack, by packet id. */
    private final Map<String, ChatMsg> sending = new HashMap<>();

    private UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Makes the MIMC user of appAccount (logging out the previous one) and registers the handlers;
     * the caller then calls login() on it.
     */
    public MIMCUser newMIMCUser(String appAccount) {
        if (mUser != null) {
            mUser.logout();
        }
        MIMCUser user = MIMCUser.newInstance(appId, appAccount);
        user.registerOnlineStatusListener(new OnlineStatusListener());
        user.registerMessageHandler(new MessageHandler());
        mUser = user;
        return user;
    }

    public MIMCUser getMIMCUser() {
        return mUser;
    }

    /** The app account of the MIMC user, or null before newMIMCUser. */
    public String getAccount() {
        MIMCUser user = mUser;
        return user == null ? null : user.getAppAccount();
    }

    public void setHandleMIMCMsgListener(OnHandleMIMCMsgListener listener) {
        onHandleMIMCMsgListener = listener;
    }

    /** Single chat: sends payload to toAppAccount. */
    public void sendMsg(String toAppAccount, byte[] payload, String bizType) {
        ChatMsg chatMsg = newChatMsg(toAppAccount, payload, bizType);
        chatMsg.setSingle(true);
        chatMsg.setGroupID("");
        synchronized (sending) {
            String packetId = mUser.sendMessage(toAppAccount, pack(chatMsg.getMsg()), bizType);
            sending.put(packetId, chatMsg);
        }
    }

    /**
     * Group chat: sends payload to topic topicId. toAccounts (the members, comma separated) becomes
     * the receiver of the sender's own copy. isUnlimitedGroup: every caller passes false (a normal
     * topic); the app has no unlimited groups.
     */
    public void sendGroupMsg(long topicId, String toAccounts, byte[] payload, String bizType, boolean isUnlimitedGroup) {
        ChatMsg chatMsg = newChatMsg(toAccounts, payload, bizType);
        chatMsg.setSingle(false);
        chatMsg.setGroupID(String.valueOf(topicId));
        synchronized (sending) {
            String packetId = mUser.sendGroupMessage(topicId, pack(chatMsg.getMsg()), bizType);
            sending.put(packetId, chatMsg);
        }
    }

    private ChatMsg newChatMsg(String to, byte[] payload, String bizType) {
        Msg msg = new Msg();
        msg.setMsgId(MsgHelper.nextID());
        msg.setTimestamp(System.currentTimeMillis());
        msg.setPayload(payload);
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setFromAccount(getAccount());
        chatMsg.setToAppAccount(to);
        chatMsg.setBizType(bizType);
        chatMsg.setMsg(msg);
        return chatMsg;
    }

    private static byte[] pack(Msg msg) {
        try {
            JSONObject json = new JSONObject();
            json.put("msgId", msg.getMsgId());
            json.put("timestamp", msg.getTimestamp());
            json.put("payload", Base64.encodeToString(msg.getPayload(), Base64.NO_WRAP));
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A payload not in the wire format is taken as the message bytes themselves. */
    private static Msg unpack(byte[] data, String packetId, long timestamp) {
        Msg msg = new Msg();
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            msg.setMsgId(json.getString("msgId"));
            msg.setTimestamp(json.getLong("timestamp"));
            msg.setPayload(Base64.decode(json.getString("payload"), Base64.DEFAULT));
        } catch (JSONException | IllegalArgumentException e) {
            msg.setMsgId(packetId);
            msg.setTimestamp(timestamp);
            msg.setPayload(data);
        }
        return msg;
    }

    // ---- topics (groups), through the MIMC REST API ----

    /** accounts: the members besides the creator, comma separated. */
    public void createGroup(String topicName, String accounts) {
        Map<String, String> body = new HashMap<>();
        body.put("topicName", topicName);
        body.put("accounts", accounts);
        call(new Request.Builder().url(DOMAIN + "api/topic/" + appId).post(json(body)),
                (listener, result, ok) -> listener.onHandleCreateGroup(result, ok));
    }

    public void queryGroupInfo(String topicId) {
        call(new Request.Builder().url(topicUrl(topicId)).get(),
                (listener, result, ok) -> listener.onHandleQueryGroupInfo(result, ok));
    }

    /** Adds accounts (comma separated) to the topic. */
    public void joinGroup(String topicId, String accounts) {
        Map<String, String> body = new HashMap<>();
        body.put("accounts", accounts);
        call(new Request.Builder().url(topicUrl(topicId) + "/accounts").post(json(body)),
                (listener, result, ok) -> listener.onHandleJoinGroup(result, ok));
    }

    /** The signed-in user leaves the topic. */
    public void quitGroup(String topicId) {
        call(new Request.Builder().url(topicUrl(topicId) + "/account").delete(),
                (listener, result, ok) -> listener.onHandleQuitGroup(result, ok));
    }

    /** Removes accounts (comma separated) from the topic. */
    public void kickGroup(String topicId, String accounts) {
        HttpUrl url = HttpUrl.get(topicUrl(topicId) + "/accounts").newBuilder()
                .addQueryParameter("accounts", accounts).build();
        call(new Request.Builder().url(url).delete(),
                (listener, result, ok) -> listener.onHandleKickGroup(result, ok));
    }

    public void updateGroup(String topicId, String ownerAccount, String topicName, String bulletin, String extra) {
        Map<String, String> body = new HashMap<>();
        body.put("ownerAccount", ownerAccount);
        body.put("topicName", topicName);
        body.put("bulletin", bulletin);
        body.put("extra", extra);
        call(new Request.Builder().url(topicUrl(topicId)).put(json(body)),
                (listener, result, ok) -> listener.onHandleUpdateGroup(result, ok));
    }

    public void dismissGroup(String topicId) {
        call(new Request.Builder().url(topicUrl(topicId)).delete(),
                (listener, result, ok) -> listener.onHandleDismissGroup(result, ok));
    }

    private String topicUrl(String topicId) {
        return DOMAIN + "api/topic/" + appId + "/" + topicId;
    }

    private static RequestBody json(Map<String, String> body) {
        return RequestBody.create(JSON, new JSONObject(body).toString());
    }

    private interface Result {
        void done(OnHandleMIMCMsgListener listener, String result, boolean isSuccess);
    }

    /**
     * A new client per call, as the app's other MIMC REST callers do, so it takes the proxy and
     * trust settings in force at the time. Without a listener the result is dropped.
     */
    private void call(Request.Builder request, Result result) {
        MIMCUser user = mUser;
        String token = user == null ? null : user.getToken();
        if (token != null) {
            request.addHeader("token", token);
        }
        new OkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, call.request().url() + " " + e);
                OnHandleMIMCMsgListener listener = onHandleMIMCMsgListener;
                if (listener != null) {
                    result.done(listener, String.valueOf(e.getMessage()), false);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                boolean ok;
                try {
                    ok = new JSONObject(body).optInt("code") == 200;
                } catch (JSONException e) {
                    ok = false;
                }
                OnHandleMIMCMsgListener listener = onHandleMIMCMsgListener;
                if (listener != null) {
                    result.done(listener, body, ok);
                }
            }
        });
    }

    // ---- MIMC callbacks ----

    private class OnlineStatusListener implements MIMCOnlineStatusListener {
        @Override
        public void statusChange(MIMCConstant.OnlineStatus status) {
            if (onHandleMIMCMsgListener != null) {
                onHandleMIMCMsgListener.onHandleStatusChanged(status);
            }
        }
    }

    private class MessageHandler implements MIMCMessageHandler {
        @Override
        public void handleMessage(List<MIMCMessage> packets) {
            for (MIMCMessage packet : packets) {
                ChatMsg chatMsg = new ChatMsg();
                chatMsg.setFromAccount(packet.getFromAccount());
                chatMsg.setToAppAccount(packet.getToAccount());
                chatMsg.setBizType(packet.getBizType());
                chatMsg.setGroupID("");
                chatMsg.setSequence(packet.getSequence());
                chatMsg.setSingle(true);
                chatMsg.setMsg(unpack(packet.getPayload(), packet.getPacketId(), packet.getTimestamp()));
                if (onHandleMIMCMsgListener != null) {
                    onHandleMIMCMsgListener.onHandleMessage(chatMsg);
                }
            }
        }

        @Override
        public void handleGroupMessage(List<MIMCGroupMessage> packets) {
            for (MIMCGroupMessage packet : packets) {
                ChatMsg chatMsg = new ChatMsg();
                chatMsg.setFromAccount(packet.getFromAccount());
                chatMsg.setToAppAccount(getAccount());
                chatMsg.setBizType(packet.getBizType());
                chatMsg.setGroupID(String.valueOf(packet.getTopicId()));
                chatMsg.setSequence(packet.getSequence());
                chatMsg.setSingle(false);
                chatMsg.setMsg(unpack(packet.getPayload(), packet.getPacketId(), packet.getTimestamp()));
                if (onHandleMIMCMsgListener != null) {
                    onHandleMIMCMsgListener.onHandleGroupMessage(chatMsg);
                }
            }
        }

        @Override
        public void handleServerAck(MIMCServerAck serverAck) {
            ChatMsg own;
            synchronized (sending) {
                own = sending.remove(serverAck.getPacketId());
            }
            OnHandleMIMCMsgListener listener = onHandleMIMCMsgListener;
            if (listener == null) {
                return;
            }
            listener.onHandleServerAck(serverAck);
            if (own != null) {
                own.setSequence(serverAck.getSequence());
                if (own.getSingle()) {
                    listener.onHandleMessage(own);
                } else {
                    listener.onHandleGroupMessage(own);
                }
            }
        }

        @Override
        public void handleSendMessageTimeout(MIMCMessage message) {
            synchronized (sending) {
                sending.remove(message.getPacketId());
            }
            if (onHandleMIMCMsgListener != null) {
                onHandleMIMCMsgListener.onHandleSendMessageTimeout(message);
            }
        }

        @Override
        public void handleSendGroupMessageTimeout(MIMCGroupMessage groupMessage) {
            synchronized (sending) {
                sending.remove(groupMessage.getPacketId());
            }
            if (onHandleMIMCMsgListener != null) {
                onHandleMIMCMsgListener.onHandleSendGroupMessageTimeout(groupMessage);
            }
        }
    }

    /**
     * What MyService implements. Group results carry the REST reply's text (a topic JSON, read as
     * ChatXinxiQunBean) and whether it succeeded.
     */
    public interface OnHandleMIMCMsgListener {
        void onHandleMessage(ChatMsg chatMsg);

        void onHandleGroupMessage(ChatMsg chatMsg);

        void onHandleStatusChanged(MIMCConstant.OnlineStatus status);

        void onHandleServerAck(MIMCServerAck serverAck);

        void onHandleOnlineMessageAck(MIMCOnlineMessageAck onlineMessageAck);

        void onHandleCreateGroup(String json, boolean isSuccess);

        void onHandleQueryGroupInfo(String json, boolean isSuccess);

        void onHandleQueryGroupsOfAccount(String json, boolean isSuccess);

        void onHandleJoinGroup(String json, boolean isSuccess);

        void onHandleQuitGroup(String json, boolean isSuccess);

        void onHandleKickGroup(String json, boolean isSuccess);

        void onHandleUpdateGroup(String json, boolean isSuccess);

        void onHandleDismissGroup(String json, boolean isSuccess);

        void onHandlePullP2PHistory(String json, boolean isSuccess);

        void onHandlePullP2THistory(String json, boolean isSuccess);

        void onHandleSendMessageTimeout(MIMCMessage message);

        void onHandleSendGroupMessageTimeout(MIMCGroupMessage groupMessage);

        void onHandleJoinUnlimitedGroup(long topicId, int code, String errMsg);

        void onHandleQuitUnlimitedGroup(long topicId, int code, String errMsg);

        void onHandleDismissUnlimitedGroup(String json, boolean isSuccess);

        void onHandleQueryUnlimitedGroupMembers(String json, boolean isSuccess);

        void onHandleQueryUnlimitedGroupOnlineUsers(String json, boolean isSuccess);

        void onHandleQueryUnlimitedGroups(String json, boolean isSuccess);

        void onPullNotification();
    }
}
