/*
 * Home tab fragment that shows the user's avatar, the newest notice title, the pending approval
 * count and two chat lists: cached conversation rows read from the greenDAO SecondMesbean table,
 * and the ConversationLayout list. initViews binds the views, registers with EventBus and the
 * "tongxun.jalnolia" broadcast receiver, and builds the long-press menu and the plus-icon popup.
 * onResume reloads the cached list and fires the profile, notice and to-do HTTP requests, whose
 * callbacks write the views and store profile fields in Preferences that other methods here read
 * back. Broadcasts of type 1, 2, 6, or 5 without a false issuccess, rerun liebiao(), and onDestroy
 * undoes the EventBus and receiver registrations made in initViews.
 */
package com.jalnolia.oaapp.home.fgt;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.MyService;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseFgt;
import com.jalnolia.oaapp.bean.BumenXinxiBean;
import com.jalnolia.oaapp.bean.NoticListBean;
import com.jalnolia.oaapp.bean.QiyeShenqingBean;
import com.jalnolia.oaapp.bean.RizhiButton;
import com.jalnolia.oaapp.bean.TongxunCacheBean;
import com.jalnolia.oaapp.gongzuo.aty.NoticeAty;
import com.jalnolia.oaapp.greendao.gen.SecondChatMessagesBeanDao;
import com.jalnolia.oaapp.greendao.gen.SecondChatMessagesQunBeanDao;
import com.jalnolia.oaapp.greendao.gen.SecondMesbeanDao;
import com.jalnolia.oaapp.home.aty.AddFriendActivity;
import com.jalnolia.oaapp.home.aty.ShouSuoActivity;
import com.jalnolia.oaapp.shenpi.aty.CommissionActivity;
import com.jalnolia.oaapp.shenpi.aty.QianchengAty;
import com.jalnolia.oaapp.tengxunyun.TXYChatActivity;
import com.jalnolia.oaapp.tongxun.aty.CardAty;
import com.jalnolia.oaapp.tongxun.aty.PersionAty;
import com.jalnolia.oaapp.utils.ChatMsgUtils;
import com.jalnolia.oaapp.utils.DakaUtils;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.view.ActionItem;
import com.jalnolia.oaapp.view.TitlePopup;
import com.jalnolia.oaapp.xiaomi.adapter.ListMsgAdapterCache;
import com.jalnolia.oaapp.xiaomi.ui.ChatActivity;
import com.jalnolia.oaapp.xiaomi.bean.CeshiBean1;
import com.jalnolia.oaapp.xiaomi.bean.ChatMsg;
import com.jalnolia.oaapp.xiaomi.bean.ChatXinxiQunBean;
import com.jalnolia.oaapp.xiaomi.bean.LiebiaoDao;
import com.jalnolia.oaapp.xiaomi.bean.ListMsgBean;
import com.jalnolia.oaapp.xiaomi.bean.Msg;
import com.jalnolia.oaapp.xiaomi.bean.SecondChatMessagesBean;
import com.jalnolia.oaapp.xiaomi.bean.SecondChatMessagesQunBean;
import com.jalnolia.oaapp.xiaomi.bean.SecondMesbean;
import com.jalnolia.oaapp.xiaomi.common.UserManager;
import com.jalnolia.oaapp.xiaomi.ui.FaqiQunliaoAty;
import com.jalnolia.oaapp.xiaomi.utils.UUIDUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Layout annotation gives BaseFgt the layout resource to inflate. The BindView fields below
 * stay null until ButterKnife.bind runs in initViews, so no method that touches them may run
 * before that call.
 */
