/*
 * Shows a friend's profile from the Tencent IM SDK and lets the remark be edited or a chat opened.
 * initViews reads the friend's id from the Intent, then two independent callbacks fill in the
 * nickname and picture from the user's info and the remark from the friend list. The remark
 * TextView is the one place the current remark lives: it seeds the editor, receives the saved
 * value and names the chat.
 */
package com.jalnolia.oaapp.tengxunyun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kongzue.baseframework.interfaces.Layout;
import com.tencent.SetRemarActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.utils.StringUtils;

import java.util.Collections;
import java.util.List;

/**
 * A friend's profile (Intent extra content = ChatInfo with the friend's id): avatar, nickname and the remark I
 * gave the friend, which can be changed; "发消息" opens the chat.
 */
@Layout(R.layout.activity_friend_profile)
public class FriendProfileActivity extends BaseAty {

    private String id;
    /**
     * Starts empty so the chat-name fallback has a string even before getUsersInfo answers, or if
     * it fails.
     */
    private String nickName = "";
    private TextView name;
    private TextView beizhuContent;

    @Override
    public void initViews() {
        super.initViews();
        // The activity must be started with a ChatInfo under "content"; only its id is used.
        id = ((ChatInfo) getIntent().getSerializableExtra("content")).getId();
        name = findViewById(R.id.name);
        beizhuContent = findViewById(R.id.beizhu_content);
        final ImageView face = findViewById(R.id.face);
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(id), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                // One id was asked for, so the answer holds at most that user; an empty list
                // leaves the layout's defaults.
                if (infos.size() == 0) return;
                nickName = infos.get(0).getNickName();
                name.setText(nickName);
                // An empty picture address keeps the layout's default image.
                if (!StringUtils.isEmpty(infos.get(0).getFaceUrl())) {
                    Glide.with(me).load(infos.get(0).getFaceUrl()).into(face);
                }
            }

            // Errors are ignored, leaving whatever the layout shows.
            @Override
            public void onError(int code, String desc) {
            }
        });
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> friends) {
                // The whole friend list is scanned for the entry whose id matches; with no match
                // the remark keeps the layout's text.
                for (V2TIMFriendInfo friend : friends) {
                    if (friend.getUserID().equals(id)) beizhuContent.setText(friend.getFriendRemark());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @Override
    public void setEvents() {
        super.setEvents();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.beizhu_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor gets a title, the current remark as its starting text and 20 under
                // "limit".
                Bundle b = new Bundle();
                b.putString("title", "设置备注");
                b.putString("init_content", beizhuContent.getText().toString());
                b.putInt("limit", 20);
                SetRemarActivity.startTextSelection(me, b, new SetRemarActivity.OnResultReturnListener() {
                    @Override
                    public void onReturn(Object res) {
                        final String remark = res.toString();
                        V2TIMFriendInfo info = new V2TIMFriendInfo();
                        info.setUserID(id);
                        info.setFriendRemark(remark);
                        // The remark is saved on the server first; the view changes only once the
                        // SDK reports success, so a failed save keeps the old text and shows a
                        // toast.
                        V2TIMManager.getFriendshipManager().setFriendInfo(info, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                beizhuContent.setText(remark);
                            }

                            @Override
                            public void onError(int code, String desc) {
                                ToastUtil.toastShortMessage("修改备注失败");
                            }
                        });
                    }
                });
            }
        });
        findViewById(R.id.tv_huoqu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(1);
                chatInfo.setId(id);
                String remark = beizhuContent.getText().toString();
                // A blank remark falls back to the nickname: remark "" with nickname "A" names the
                // chat "A".
                chatInfo.setChatName(remark.equals("") ? nickName : remark);
                Intent intent = new Intent(me, TXYChatActivity.class);
                intent.putExtra(Constants.CHAT_INFO, chatInfo);
                startActivity(intent);
                // The profile closes, so backing out of the chat does not return to it.
                finish();
            }
        });
    }
}
