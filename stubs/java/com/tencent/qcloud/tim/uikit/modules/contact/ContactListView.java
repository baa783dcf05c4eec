/*
 * Stand-in for TUIKit's ContactListView (TUIKit is not served here): the rows of the signed-in user's friends; a
 * tap reaches the listener with the row's ContactItemBean.
 */
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.utils.ListRows;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays friends out as plain rows in the given order, with no letter index or pinyin sorting as in
 * TUIKit's contact list.
 */
public class ContactListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    private OnItemClickListener onItemClickListener;
    private final List<ContactItemBean> data = new ArrayList<>();

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** The friends shown, in order. */
    public List<ContactItemBean> getData() {
        return data;
    }

    void setData(List<ContactItemBean> list) {
        data.clear();
        data.addAll(list);
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final ContactItemBean contact = data.get(i);
            String name = contact.getRemark() != null && !contact.getRemark().isEmpty()
                    ? contact.getRemark() : contact.getNickname();
            LinearLayout row = ListRows.row(getContext(), contact.getAvatarurl(), name, null, null, 0);
            row.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position, contact);
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(ListRows.divider(getContext()));
        }
    }
}
