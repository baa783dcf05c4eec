/*
 * Stand-in for TUIKit's ConversationListLayout (TUIKit is not served here): the rows of the signed-in user's
 * conversations; a tap and a long press reach the listeners with the row's ConversationInfo.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ListRows;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a view for every row inside a plain LinearLayout, where TUIKit uses a RecyclerView.
 */
public class ConversationListLayout extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private final List<ConversationInfo> data = new ArrayList<>();

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /** The rows shown, in order. */
    public List<ConversationInfo> getData() {
        return data;
    }

    void setData(List<ConversationInfo> list) {
        data.clear();
        data.addAll(list);
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final ConversationInfo info = data.get(i);
            LinearLayout row = ListRows.row(getContext(), info.getIconUrl(), info.getTitle(),
                    info.getLastMessageText(), ListRows.time(info.getLastMessageTime()), info.getUnRead());
            if (info.isTop()) row.setBackgroundColor(Color.parseColor("#F2F3F5"));
            row.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position, info);
            });
            row.setOnLongClickListener(v -> {
                if (onItemLongClickListener == null) return false;
                onItemLongClickListener.OnItemLongClick(v, position, info);
                return true;
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(ListRows.divider(getContext()));
        }
    }
}
