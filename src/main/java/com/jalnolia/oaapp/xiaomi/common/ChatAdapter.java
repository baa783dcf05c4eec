/*
 * Shows a list of chat messages in a RecyclerView, using one bubble layout for messages the
 * current user sent and another for messages received. getItemViewType compares each message's
 * sender with the account from UserManager. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills in the text and a time label. The message list is held by reference and
 * read on every call, so later changes to it show up only when the adapter is asked to refresh.
 */
package com.jalnolia.oaapp.xiaomi.common;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cxd.chatview.moudle.ChatView;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.utils.TimeUtils;
import com.jalnolia.oaapp.xiaomi.bean.ChatMsg;

import java.util.Calendar;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final int TYPE_RECEIVED = 0;              // 接收
    public static final int TYPE_SEND = 1;              // 发送
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<ChatMsg> mDatas;

    public ChatAdapter(Context context, List<ChatMsg> datas) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mDatas = datas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("========chatMsg","1");
        // Any view type other than TYPE_SEND, including TYPE_RECEIVED, gets the receive layout.
        if (viewType == TYPE_SEND) {
            View view = mLayoutInflater.inflate(R.layout.item_chat_send, parent, false);
            ChatSendViewHolder sendViewHolder = new ChatSendViewHolder(view);
            return sendViewHolder;
        } else {
            View view = mLayoutInflater.inflate(R.layout.item_chat_receive, parent, false);
            ChatReceiveViewHolder receiveViewHolder = new ChatReceiveViewHolder(view);
            return receiveViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMsg chatMsg = mDatas.get(position);
        // The payload bytes are decoded with the platform default charset.
        String text = new String(chatMsg.getMsg().getPayload());

        String fromAccount = chatMsg.getFromAccount();
        // Group messages, where getSingle is false, are prefixed with "[群]" so they stand apart
        // from one-to-one messages.
        if (!chatMsg.getSingle()){
            text="[群]"+text;
        }

        String sendTime = TimeUtils.utc2Local11(chatMsg.getMsg().getTimestamp());
        String myAccount = UserManager.getInstance().getAccount();
        Calendar mCalendar = Calendar.getInstance();
        // The timestamp is read as milliseconds, and AM or PM is taken in the device's default
        // time zone to choose 上午 or 下午.
        mCalendar.setTimeInMillis(chatMsg.getMsg().getTimestamp());
        int AM_PM = mCalendar.get(Calendar.AM_PM);
        String info ="";
        if (AM_PM == Calendar.AM){
            info = "上午";
        }else {
            info ="下午";
        }

        // The holder's class follows the view type from getItemViewType, so only one of these two
        // branches runs for a given row.
        if (holder instanceof ChatSendViewHolder) {
            ChatSendViewHolder sendVH = ((ChatSendViewHolder) holder);
            sendVH.tv_send.setText(text);
            // The label is characters 5 to 10 of the utc2Local11 text, a space, the AM/PM word,
            // then the utc2Local22 text; substring throws if that text is shorter than 11
            // characters.
            sendVH.send_account.setText(sendTime.substring(5, 11) + " "+info+TimeUtils.utc2Local22(chatMsg.getMsg().getTimestamp()));

        }
        if (holder instanceof ChatReceiveViewHolder) {
            ChatReceiveViewHolder receiveVH = ((ChatReceiveViewHolder) holder);
            receiveVH.tv_receive.setText(text);

            receiveVH.receive_account.setText(sendTime.substring(5, 11) + " "+info+TimeUtils.utc2Local22(chatMsg.getMsg().getTimestamp()));

        }
    }

    static class ChatSendViewHolder extends RecyclerView.ViewHolder {
        TextView tv_send;
        TextView send_account;
        ChatView chatview;

        ChatSendViewHolder(View view) {
            super(view);
            // Both layouts use the id tv_chat for the message text, so the two holders look it up
            // the same way.
            tv_send = view.findViewById(R.id.tv_chat);
            send_account = view.findViewById(R.id.send_account);
            chatview = view.findViewById(R.id.chatview);
        }
    }

    static class ChatReceiveViewHolder extends RecyclerView.ViewHolder {
        TextView tv_receive;
        TextView receive_account;
        ChatView chatview;

        ChatReceiveViewHolder(View view) {
            super(view);
            tv_receive = view.findViewById(R.id.tv_chat);
            receive_account = view.findViewById(R.id.receive_account);
            chatview = view.findViewById(R.id.chatview);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Log.e("========chatMsg",UserManager.getInstance().getAccount()+"'''''"+mDatas.get(position).getFromAccount());
        // Uses equals on the sender account, so a message with a null sender throws here instead
        // of being treated as received.
        if (mDatas.get(position).getFromAccount().equals(UserManager.getInstance().getAccount())) {
            return TYPE_SEND;
        } else {
            return TYPE_RECEIVED;
        }
    }

    @Override
    public int getItemCount() {
        // The row count always matches the current size of the shared list.
        return mDatas.size();
    }
}
