/*
 * Opens one MIMC conversation, a single chat with another account or a topic, loads its stored
 * messages from the greenDAO tables oldest first, clears its unread count, then appends live
 * messages that arrive as app-local broadcasts. send adds nothing to the list itself: isOurs also
 * accepts messages from myId to id, so the sender's own copy shows when it is announced. While the
 * screen is open its Preferences keys name the conversation, and onDestroy empties them.
 */
package com.jalnolia.oaapp.xiaomi.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.greendao.gen.SecondChatMessagesBeanDao;
import com.jalnolia.oaapp.greendao.gen.SecondChatMessagesQunBeanDao;
import com.jalnolia.oaapp.xiaomi.bean.ChatMsg;
import com.jalnolia.oaapp.xiaomi.bean.LiebiaoDao;
import com.jalnolia.oaapp.xiaomi.bean.Msg;
import com.jalnolia.oaapp.xiaomi.bean.SecondChatMessagesBean;
import com.jalnolia.oaapp.xiaomi.bean.SecondChatMessagesQunBean;
import com.jalnolia.oaapp.xiaomi.bean.SecondMesbean;
import com.jalnolia.oaapp.xiaomi.common.ChatAdapter;
import com.jalnolia.oaapp.xiaomi.common.UserManager;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The MIMC chat of one conversation: extras type ("USER" or "TOPIC"), id (the other user's id or
 * the topic id), name, userImg, toAccount (a group's members, comma separated). Shows the stored
 * messages and those MyService announces, sends text; while it is open MyService counts no unread
 * messages for it (Preferences from/to or topid).
 */
@Layout(R.layout.activity_chat)
public class ChatActivity extends BaseAty {
    private String type, id, name, myId;
    private final List<ChatMsg> msgs = new ArrayList<>();
    private ChatAdapter chatAdapter;
    private RecyclerView recy;
    private EditText etContent;
    private TextView tvTitle;
    /**
     * Only broadcasts whose type extra is "1" or "2" carry a ChatMsg; the message is appended and
     * scrolled to only if it belongs to this conversation and is not a group notice.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("1".equals(intent.getStringExtra("type")) || "2".equals(intent.getStringExtra("type"))) {
                ChatMsg chat = (ChatMsg) intent.getSerializableExtra("chat");
                if (isOurs(chat) && !isGroupNotice(chat.getBizType())) {
                    msgs.add(chat);
                    chatAdapter.notifyItemInserted(msgs.size() - 1);
                    recy.scrollToPosition(msgs.size() - 1);
                }
            }
        }
    };

    /** The chat of a conversation row of the home list. */
    public static Intent intent(Context context, SecondMesbean row) {
        String me = Preferences.getInstance().getString(context, "companyUserID", "companyUserID");
        boolean user = "USER".equals(row.getUserType());
        // A topic's shown name is its extra unless that is null, empty or the text "null"; then
        // qunName is used, e.g. extra "null" gives qunName.
        String extra = row.getExtra() == null || row.getExtra().equals("") || row.getExtra().equals("null") ? row.getQunName() : row.getExtra();
        return new Intent(context, ChatActivity.class)
                .putExtra("type", user ? "USER" : "TOPIC")
                .putExtra("id", user ? (me.equals(row.getToAccount()) ? row.getFromAccount() : row.getToAccount()) : row.getQunId())
                .putExtra("name", user ? row.getUserName() : extra)
                .putExtra("userImg", row.getUserImg())
                .putExtra("toAccount", row.getToAccount());
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        myId = Preferences.getInstance().getString(this, "companyUserID", "companyUserID");
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(name);
        recy = findViewById(R.id.recy);
        etContent = findViewById(R.id.et_content);
        recy.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatAdapter(this, msgs);
        recy.setAdapter(chatAdapter);
        // A single chat stores both ends under from and to; a group stores its topic id under
        // topid.
        if (isUser()) {
            Preferences.getInstance().set(this, "from", "from", myId);
            Preferences.getInstance().set(this, "to", "to", id);
        } else {
            Preferences.getInstance().set(this, "topid", "topid", id);
        }
        // Stored rows fill msgs before the receiver is registered, so live messages only ever
        // append after them.
        history();
        read();
        // RECEIVER_NOT_EXPORTED limits the receiver to this app's own broadcasts on the
        // tongxun.jalnolia action.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("tongxun.jalnolia"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private boolean isUser() {
        return "USER".equals(type);
    }

    /**
     * With id "42" and myId "7", a single message from 42 to 7 or from 7 to 42 matches and one
     * from 42 to 9 does not; a group message matches only on equal groupID.
     */
    private boolean isOurs(ChatMsg chat) {
        if (isUser()) {
            return chat.getSingle() && (id.equals(chat.getFromAccount()) && myId.equals(chat.getToAppAccount())
                    || myId.equals(chat.getFromAccount()) && id.equals(chat.getToAppAccount()));
        }
        return !chat.getSingle() && id.equals(chat.getGroupID());
    }

    /** The stored messages of this conversation, oldest first. */
    private void history() {
        if (isUser()) {
            SecondChatMessagesBeanDao dao = MyApplication.getDaoInstant().getSecondChatMessagesBeanDao();
            org.greenrobot.greendao.query.QueryBuilder<SecondChatMessagesBean> qb = dao.queryBuilder();
            // The two ANDed pairs cover both directions of the chat, so messages sent and received
            // are loaded together.
            qb.whereOr(qb.and(SecondChatMessagesBeanDao.Properties.FromAccount.eq(id), SecondChatMessagesBeanDao.Properties.ToAccount.eq(myId)),
                    qb.and(SecondChatMessagesBeanDao.Properties.FromAccount.eq(myId), SecondChatMessagesBeanDao.Properties.ToAccount.eq(id)));
            for (SecondChatMessagesBean row : qb.orderAsc(SecondChatMessagesBeanDao.Properties.Timestamp).list()) {
                msgs.add(chatMsg(row.getFromAccount(), row.getToAccount(), "", row.getBizType(), row.getMsgId(), row.getTimestamp(), row.getPayload()));
            }
        } else {
            for (SecondChatMessagesQunBean row : MyApplication.getDaoInstant().getSecondChatMessagesQunBeanDao().queryBuilder()
                    .where(SecondChatMessagesQunBeanDao.Properties.GroupID.eq(id))
                    .orderAsc(SecondChatMessagesQunBeanDao.Properties.Timestamp).list()) {
                // Group notices are skipped here as in the receiver, so stored and live lists
                // follow the same rule.
                if (!isGroupNotice(row.getBizType())) msgs.add(chatMsg(row.getFromAccount(), row.getToAccount(), id, row.getBizType(), row.getMsgId(), row.getTimestamp(), row.getPayload()));
            }
        }
        chatAdapter.notifyDataSetChanged();
        if (!msgs.isEmpty()) recy.scrollToPosition(msgs.size() - 1);
    }

    /** A group's rename, invite and removal carry account ids, not text: the home list words them, the bubbles leave them out. */
    private static boolean isGroupNotice(String bizType) {
        // QUN_XIN_XI is matched as a substring, so any bizType containing it counts; the other two
        // must match exactly.
        return bizType.contains("QUN_XIN_XI") || bizType.equals("QUN_YAO_QING") || bizType.equals("QUN_TI_REN");
    }

    private static ChatMsg chatMsg(String from, String to, String groupID, String bizType, String msgId, String timestamp, byte[] payload) {
        Msg msg = new Msg();
        msg.setMsgId(msgId);
        // Timestamps are stored as text and parsed back to milliseconds here.
        msg.setTimestamp(Long.parseLong(timestamp));
        msg.setPayload(payload);
        ChatMsg chat = new ChatMsg();
        chat.setFromAccount(from);
        chat.setToAppAccount(to);
        chat.setGroupID(groupID);
        // Single is derived from the group id: history passes "" for user rows and the topic id
        // for group rows.
        chat.setSingle(groupID.isEmpty());
        chat.setBizType(bizType);
        chat.setMsg(msg);
        return chat;
    }

    /** The conversation's unread count goes back to 0. */
    private void read() {
        // Every conversation row is checked; single rows match when id is on either side, topic
        // rows by qunId, and only rows with a nonzero count are written back.
        for (SecondMesbean row : LiebiaoDao.querySecondMsg()) {
            boolean ours = isUser() ? "USER".equals(row.getUserType()) && (id.equals(row.getFromAccount()) || id.equals(row.getToAccount()))
                    : id.equals(row.getQunId());
            if (ours && row.getRedPoint() != 0) {
                row.setRedPoint(0);
                LiebiaoDao.updateSecondMes(row);
            }
        }
    }

    @Override
    public void setEvents() {
        super.setEvents();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Request code 1 is what onActivityResult checks; the current title is passed so an
        // earlier rename carries over.
        findViewById(R.id.tv_xinxi).setOnClickListener(v -> startActivityForResult(new Intent(this, ChatXinxiAty.class)
                .putExtra("type", type).putExtra("id", id).putExtra("name", tvTitle.getText().toString())
                .putExtra("userImg", getIntent().getStringExtra("userImg"))
                .putExtra("toAccQun", getIntent().getStringExtra("toAccount")), 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned name, such as after a rename on the info screen, replaces the title; results
        // without one leave it unchanged.
        if (requestCode == 1 && data != null && data.getStringExtra("name") != null) {
            tvTitle.setText(data.getStringExtra("name"));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                String text = etContent.getText().toString();
                // Blank text or no MIMC user sends nothing and leaves the field as typed;
                // otherwise the untrimmed text is sent.
                if (text.trim().isEmpty() || UserManager.getInstance().getMIMCUser() == null) {
                    return;
                }
                send(text, "TEXT");
                etContent.setText("");
                break;
            case R.id.rlyin:
                // A fixed text with bizType TEXT111 goes into the conversation before the voice
                // call screen opens.
                send("语音通话", "TEXT111");
                startActivity(new Intent(this, VoiceCallActivity.class).putExtra("name", tvTitle.getText().toString()));
                break;
            default:
                toast("功能开发中");
                break;
        }
    }

    private void send(String text, String bizType) {
        if (isUser()) {
            UserManager.getInstance().sendMsg(id, text.getBytes(), bizType);
        } else {
            // The id extra must be a numeric topic id; the toAccount extra, the members, becomes
            // the receiver of the sender's own copy.
            UserManager.getInstance().sendGroupMsg(Long.parseLong(id), getIntent().getStringExtra("toAccount"), text.getBytes(), bizType, false);
        }
    }

    @Override
    protected void onDestroy() {
        // Emptying from, to and topid lets MyService count unread messages for this conversation
        // again once it is closed.
        unregisterReceiver(receiver);
        Preferences.getInstance().set(this, "from", "from", "");
        Preferences.getInstance().set(this, "to", "to", "");
        Preferences.getInstance().set(this, "topid", "topid", "");
        super.onDestroy();
    }
}
