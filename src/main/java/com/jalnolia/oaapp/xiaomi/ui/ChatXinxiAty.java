/*
 * Shows the info page for a one-to-one or group chat: a five-column member grid and, for groups,
 * the name, bulletin and leave controls. For a group, initViews asks MyService for group info, and
 * the reply arrives as a broadcast on "tongxun.jalnolia". The receiver then fetches each member's
 * profile over HTTP, adds it to the shared list and rebuilds the adapter after each answer. Owner
 * status in isQunzhu comes from the group's owner account and controls renaming and bulletin
 * editing. Child screens report changes with a "name" of "1111", and fini returns the shown group
 * name.
 */
package com.jalnolia.oaapp.xiaomi.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.OnJumpResponseListener;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.MyService;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.CompanyUserIDBean;
import com.jalnolia.oaapp.tongxun.aty.TongxunluInfoAty;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.view.LikaiQunliaoDialog;
import com.jalnolia.oaapp.xiaomi.adapter.QunliaoAdapter;
import com.jalnolia.oaapp.xiaomi.bean.ChatXinxiQunBean;
import com.jalnolia.oaapp.xiaomi.bean.LiebiaoDao;
import com.jalnolia.oaapp.xiaomi.bean.SecondMesbean;
import com.jalnolia.oaapp.xiaomi.common.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Layout(R.layout.aty_chat_xinxi)
public class ChatXinxiAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.iv_you)
    ImageView ivYou;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.ll_gonggao)
    LinearLayout llGonggao;
    @BindView(R.id.ll_gonggao1)
    LinearLayout llGonggao1;
    @BindView(R.id.ll_qunming)
    LinearLayout llQunming;
    @BindView(R.id.ll_tuichu)
    LinearLayout llTuichu;
    @BindView(R.id.ll_gonggao_quan)
    LinearLayout llGonggaoQuan;
    @BindView(R.id.tv_tuichu)
    TextView tvTuichu;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gonggao)
    TextView tvGonggao;

    /**
     * Raw member entries from the last group reply; only their accounts are used, to request each
     * profile.
     */
    private List<ChatXinxiQunBean.DataBean.MembersBean> members;
    /**
     * One map per shown member, with keys "name", "img" and "id". The adapter, the delete and add
     * screens and the leave logic all read this same list, and its order follows the order in
     * which profile replies arrive.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    private QunliaoAdapter qunliaoAdapter;
    private String type, id, name;
    /**
     * The group's topic name from the last reply; it is passed back unchanged when ownership is
     * handed over on leaving.
     */
    private String topicName = "";
    private LocationReceiver myReceiver;


    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        tvTitle.setText("聊天信息");

        // The receiver is registered before qunInfo is requested further down, so the reply
        // broadcast cannot arrive before anything is listening.
        guangbo();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(me, 5);
        recy.setLayoutManager(gridLayoutManager);

        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Callers must pass a "type" extra. For "USER" the group-only rows are hidden and the grid
        // shows only the other person, built from the intent extras, without any request.
        if (type.equals("USER")) {
            llQunming.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            llGonggaoQuan.setVisibility(View.GONE);
            llTuichu.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<>();
            map.put("name", name);
            map.put("img", getIntent().getStringExtra("userImg"));
            map.put("id", id);
            list.add(map);
            qunliaoAdapter = new QunliaoAdapter(me, list);
            recy.setAdapter(qunliaoAdapter);
            adapter();
        } else {
            tvName.setText(name);
            // The members for a group arrive later, through the type "3" broadcast handled in
            // LocationReceiver.
            new MyService().qunInfo(id);

        }
    }

    public void adapter() {
        // p selects the action: "1" removes members, "2" adds members, and any other value opens
        // the tapped member's contact page.
        qunliaoAdapter.setOnclick(
                new QunliaoAdapter.Onclick() {
                    @Override
                    public void click(int position, String p) {
                        if (p.equals("1")) {//删除
                            jump(DeletePeopleAty.class, new JumpParameter()
                                    .put("id", list)
                                    .put("id1", id), new OnJumpResponseListener() {
                                @Override
                                public void OnResponse(JumpParameter jumpParameter) {
                                    // A "name" of "1111" is the change marker returned by the
                                    // child screens; on it this screen returns its name and
                                    // closes.
                                    if (jumpParameter.getString("name").equals("1111")) {
                                        fini();
                                        finish();
                                    }
                                }
                            });
                        } else if (p.equals("2")) {//添加
                            // Adding only fires for the cell just past the last member, where
                            // position equals the member count; with 3 members that is position 3.
                            if (position == list.size()) {
                                Intent intent = new Intent(ChatXinxiAty.this, FaqiQunliaoAty.class);
                                intent.putExtra("id", (Serializable) list);
                                intent.putExtra("id1",id);
                                intent.putExtra("flag","2");
                                intent.putExtra("type",type);
                                startActivity(intent);
                            }
                        } else {//跳通讯录详情
                            Intent intent = new Intent(ChatXinxiAty.this, TongxunluInfoAty.class);
                            intent.putExtra("id", list.get(position).get("id"));
                            // Type "1" marks the current user's own card and "2" anyone else. The
                            // stored companyUserID falls back to the literal text "companyUserID"
                            // when none is saved.
                            if (list.get(position).get("id").equals(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"))) {
                                intent.putExtra("type", "1");
                            } else {
                                intent.putExtra("type", "2");
                            }
                            startActivity(intent);
                        }
                    }
                }
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        fini();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that the group-name result is set before the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fini();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * "1" when the current user owns the group, "2" when not, and empty until the first member
     * profile reply has been handled.
     */
    String isQunzhu = "";

    @Override
    public void setEvents() {
        super.setEvents();
        tvTuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LikaiQunliaoDialog(me, new LikaiQunliaoDialog.Signler() {
                    @Override
                    public void sign() {
                        // An owner who leaves while other members remain hands the group to the
                        // first listed member who is not the user. With list [self, B, C]
                        // ownership goes to B; with [B, self] it also goes to B. A lone owner or a
                        // non-owner simply quits.
                        if (isQunzhu.equals("1") && list.size() > 1) {
                            if (list.get(0).get("id").equals(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"))) {
                                new MyService().updateQun(id,list.get(1).get("id"),topicName,tvGonggao.getText().toString(),tvName.getText().toString());
                        }else{
                                new MyService().updateQun(id,list.get(0).get("id"),topicName,tvGonggao.getText().toString(),tvName.getText().toString());
                            }

                        } else {
                            new MyService().quitGroup(id);
                        }
                    }
                }).show();
            }
        });
        llGonggaoQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Owners may edit the bulletin and reload the group info on a "1111" result.
                // Others may only view it, and only when a bulletin exists.
                if (isQunzhu.equals("1")) {
                    jump(QunGonggaoAty.class, new JumpParameter().put("id", id).put("name", tvName.getText().toString()).put("isQunzhu", isQunzhu).put("gonggao", tvGonggao.getText().toString()), new OnJumpResponseListener() {
                        @Override
                        public void OnResponse(JumpParameter jumpParameter) {
                            if (jumpParameter.getString("name").equals("1111")) {
                                new MyService().qunInfo(id);
                            }
                        }
                    });
                } else {
                    if (tvGonggao.getText().toString().equals("")) {
                        Toast.makeText(me, "只有群主可以编辑群公告", Toast.LENGTH_SHORT).show();
                    } else {
                        jump(QunGonggaoAty.class, new JumpParameter().put("id", id).put("name", tvName.getText().toString()).put("isQunzhu", isQunzhu).put("gonggao", tvGonggao.getText().toString()));
                    }
                }
            }
        });
        llQunming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isQunzhu.equals("1")) {
                    jump(ChangeQunmingAty.class, new JumpParameter().put("id", id).put("name", tvName.getText().toString()).put("gonggao", tvGonggao.getText().toString()), new OnJumpResponseListener() {
                        @Override
                        public void OnResponse(JumpParameter jumpParameter) {
                            if (jumpParameter.getString("name").equals("1111")) {
                                UserManager mUserManager = UserManager.getInstance();
                                // The new name is sent to the group as a "QUN_XIN_XI" message only
                                // while a MIMC user is logged in. The "id" extra must parse as a
                                // long here.
                                if (mUserManager.getMIMCUser() != null) {
                                    mUserManager.sendGroupMsg(Long.parseLong(getIntent().getStringExtra("id")), getIntent().getStringExtra("toAccQun"), jumpParameter.getString("qunming").getBytes(), "QUN_XIN_XI", false);
                                }
                                new MyService().qunInfo(id);
                            }
                        }
                    });
                } else {
                    Toast.makeText(me, "只有群主可以修改群名称", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is handed back unless the group is still titled "未命名" (unnamed); in
                // that case this path sets no result data.
                if (!tvName.getText().toString().equals("未命名")) {
                    fini();
                }
                finish();
            }
        });
    }

    private void fini() {
        // The result code is RESULT_CANCELED even though data is attached, so the caller must read
        // the "name" extra whatever the code is.
        Intent intent = new Intent();
        intent.putExtra("name", tvName.getText().toString());
        this.setResult(RESULT_CANCELED, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in guangbo, which initViews calls.
        unregisterReceiver(myReceiver);
    }


    public void guangbo() {
        myReceiver = new LocationReceiver();
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from within this app.
        IntentFilter filter = new IntentFilter();
        //添加接收广播的位置
        filter.addAction("tongxun.jalnolia");
        //注册广播
        ContextCompat.registerReceiver(this, myReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void http(String id, int size, String ownerAccount) {
        // The token saved in Preferences goes in the query string; the body carries the member's
        // account wrapped in a CompanyUserIDBean.
        String url = "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/GetOneCompanyUser?token=" + Preferences.getInstance().getString(MyApplication.getContext(), "token", "token");
        String json = new Gson().toJson(new CompanyUserIDBean(id));
        HttpRequest.JSONPOST(me, url, json, new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    // Only a reply with code "0" adds a member. Failed requests and other codes
                    // are dropped silently, so the grid can show fewer members than the group has.
                    if (map.get("code").equals("0")) {
                        Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        Map<String, String> userData = JSONUtils.parseKeyAndValueToMap(data.get("userData"));
                        Map<String, String> member = new HashMap<>();
                        member.put("name", userData.get("companyUserNickName"));
                        member.put("img", userData.get("companyUserImg"));
                        member.put("id", userData.get("companyUserID"));
                        // list is appended in the response callback and the adapter is rebuilt on
                        // the UI thread for each reply. With n members the grid is rebuilt n
                        // times, growing by one member each time.
                        list.add(member);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("=====list", "" + size);

                                qunliaoAdapter = new QunliaoAdapter(me, list);

                                // Owner status is recomputed on every reply from the owner account
                                // passed in, and the adapter gets the same "1" or "2" flag.
                                if (ownerAccount.equals(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"))) {
                                    qunliaoAdapter.setIsQunzhu("1");
                                    isQunzhu = "1";
                                } else {
                                    qunliaoAdapter.setIsQunzhu("2");
                                    isQunzhu = "2";
                                }
                                recy.setAdapter(qunliaoAdapter);
                                adapter();
                            }
                        });
                    }

                }
            }
        });
    }

    public class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with "type" "1" or "2" are ignored here. Type "3" carries a group-info
            // reply as JSON in "chat"; types "4" to "6" report an outcome in "issuccess", which
            // counts as true when the extra is absent.
            if (intent.getAction().equals("tongxun.jalnolia")) {
                if (!intent.getStringExtra("type").equals("1")) {
                    if (!intent.getStringExtra("type").equals("2")) {
                        if (intent.getStringExtra("type").equals("3")) {
                            Log.e("=====json", intent.getStringExtra("chat"));
                            Log.e("=======zoule121", "-0o90-00=");
                            // a reply for another group (such as the service's query for a new group) is not this screen's
                            if (!intent.getStringExtra("chat").contains("validation fail") && !id.equals(new Gson().fromJson(intent.getStringExtra("chat"), ChatXinxiQunBean.class).getData().getTopicInfo().getTopicId())) {
                                return;
                            }
                            // Clearing before refilling lets a repeated qunInfo reply, for example
                            // after a rename or bulletin edit, rebuild the grid without
                            // duplicates. A "validation fail" reply leaves the list empty.
                            list.clear();
                            if (intent.getStringExtra("chat").contains("validation fail")) {
                                return;
                            }
                            ChatXinxiQunBean chatXinxiQunBean = new Gson().fromJson(intent.getStringExtra("chat"), ChatXinxiQunBean.class);
                            topicName = chatXinxiQunBean.getData().getTopicInfo().getTopicName();
                            // The name and bulletin are updated only when extra is set. An extra
                            // of "null" keeps the current name, and the bulletin row appears only
                            // for a non-empty bulletin other than "null".
                            if (chatXinxiQunBean.getData().getTopicInfo().getExtra() != null) {
                                if (!chatXinxiQunBean.getData().getTopicInfo().getExtra().equals("null")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvName.setText(chatXinxiQunBean.getData().getTopicInfo().getExtra());
                                        }
                                    });
                                }
                                if (chatXinxiQunBean.getData().getTopicInfo().getBulletin() != null && !chatXinxiQunBean.getData().getTopicInfo().getBulletin().equals("") && !chatXinxiQunBean.getData().getTopicInfo().getBulletin().equals("null")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            llGonggao1.setVisibility(View.VISIBLE);
                                            ivYou.setVisibility(View.GONE);
                                            tvGonggao.setText(chatXinxiQunBean.getData().getTopicInfo().getBulletin());
                                        }
                                    });
                                }
                            }
                            members = chatXinxiQunBean.getData().getMembers();
                            // Sends one profile request per member, each with the same owner
                            // account.
                            for (int i = 0; i < members.size(); i++) {
                                http(members.get(i).getAccount(), members.size(), chatXinxiQunBean.getData().getTopicInfo().getOwnerAccount());
                            }
                        } else if (intent.getStringExtra("type").equals("4")) {
                            if (intent.getBooleanExtra("issuccess", true)) {
                                // On success, this group's stored second-level message row is
                                // deleted, if there is one, before returning to the main screen.
                                List<SecondMesbean> secondMesbeans = LiebiaoDao.querySecondMsg();
                                boolean ishav = false;
                                SecondMesbean secondMesbean = null;
                                for (int i = 0; i < secondMesbeans.size(); i++) {
                                    secondMesbean = secondMesbeans.get(i);
                                    if (id.equals(secondMesbean.getQunId())) {
                                        ishav = true;
                                        break;
                                    }
                                }
                                // ishav guards the delete, because secondMesbean holds the last
                                // row checked even when no row matched.
                                if (ishav) {
                                    MyApplication.getDaoInstant().getSecondMesbeanDao().delete(secondMesbean);
                                }
                                jump(MainActivity.class);
                            }
                        } else if (intent.getStringExtra("type").equals("5")) {
                            if (intent.getBooleanExtra("issuccess", true)) {
                                // On a type "5" success this screen quits the group.
                                new MyService().quitGroup(id);
                            }
                        } else if (intent.getStringExtra("type").equals("6")) {
                            if (intent.getBooleanExtra("issuccess", true)) {
                                jump(MainActivity.class);
                            }
                        }
                    }
                }
            }
        }
    }

}
