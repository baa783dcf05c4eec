/*
 * Shows the members of one chat group, minus the current user, as rows grouped by the first letter
 * of each name, and lets the user tick members and send a kick request for them. initViews reads
 * the "id" parameter of member ids, registers LocationReceiver, sets up the RecyclerView and calls
 * http, which loads all company users and turns the matches into letter rows for
 * LianxirenAdapterQun. Each adapter click rebuilds stringList from the entries whose flag is "1",
 * and the button passes those ids with the "id1" group id to MyService.kickGroup. A type "9"
 * broadcast then supplies the group info in qunBean, and http11 collects one nickname per member
 * into list. Once every nickname is in, the code updates the topic extra, updates the stored
 * SecondMesbean row, sends a "QUN_TI_REN" group message, renames the topic from the nicknames and
 * jumps to MainActivity.
 */
package com.jalnolia.oaapp.xiaomi.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.MyService;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.LianxirenAdapterQun;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.BumenBena1;
import com.jalnolia.oaapp.bean.ChangeQunBean;
import com.jalnolia.oaapp.bean.CompanyUserIDBean;
import com.jalnolia.oaapp.bean.IdAndExtraBean;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.LanguageConvent;
import com.jalnolia.oaapp.xiaomi.bean.ChatXinxiQunBean;
import com.jalnolia.oaapp.xiaomi.bean.LiebiaoDao;
import com.jalnolia.oaapp.xiaomi.bean.QunCreatBean;
import com.jalnolia.oaapp.xiaomi.bean.SecondMesbean;
import com.jalnolia.oaapp.xiaomi.common.UserManager;
import com.jalnolia.oaapp.xiaomi.utils.UUIDUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

@Layout(R.layout.aty_delete_people)
public class DeletePeopleAty extends BaseAty {

