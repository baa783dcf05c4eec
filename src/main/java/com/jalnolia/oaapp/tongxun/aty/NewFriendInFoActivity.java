/*
 * Shows one person's details for a friend application or contact and offers the action that fits
 * its status. initViews reads the passed info application, agree label, type and optional friend
 * map. It asks an HTTP endpoint for the user's company data to fill the xinghao text, fills in the
 * name, avatar and request wording, and sets the action button text from agree and type.
 * onViewClicked then dispatches on that button text: it accepts the application and sets the
 * remark, sends a new friend request, or opens ApplyFriendActivity. toastAddFriendResult turns a
 * friend-request result code into a toast message.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.tencent.SetRemarActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.CompanyUserIDBean;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.StringUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.home.aty.ApplyFriendActivity;

import java.util.Map;

@Layout(R.layout.activity_new_friend_in_fo)
public class NewFriendInFoActivity extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.face)
    ImageView face;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.xinghao)
    TextView xinghao;
    @BindView(R.id.beizhu_content)
    TextView beizhuContent;
    @BindView(R.id.beizhu_ll)
    LinearLayout beizhuLl;
    @BindView(R.id.shenqing_tv)
    TextView shenqingTv;
    @BindView(R.id.qianming_tv)
    TextView qianmingTv;
    @BindView(R.id.tv_guoqi)
    TextView tvGuoqi;
    @BindView(R.id.tv_huoqu)
    TextView tvHuoqu;
    /**
     * Application passed from the list screen; it is null when the caller passes no info.
     */
    private V2TIMFriendApplication info;
    @BindView(R.id.add_ll)
    LinearLayout addLl;
    /**
     * User ID sent to the HTTP lookup and to ApplyFriendActivity; it is taken from info when
     * present, otherwise from the friend map.
     */
    private String companyUserID;
    private Map<String, String> friendMap;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        tvTitle.setText("详细资料");

        info = (V2TIMFriendApplication) getParameter().get("info");
        String agree = (String) getParameter().get("agree");
        int type = getParameter().getInt("type");
      // Unchecked cast: the caller must pass a String-to-String map under friend, with the keys
      // companyUserID, companyUserName and companyUserImg.
      friendMap = (Map<String, String>) getParameter().get("friend");

      if (friendMap != null){
          companyUserID = friendMap.get("companyUserID");
      }
      // info is read after the map, so when both are passed the application's user ID wins.
      if (info != null){
            companyUserID = info.getUserID();
      }

      //获取个人信息
        HttpRequest.JSONPOST(TUIKit.getAppContext(), "http://api.example/Api/V1_0/CompanySystem/CompanyUser/GetOneCompanyUser?token=" + Preferences.getInstance().getString(TUIKit.getAppContext(), "token", "token"), new Gson().toJson(new CompanyUserIDBean(companyUserID)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    // The response nests JSON strings: the top-level code must be the string 0,
                    // data is parsed again as a map, and its userData field is parsed a third time
                    // to reach companyUserOANO. Any other code, or a transport error, leaves
                    // xinghao unchanged.
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("0")) {
                        Map<String, String> map1 = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        String userData = map1.get("userData");
                        Map<String, String> userDataMap = JSONUtils.parseKeyAndValueToMap(userData);

                        // Posted to the UI thread so xinghao is updated there, whichever thread
                        // delivers the response.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (userDataMap.get("companyUserOANO") != null) {
                                    xinghao.setText("信号:" + userDataMap.get("companyUserOANO"));
                                } else {
                                    xinghao.setText("信号:" + "暂无");
                                }
                            }
                        });
                    }
                }
            }
        });



      // Friend-map values are applied first; the info block below runs after them and overrides
      // the name and avatar when both are present.
      if (friendMap != null){
          name.setText(friendMap.get("companyUserName"));
          if (!StringUtils.isEmpty(friendMap.get("companyUserImg"))){
              Glide.with(me).load(friendMap.get("companyUserImg")).into(face);
          }

      }

        if (info != null) {
            name.setText(info.getNickname());
            // An empty add wording shows a placeholder. The avatar is loaded only for a non-empty
            // URL, so otherwise the layout's default image stays.
            if (info.getAddWording().equals("")) {
                shenqingTv.setText("暂无申请信息");
            } else
                shenqingTv.setText(info.getAddWording());
            if (!StringUtils.isEmpty(info.getFaceUrl())){
                Glide.with(me).load(info.getFaceUrl()).into(face);
            }
        }

        // Maps the list row's label to the buttons. Expired with type 1 shows tvGuoqi and hides
        // tvHuoqu. Expired with type 2 shows tvHuoqu as re-add. The added label also gives re-add,
        // the accept label gives the verification-passed text, and the add-friend label hides
        // addLl and offers add-friend. For example, a row showing 接受 opens with tvHuoqu reading
        // 验证通过, which onViewClicked treats as accept. Any other label, or expired with another
        // type, leaves the layout's defaults.
        if (agree.equals("已过期")) {
            if (1 == type) {
                tvGuoqi.setVisibility(View.VISIBLE);
                tvHuoqu.setVisibility(View.GONE);
            } else if (2 == type) {
                tvGuoqi.setVisibility(View.GONE);
                tvHuoqu.setVisibility(View.VISIBLE);
                tvHuoqu.setText("再次添加");
            }
        } else if (agree.equals("已添加")) {
            tvGuoqi.setVisibility(View.GONE);
            tvHuoqu.setText("再次添加");
        } else if (agree.equals("接受")) {
            tvGuoqi.setVisibility(View.GONE);
            tvHuoqu.setText("验证通过");

        } else if (agree.equals("添加好友")) {
            tvGuoqi.setVisibility(View.GONE);
            addLl.setVisibility(View.INVISIBLE);
            tvHuoqu.setText("添加好友");

        }

    }

    @Override
    public void setEvents() {
        super.setEvents();
        // Opens the text editor with the current remark and a limit of 20, then writes the result
        // back; the accept, re-add and add-friend actions all read the remark from beizhuContent.
        beizhuLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("title", "设置备注");
                b.putString("init_content", beizhuContent.getText().toString());
                b.putInt("limit", 20);
                SetRemarActivity.startTextSelection(NewFriendInFoActivity.this, b, new SetRemarActivity.OnResultReturnListener() {
                    @Override
                    public void onReturn(Object res) {
                        beizhuContent.setText(res.toString());
                    }
                });
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_guoqi, R.id.tv_huoqu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_guoqi:
                break;
            case R.id.tv_huoqu:
                // The button text set in initViews is the only state read here, so any change to
                // those strings there must be matched in these comparisons.
                if (tvHuoqu.getText().toString().equals("验证通过")) {
                    // 1: accept and add the applicant back as a friend
                    V2TIMManager.getFriendshipManager().acceptFriendApplication(
                            info,
                            1,
                            new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                                @Override
                                public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                                    // After acceptance, the remark typed on this screen is set on
                                    // the new friend entry for the applicant's user ID.
                                    V2TIMFriendInfo v2TIMFriendInfo = new V2TIMFriendInfo();
                                    v2TIMFriendInfo.setUserID(info.getUserID());
                                    v2TIMFriendInfo.setFriendRemark(beizhuContent.getText().toString());
                                    V2TIMManager.getFriendshipManager().setFriendInfo(v2TIMFriendInfo, new V2TIMCallback() {
                                        @Override
                                        public void onSuccess() {
                                            Toast.makeText(me, "添加成功", Toast.LENGTH_SHORT).show();

                                        }

                                        @Override
                                        public void onError(int code, String desc) {
                                            Toast.makeText(me, "添加失败" + code, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    // finish runs right after setFriendInfo is issued, not in its
                                    // callback, so the remark toast can appear after this screen
                                    // has closed.
                                    finish();
                                }

                                @Override
                                public void onError(int i, String s) {
                                }
                            });
                } else if (tvHuoqu.getText().toString().equals("再次添加")) {
                    // Builds a new request to the applicant's user ID with source android and the
                    // current remark; toastAddFriendResult shows the outcome before the screen
                    // closes.
                    V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(info.getUserID());
                    application.setAddSource("android");
                    application.setFriendRemark(beizhuContent.getText().toString());

                    V2TIMManager.getFriendshipManager().addFriend(application,
                            new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                                @Override
                                public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                                    toastAddFriendResult(NewFriendInFoActivity.this, v2TIMFriendOperationResult);

                                    finish();
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });
                } else if (tvHuoqu.getText().toString().equals("添加好友")) {
                    // Hands the remark and companyUserID to ApplyFriendActivity; this path does
                    // not read info.
                    jump(ApplyFriendActivity.class,new JumpParameter().put("beizhu",beizhuContent.getText().toString()).put("id",companyUserID));
                }
                break;
        }

    }

    /** Tells the outcome of a friend request (result codes of the IM friendship service). */
    public static void toastAddFriendResult(Context context, V2TIMFriendOperationResult result) {
        // Code 0 is success. 30001 is split by result info: the friend-exists info gives the
        // already-friends message and any other info gives the friend-limit message. 30010 also
        // gives the friend-limit message. For example, code 30539 shows the wait_agree_friend
        // string. Any code not listed falls to the generic failure toast.
        switch (result.getResultCode()) {
            case 0:
                ToastUtil.toastShortMessage(context.getString(R.string.success));
                break;
            case 30001:
                if (TextUtils.equals(result.getResultInfo(), "Err_SNS_FriendAdd_Friend_Exist")) {
                    ToastUtil.toastShortMessage(context.getString(R.string.have_be_friend));
                } else {
                    ToastUtil.toastShortMessage(context.getString(R.string.friend_limit));
                }
                break;
            case 30010:
                ToastUtil.toastShortMessage(context.getString(R.string.friend_limit));
                break;
            case 30014:
                ToastUtil.toastShortMessage(context.getString(R.string.other_friend_limit));
                break;
            case 30525:
                ToastUtil.toastShortMessage(context.getString(R.string.set_in_blacklist));
                break;
            case 30539:
                ToastUtil.toastShortMessage(context.getString(R.string.wait_agree_friend));
                break;
            case 30515:
                ToastUtil.toastShortMessage(context.getString(R.string.in_blacklist));
                break;
            case 30516:
                ToastUtil.toastShortMessage(context.getString(R.string.forbid_add_friend));
                break;
            case 30003:
                ToastUtil.toastLongMessage("请求的用户帐号不存在");
                break;
            default:
                ToastUtil.toastShortMessage("好友添加失败");
        }
    }
}
