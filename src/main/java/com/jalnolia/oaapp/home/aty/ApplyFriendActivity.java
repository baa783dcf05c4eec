/*
 * Sends a friend request through the IM SDK from the two text fields that initViews fills. The
 * send tap reads both fields at that moment and builds a friend-add application for the user given
 * by the id parameter. It passes the application to the friendship manager. On success the
 * activity shows the outcome and closes. On failure it stays open with a short toast, so the user
 * can edit the fields and try again.
 */
package com.jalnolia.oaapp.home.aty;

import android.view.View;
import android.widget.EditText;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.Preferences;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.tongxun.aty.NewFriendInFoActivity;

/**
 * Sends a friend request to the user (parameter id) with the words the user reads and my remark for the user
 * (parameter beizhu, may be absent).
 */
@Layout(R.layout.activity_apply_friend)
public class ApplyFriendActivity extends BaseAty {

    /**
     * Verification words shown to the receiver, prefilled by initViews and editable before
     * sending.
     */
    private EditText etYanzheng;
    /**
     * Remark this user will keep for the new friend, sent with the request.
     */
    private EditText etBeizhu;
    /**
     * Target user ID taken from the launch parameter; used only when the send button is tapped.
     */
    private String id;

    @Override
    public void initViews() {
        super.initViews();
        etYanzheng = findViewById(R.id.et_yanzheng);
        etBeizhu = findViewById(R.id.et_beizhu);
        id = getParameter().getString("id");
        String beizhu = getParameter().getString("beizhu");
        // The greeting is "我是" plus the nickname LoginAty stored from the sign-in reply under the
        // same key pair.
        etYanzheng.setText("我是" + Preferences.getInstance().getString(me, "companyUserNickName", "companyUserNickName"));
        // A missing remark parameter gives an empty field instead of leaving the field untouched.
        etBeizhu.setText(beizhu == null ? "" : beizhu);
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
        findViewById(R.id.tv_fasong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are read at tap time, so any edits the user made after initViews are what
                // gets sent.
                V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(id);
                application.setAddWording(etYanzheng.getText().toString());
                application.setFriendRemark(etBeizhu.getText().toString());
                // Marks where the request came from; the value is a fixed tag, not user input.
                application.setAddSource("android");
                V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                    @Override
                    public void onSuccess(V2TIMFriendOperationResult result) {
                        // The operation result goes to NewFriendInFoActivity's shared helper to
                        // report it; the screen then closes.
                        NewFriendInFoActivity.toastAddFriendResult(ApplyFriendActivity.this, result);
                        finish();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // The error code and description are dropped; the user sees only a generic
                        // failure toast.
                        ToastUtil.toastShortMessage("好友添加失败");
                    }
                });
            }
        });
    }
}
