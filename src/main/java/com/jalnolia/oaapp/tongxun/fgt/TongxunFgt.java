/*
 * Shows a company contact directory grouped by the first pinyin letter of each name, next to a
 * chat-SDK contact list, and keeps a local cache of it for offline use. initViews binds the views,
 * registers for EventBus, creates the adapter and the popup menu, and fills the list from the
 * cache when there is no network. A BumenXinxiBean event stores the department and company ids and
 * calls http, which downloads the people, builds the letter groups for the adapter and rewrites
 * the cached letter rows, person rows and avatar files for the stored companyID. setEvents wires
 * search, navigation, the popup and the side bar, and it uses lianxirenAdapter and titlePopup, so
 * it needs initViews to have run first. mapList and dataHuancun both serve as adapter data, and
 * both use the same shape: a "letter" key plus a "name" key that holds that letter's people as a
 * JSON string.
 */
package com.jalnolia.oaapp.tongxun.fgt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.OnDownloadListener;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.LianxirenAdapter;
import com.jalnolia.oaapp.base.BaseFgt;
import com.jalnolia.oaapp.bean.BumenBena;
import com.jalnolia.oaapp.bean.BumenXinxiBean;
import com.jalnolia.oaapp.bean.TongxunCacheBean;
import com.jalnolia.oaapp.bean.TongxunPeoBean;
import com.jalnolia.oaapp.bean.TongxunZimuBean;
import com.jalnolia.oaapp.tengxunyun.FriendProfileActivity;
import com.jalnolia.oaapp.tongxun.aty.CardAty;
import com.jalnolia.oaapp.tongxun.aty.MyGroupActivity;
import com.jalnolia.oaapp.tongxun.aty.NewFriendActivity;
import com.jalnolia.oaapp.tongxun.aty.OtherTeamActivity;
import com.jalnolia.oaapp.tongxun.aty.PersionAty;
import com.jalnolia.oaapp.tongxun.aty.TongxunluInfoAty;
import com.jalnolia.oaapp.tongxun.aty.ZuzhiAty;
import com.jalnolia.oaapp.utils.IsHaveNetUtils;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.LanguageConvent;
import com.jalnolia.oaapp.utils.PackageUtils;
import com.jalnolia.oaapp.view.ActionItem;
import com.jalnolia.oaapp.view.TitlePopup;
import com.jalnolia.oaapp.xiaomi.bean.LiebiaoDao;
import com.jalnolia.oaapp.xiaomi.ui.FaqiQunliaoAty;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment whose layout comes from the Layout annotation; the fields below are bound by
 * ButterKnife in initViews, so they are null before it runs.
 */
