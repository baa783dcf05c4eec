/*
 * Lists the user's group chats: each row shows the group name and member-count strings, and a
 * ConversationIconView built from the row's "urlList". The list passed to getConversation only
 * acts as a switch: while it is non-null, convert rounds the icon and sets its URLs, and its
 * contents are not read here.
 */
package com.jalnolia.oaapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.jalnolia.oaapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的群聊
 */
public class MyGroupAdapter extends BaseQuickAdapter<Map<String,Object>,BaseViewHolder> {

    private List<Object> list=new ArrayList<>();

    public MyGroupAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Replaces the stored list and redraws all rows; passing null makes later binds skip the icon
     * setup.
     */
    public void getConversation(List<Object> lists) {
        this.list=lists;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // Values are cast to String, so "groupNmae" and "MemberNum" must hold strings; "urlList"
        // is passed on as a raw List.
        helper.setText(R.id.group_name,(String) item.get("groupNmae"));
        helper.setText(R.id.group_ren_size,(String) item.get("MemberNum"));
        ConversationIconView conversationIconView = helper.getView(R.id.iv1);
        if (list != null) {
            conversationIconView.setRadius(ScreenUtil.getPxByDp(9));
            conversationIconView.setIconUrls((List) item.get("urlList"));
        }
    }

}
