/*
 * Stand-in for TUIKit's ContactLayout (TUIKit is not served here): the signed-in user's friends from the
 * in-process IM cloud (ImCloud), shown by remark or nickname; it follows the cloud while it is shown, so a friend
 * just accepted appears.
 */
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMFriendInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactLayout extends LinearLayout {
    private final ContactListView listView;
    private final ImCloud.Listener listener = this::refresh;
    private boolean initialized;

    public ContactLayout(Context context) {
        this(context, null);
    }

    public ContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        listView = new ContactListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Loads the friends and follows the cloud from now on. */
    public void initDefault() {
        initialized = true;
        ImCloud.addListener(listener);
        refresh();
    }

    public ContactListView getContactListView() {
        return listView;
    }

    private void refresh() {
        String me = ImCloud.loginUser();
        List<ContactItemBean> rows = new ArrayList<>();
        if (me != null) {
            for (V2TIMFriendInfo f : ImCloud.friends(me)) {
                ContactItemBean bean = new ContactItemBean();
                bean.setId(f.getUserID());
                bean.setRemark(f.getFriendRemark());
                String nick = ImCloud.nickName(f.getUserID());
                bean.setNickname(nick.isEmpty() ? f.getUserID() : nick);
                bean.setAvatarurl(ImCloud.faceUrl(f.getUserID()));
                rows.add(bean);
            }
        }
        listView.setData(rows);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (initialized) {
            ImCloud.addListener(listener);
            refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ImCloud.removeListener(listener);
        super.onDetachedFromWindow();
    }
}