@Layout(R.layout.fgt_home)
public class HomeFgt extends BaseFgt {


    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    /**
     * Request code handed to startActivityForResult when the scanner opens; onActivityResult only
     * acts on results that carry this same value.
     */
    private int REQUEST_CODE_SCAN = 111;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.iv_sou)
    ImageView ivSou;
    @BindView(R.id.tv_tou)
    TextView tvTou;
    @BindView(R.id.iv)
    RoundedImageView iv;
    @BindView(R.id.ll_sousuo)
    LinearLayout llSousuo;
    @BindView(R.id.tv_tongzhi_title)
    TextView tvTongzhiTitle;
    @BindView(R.id.ll_tongzhi)
    LinearLayout llTongzhi;
    @BindView(R.id.tv_rizhi_title)
    TextView tvRizhiTitle;
    @BindView(R.id.ll_rizhi)
    LinearLayout llRizhi;
    @BindView(R.id.tv_riqi)
    TextView tvRiqi;
    @BindView(R.id.iv_riqi)
    ImageView ivRiqi;
    @BindView(R.id.rl_rili)
    RelativeLayout rlRili;
    @BindView(R.id.tv_richeng_num)
    TextView tvRichengNum;
    @BindView(R.id.tv_richeng_con)
    TextView tvRichengCon;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.ll_richeng)
    LinearLayout llRicheng;
    @BindView(R.id.tv_daiban_num)
    TextView tvDaibanNum;
    @BindView(R.id.tv_daiban_con)
    TextView tvDaibanCon;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.ll_daiban)
    LinearLayout llDaiban;
    @BindView(R.id.refre)
    SmartRefreshLayout refre;
    @BindView(R.id.conversation_layout)
    ConversationLayout conversation_layout;
    @BindView(R.id.ll)
    LinearLayout ll;
    private PopDialogAdapter mConversationPopAdapter;
    private ListView mConversationPopList;
    /**
     * Actions for the conversation long-press menu. initPopMenuAction fills the list, and
     * showItemPopMenu relabels its entries in place, so a changed top/untop label persists into
     * the next popup.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    /**
     * Keeps the most recently shown popup so that both the item click handler and the 10-second
     * timer can dismiss it.
     */
    private PopupWindow mConversationPopWindow;
    /**
     * Created and registered in guangbo() and unregistered in onDestroy, so the unregister depends
     * on guangbo having run during initViews.
     */
    private LocationReceiver locationReceiver;
    /**
     * Builds a swipe menu with one plain left item and one right "删除" (delete) item in white text
     * on the shanchu colour, 180 wide by 200 high.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            //左侧Item
            SwipeMenuItem item = new SwipeMenuItem(me);
            leftMenu.addMenuItem(item);

            //右侧Item
            SwipeMenuItem delete = new SwipeMenuItem(me);
            delete.setText("删除");
            delete.setTextColor(getResources().getColor(R.color.white));
            delete.setBackground(R.color.shanchu);

            delete.setHeight(200);
            delete.setWidth(180);

            rightMenu.addMenuItem(delete);
        }
    };

    /**
     * Filled by liebiao() with the cached rows whose isDel is "1"; the adapter receives its own
     * separate query result, not this list.
     */
    List<SecondMesbean> secondMesbeans = new ArrayList<>();
    /**
     * Holds the contact list parsed from the body that http() passes to the handler.
     */
    private ListMsgBean listMsgBean;

    private ListMsgAdapterCache listMsgAdapter;
    private TitlePopup titlePopup;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, so
     * handleMessage can touch refre; http()'s OkHttp callback runs on a worker thread and hands
     * its body over here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only what 0 is ever sent, by http(); its obj is the raw JSON body, parsed into
            // listMsgBean before the refresh animations are stopped.
            if (msg.what == 0) {
                listMsgBean = new Gson().fromJson(msg.obj.toString(), ListMsgBean.class);
                Log.e("==========liebiao", listMsgBean.toString() + "   " + listMsgBean.getData().size());
                refre.finishRefresh();
                refre.finishLoadMore();
                DakaUtils.with(me);
            }
        }

    };
    /**
     * Rebuilt on each httpTongzhi call so it always holds exactly one notice id.
     */
    private List<String> tongzhiList = new ArrayList<>();
    /**
     * Set from the RizhiButton event and passed as "id" when the log row is tapped; it is null
     * until such an event arrives.
     */
    private String buttonUrl;

    @Override
    public void initViews() {
        super.initViews();
        // Binding comes first because every later step here, and the handlers in setEvents, read
        // bound fields.
        ButterKnife.bind(this, rootView);
        // Registration lets onCompanySelected and rizhi receive events; onDestroy calls the
        // matching unregister.
        EventBus.getDefault().register(this);


        Preferences.getInstance().set(me, "biaoshi", "biaoshi", "1");
        Preferences.getInstance().set(me, "biaoshi1", "biaoshi1", "1");


        // The MIMC conversations (MyService keeps them): a row opens its chat; liebiao() fills the list on resume.
        RecyclerView recyMsg = rootView.findViewById(R.id.recy_msg);
        recyMsg.setLayoutManager(new LinearLayoutManager(me));
        // The adapter is assigned inside the call so the click listener on the next line can read
        // listMsgAdapter.getData().
        recyMsg.setAdapter(listMsgAdapter = new ListMsgAdapterCache(R.layout.item_list_msg));
        // The position indexes the adapter's current data, which liebiao() replaces with
        // setNewData on every reload.
        listMsgAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(ChatActivity.intent(me, listMsgAdapter.getData().get(position))));
        // initDefault has to run before the conversation list listeners are attached;
        // uadateCharList repeats the same three steps.
        conversation_layout.initDefault();

        conversation_layout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                startChatActivity(messageInfo);
            }
        });
        conversation_layout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                startPopShow(view, position, messageInfo);

            }
        });

        // Must run before any long press, since showItemPopMenu returns early while the action
        // list is empty.
        initPopMenuAction();
        guangbo();


        // Only pull-to-refresh stays enabled; its onRefresh handler in setEvents just ends the
        // animation.
        refre.setEnableLoadMore(false);


        // Items are added in order, so position 0 is scan, 1 is group chat and 2 is add friend,
        // matching the branches in the click listener.
        titlePopup = new TitlePopup(me, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem(me, "扫一扫", R.mipmap.saosao_ico));
        titlePopup.addAction(new ActionItem(me, "发起群聊", R.mipmap.qunliao_ico));
        titlePopup.addAction(new ActionItem(me, "添加好友", R.mipmap.haoyou_ico));
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                List<Map<String, String>> list = new ArrayList<>();
                // Opens the group chat picker with the current user as the only preselected
                // member, using the name, image and id that Memer_Http saved in Preferences.
                if (position == 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("name", Preferences.getInstance().getString(me, "companyUserNickName", "companyUserNickName"));
                    map.put("img", Preferences.getInstance().getString(me, "companyUserImg", "companyUserImg"));
                    map.put("id", Preferences.getInstance().getString(me, "companyUserID", "companyUserID"));
                    list.add(map);
                    Intent intent = new Intent(getActivity(), FaqiQunliaoAty.class);
                    // The list of maps is passed as a Serializable extra; ArrayList and HashMap
                    // both implement Serializable.
                    intent.putExtra("id", (Serializable) list);
                    intent.putExtra("id1", "");
                    intent.putExtra("flag", "1");
                    intent.putExtra("type", "TOPIC");
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(me, AddFriendActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isGroup", false);
                    me.startActivity(intent);
                } else {
                    Intent intent = new Intent(me, CaptureActivity.class);
                    ZxingConfig config = new ZxingConfig();
                    config.setShake(true);// 是否开启震动
                    config.setDecodeBarCode(true);// 是否开启扫描二维码以外的条形码（如果为true，有可能会误识别）
                    config.setReactColor(R.color.touming);// 设置扫描框四个角的颜色
                    config.setFrameLineColor(R.color.touming);// 设置扫描框边框颜色
                    config.setScanLineColor(R.color.colorAccent);// 设置扫描线的颜色
                    config.setFullScreenScan(true);// 是否全屏扫描
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                }
            }
        });


        // Fills the calendar badge with the current month.
        riqi();

    }

    /**
     * Rebuilds the conversation layout and attaches new click and long-press handlers that behave
     * like the ones from initViews. The null check makes a call before the views are bound do
     * nothing.
     */
    public void uadateCharList() {
        if (conversation_layout != null) {
            conversation_layout.initDefault();

            conversation_layout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                    startChatActivity(messageInfo);
                }
            });
            conversation_layout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
                @Override
                public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                    startPopShow(view, position, messageInfo);

                }
            });
        }


    }

    /**
     * Anchors the menu at the row's left edge and vertical middle; a row at y 300 with height 120
     * opens the menu at y 360.
     */
    private void startPopShow(View view, int position, ConversationInfo messageInfo) {
        showItemPopMenu(position, messageInfo, view.getX(), view.getY() + view.getHeight() / 2);
    }

    /**
     * Builds two actions: index 0 pins the conversation and index 1 deletes it, each forwarding
     * the list position and ConversationInfo to ConversationLayout. Clearing before addAll means a
     * repeated call does not duplicate the entries.
     */
    private void initPopMenuAction() {
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversation_layout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        actions.add(action);

        action = new PopMenuAction();
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversation_layout.deleteConversation(position, (ConversationInfo) data);

            }
        });
        action.setActionName(getResources().getString(R.string.chat_delete));
        actions.add(action);

        mConversationPopActions.clear();
        mConversationPopActions.addAll(actions);
    }

    private void showItemPopMenu(final int position, ConversationInfo messageInfo, float x, float y) {
        // Without actions there is nothing to show, so no popup is created.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        final ConversationInfo conversationInfo = messageInfo;

        // A fresh view and list are inflated on every press. Row i of the list maps to index i of
        // mConversationPopActions because the adapter is given that same list.
        View itemPop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = itemPop.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                PopMenuAction action = mConversationPopActions.get(i);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, conversationInfo);
                }
                // The dismiss runs after the action, so the menu closes whether or not the action
                // had a listener.
                mConversationPopWindow.dismiss();
            }
        });

        // Relabels the pin action to match the conversation's state: a pinned one shows the
        // quit-top text and an unpinned one the top text. Matching on the current label works
        // because the label is changed in place and stays changed.
        for (int p = 0; p < mConversationPopActions.size(); p++) {
            PopMenuAction action = mConversationPopActions.get(p);
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        // Shows the menu relative to conversation_layout; the float coordinates are cast to int,
        // which drops any fraction.
        mConversationPopWindow = PopWindowUtil.popupWindow(itemPop, conversation_layout, (int) x, (int) y);
        // Closes the menu automatically after 10 * 1000 ms, that is 10 seconds, if the user has
        // not picked anything.
        conversation_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mConversationPopWindow.dismiss();
            }
        }, 10 * 1000);
    }

    /**
     * Builds the ChatInfo that TXYChatActivity receives through the "chatInfo" extra; only the
     * type, id and title are copied from the conversation.
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // 2 为群聊，1 为单聊
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());

        Intent intent = new Intent(me, TXYChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        me.startActivity(intent);
    }


    /**
     * Fetches stored group chat packets newer than timestamp(), sending
     * {"iStart":"0","data":{"systemIMGroupChatTime":ts}}, and passes each one not yet stored to
     * ChatMsgUtils as a TOPIC message.
     */
    private void weiduMsgHttpQun() {//聊天信息未读取
        Map<String, Object> map = new HashMap<>();
        map.put("iStart", "0");
        Map<String, Object> map1 = new HashMap<>();
        map1.put("systemIMGroupChatTime", timestamp());
        map.put("data", map1);
        HttpRequest.JSONPOST(me, "http://im.api.oa.example/Api/V1_0/IM/IMContent/GetAllSystemIMGroupChatTable?token=YOUR_IM_TOKEN", new Gson().toJson(map), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    // Only code "0" is processed; transport errors and other codes end the
                    // callback without any output.
                    if (map.get("code").equals("0")) {
                        Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        List<Map<String, String>> list = JSONUtils.parseKeyAndValueToMapList(data.get("list"));
                        for (int i = 0; i < list.size(); i++) {
                            // Each row's content field is itself a JSON string holding the full
                            // message packet.
                            String str = list.get(i).get("systemIMGroupChatContent");
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                String fromAccount = jsonObject.getString("fromAccount");// 发送方账号
                                String fromAppId = jsonObject.getString("fromAppId");// 业务ID
                                String fromResource = jsonObject.getString("fromResource");// 资源
                                String toAppId = jsonObject.getString("toAppId");// 业务ID
                                String toAccount = jsonObject.getString("toAccount");// 接收方账号
                                String toResource = jsonObject.getString("toResource");// 资源
                                // The payload field is Base64 text; its bytes are decoded below to
                                // reach the packed message.
                                byte[] payload = jsonObject.getString("payload").getBytes();// 消息负载
                                String timestamp = jsonObject.getString("timestamp");// 发送消息的服务器时间
                                String sequence = jsonObject.getString("sequence");// 序列号
                                String bizType = jsonObject.getString("bizType");//聊天标识
                                String msgType = jsonObject.getString("msgType");// 消息类型
                                String packetId = jsonObject.getString("packetId");// 消息ID
                                String authentication = jsonObject.getString("authentication");// 认证信息
                                boolean isNew = true;
                                // Duplicate check: when the group message table already holds this
                                // sequence, the packet is skipped. This runs one synchronous
                                // database query per row.
                                if (MyApplication.getDaoInstant().getSecondChatMessagesQunBeanDao().queryBuilder().where(SecondChatMessagesQunBeanDao.Properties.Sequence.eq(sequence)).list().size() != 0) {
                                    isNew = false;
                                }
                                if (isNew) {
                                    // There are two Base64 layers: the outer payload decodes to
                                    // JSON for CeshiBean1, and that object's own payload decodes
                                    // to the body bytes stored in Msg.
                                    String s = new String(Base64.decode(payload, Base64.DEFAULT));
                                    CeshiBean1 packedMsg = new Gson().fromJson(s, CeshiBean1.class);
                                    Log.e("========099090", new String(Base64.decode(packedMsg.getPayload(), Base64.DEFAULT)));
                                    ChatMsg chatMsg = new ChatMsg();
                                    chatMsg.setFromAccount(fromAccount);
                                    chatMsg.setBizType(bizType);
                                    chatMsg.setGroupID("");
                                    Msg msg = new Msg();
                                    msg.setTimestamp(packedMsg.getTimestamp());//时间戳
                                    msg.setMsgId(packedMsg.getMsgId());//消息ID
                                    msg.setPayload(Base64.decode(packedMsg.getPayload(), Base64.DEFAULT));//消息类型与负载
                                    chatMsg.setMsg(msg);
                                    chatMsg.setToAppAccount(toAccount);
                                    // Hands the rebuilt message to ChatMsgUtils as a group (TOPIC)
                                    // message; the single-chat variant passes USER.
                                    ChatMsgUtils.chatMessage(chatMsg, "TOPIC", me);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Returns the newest stored timestamp across the single-chat and group-chat tables, or "0"
     * when both are empty. Each table is read whole in descending order and only element 0 is
     * used. Example: single newest "500" and group newest "700" gives "700"; equal values return
     * the single-chat one.
     */
    public String timestamp() {
        List<SecondChatMessagesBean> secondChatMessagesBeans = MyApplication.getDaoInstant().getSecondChatMessagesBeanDao().queryBuilder().orderDesc(SecondChatMessagesBeanDao.Properties.Timestamp).list();
        List<SecondChatMessagesQunBean> secondChatMessagesQunBeans = MyApplication.getDaoInstant().getSecondChatMessagesQunBeanDao().queryBuilder().orderDesc(SecondChatMessagesQunBeanDao.Properties.Timestamp).list();
        if (secondChatMessagesBeans.size() == 0 && secondChatMessagesQunBeans.size() == 0) {
            return "0";
        } else if (secondChatMessagesBeans.size() == 0 || secondChatMessagesQunBeans.size() == 0) {
            if (secondChatMessagesBeans.size() == 0) {
                return secondChatMessagesQunBeans.get(0).getTimestamp();
            } else if (secondChatMessagesQunBeans.size() == 0) {
                return secondChatMessagesBeans.get(0).getTimestamp();
            }
            return "";
        } else {
            // Timestamps are compared as long; a non-numeric stored value throws
            // NumberFormatException.
            if (Long.parseLong(secondChatMessagesBeans.get(0).getTimestamp()) < Long.parseLong(secondChatMessagesQunBeans.get(0).getTimestamp())) {

                return secondChatMessagesQunBeans.get(0).getTimestamp();
            } else if (Long.parseLong(secondChatMessagesBeans.get(0).getTimestamp()) > Long.parseLong(secondChatMessagesQunBeans.get(0).getTimestamp())) {

                return secondChatMessagesBeans.get(0).getTimestamp();
            } else {

                return secondChatMessagesBeans.get(0).getTimestamp();
            }
        }
    }

    /**
     * Single-chat counterpart of weiduMsgHttpQun. It uses the same request shape keyed by
     * systemIMSingleChatTime, takes its since-time from the same combined timestamp(), and
     * forwards new packets as USER messages.
     */
    private void weiduMsgHttp() {//聊天信息未读取
        Map<String, Object> map = new HashMap<>();
        map.put("iStart", "0");
        Map<String, Object> map1 = new HashMap<>();
        map1.put("systemIMSingleChatTime", timestamp());
        map.put("data", map1);

        HttpRequest.JSONPOST(me, "http://im.api.oa.example/Api/V1_0/IM/IMContent/GetAllSystemIMSingleChatTable?token=YOUR_IM_TOKEN", new Gson().toJson(map), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("0")) {
                        Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        List<Map<String, String>> list = JSONUtils.parseKeyAndValueToMapList(data.get("list"));
                        for (int i = 0; i < list.size(); i++) {
                            String str = list.get(i).get("systemIMSingleChatContent");
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                String fromAccount = jsonObject.getString("fromAccount");// 发送方账号
                                String fromAppId = jsonObject.getString("fromAppId");// 业务ID
                                String fromResource = jsonObject.getString("fromResource");// 资源
                                String toAppId = jsonObject.getString("toAppId");// 业务ID
                                String toAccount = jsonObject.getString("toAccount");// 接收方账号
                                String toResource = jsonObject.getString("toResource");// 资源
                                byte[] payload = jsonObject.getString("payload").getBytes();// 消息负载
                                String timestamp = jsonObject.getString("timestamp");// 发送消息的服务器时间
                                String sequence = jsonObject.getString("sequence");// 序列号
                                String bizType = jsonObject.getString("bizType");//聊天标识
                                String msgType = jsonObject.getString("msgType");// 消息类型
                                String packetId = jsonObject.getString("packetId");// 消息ID
                                String authentication = jsonObject.getString("authentication");// 认证信息
                                boolean isNew = true;
                                // Duplicate check against the single-chat table by sequence, one
                                // query per row.
                                if (MyApplication.getDaoInstant().getSecondChatMessagesBeanDao().queryBuilder().where(SecondChatMessagesBeanDao.Properties.Sequence.eq(sequence)).list().size() != 0) {
                                    isNew = false;
                                }
                                if (isNew) {
                                    String s = new String(Base64.decode(payload, Base64.DEFAULT));
                                    CeshiBean1 packedMsg = new Gson().fromJson(s, CeshiBean1.class);
                                    Log.e("========099090", new String(Base64.decode(packedMsg.getPayload(), Base64.DEFAULT)));
                                    ChatMsg chatMsg = new ChatMsg();
                                    chatMsg.setFromAccount(fromAccount);
                                    chatMsg.setBizType(bizType);
                                    chatMsg.setGroupID("");
                                    Msg msg = new Msg();
                                    msg.setTimestamp(packedMsg.getTimestamp());//时间戳
                                    msg.setMsgId(packedMsg.getMsgId());//消息ID
                                    msg.setPayload(Base64.decode(packedMsg.getPayload(), Base64.DEFAULT));//消息类型与负载
                                    chatMsg.setMsg(msg);
                                    chatMsg.setToAppAccount(toAccount);
                                    // Forwarded as a one-to-one (USER) message, unlike the TOPIC
                                    // type in the group variant.
                                    ChatMsgUtils.chatMessage(chatMsg, "USER", me);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Writes the current month, 1-based and padded to two digits: Calendar.MONTH 2 gives "03", and
     * 10 gives "11".
     */
    private void riqi() {
        Calendar c = Calendar.getInstance();
        c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH) + 1;
        if (month < 10) {
            tvRiqi.setText("0" + month);
        } else {
            tvRiqi.setText("" + month);
        }
    }

    /**
     * Undoes the registrations from initViews; unregisterReceiver throws IllegalArgumentException
     * for a receiver that is not registered, so this relies on guangbo having run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        me.unregisterReceiver(locationReceiver);
    }

    /**
     * Handles only a successful scan that returned data. When the decoded text equals
     * CardAty.CARD_CODE, it opens CardAty with the stored companyUserID; any other content is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            String content = data.getStringExtra("codedContent");
            if (content.equals(CardAty.CARD_CODE)) {
                jump(CardAty.class, new JumpParameter().put("id", Preferences.getInstance().getString(me, "companyUserID", "companyUserID")));
            }
        }
    }

    /**
     * Marks a cached group row with isDel "2", the current user id, a fresh UUID and user type
     * TOPIC, then writes it back. The other setters store the value their getter just returned,
     * the timestamp by string concatenation.
     */
    private void updateQ(SecondMesbean mesbean) {
        mesbean.setId(mesbean.getId());
        mesbean.setIsDel("2");
        mesbean.setUserId(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"));
        mesbean.setBizType(mesbean.getBizType());
        mesbean.setPayload(mesbean.getPayload());
        mesbean.setTimestamp("" + mesbean.getTimestamp());
        mesbean.setQunName(mesbean.getQunName());
        mesbean.setQunId(mesbean.getQunId());
        mesbean.setExtra(mesbean.getExtra());
        mesbean.setUUID(UUIDUtils.getUUID());
        mesbean.setUserType("TOPIC");
        mesbean.setFromAccount(mesbean.getFromAccount());
        mesbean.setToAccount(mesbean.getToAccount());

        // greenDAO update matches the row by its key, so the bean must still carry the id it was
        // loaded with.
        MyApplication.getDaoInstant().getSecondMesbeanDao().update(mesbean);


    }

    /**
     * Prepares a cached single-chat row: sets its key to updata, fills in the name fields, marks
     * isDel "2", clears qunId and extra, sets type USER and a fresh UUID, then updates the table.
     */
    private void updateD(SecondMesbean mesbean, Long updata, List<TongxunCacheBean> list, String id) {
        mesbean.setTimestamp("" + mesbean.getTimestamp());
        mesbean.setId(updata);
        mesbean.setBizType(mesbean.getBizType());
        mesbean.setPayload(mesbean.getPayload());
        // When userName is missing, the list is scanned for the other party. If id differs from
        // fromAccount, the entry whose userId equals fromAccount supplies the name and image;
        // otherwise the toAccount entry does, unless toAccount also equals id. The last match
        // wins. Example: id "a", from "b", to "a" uses the entry with userId "b".
        if (mesbean.getUserName() == null) {
            for (int i = 0; i < list.size(); i++) {
                if (!id.equals(mesbean.getFromAccount())) {

                    if (list.get(i).getUserId().equals(mesbean.getFromAccount())) {
                        mesbean.setName(list.get(i).getUserName());
                        mesbean.setUserName(list.get(i).getUserName());
                        mesbean.setUserImg(list.get(i).getUserImg());
                    }
                } else {
                    if (!id.equals(mesbean.getToAccount())) {
                        if (list.get(i).getUserId().equals(mesbean.getToAccount())) {
                            mesbean.setName(list.get(i).getUserName());
                            mesbean.setUserName(list.get(i).getUserName());
                            mesbean.setUserImg(list.get(i).getUserImg());
                        }
                    }
                }

            }
        } else {
            // A row that already has a userName keeps it and copies it into name.
            mesbean.setName(mesbean.getUserName());
            mesbean.setUserName(mesbean.getUserName());
            mesbean.setUserImg(mesbean.getUserImg());
        }
        mesbean.setIsDel("2");
        mesbean.setUserId(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"));
        mesbean.setQunId("");
        mesbean.setExtra("");
        mesbean.setUUID(UUIDUtils.getUUID());
        mesbean.setUserType("USER");
        mesbean.setFromAccount(mesbean.getFromAccount());
        mesbean.setToAccount(mesbean.getToAccount());

        MyApplication.getDaoInstant().getSecondMesbeanDao().update(mesbean);


    }

    /**
     * A BumenXinxiBean event, delivered on the main thread, reloads the profile and the to-do
     * count; the event's content is never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompanySelected(BumenXinxiBean bumenXinxiBean) {

        Memer_Http();
        daibanHttp();
    }

    /**
     * Every resume reloads the cached list, the newest notice (start 0, size 10, empty head id)
     * and the profile. The to-do request runs only when the stored companyID is not the empty
     * string.
     */
    @Override
    public void onResume() {
        super.onResume();
        liebiao();
        httpTongzhi(0, 10, "");
        Memer_Http();
        if (Preferences.getInstance().getString(MyApplication.getContext(), "companyID", "companyID").equals("") || Preferences.getInstance().getString(MyApplication.getContext(), "companyID", "companyID") == null) {
        } else {
            daibanHttp();
        }
    }

    /**
     * Stores the log page id and hides the log row unless the event string is "1". Nothing here
     * shows the row again, so it stays hidden for the life of this view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rizhi(RizhiButton rizhiButton) {
        buttonUrl = rizhiButton.getUrl();
        if (!rizhiButton.getString().equals("1")) {
            llRizhi.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for one pending application (iStart 0, iLength 1) with applyState "99", meApprovalState
     * "0", type 2 and an empty applyType. It shows the server's allSize as the count and the first
     * title. Example: allSize "7" with one row shows 7, makes view2 visible and shows that row's
     * title; an empty list hides view2.
     */
    private void daibanHttp() {
        QiyeShenqingBean qiyeShenqingBean = new QiyeShenqingBean();
        qiyeShenqingBean.setCompanyID(Preferences.getInstance().getString(MyApplication.getContext(), "companyID", "companyID"));
        qiyeShenqingBean.setILength(1);
        qiyeShenqingBean.setIStart(0);
        QiyeShenqingBean.DataBean dataBean = new QiyeShenqingBean.DataBean();
        dataBean.setApplyState("99");
        dataBean.setMeApprovalState("0");
        dataBean.setType(2);
        dataBean.setApplyType("");
        qiyeShenqingBean.setData(dataBean);
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyApply/GetAllCompanyApplyTable?token=" + token, new Gson().toJson(qiyeShenqingBean), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    // Refresh animations end only when the transport succeeded; a failed request
                    // leaves them as they were.
                    refre.finishRefresh();
                    refre.finishLoadMore();
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("0")) {
                        Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        List<Map<String, String>> list = JSONUtils.parseKeyAndValueToMapList(data.get("list"));
                        tvDaibanNum.setText(data.get("allSize"));
                        if (list.size() != 0) {
                            view2.setVisibility(View.VISIBLE);
                            tvDaibanCon.setText(list.get(0).get("applyTitle"));
                        } else {
                            view2.setVisibility(View.GONE);
                        }

                    }

                }

            }
        });
    }

    /**
     * Rebuilds the cached conversation list. secondMesbeans keeps the isDel "1" rows from
     * LiebiaoDao, while the adapter gets its own query for isDel "1" and the current
     * companyUserID, newest first. It is called from onResume and from the receiver, both on the
     * main thread.
     */
    private void liebiao() {
        secondMesbeans.clear();
        List<SecondMesbean> mesbeans = LiebiaoDao.querySecondMsg();
        refre.finishRefresh();
        refre.finishLoadMore();
        if (mesbeans.size() != 0) {
            for (int i = 0; i < mesbeans.size(); i++) {
                if (mesbeans.get(i).getIsDel().equals("1")) {
                    secondMesbeans.add(mesbeans.get(i));
                }
            }
        }

        // The isDel filter drops rows that updateQ or updateD marked "2"; the user filter relies
        // on the companyUserID that Memer_Http stored.
        listMsgAdapter.setNewData(MyApplication.getDaoInstant().getSecondMesbeanDao().queryBuilder().where(SecondMesbeanDao.Properties.IsDel.eq("1"), SecondMesbeanDao.Properties.UserId.eq(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"))).orderDesc(SecondMesbeanDao.Properties.Timestamp).list());
        DakaUtils.with(me);
    }

    // 获取联系人列表
    private void http() {


        // Loads the contact list asynchronously with the current MIMC user's token in a header. A
        // successful body reaches the handler as what 0, and failures do nothing.
        OkHttpClient client = new OkHttpClient();//创建OkHttpClient对象
        // The token is read on the calling thread when the request is built, before anything is
        // queued.
        Request request = new Request.Builder()
                .url("https://mimc.chat.xiaomi.net/api/contact/?ts=")
                .addHeader("token", UserManager.getInstance().getMIMCUser().getToken())
                .get()
                .build();
        try {
            //异步get请求
            client.newCall(request).enqueue(new Callback() {//回调
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // Only successful responses are forwarded; body().string() reads and closes
                    // the body, so it can be consumed only once.
                    if (response.isSuccessful()) {//回调的方法执行在子线程。
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = response.body().string();
                        handler.sendMessage(msg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an empty body to fetch the current company user. On code "0" it shows ll, hides
     * llWifi, saves five profile fields to Preferences and loads the avatar. Those saved fields
     * feed the group chat popup, liebiao, updateQ, updateD and the scan handler.
     */
    private void Memer_Http() {//获取公司用户信息
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/GetMeCompanyUser?token=" + Preferences.getInstance().getString(MyApplication.getContext(), "token", "token"), "", new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    Log.e("123213", map.toString() + "================");
                    if (map.get("code").equals("0")) {
                        ll.setVisibility(View.VISIBLE);
                        llWifi.setVisibility(View.GONE);
                        Map<String, String> userInfo = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        Preferences.getInstance().set(me, "companyUserImg", "companyUserImg", userInfo.get("companyUserImg"));
                        Preferences.getInstance().set(me, "companyUserID", "companyUserID", userInfo.get("companyUserID"));
                        Preferences.getInstance().set(me, "companyUserNickName", "companyUserNickName", userInfo.get("companyUserNickName"));
                        Preferences.getInstance().set(me, "companyUserOANO", "companyUserOANO", userInfo.get("companyUserOANO"));
                        Preferences.getInstance().set(me, "companyUserPhone", "companyUserPhone", userInfo.get("companyUserPhone"));
                        Log.e("123213", userInfo.toString() + "================");

                        // An empty image URL shows the default logo; otherwise Glide loads the URL
                        // with ic_qiye_def as both the placeholder and the error image.
                        if (userInfo.get("companyUserImg").equals("")) {
                            iv.setImageResource(R.mipmap.login_log);
                        } else {
                            RequestOptions options = new RequestOptions();
                            options.error(R.mipmap.ic_qiye_def);
                            options.placeholder(R.mipmap.ic_qiye_def);
                            Glide.with(me).load(userInfo.get("companyUserImg")).apply(options).into(iv);
                        }
                    }
                }

            }
        });

    }

    /**
     * Requests one page of articles for the stored companyID, limited to the single id in
     * tongzhiList. It shows the first title, or "暂无工作通知" (no work notices) when the list is empty.
     */
    private void httpTongzhi(int start, int size, String headId) {
        // Clearing first keeps repeated resumes from piling up duplicate ids in the request.
        tongzhiList.clear();
        //指定通知
        tongzhiList.add("81ebb6eb68c44c9ea0fd4677bd8cea30");
        NoticListBean noticListBean = new NoticListBean(start, size,
                Preferences.getInstance().getString(me, "companyID", "companyID"), tongzhiList, headId);
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyArticle/getAllArticleTable?token=" + Preferences.getInstance().getString(MyApplication.getContext(), "token", "token"), new Gson().toJson(noticListBean), new ResponseListener() {

            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("0")) {
                        Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        List<Map<String, String>> list = JSONUtils.parseKeyAndValueToMapList(data.get("listData"));
                        if (list.size() == 0) {
                            tvTongzhiTitle.setText("暂无工作通知");
                        } else {
                            tvTongzhiTitle.setText(list.get(0).get("articleTitle"));
                        }


                    }

                }
            }
        });
    }


    /**
     * Wires the row taps: search box to ShouSuoActivity, notice to NoticeAty, log to QianchengAty,
     * to-do to CommissionActivity, avatar and tvTou to PersionAty. The calendar and schedule rows
     * only toast a "功能开发中" (feature in development) message.
     */
    @Override
    public void setEvents() {
        super.setEvents();
        //搜索页
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(ShouSuoActivity.class);
            }
        });
        //日历
        rlRili.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(me, "功能开发中", Toast.LENGTH_SHORT).show();
            }
        });
        llTongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(NoticeAty.class);
            }
        });
        //日志
        llRizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // buttonUrl is filled by the RizhiButton event; before that event arrives, the
                // "id" parameter is null.
                jump(QianchengAty.class, new JumpParameter().put("title", "日志").put("id", buttonUrl));


            }
        });
        llRicheng.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                Toast.makeText(me, "功能开发中", Toast.LENGTH_SHORT).show();
            }
        });
        //待办
        llDaiban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(CommissionActivity.class);
            }
        });
        ivJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shows the three-item menu built in initViews, anchored to the plus icon.
                titlePopup.show(view);
            }
        });
        //搜索
        ivSou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump(PersionAty.class);
            }
        });
        tvTou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump(PersionAty.class);
            }
        });
        // Pull-to-refresh only ends its own animation; the data reloads come from onResume and the
        // broadcasts.
        refre.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refre.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

    }

    /**
     * Creates the receiver and registers it on the host activity for "tongxun.jalnolia". From API
     * 33, RECEIVER_NOT_EXPORTED is passed; older versions use the two-argument call, which has no
     * such flag.
     */
    public void guangbo() {
        locationReceiver = new LocationReceiver();
        //定义intentFilter
        IntentFilter intentFilter = new IntentFilter();
        //添加接收广播类型
        intentFilter.addAction("tongxun.jalnolia");
        //注册（仅接收本应用发出的广播）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(locationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(locationReceiver, intentFilter);
        }
    }

    /**
     * Dispatches on the "type" extra. Types 1, 2 and 6 reload the cached list, and 5 does so
     * unless issuccess is false. Type 3 parses "chat" as group info and, when exactly one member
     * remains, calls MyService.diss with the topic id. Other types are ignored. Because
     * registerReceiver was given no Handler, onReceive runs on the main thread.
     */
    public class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("tongxun.jalnolia")) {
                // Type 1 also logs the serializable "chat" extra before the reload.
                if (intent.getStringExtra("type").equals("1")) {
                    Log.e("========111111111",intent.getSerializableExtra("chat").toString());
                    liebiao();
                } else if (intent.getStringExtra("type").equals("2")) {
                    liebiao();
                } else if (intent.getStringExtra("type").equals("3")) {
                    ChatXinxiQunBean qunBean = new Gson().fromJson(intent.getStringExtra("chat"), ChatXinxiQunBean.class);
                    // runOnMain runs the block on the main thread. Any exception inside, such as
                    // missing data or topic info, is caught and dropped.
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // An empty member list ends the block early, before anything else
                                // runs.
                                if (qunBean.getData().getMembers().size() == 0) {
                                    return;
                                }
                                Log.e("====memeber", "" + qunBean.getData().getMembers().size());
                                if (qunBean.getData().getMembers().size()==1){
                                    // Exactly one remaining member triggers diss on a newly
                                    // created MyService instance, passing the group's topic id.
                                    new MyService().diss(qunBean.getData().getTopicInfo().getTopicId());
                                }
                            } catch (Exception e) {

                            }

                        }
                    });
                } else if (intent.getStringExtra("type").equals("5")) {
                    if (intent.getBooleanExtra("issuccess",true)){
                        liebiao();
                    }
                } else if (intent.getStringExtra("type").equals("6")) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            liebiao();
                        }
                    });
                }

            }
        }
    }

    /**
     * 消息点击事件接收
     */
    public class NotificationClickReceiver extends BroadcastReceiver {
        /**
         * Opens MainActivity when a notification click broadcast arrives. FLAG_ACTIVITY_NEW_TASK
         * is required because a receiver's context is not an Activity.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("TAG", "userClick:我被点击啦！！！ ");
            Intent intent1 = new Intent(context, MainActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }
    }

}