@Layout(R.layout.fgt_tongxun)
public class TongxunFgt extends BaseFgt {
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.ll11)
    LinearLayout ll11;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.iv)
    RoundedImageView iv;
    @BindView(R.id.tv_tou)
    TextView tvTou;
    @BindView(R.id.my_group)
    LinearLayout myGroup;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll_bumen)
    LinearLayout llBumen;
    @BindView(R.id.tv_bumen)
    TextView tvBumen;
    @BindView(R.id.ll_zuzhi)
    LinearLayout llZuzhi;
    @BindView(R.id.ll_sousuo)
    LinearLayout llSousuo;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Letter index; picking a letter scrolls the recycler to the first group with that exact
     * letter (see setEvents).
     */
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.new_friend)
    LinearLayout newFriend;
    @BindView(R.id.my_friend)
    LinearLayout myFriend;
    /**
     * Chat-SDK contact list; its item taps open a friend profile, and it is re-initialised on
     * every onResume.
     */
    @BindView(R.id.contact_layout)
    ContactLayout contact_layout;
    private TitlePopup titlePopup;
    private LianxirenAdapter lianxirenAdapter;
    /**
     * Side-bar entries A to Z then "#", which matches the order http gives the groups, because
     * http moves "#" to the end.
     */
    private final static String[] DEFAULT_INDEX_ITEMS = new String[]{"A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#"};
    /**
     * Department id from the last BumenXinxiBean event; it stays empty until one arrives, and the
     * department entries pass it to ZuzhiAty.
     */
    private String bumenId = "";
    /**
     * Company id from the last event; it stays null until then, and the search action passes it to
     * http.
     */
    private String compantId;
    /**
     * Ties the scanner launch in the popup to the check in onActivityResult.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Letter groups rebuilt from the local cache by isHaveNet and handed to the adapter as its
     * data list.
     */
    private List<Map<String,String>> dataHuancun = new ArrayList<>();
    /**
     * Scratch list of one letter's people; isHaveNet clears it for each letter after the previous
     * letter has already been serialized to JSON, so reusing it loses nothing.
     */
    private List<Map<String,String>> dataPeo = new ArrayList<>();

    /**
     * Sets up views, listeners and the first data load; setEvents later uses the adapter and popup
     * created here.
     */
    @Override
    public void initViews() {
        super.initViews();

        // Binding must come first, because every line below touches a bound view.
        ButterKnife.bind(this, rootView);
        sideBar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Sets allow type 1 on the user's own chat profile; only success is logged, and onError
        // ignores the failure.
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setAllowType(1);
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e("添加方式", "成功");
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        // Lets onCompanySelected receive events; onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(me);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(linearLayoutManager);
        // The recycler does not scroll on its own, so the surrounding layout drives the scrolling.
        recy.setNestedScrollingEnabled(false);
        recy.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter must exist before isHaveNet, which may call setname and setNewData on it.
        lianxirenAdapter = new LianxirenAdapter(R.layout.item_letter);
        recy.setAdapter(lianxirenAdapter);
        // Fills the list from the cache only when there is no network; otherwise the list waits
        // for a company event.
        isHaveNet();
        titlePopup = new TitlePopup(me, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Popup actions by position: 0 is the first item, 1 the second, 2 the third; the click
        // handler below branches on these positions.
        titlePopup.addAction(new ActionItem(me, "发起群聊", R.mipmap.ic_qunliao));
        titlePopup.addAction(new ActionItem(me, "添加好友", R.mipmap.ic_tianjiahaoyou));
        titlePopup.addAction(new ActionItem(me, "扫一扫", R.mipmap.ic_saoyisao));
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                ArrayList<String> arrayList = new ArrayList<>();
                // Position 0 opens the group-chat screen with an empty id list and fixed flag and
                // type extras.
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), FaqiQunliaoAty.class);
                    intent.putExtra("id", arrayList);
                    intent.putExtra("id1", "");
                    intent.putExtra("flag", "1");
                    intent.putExtra("type", "TOPIC");
                    startActivity(intent);
                } else if (position != 1) {
                    Intent intent = new Intent(me, CaptureActivity.class);

                    ZxingConfig config = new ZxingConfig();
                    config.setShake(true);//是否震动
                    config.setDecodeBarCode(true);//是否扫描条形码
                    config.setReactColor(R.color.touming);//透明
                    config.setFrameLineColor(R.color.touming);//透明
                    config.setScanLineColor(R.color.colorAccent);//设置扫描线的颜色
                    config.setFullScreenScan(true);//是否全屏扫描
                    intent.putExtra("zxingConfig", config);
                    // The scan result comes back to onActivityResult, matched by
                    // REQUEST_CODE_SCAN.
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                }
            }
        });

        // Taps in the chat contact list open that contact's profile, with only the contact id set
        // on ChatInfo.
        contact_layout.getContactListView()
                .setOnItemClickListener(new ContactListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, ContactItemBean contact) {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setId(contact.getId());
                        Intent intent = new Intent(MyApplication.instance(), FriendProfileActivity.class);
                        // The activity is started from the application context, not from an
                        // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("content", chatInfo);
                        MyApplication.instance().startActivity(intent);
                    }
                });

        // Posts an empty body to fetch the company list; only the number of entries is used, and
        // it goes to the adapter through setSize.
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/GetCompanyList?token="
                        + Preferences.getInstance().getString(MyApplication.getContext(), "token", "token"), "",
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            List<Map<String, String>> data = JSONUtils.parseKeyAndValueToMapList(JSONUtils.parseKeyAndValueToMap(response).get("data"));
                            // Both checks are needed because the callback can run when the "data"
                            // array parses to null, or after the adapter reference has gone.
                            if (data!=null){
                                if (lianxirenAdapter!=null){
                                    lianxirenAdapter.setSize(data.size());

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Calls refreshData on every resume, so the chat contact list is reloaded each time the
     * fragment comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Reloads only the chat contact layout; the letter-grouped company list is refreshed by events
     * and search instead.
     */
    private void refreshData() {
        contact_layout.initDefault();
    }

    /**
     * Offline path only: rebuilds the letter groups from the cached letter and person rows that
     * match the stored companyID. With a network it does nothing.
     */
    private void isHaveNet() {
        if (!IsHaveNetUtils.isHaveNet(me)){
            Log.e("=======tongxun", MyApplication.getDaoInstant().getTongxunPeoBeanDao().queryBuilder().list().toString());
            // Both lookups read the stored companyID preference; if it is missing, the key name is
            // returned instead and matches no rows.
            if (MyApplication.getDaoInstant().getTongxunZimuBeanDao().queryBuilder().list().size() != 0 && MyApplication.getDaoInstant().getTongxunZimuBeanDao().queryBuilder().list() != null) {
                dataHuancun.clear();
                List<TongxunZimuBean> tongxunZimuBeans = MyApplication.getDaoInstant().getTongxunZimuBeanDao().queryBuilder().list();
                // http saves letter rows from the last letter to the first, so walking them
                // backwards restores ascending order when rows come back in insertion order.
                for (int i = tongxunZimuBeans.size() - 1; i >= 0; i--) {
                    if (Preferences.getInstance().getString(me,"companyID","companyID").equals(tongxunZimuBeans.get(i).getCompanyID())) {
                        Map<String, String> map0 = new HashMap<>();
                        map0.put("letter", tongxunZimuBeans.get(i).getLetter());
                        dataPeo.clear();
                        // All person rows are scanned again for each letter, so the work grows
                        // with letters times people.
                        List<TongxunPeoBean> tongxunPeoBeans = MyApplication.getDaoInstant().getTongxunPeoBeanDao().queryBuilder().list();
                        for (int ii = 0; ii < tongxunPeoBeans.size(); ii++) {
                            if (Preferences.getInstance().getString(me,"companyID", "companyID").equals(tongxunPeoBeans.get(ii).getCompanyID())) {
                                if (tongxunZimuBeans.get(i).getLetter().equals(tongxunPeoBeans.get(ii).getLetter())) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("companyUserNickName", tongxunPeoBeans.get(ii).getCompanyUserNickName());
                                    map.put("companyUserID", tongxunPeoBeans.get(ii).getCompanyUserID());
                                    map.put("companyUserImg", tongxunPeoBeans.get(ii).getCompanyUserImg());
                                    map.put("companyUserPhone", tongxunPeoBeans.get(ii).getCompanyUserPhone());
                                    map.put("companyUserName", tongxunPeoBeans.get(ii).getCompanyUserName());
                                    map.put("companyAdminState", tongxunPeoBeans.get(ii).getCompanyAdminState());
                                    map.put("companyUserSex", tongxunPeoBeans.get(ii).getCompanyUserSex());
                                    map.put("companyUserPosition", tongxunPeoBeans.get(ii).getCompanyUserPosition());
                                    map.put("companyDepartmentName", tongxunPeoBeans.get(ii).getCompanyDepartmentName());
                                    dataPeo.add(map);
                                }
                            }
                        }
                        // Adapter entries are Map<String,String>, so the people are stored as a
                        // JSON string; the person click handler parses it back.
                        map0.put("name", new Gson().toJson(dataPeo));
                        dataHuancun.add(map0);
                        Log.e("=========peosize", dataPeo.size() + "");
                    }
                }
                String companyName = Preferences.getInstance().getString(me,"companyName","companyName");
                String companyDepartmentName = Preferences.getInstance().getString(me,"companyDepartmentName","companyDepartmentName");
                // An empty department name shows the placeholder text instead.
                if (companyDepartmentName.equals("")) {
                    lianxirenAdapter.setname(companyName, "暂无");
                } else {
                    lianxirenAdapter.setname(companyName, companyDepartmentName);
                }

                // Runs only when cached letter rows exist; with an empty cache the adapter keeps
                // whatever data it already had.
                lianxirenAdapter.setNewData(dataHuancun);
            }
        }
    }

    /**
     * Handles only the scanner's request code with RESULT_OK and a result intent; any other result
     * is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    // Only content equal to CardAty.CARD_CODE does anything: it opens CardAty for
                    // the current user's companyUserID, and other scanned text is dropped.
                    if (content.equals(CardAty.CARD_CODE)) {
                        jump(CardAty.class, new JumpParameter().put("id", Preferences.getInstance().getString(me, "companyUserID", "companyUserID")));
                    }
                }
            }
        }
    }

    /**
     * Removes duplicates in place and keeps the first-seen order, so a sorted list stays sorted;
     * for example [A, A, Z, #] becomes [A, Z, #]. The same list object is returned.
     */
    public static List<String> removeDuplicate(List<String> lists) {
        Set<String> set = new LinkedHashSet<String>();
        set.addAll(lists);
        lists.clear();
        lists.addAll(set);
        return lists;
    }

    //字母列表
    List<Map<String, String>> mapList = new ArrayList<>();

    /**
     * Fetches department users for the company id, filtered by the search text, and rebuilds the
     * letter groups from them. It shows the groups, then replaces the cache for the stored
     * companyID. Nothing changes unless the call succeeds and the response code is "0".
     */
    public void http(String id) {
        Map<String, Object> map1 = new HashMap<>();
        // The current search box text becomes the name filter; an empty box sends an empty string.
        map1.put("companyUserName", "" + et.getText().toString());
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/GetAllCompanyDepartmentUser?token=" + token, new Gson().toJson(new BumenBena(0, 0, id, map1)),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map0 = JSONUtils.parseKeyAndValueToMap(response);
                            if (map0.get("code").equals("0")) {
                                // "list" sits inside the response's "data" object.
                                List<Map<String, String>> lianxirens = JSONUtils.parseKeyAndValueToMapList(JSONUtils.parseKeyAndValueToMap(map0
                                        .get("data")).get("list"));
                                mapList.clear();
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < lianxirens.size(); i++) {
                                    // Computes one initial per person; for example, names whose
                                    // initials come out as Z, A, #, A give [Z, A, #, A].
                                    list.add(getFirstChar(lianxirens.get(i).get("companyUserName")));
                                }

                                // String order puts "#" (0x23) before the letters, so [Z, A, #, A]
                                // sorts to [#, A, A, Z].
                                Collections.sort(list);
                                // 排序后的非字母项（#）移到末尾
                                if (list.removeAll(Collections.singleton("#"))) {
                                    list.add("#");
                                }
                                // An empty or null name yields " " from getFirstChar, which sorts
                                // before every letter and is not moved, so such people form a
                                // leading " " group.
                                List<String> list1 = removeDuplicate(list);
                                for (int i = 0; i < list1.size(); i++) {
                                    Map<String, String> map2 = new HashMap<>();
                                    map2.put("letter", list1.get(i));
                                    map2.put("name", "");
                                    mapList.add(map2);
                                }

                                // Fills each group with the people whose initial equals its
                                // letter; the initials are recomputed for every group, so the work
                                // grows with groups times people.
                                for (int i = 0; i < mapList.size(); i++) {
                                    List<Map<String, String>> i_map = new ArrayList<>();
                                    for (int j = 0; j < lianxirens.size(); j++) {
                                        String letter = mapList.get(i).get("letter");
                                        if (getFirstChar(lianxirens.get(j).get("companyUserName")).equals(letter)) {
                                            i_map.add(lianxirens.get(j));
                                        }
                                    }
                                    mapList.get(i).put("name", new Gson().toJson(i_map));
                                }
                                // An empty result gives the adapter a single entry with letter
                                // "999" and no "name" key, instead of an empty list; the side bar
                                // never matches this entry.
                                if (mapList.size()==0){
                                    Map<String, String> map2 = new HashMap<>();
                                    map2.put("letter", "999");
                                    mapList.add(map2);
                                }

                                // The UI is updated before the cache is rewritten, so the display
                                // does not wait for the database writes.
                                lianxirenAdapter.setNewData(mapList);

                                // The cache is keyed by the stored companyID preference, not by
                                // the id argument; old letter and person rows for that company are
                                // deleted before new ones are saved.
                                if (Preferences.getInstance().getString(me, "companyID", "companyID") != null && !Preferences.getInstance().getString(me, "companyID", "companyID").equals("")) {
                                    List<TongxunZimuBean> beans = MyApplication.getDaoInstant().getTongxunZimuBeanDao().queryRaw("where COMPANY_ID = ?", Preferences.getInstance().getString(me, "companyID", "companyID") + "");
                                    for (TongxunZimuBean zimuBean : beans) {
                                        MyApplication.getDaoInstant().getTongxunZimuBeanDao().delete(zimuBean);
                                    }
                                    List<TongxunPeoBean> peoBeans = MyApplication.getDaoInstant().getTongxunPeoBeanDao().queryRaw("where COMPANY_ID = ?", Preferences.getInstance().getString(me, "companyID", "companyID") + "");
                                    for (TongxunPeoBean peoBean : peoBeans) {
                                        MyApplication.getDaoInstant().getTongxunPeoBeanDao().delete(peoBean);
                                    }
                                }
                                if (Preferences.getInstance().getString(me, "companyID", "companyID") != null && !Preferences.getInstance().getString(me, "companyID", "companyID").equals("")) {
                                    // Letters are saved from last to first; isHaveNet reads them
                                    // backwards to restore ascending order.
                                    for (int i = list1.size() - 1; i >= 0; i--) {
                                        TongxunZimuBean bean = new TongxunZimuBean();
                                        bean.setLetter(list1.get(i));
                                        bean.setCompanyID(Preferences.getInstance().getString(me, "companyID", "companyID"));
                                        MyApplication.getDaoInstant().getTongxunZimuBeanDao().save(bean);
                                        for (int ii = 0; ii < lianxirens.size(); ii++) {
                                            String letter = list1.get(i);
                                            if (getFirstChar(lianxirens.get(ii).get("companyUserName")).equals(letter)) {
                                                TongxunPeoBean bean1 = new TongxunPeoBean();
                                                bean1.setCompanyID(Preferences.getInstance().getString(me, "companyID", "companyID"));
                                                bean1.setCompanyAdminState(lianxirens.get(ii).get("companyAdminState"));
                                                bean1.setCompanyUserSex(lianxirens.get(ii).get("companyUserSex"));
                                                bean1.setCompanyDepartmentName(lianxirens.get(ii).get("companyDepartmentName"));
                                                bean1.setCompanyUserID(lianxirens.get(ii).get("companyUserID"));
                                                bean1.setCompanyUserName(lianxirens.get(ii).get("companyUserName"));
                                                bean1.setCompanyUserNickName(lianxirens.get(ii).get("companyUserNickName"));
                                                bean1.setCompanyUserPhone(lianxirens.get(ii).get("companyUserPhone"));
                                                bean1.setCompanyUserPosition(lianxirens.get(ii).get("companyUserPosition"));
                                                bean1.setLetter(list1.get(i));
                                                // Local avatar path: the user id plus ".jpg_" inside
                                                // a folder named by the app version code on external
                                                // storage; the cache rows record this path.
                                                String zongluzing = Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/" + PackageUtils.getVersionCode(me) + "/" + lianxirens.get(ii).get("companyUserID") + ".jpg_";
                                                Log.e("======90909",zongluzing);
                                                // A final copy of the loop index that the download
                                                // callback can capture; the callback uses it to read
                                                // this person's id and name.
                                                final int personIndex = ii;
                                                File avatarDir = new File(Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/" + PackageUtils.getVersionCode(me) + "/", "");
                                                File avatarFile = new File(avatarDir, lianxirens.get(ii).get("companyUserID") + ".jpg_");
                                                // Downloads only when the file resolves inside the
                                                // avatar folder; for example, a companyUserID of
                                                // "../x" lands outside it, so the download is
                                                // skipped.
                                                if (isInsideDir(avatarDir, avatarFile)) {
                                                HttpRequest.DOWNLOAD(me,lianxirens.get(ii).get("companyUserImg"),avatarFile, new OnDownloadListener() {
                                                    @Override
                                                    public void onDownloadSuccess(File file) {
                                                        Log.e("========progress",file.getAbsolutePath());
                                                        bean1.setCompanyUserImg(file.getAbsolutePath());
                                                        List<TongxunCacheBean> beanList = LiebiaoDao.queryTongxunlu();
                                                        //if不存在则插入数据库
                                                        TongxunCacheBean bean = null;
                                                        boolean isExist = false;
                                                        // A linear search; bean is left pointing at the
                                                        // match when isExist is true, and the update branch
                                                        // relies on that.
                                                        for (int i1 = 0; i1 < beanList.size(); i1++) {
                                                            bean = beanList.get(i1);
                                                            if (beanList.get(i1).getUserId().equals(lianxirens.get(personIndex).get("companyUserID"))) {
                                                                isExist = true;
                                                                break;
                                                            }
                                                        }
                                                        if (isExist) {
                                                            //更新
                                                            bean.setId(bean.getId());
                                                            bean.setUserName(bean.getUserName());
                                                            bean.setUserImg(zongluzing);
                                                            bean.setUserId(bean.getUserId());
                                                            MyApplication.getDaoInstant().getTongxunCacheBeanDao().update(bean);

                                                        } else {
                                                            //插入
                                                            bean = new TongxunCacheBean();
                                                            bean.setUserName(lianxirens.get(personIndex).get("companyUserName"));
                                                            bean.setUserImg(zongluzing);
                                                            bean.setUserId(lianxirens.get(personIndex).get("companyUserID"));
                                                            LiebiaoDao.insertTongxunlu(bean);
                                                        }
                                                    }
                                                    @Override
                                                    public void onDownloading(int progress) {
                                                        Log.e("========progress",progress+"");
                                                    }

                                                    @Override
                                                    public void onDownloadFailed(Exception exception) {
                                                        Log.e("========progress","下载失败");
                                                    }
                                                });
                                                }

                                                // The cached person gets an empty image when the
                                                // server has none, and otherwise the local path. The
                                                // path is set whether the download has finished,
                                                // failed or been skipped.
                                                bean1.setCompanyUserImg(lianxirens.get(ii).get("companyUserImg").equals("") ? "" : zongluzing);

                                                // The save runs right away in the loop and does not
                                                // wait for the download callback.
                                                MyApplication.getDaoInstant().getTongxunPeoBeanDao().save(bean1);
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                });
    }

    /**
     * Compares canonical paths, which resolve ".." and links. The trailing separator keeps a
     * sibling such as "/a/b2" from counting as inside "/a/b". If resolving fails, the result is
     * false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // Example: dir "/s/app/5" gives base "/s/app/5/". A file "/s/app/5/../x.jpg_" resolves
            // to "/s/app/x.jpg_", which does not start with base, so the result is false.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True only when the path exists; a missing file, or any exception while checking, gives
     * false.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Loads the current user's own company profile. On code "0" it shows the contact area, hides
     * llWifi and stores the nickname and image URL in Preferences. It then shows either the image
     * avatar or a text avatar.
     */
    private void Memer_Http() {
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/GetMeCompanyUser?token="
                        + Preferences.getInstance().getString(MyApplication.getContext(), "token", "token"), "",
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map.get("code").equals("0")) {
                                rl.setVisibility(View.VISIBLE);
                                llWifi.setVisibility(View.GONE);
                                Map<String, String> map1 = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                                Preferences.getInstance().set(me,"companyUserNickName", "companyUserNickName", map1.get("companyUserNickName"));
                                Preferences.getInstance().set(me,"companyUserImg", "companyUserImg", map1.get("companyUserImg"));
                                String name = map1.get("companyUserName");
                                // With no image URL, a text avatar is shown: the last two
                                // characters of a name of three or more, otherwise the whole name.
                                // For example, "ABCD" shows "CD" and "AB" shows "AB".
                                if (map1.get("companyUserImg").equals("")) {
                                    iv.setVisibility(View.GONE);
                                    tvTou.setVisibility(View.VISIBLE);
                                    if (name.length() >= 3) {
                                        tvTou.setText(name.substring(name.length() - 2, name.length()));
                                    } else {
                                        tvTou.setText(name);
                                    }
                                } else {
                                    iv.setVisibility(View.VISIBLE);
                                    tvTou.setVisibility(View.GONE);
                                    // The default company image serves as both placeholder and
                                    // error image while Glide loads the URL.
                                    RequestOptions options = new RequestOptions();
                                    options.error(R.mipmap.ic_qiye_def);
                                    options.placeholder(R.mipmap.ic_qiye_def);
                                    Glide.with(me).load(map1.get("companyUserImg"))
                                            .apply(options).into(iv);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Runs on the main thread, because it updates the adapter. It fills from the cache first if
     * offline, then updates the header names, stores the ids and calls http with the company id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompanySelected(BumenXinxiBean bean) {
        isHaveNet();
        // An empty department name shows the placeholder text instead.
        if (bean.getName().equals("")) {
            lianxirenAdapter.setname(bean.getCompanyName(), "暂无");
        } else {
            lianxirenAdapter.setname(bean.getCompanyName(), bean.getName());
        }
        // Re-binds only item 0, so the new company and department names show without reloading the
        // groups.
        lianxirenAdapter.notifyItemChanged(0);
        // These ids stay until the next event; the department clicks use bumenId, and the search
        // action uses compantId.
        bumenId = bean.getId();
        compantId = bean.getCompanyID();
        http(bean.getCompanyID());
    }

    /**
     * Matches the register call in initViews, so a destroyed fragment no longer receives events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires all user actions. It needs lianxirenAdapter and titlePopup from initViews to be
     * non-null.
     */
    @Override
    public void setEvents() {
        super.setEvents();
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed: the keyboard is hidden and http
                // reruns with the box text as the filter. The company id is null if no event has
                // arrived yet.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    View decorView = me.getWindow().peekDecorView();
                    InputMethodManager im = (InputMethodManager) me.getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                    http(compantId);
                    return true;
                }

                // Other editor actions return false, so the default handling still runs.
                return false;
            }
        });
        ivJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titlePopup.show(v);
            }
        });
        llZuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole-organization entry opens ZuzhiAty at id "0"; the department entry
                // below passes bumenId instead.
                jump(ZuzhiAty.class, new JumpParameter().put("id", "0").put("companyID",Preferences.getInstance().getString(me,"companyID","companyID")));
            }
        });
        llBumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(ZuzhiAty.class, new JumpParameter().put("id", bumenId).put("companyID",Preferences.getInstance().getString(me,"companyID","companyID")));
            }
        });
        lianxirenAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's own organization and department views also pass a flag, "1" and
                // "2", which the header-level listeners above do not send.
                if (view.getId() == R.id.ll_zuzhi) {
                    jump(ZuzhiAty.class, new JumpParameter().put("id", "0").put("companyID",Preferences.getInstance().getString(me,"companyID","companyID")).put("flag","1"));
                } else if (view.getId() == R.id.ll_bumen) {
                    jump(ZuzhiAty.class, new JumpParameter().put("id", bumenId).put("companyID",Preferences.getInstance().getString(me,"companyID","companyID")).put("flag","2"));
                }else if (view.getId() == R.id.my_group){
                    ToastUtil.toastLongMessage("功能开发中！");
                } else if (view.getId() == R.id.tuandui_ll) {
                    // The team title is read from a TextView inside the clicked row and passed on
                    // as the screen title.
                    TextView team_name = view.findViewById(R.id.other_steam);
                    jump(OtherTeamActivity.class, new JumpParameter().put("title", team_name.getText().toString()));
                }
            }
        });
        lianxirenAdapter.setOnclick(new LianxirenAdapter.Onclick() {
            @Override
            public void click(int parentPosition, int childPosition) {
                // parentPosition picks the letter group, whose "name" JSON is parsed back into
                // people; childPosition then picks the person inside that group.
                List<Map<String, String>> listperson = JSONUtils.parseKeyAndValueToMapList(lianxirenAdapter.getData().get(parentPosition).get("name"));
                Intent intent = new Intent(me, TongxunluInfoAty.class);
                intent.putExtra("id",listperson.get(childPosition).get("companyUserID"));
                intent.putExtra("companyID",Preferences.getInstance().getString(me,"companyID","companyID"));
                // Opens the contact detail for that person's companyUserID under the stored
                // companyID, with isWhere fixed to "1".
                intent.putExtra("isWhere","1");
                startActivity(intent);
            }
        });
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Scrolls to the first group whose letter equals the picked index, with offset 0
                // so it sits at the top. If nothing matches, for example a letter with no people,
                // nothing moves.
                for (int i = 0; i < lianxirenAdapter.getData().size(); i++) {
                    String letter = lianxirenAdapter.getData().get(i).get("letter");
                    if (letter.equals(index)) {
                        Log.e("1231231", index + "-------" + lianxirenAdapter.getData().get(i).get("letter"));
                        ((LinearLayoutManager) recy.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
        // The image avatar and the text avatar both open the same personal screen.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(PersionAty.class);
            }
        });
        tvTou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(PersionAty.class);
            }
        });
        // "New friend" opens its own screen, while "my friend" only shows a toast.
        newFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(NewFriendActivity.class);
            }
        });
        myFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.toastLongMessage("功能开发中！");
            }
        });
        myGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(MyGroupActivity.class);
            }
        });
    }

    /**
     * 获取一个字符串首字母
     *
     * @param str 原字符串
     * @return 拼音首字母，非字母返回#，空串返回空格
     */
    public static String getFirstChar(String str) {
        String c = " ";
        if (str != null && str.length() > 0) {
            // Only the first character of the pinyin form is tested. The letter's case is kept, so
            // a lowercase result becomes its own group key apart from the uppercase side-bar
            // entries.
            c = "" + LanguageConvent.getPinYin(str).charAt(0);
            // For example, a pinyin string starting with "Z" gives "Z", and one starting with a
            // digit or a symbol gives "#".
            if (Pattern.compile("[a-zA-Z]").matcher(c).matches()) {
                return "" + c;
            } else {
                return "#";
            }
        }
        return c;
    }
}