    /**
     * Content type for both OkHttp JSON bodies sent to the chat service, the topic-extra POST and
     * the topic PUT.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    /**
     * One map per first letter: "letter" holds the letter and "name" holds a Gson JSON array of
     * that letter's users. This is the list handed to the adapter.
     */
    List<Map<String, String>> mapList = new ArrayList<>();
    /**
     * Company users whose companyUserID matches an entry of id, each tagged with flag "2" before
     * grouping.
     */
    List<Map<String,String>> groupUsers = new ArrayList<>();
    /**
     * Unchecked list from the "id" parameter, read by its "id" key in http. It must be set before
     * the user-list response is handled.
     */
    private List<Map<String,String>> id;
    private LianxirenAdapterQun lianxirenAdapter;
    /**
     * companyUserIDs of the entries flagged "1", rebuilt on every adapter click. Its
     * bracket-stripped toString feeds kickGroup and the QUN_TI_REN payload.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Nicknames appended by http11 in response order. Its size is compared with qunBean's member
     * count to start the topic update.
     */
    private List<String> list = new ArrayList<>();
    private QunCreatBean qunCreatBean;
    /**
     * Parsed from the same "chat" JSON as qunCreatBean. The member list and topic info for all
     * later steps come from qunBean.
     */
    private ChatXinxiQunBean qunBean;
    private LocationReceiver localReceiver;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // The caller must pass a List of maps under "id"; any other type fails this cast.
        id = (List<Map<String, String>>) getParameter().get("id");
        // Registers localReceiver. onDestroy unregisters it, so this has to run before the
        // activity is destroyed.
        guangbo();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(me);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recy.setLayoutManager(linearLayoutManager);
        lianxirenAdapter = new LianxirenAdapterQun(R.layout.item_letter_qun);
        recy.setAdapter(lianxirenAdapter);
        // When no company ID is stored, the key string itself is returned as the default and is
        // sent as the company ID.
        String companyID = Preferences.getInstance().getString(me, "companyID", "companyID");
        http(companyID);

    }

    /**
     * Posts a BumenBena1 built from zeros, companyID and null, and builds the letter rows only
     * when the response code is "0". A transport error or any other code leaves the list empty.
     */
    public void http(String companyID) {
        HttpRequest.JSONPOST(me, "http://api.oa-corp.example/Api/V1_0/CompanySystem/CompanyUser/GetAllCompanyDepartmentUser" + "?token=" + token, new Gson().toJson(new BumenBena1(0, 0, companyID, null)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> parse = JSONUtils.parseKeyAndValueToMap(response);
                    // Assumes the response has a "code" key; parse.get("code") returning null
                    // would throw here.
                    if (parse.get("code").equals("0")) {
                        Map<String, String> data1 = JSONUtils.parseKeyAndValueToMap(parse.get("data"));
                        List<Map<String, String>> data = JSONUtils.parseKeyAndValueToMapList(data1.get("list"));
                        // leave out the current user
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).get("companyUserID").equals(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"))) {
                                data.remove(i);
                            }
                        }
                        // keep only the users that belong to the group
                        for (int i = 0; i < id.size(); i++) {
                            for (int j = 0; j < data.size(); j++) {
                                // A user is added once for each matching entry of id, so a
                                // repeated id yields a repeated row.
                                if(id.get(i).get("id").equals( data.get(j).get("companyUserID"))){
                                    groupUsers.add(data.get(j));
                                }
                            }
                        }
                        Log.e("=======list11",""+groupUsers.size());
                        for (int i = 0; i < groupUsers.size(); i++) {
                            // The click handler counts only entries whose flag is "1", so starting
                            // every member at "2" means none counts as ticked until that value
                            // changes.
                            groupUsers.get(i).put("flag","2");
                        }
                        List<String> letters = new ArrayList<>();
                        for (int k = 0; k < groupUsers.size(); k++) {
                            letters.add(getFirstChar(groupUsers.get(k).get("companyUserName")));
                        }
                        // Duplicates are dropped in order of first appearance, so letters [W, L,
                        // W] become [W, L]. The rows follow that order, not the alphabet.
                        List<String> strings = removeDuplicate(letters);
                        for (int c = 0; c < strings.size(); c++) {
                            Map<String, String> stringStringMap = new HashMap<>();
                            stringStringMap.put("letter", strings.get(c));
                            // Empty placeholder; the grouping loop below overwrites "name" for
                            // every row.
                            stringStringMap.put("name", "");
                            mapList.add(stringStringMap);
                        }

                        // group the users by the first letter of their name
                        for (int a = 0; a < mapList.size(); a++) {
                            List<Map<String, String>> letterUsers = new ArrayList<>();
                            for (int b = 0; b < groupUsers.size(); b++) {
                                String letter = mapList.get(a).get("letter");

                                if (getFirstChar(groupUsers.get(b).get("companyUserName")).equals(letter)) {
                                    letterUsers.add(groupUsers.get(b));
                                }
                            }
                            // Stores the letter's users as a JSON string. For example, two users
                            // whose names map to "L" give a JSON array of two maps under that
                            // row's "name".
                            mapList.get(a).put("name", new Gson().toJson(letterUsers));
                        }
                        lianxirenAdapter.setNewData(mapList);
                    }
                }
            }
        });
    }

    /**
     * Works in place: the argument is cleared, refilled from a LinkedHashSet that keeps insertion
     * order, and then returned as the same list object.
     */
    public static List<String> removeDuplicate(List<String> list) {
        Set set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * Converts the name to pinyin through LanguageConvent and returns the first character when it
     * is an ASCII letter, or else a fixed bucket label. A null or empty name returns a single
     * space. Case is kept, so "a" and "A" fall into separate buckets.
     */
    public static String getFirstChar(String str) {
        if (null == str || str.length() <= 0) {
            return " ";
        }
        String c = LanguageConvent.getPinYin(str);

        // Assumes getPinYin returns at least one character for a non-empty name.
        String s = "" + c.charAt(0);
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(s);
        if (matcher.matches()) {
            return "" + s;
        } else {
            return "" + "其他";
        }
    }

    @Override
    public void setEvents() {
        // lianxirenAdapter is created in initViews, and this method needs it to exist before it
        // sets the click handler.
        super.setEvents();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("stringlist", StringUtils.strip(stringList.toString(), "[]"));
                if (UserManager.getInstance().getMIMCUser() != null) {
                    // kickGroup receives the group id and the ticked ids with commas and no
                    // spaces: stringList [12, 34] prints as "[12, 34]", strips to "12, 34" and
                    // becomes "12,34". Without a MIMC user the click does nothing.
                    new MyService().kickGroup(getParameter().getString("id1"),StringUtils.strip(stringList.toString(), "[]").replaceAll(" ", ""));
                }
            }
        });
        lianxirenAdapter.setOnclick(new LianxirenAdapterQun.Onclick() {
            @Override
            public void click(int position) {

                // Ignores position and rescans every letter's member list, so stringList always
                // matches the current flags.
                List<List<Map<String, String>>> data = lianxirenAdapter.memberLists;
                stringList.clear();
                for (int i = 0; i < data.size(); i++) {
                    List<Map<String, String>> maps = data.get(i);
                    for (int j = 0; j < maps.size(); j++) {
                        if (maps.get(j).get("flag").equals("1")) {
                            stringList.add(maps.get(j).get("companyUserID"));
                        }
                    }
                }
                Log.e("======string", "" + stringList.size());
                // At zero only the background changes, and the text keeps the last count shown.
                if (stringList.size() == 0){
                    btn.setBackgroundResource(R.drawable.huise_yuanjiao3);
                }else {
                    // Shows the count in the label, for example "(3)" when three members are
                    // ticked.
                    btn.setText("删除(" + stringList.size() + ")");
                    btn.setBackgroundResource(R.drawable.hongse_yuanjiao3);
                }

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views again right after super.onCreate, on top of the binding in initViews.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in guangbo.
        unregisterReceiver(localReceiver);
    }

    public void guangbo() {
        localReceiver = new DeletePeopleAty.LocationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("tongxun.jalnolia");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(this, localReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Dispatches on the "type" extra. Only types "5" and "9" do anything, and the other listed
     * types are empty branches.
     */
    public class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {


            if (intent.getAction().equals("tongxun.jalnolia")) {
                // Assumes every broadcast on this action carries a "type" extra, because equals is
                // called on its value.
                if (intent.getStringExtra("type").equals("1")) {

                } else if (intent.getStringExtra("type").equals("2")) {

                } else if (intent.getStringExtra("type").equals("3")) {

                } else if (intent.getStringExtra("type").equals("5")) {
                    Log.e("=========list", intent.getStringExtra("chat"));
                    // The default is true, so a missing "issuccess" extra counts as success.
                    if (intent.getBooleanExtra("issuccess",true)){
                        jump(MainActivity.class);
                    }
                } else if (intent.getStringExtra("type").equals("6")) {

                } else if (intent.getStringExtra("type").equals("9")) {

                    Log.e("=======json", intent.getStringExtra("chat"));
                    if (intent.getBooleanExtra("issuccess",true)){
                        qunCreatBean = new Gson().fromJson(intent.getStringExtra("chat"), QunCreatBean.class);
                        qunBean = new Gson().fromJson(intent.getStringExtra("chat"), ChatXinxiQunBean.class);
                        for (int i = 0; i < qunBean.getData().getMembers().size(); i++) {

                            // Sends one lookup per member account with spaces removed. The replies
                            // can arrive in any order, so list follows the order of the responses.
                            http11(qunBean.getData().getMembers().get(i).getAccount().replace(" ", ""));
                        }
                    }

                }


            }
        }
    }
    /**
     * Looks up one company user and appends its nickname to list. The topic update starts only on
     * the response that makes list's size equal to the member count, so with three members it is
     * the third reply, whichever user that is.
     */
    public void http11(String  userid) {

        HttpRequest.JSONPOST(me, "http://api.oa-corp.example/Api/V1_0/CompanySystem/CompanyUser/GetOneCompanyUser" + "?token=" + Preferences.getInstance().getString(MyApplication.getContext(), "token", "token"), new Gson().toJson(new CompanyUserIDBean(userid)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> parse = JSONUtils.parseKeyAndValueToMap(response);
                    if (parse.get("code").equals("0")) {
                        Map<String, String> data = JSONUtils.parseKeyAndValueToMap(parse.get("data"));
                        // The nickname sits two levels deep, under data and then userData.
                        Map<String, String> userData = JSONUtils.parseKeyAndValueToMap(data.get("userData"));
                        list.add(userData.get("companyUserNickName"));
                        // once every member's nickname has arrived, update the topic
                        if (list.size() == qunBean.getData().getMembers().size()) {
                            Log.e("=========list", list.toString());

                            // Builds a body from the topic id and extra and posts it with the MIMC
                            // user's token. This assumes getMIMCUser is non-null here.
                            IdAndExtraBean idAndExtraBean = new IdAndExtraBean(qunBean.getData().getTopicInfo().getTopicId(), qunBean.getData().getTopicInfo().getExtra());
                            RequestBody body = RequestBody.create(JSON, new Gson().toJson(idAndExtraBean));
                            OkHttpClient client = new OkHttpClient();
                            Request request = new Request.Builder()
                                    .url("https://mimc.chat.xiaomi.net/api/contact/p2t/extra/update")
                                    .addHeader("token", UserManager.getInstance().getMIMCUser().getToken())
                                    .post(body)

                                    .build();
                            // Catches only exceptions thrown while building and enqueueing the
                            // request. The failure callback is empty, so network errors stop the
                            // chain without notice.
                            try {
                                client.newCall(request)
                                        .enqueue(new Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                if (response.isSuccessful()) {
                                                    // Looks for the stored row whose QunId equals "id1".
                                                    // The loop breaks on a match, so secondMesbean holds
                                                    // that row only when exists is true.
                                                    List<SecondMesbean> secondMesbeans = LiebiaoDao.querySecondMsg();

                                                    SecondMesbean secondMesbean = null;
                                                    boolean exists = false;
                                                    for (int i = 0; i < secondMesbeans.size(); i++) {
                                                        secondMesbean = secondMesbeans.get(i);
                                                        if (getParameter().getString("id1").equals(secondMesbean.getQunId())) {
                                                            exists = true;
                                                            break;
                                                        }
                                                    }
                                                    // Collects the raw member accounts; spaces are
                                                    // removed later, when the list is joined.
                                                    List<String> memberIds = new ArrayList<>();
                                                    for (int i = 0; i < qunBean.getData().getMembers().size(); i++) {
                                                        memberIds.add(qunBean.getData().getMembers().get(i).getAccount());
                                                    }
                                                    if (exists) {
                                                        secondMesbean.setId(secondMesbean.getId());
                                                        secondMesbean.setIsDel("1");
                                                        secondMesbean.setBizType(secondMesbean.getBizType());
                                                        secondMesbean.setPayload(secondMesbean.getPayload());
                                                        secondMesbean.setTimestamp(secondMesbean.getTimestamp() + "");
                                                        // Joins the nicknames into the group name. [Li,
                                                        // Wang] strips to "Li, Wang" and becomes "Li、 Wang",
                                                        // with the space kept.
                                                        secondMesbean.setQunName(StringUtils.strip(list.toString(), "[]").replaceAll(",","、"));
                                                        secondMesbean.setQunId(secondMesbean.getQunId());
                                                        secondMesbean.setExtra(qunBean.getData().getTopicInfo().getExtra());
                                                        // Each update gives the row a new UUID and sets
                                                        // IsDel to "1".
                                                        secondMesbean.setUUID(UUIDUtils.getUUID());
                                                        secondMesbean.setUserType("TOPIC");
                                                        secondMesbean.setFromAccount(secondMesbean.getFromAccount());
                                                        // Joins the member accounts with commas and no
                                                        // spaces, in the same format used for the
                                                        // sendGroupMsg recipients below.
                                                        secondMesbean.setToAccount(StringUtils.strip(memberIds.toString(), "[]").replaceAll(" ", ""));
                                                        MyApplication.getDaoInstant().getSecondMesbeanDao().update(secondMesbean);
                                                    }


                                                    UserManager manager = UserManager.getInstance();
                                                    if (manager.getMIMCUser() != null) {
                                                        // Four comma-separated parts: own companyUserID,
                                                        // kicked ids, nicknames and member accounts. Each
                                                        // inner list uses "、" as its separator. For example
                                                        // "7", [12, 34], [A, B] and [1, 2] give "7,12、 34,A、
                                                        // B,1、2".
                                                        String s = Preferences.getInstance().getString(me, "companyUserID", "companyUserID") + "," + StringUtils.strip(stringList.toString(), "[]").replaceAll(",", "、") + "," + StringUtils.strip(list.toString(), "[]").replaceAll(",", "、") + "," + StringUtils.strip(memberIds.toString(), "[]").replaceAll(",", "、").replaceAll(" ", "");
                                                        // "id1" must parse as a long, or parseLong throws
                                                        // NumberFormatException.
                                                        manager.sendGroupMsg(Long.parseLong(getParameter().getString("id1")), StringUtils.strip(memberIds.toString(), "[]").replaceAll(" ", ""), s.getBytes(), "QUN_TI_REN", false);
                                                    }


                                                    // Renames the topic to the joined nicknames and
                                                    // keeps the owner, bulletin and extra. The body is
                                                    // sent as a PUT to the topic URL built from appId
                                                    // and the topic id.
                                                    ChangeQunBean qunBean1 = new ChangeQunBean(qunBean.getData().getTopicInfo().getOwnerAccount(), StringUtils.strip(list.toString(), "[]").replaceAll(",", "、"), qunBean.getData().getTopicInfo().getBulletin(), qunBean.getData().getTopicInfo().getExtra());
                                                    RequestBody body1 = RequestBody.create(JSON, new Gson().toJson(qunBean1));
                                                    OkHttpClient client1 = new OkHttpClient();
                                                    Request request1 = new Request.Builder()
                                                            .url("https://mimc.chat.xiaomi.net/api/topic/" + UserManager.getInstance().appId + "/" + qunBean.getData().getTopicInfo().getTopicId())
                                                            .addHeader("token", UserManager.getInstance().getMIMCUser().getToken())
                                                            .put(body1)

                                                            .build();
                                                    client1.newCall(request1)
                                                            .enqueue(new Callback() {
                                                                @Override
                                                                public void onFailure(Call call, IOException e) {
                                                                }

                                                                @Override
                                                                public void onResponse(Call call, Response response) throws IOException {
                                                                    // Runs for any HTTP reply, success or not, while a
                                                                    // network failure leaves the screen open.
                                                                    jump(MainActivity.class);
                                                                }
                                                            });

                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    }
                }
            }
        });

    }
}
