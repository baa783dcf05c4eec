/*
 * Screen for choosing people, either to start a new group chat or to add members to an existing
 * one. initViews reads the "type" and "id" extras and registers the broadcast receiver. It also
 * sets up three fragment tabs and loads the contact list through http, which merges company users
 * with IM friends and groups them by first letter. Selections arrive through update() and are kept
 * in groupFaceList, departmentList and departmentUserList, which also drive the count labels. The
 * done button either calls MyService.joinGroup for an existing topic, whose result broadcast leads
 * through http11 to an invite message, or creates a group with GroupChatManagerKit and opens the
 * chat screen.
 */
package com.jalnolia.oaapp.xiaomi.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.MyService;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.DepartmentAdapter;
import com.jalnolia.oaapp.adapter.GroupFaceIcoAdapter;
import com.jalnolia.oaapp.adapter.LianxirenAdapterQun;
import com.jalnolia.oaapp.adapter.MemberAdapter;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.BumenBena1;
import com.jalnolia.oaapp.bean.ChangeQunBean;
import com.jalnolia.oaapp.bean.CompanyUserIDBean;
import com.jalnolia.oaapp.bean.IdAndExtraBean;
import com.jalnolia.oaapp.bean.ObserverDTO;
import com.jalnolia.oaapp.greendao.gen.SecondMesbeanDao;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.LanguageConvent;
import com.jalnolia.oaapp.utils.SubjectManager;
import com.jalnolia.oaapp.utils.utils.IObserverListener;
import com.jalnolia.oaapp.view.FaQiDialog;
import com.jalnolia.oaapp.xiaomi.bean.ChatXinxiQunBean;
import com.jalnolia.oaapp.xiaomi.bean.LiebiaoDao;
import com.jalnolia.oaapp.xiaomi.bean.QunCreatBean;
import com.jalnolia.oaapp.xiaomi.bean.SecondMesbean;
import com.jalnolia.oaapp.xiaomi.common.UserManager;
import com.jalnolia.oaapp.xiaomi.ui.fragment.OneFragment;
import com.jalnolia.oaapp.xiaomi.ui.fragment.ThreeFragment;
import com.jalnolia.oaapp.xiaomi.ui.fragment.TwoFragment;
import com.jalnolia.oaapp.xiaomi.utils.UUIDUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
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

/**
 * The layout comes from the annotation. Implementing IObserverListener lets update() receive
 * selection events once the activity registers with SubjectManager.
 */
@Layout(R.layout.aty_faqi_qunliao)
public class FaqiQunliaoAty extends BaseAty implements IObserverListener {
    /**
     * Shows the selected head count as "N人", with ",其中有M个部门" appended when departments are chosen.
     */
    @BindView(R.id.add_group_size)
    TextView addGroupSize;
    @BindView(R.id.clear_font)
    ImageView clearFont;
    @BindView(R.id.department_member_ll)
    LinearLayout departmentMemberLl;
    @BindView(R.id.et)
    EditText et;
    /**
     * A new dialog is built on each tap of faceList. view1 stays visible as an overlay until the
     * dialog's cancel callback hides it.
     */
    private FaQiDialog faQiDialog;
    @BindView(R.id.face_list)
    RelativeLayout faceList;
    @BindView(R.id.faqi_tablayout)
    SlidingTabLayout faqiTablayout;
    @BindView(R.id.faqi_vp)
    ViewPager faqiVp;
    private LianxirenAdapterQun lianxirenAdapter;
    @BindView(R.id.qun_ico)
    RecyclerView qunIco;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_wancheng)
    TextView tvWancheng;
    @BindView(R.id.view1)
    View view1;
    private OneFragment oneFragment;
    private TwoFragment twoFragment;
    private ThreeFragment threeFragment;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * The "id" intent extra: maps with an "id" key for people already in the group. Its size is
     * the baseline subtracted from the done count, and its ids are marked with flag "3" in the
     * contact list.
     */
    private List<Map<String, String>> id;
    /**
     * Number of preselected people. The list click handler shows "完成(x)" with x = selected count
     * minus this value.
     */
    private int size = 0;
    private String name;
    /**
     * Count label inside the dialog. It stays null until the dialog has been opened once, which is
     * why update() checks it before writing.
     */
    private TextView num;
    /**
     * Set from observer events of type 3. Used as the prefix of the generated group name and as
     * the chat name.
     */
    String groupName;
    /**
     * 选中要邀请的群朋友队列
     */
    List<Map<String, String>> groupFaceList = new ArrayList<>();
    /**
     * People added through a department, kept unique by "id" in update().
     */
    List<Map<String, String>> departmentUserList = new ArrayList<>();
    /**
     * Chosen departments as maps with "label", "id" and "userNum", kept unique by "label".
     */
    List<Map<String, String>> departmentList = new ArrayList<>();
    /**
     * Filled from R.array.group_type when a group is created. Only the element at index 1 is read.
     */
    private ArrayList<String> mGroupTypeValue = new ArrayList<>();
    /**
     * Member accounts built from the two selection lists when the done button is tapped.
     */
    private ArrayList<GroupMemberInfo> mMembers = new ArrayList<>();
    /**
     * Display names used to build the generated group name. update() also adds names to it as
     * people are picked.
     */
    private ArrayList<String> txyName = new ArrayList<>();

    private GroupFaceIcoAdapter groupApplyAdapter;
    /**
     * Content type for the OkHttp bodies sent in the type-8 broadcast branch.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Letter sections for the contact adapter. Each map holds "letter" and "name", where "name" is
     * the JSON array of users under that letter.
     */
    List<Map<String, String>> mapList = new ArrayList<>();
    /**
     * Shared selected ids. The list click handler refills it, the join path rebuilds it, and
     * http11 compares the nickname count against its size.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Nicknames collected by http11 responses, in the order the responses are handled.
     */
    private List<String> list = new ArrayList<>();
    private UserManager userManager;
    private QunCreatBean qunCreatBean;
    /**
     * The last chat payload parsed from a type-5 or type-7 broadcast. http11 reads it later on the
     * UI thread.
     */
    private ChatXinxiQunBean qunBean;
    /**
     * Intent extra. "TOPIC" selects the join path of the done button, and "USER" drops the current
     * user from the loaded contacts.
     */
    private String type;
    private LocationReceiver receiver;

    /**
     * Builds the screen. The "id" extra must be present, since its size is read right away.
     */
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        tvTitle.setText("发起群聊");
        recy.setNestedScrollingEnabled(false);
        // Registers the receiver here, so that onDestroy has one to unregister.
        guangbo();
        type = getIntent().getStringExtra("type");
        id = (List<Map<String, String>>) getIntent().getSerializableExtra("id");
        size = id.size();
        // The done button starts in the grey look until something is selected.
        tvWancheng.setTextColor(getResources().getColor(R.color.huise));
        tvWancheng.setBackgroundResource(R.drawable.huise_yuanjiao3);

        // The fragments are added in the order three, two, one. Tab 0 "全部" is threeFragment, tab 1
        // is twoFragment and tab 2 "组织架构" is oneFragment, and the page listener below follows the
        // same mapping.
        String[] mTitles = {"全部", "我的好友", "组织架构"};
        ArrayList<Fragment> mFragments = new ArrayList<>();
        oneFragment = new OneFragment();
        twoFragment = new TwoFragment();
        threeFragment = new ThreeFragment();
        mFragments.add(threeFragment);
        mFragments.add(twoFragment);
        mFragments.add(oneFragment);
        // A limit of 3 keeps all three pages alive, so the flag calls made on page changes and
        // dialog taps reach created fragments.
        faqiVp.setOffscreenPageLimit(3);
        faqiTablayout.setViewPager(faqiVp, mTitles, this, mFragments);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(me);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(linearLayoutManager);
        lianxirenAdapter = new LianxirenAdapterQun(R.layout.item_letter_qun);
        lianxirenAdapter.setID(id);
        recy.setAdapter(lianxirenAdapter);
        // Loads contacts for the stored company id. The fallback value passed is the key string
        // itself.
        http(Preferences.getInstance().getString(me, "companyID", "companyID"));
        // From here on, selection events reach update() until onDestroy unregisters this observer.
        SubjectManager.getInstance().registrationObserver(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(me);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        qunIco.setLayoutManager(linearLayoutManager1);
        groupApplyAdapter = new GroupFaceIcoAdapter(R.layout.item_group_face);
        qunIco.setAdapter(groupApplyAdapter);
        // On each page switch, tells the fragment now shown to refresh its selection marks: page 1
        // calls twoFragment.setFlag, page 0 calls threeFragment.setFlag and page 2 calls
        // oneFragment.clearFlag.
        faqiVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 1) {
                    twoFragment.setFlag();
                } else if (i == 0) {
                    threeFragment.setFlag();
                } else if (i == 2) {
                    oneFragment.clearFlag();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while the search box holds text. Tapping it empties
                // the box, which hides the icon again through this watcher.
                if (charSequence.toString().length() > 0) {
                    clearFont.setVisibility(View.VISIBLE);
                } else {
                    clearFont.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Wires the click handlers. The shared lists are emptied first, so selection starts from
     * nothing.
     */
    @Override
    public void setEvents() {
        super.setEvents();
        mMembers.clear();
        txyName.clear();
        groupFaceList.clear();
        departmentUserList.clear();
        // One GroupInfo instance is captured by the done handler and its creation callback. The
        // callback reads the group name back from it.
        GroupInfo mGroupInfo = new GroupInfo();
        tvWancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Department members come first in mMembers and txyName, followed by people picked
                // individually.
                for (int i = 0; i < departmentUserList.size(); i++) {
                    GroupMemberInfo mGroupMemberInfo = new GroupMemberInfo();
                    mGroupMemberInfo.setAccount(departmentUserList.get(i).get("id"));
                    txyName.add(departmentUserList.get(i).get("name"));
                    mMembers.add(mGroupMemberInfo);
                }
                for (int i = 0; i < groupFaceList.size(); i++) {
                    GroupMemberInfo mGroupMemberInfo = new GroupMemberInfo();
                    mGroupMemberInfo.setAccount(groupFaceList.get(i).get("id"));
                    txyName.add(groupFaceList.get(i).get("name"));
                    mMembers.add(mGroupMemberInfo);
                }
                // Join path: applies only when the type is "TOPIC" and the "id1" extra is
                // non-empty. It hands only the newcomers to joinGroup and returns before any group
                // is created.
                if ("TOPIC".equals(type) && !getIntent().getStringExtra("id1").equals("")) {
                    // 往已有的群里加人：stringList 为原成员加新成员，新成员由 joinGroup 加入（结果见广播 7）
                    stringList.clear();
                    // The existing ids come first, then new accounts not already listed. For id
                    // [A, B] and members [B, C], stringList becomes [A, B, C], subList(2, 3) is
                    // [C] and the call receives "C". Two newcomers would give "[C, D]" and then
                    // "C,D".
                    for (Map<String, String> member : id) stringList.add(member.get("id"));
                    for (GroupMemberInfo member : mMembers) if (!stringList.contains(member.getAccount())) stringList.add(member.getAccount());
                    new MyService().joinGroup(getIntent().getStringExtra("id1"), StringUtils.strip(stringList.subList(id.size(), stringList.size()).toString(), "[]").replaceAll(" ", ""));
                    return;
                }
                // Removes repeated names by scanning j downward from the end. A removal at j
                // therefore never shifts an index that is still to be checked for the current i.
                for (int i = 0; i < txyName.size() - 1; i++) {
                    for (int j = txyName.size() - 1; j > i; j--) {
                        if (txyName.get(j).equals(txyName.get(i))) {
                            txyName.remove(j);
                        }
                    }
                }
                // Joins groupName and the names with "、". For example, "项目" with 张三 and 李四 gives
                // "项目、张三、李四" (8 chars), which is kept. Anything longer than 10 chars is cut to its
                // first 7 chars plus "...".
                String groupStr = groupName;
                for (int i = 0; i < txyName.size(); i++) {
                    groupStr = groupStr + "、" + txyName.get(i);
                }
                if (groupStr.length() > 10) {
                    groupStr = groupStr.substring(0, 7) + "...";
                }
                Log.e("txyName", txyName.toString());
                String[] groupTypeDisplay = getResources().getStringArray(R.array.group_type);
                mGroupTypeValue.addAll(Arrays.asList(groupTypeDisplay));
                // With no members selected, the tap does nothing on this path.
                if (mMembers.size() > 0) {
                    // The chat name is the bare groupName, while the group name is the generated,
                    // possibly shortened string.
                    mGroupInfo.setChatName(groupName);
                    mGroupInfo.setGroupName(groupStr);
                    mGroupInfo.setMemberDetails(mMembers);
                    mGroupInfo.setGroupType(mGroupTypeValue.get(1));
                    GroupChatManagerKit.createGroupChat(mGroupInfo, new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                            chatInfo.setId(data.toString());
                            chatInfo.setChatName(mGroupInfo.getGroupName());
                            Intent intent = new Intent(MyApplication.instance(),
                                    com.jalnolia.oaapp.tengxunyun.TXYChatActivity.class);
                            intent.putExtra("chatInfo", chatInfo);
                            // Needed because the activity is started from the application context,
                            // not from an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.instance().startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            // Shows the module's error code and message. The screen stays open, so
                            // the user can try again.
                            ToastUtil.toastLongMessage("创建群聊失败" + errCode + "=" + errMsg);
                        }
                    });
                }
            }
        });
        // Opens the dialog that lists the chosen departments and people and allows removing them.
        faceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view1.setVisibility(View.VISIBLE);
                faQiDialog = new FaQiDialog(me, new FaQiDialog.Signliner() {
                    @Override
                    public void quxiao() {
                        view1.setVisibility(View.GONE);
                    }
                });
                RecyclerView recy = faQiDialog.getCustomView().findViewById(R.id.recy);
                RecyclerView recy1 = faQiDialog.getCustomView().findViewById(R.id.recy1);
                num = faQiDialog.getCustomView().findViewById(R.id.department_num);
                // The head count adds department members and individually picked people.
                // Departments are only reported as a separate count.
                int groupSize = departmentUserList.size() + groupFaceList.size();
                if (departmentList.size() == 0) {
                    num.setText(groupSize + "人");
                } else {
                    num.setText(groupSize + "人," + "其中有" + departmentList.size() + "个部门");
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(me);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recy.setLayoutManager(linearLayoutManager);
                DepartmentAdapter departmentAdapter = new DepartmentAdapter(R.layout.department_item);
                recy.setAdapter(departmentAdapter);
                departmentAdapter.setNewData(departmentList);
                // Tapping a department makes oneFragment reload and calls userHttp2 with that
                // department's id. The department is then removed from departmentList and both
                // count labels are redrawn.
                departmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        departmentAdapter.setNewData(departmentList);
                        oneFragment.http();
                        oneFragment.userHttp2(departmentList.get(position).get("id"), 1, 1, 8);
                        // The count ignores departmentList, so computing it before the removal
                        // gives the same number.
                        int size = departmentUserList.size() + groupFaceList.size();
                        departmentList.remove(position);
                        if (departmentList.size() == 0) {
                            addGroupSize.setText(size + "人");
                            num.setText(size + "人");
                        } else {
                            num.setText(size + "人," + "其中有" + departmentList.size() + "个部门");
                            addGroupSize.setText(size + "人," + "其中有" + departmentList.size() + "个部门");
                        }
                        oneFragment.setQuanXuanState();
                    }
                });

                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(me);
                linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                recy1.setLayoutManager(linearLayoutManager1);

                MemberAdapter memberAdapter = new MemberAdapter(R.layout.member_item);
                recy1.setAdapter(memberAdapter);
                memberAdapter.setNewData(groupFaceList);
                // Removing a person re-syncs all three fragments, so their check marks match the
                // shortened groupFaceList.
                memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        groupFaceList.remove(position);
                        memberAdapter.setNewData(groupFaceList);
                        oneFragment.userHttp();
                        twoFragment.setFlag();
                        threeFragment.setFlag();
                        int size = departmentUserList.size() + groupFaceList.size();
                        if (departmentList.size() == 0) {
                            addGroupSize.setText(size + "人");
                            num.setText(size + "人");
                        } else {
                            num.setText(size + "人," + "其中有" + departmentList.size() + "个部门");
                            addGroupSize.setText(size + "人," + "其中有" + departmentList.size() + "个部门");
                        }
                        tvWancheng.setText("完成(" + size + ")");
                        oneFragment.setQuanXuanState();
                    }
                });

                faQiDialog.show();
            }
        });
        // Recounts selected ids from the adapter's sections, taking entries flagged "1" or "3".
        // Flag "3" marks preselected people, so size is subtracted. With size 2 and three newly
        // checked people, stringList holds 5 and the button reads "完成(3)". With no new people, it
        // turns back to the grey "完成".
        lianxirenAdapter.setOnclick(new LianxirenAdapterQun.Onclick() {
            @Override
            public void click(int position) {
                List<List<Map<String, String>>> list = lianxirenAdapter.memberLists;
                stringList.clear();
                for (int i = 0; i < list.size(); i++) {
                    List<Map<String, String>> list1 = list.get(i);
                    for (int ii = 0; ii < list1.size(); ii++) {
                        if (list1.get(ii).get("flag").equals("1") || list1.get(ii).get("flag").equals("3")) {
                            stringList.add(list1.get(ii).get("companyUserID"));
                            Log.e("======iiii", "" + i);
                        }
                    }
                }
                Log.e("======string", "" + stringList.size());
                if (stringList.size() == size) {
                    tvWancheng.setText("完成");
                    tvWancheng.setTextColor(getResources().getColor(R.color.huise));
                    tvWancheng.setBackgroundResource(R.drawable.huise_yuanjiao3);
                } else {
                    tvWancheng.setText("完成(" + (stringList.size() - size) + ")");
                    tvWancheng.setTextColor(getResources().getColor(R.color.white));
                    tvWancheng.setBackgroundResource(R.drawable.lanse_yuanjiao3);
                }
            }
        });

        clearFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et.setText("");
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Undoes both registrations made in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SubjectManager.getInstance().unregistrationObserver(this);
        unregisterReceiver(receiver);
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller are seen here.
     */
    public List<Map<String, String>> getGroupFaceList() {
        return groupFaceList;
    }

    public List<Map<String, String>> getDepartmentList() {
        return departmentList;
    }

    @Override
    public void update(int type, ObserverDTO dto) {
        if (type == 1) {
            // 选中群朋友
            String userId = dto.getContent();
            String name = dto.getName();
            GroupMemberInfo mGroupMemberInfo = new GroupMemberInfo();
            mGroupMemberInfo.setAccount(userId);
            // The name is added even if the person is already listed. Repeated names are removed
            // only when the group is created.
            txyName.add(name);
            Map<String, String> faceList = new HashMap<>();
            faceList.put("img", dto.getImg());
            faceList.put("name", dto.getName());
            faceList.put("id", dto.getContent());
            // Appends the face map and drops later copies with the same id, keeping the earlier
            // entry.
            removeReuseImg(userId, faceList);
        } else if (type == 2) {
            dto.getContent();
            String name = dto.getName();
            // Removes the person's name from txyName and their face map by id.
            removeDuplicate_3(txyName, name);
            removeImg(groupFaceList, dto.getContent());
        } else if (type == 3) {
            groupName = dto.getName();
        } else if (type == 4) {
            groupFaceList.clear();
            if (groupApplyAdapter != null) {
                groupApplyAdapter.setNewData(groupFaceList);
            }
        } else if (type == 5) {
            //如果选择部门
            String label = dto.getLabel();
            String userNum = dto.getUserNum();
            String id = dto.getId();
            Map<String, String> labelList = new HashMap<>();
            labelList.put("label", label);
            labelList.put("id", id);
            labelList.put("userNum", userNum);
            departmentList.add(labelList);
            // Drops later departments with the same label, so a re-selected department keeps its
            // first map with its id and userNum.
            for (int i = 0; i < departmentList.size() - 1; i++) {
                for (int j = departmentList.size() - 1; j > i; j--) {
                    if (departmentList.get(j).get("label").equals(departmentList.get(i).get("label"))) {
                        departmentList.remove(j);
                    }
                }
            }
        } else if (type == 6) {
            String label = dto.getLabel();
            dto.getUserNum();
            removeDepartment(label);
        } else if (type == 7) {
            //如果选择部门成员
            Map<String, String> faceList = new HashMap<>();
            faceList.put("img", dto.getImg());
            faceList.put("name", dto.getName());
            faceList.put("id", dto.getContent());
            departmentUserList.add(faceList);
            // Keeps the first map per id, so picking the same department member twice adds them
            // once.
            for (int i = 0; i < departmentUserList.size() - 1; i++) {
                for (int j = departmentUserList.size() - 1; j > i; j--) {
                    if (departmentUserList.get(j).get("id").equals(departmentUserList.get(i).get("id"))) {
                        departmentUserList.remove(j);
                    }
                }
            }
        } else if (type == 8) {
            for (int i = 0; i < departmentUserList.size(); i++) {
                if (departmentUserList.get(i).get("id").equals(dto.getContent())) {
                    departmentUserList.remove(i);
                }
            }
        }

        // With nothing selected, all labels reset to zero and the button turns grey. Otherwise,
        // for 2 people and 3 department members in 1 department, it shows "5人,其中有1个部门" and
        // "完成(5)".
        if (groupFaceList.size() <= 0 && departmentList.size() <= 0 && departmentUserList.size() <= 0) {
            if (num != null) {
                num.setText("");
            }
            tvWancheng.setText("完成(0)");
            addGroupSize.setText("0人");
            tvWancheng.setTextColor(getResources().getColor(R.color.huise));
            tvWancheng.setBackgroundResource(R.drawable.huise_yuanjiao3);
        } else {
            int groupSize = departmentUserList.size() + groupFaceList.size();
            if (departmentList.size() == 0) {
                addGroupSize.setText(groupSize + "人");
                if (num != null) {
                    num.setText(groupSize + "人");
                }
            } else {
                if (num != null) {
                    num.setText((groupSize) + "人," + "其中有" + departmentList.size() + "个部门");
                }
                addGroupSize.setText((groupSize) + "人," + "其中有" + departmentList.size() + "个部门");
            }
            tvWancheng.setText("完成(" + groupSize + ")");
            tvWancheng.setTextColor(getResources().getColor(R.color.white));
            tvWancheng.setBackgroundResource(R.drawable.lanse_yuanjiao3);
        }
    }

    //删除部门
    public void removeDepartment(String label) {
        // Scans departmentList and removes maps whose label equals the given one.
        for (int i = 0; i < departmentList.size(); i++) {
            if (departmentList.get(i).get("label").equals(label)) {
                departmentList.remove(i);
            }
        }
    }

    /**
     * 去除集合中的重复资源
     *
     * @param faceList 头像
     */
    private void removeReuseImg(String img, Map<String, String> faceList) {
        // The new map is added at the end and later duplicates are removed, so a person picked
        // again stays at their original position. The face strip is refreshed only once its
        // adapter exists.
        groupFaceList.add(faceList);
        for (int i = 0; i < groupFaceList.size() - 1; i++) {
            for (int j = groupFaceList.size() - 1; j > i; j--) {
                if (groupFaceList.get(j).get("id").equals(groupFaceList.get(i).get("id"))) {
                    groupFaceList.remove(j);
                }
            }
        }
        if (groupApplyAdapter != null) {
            groupApplyAdapter.setNewData(groupFaceList);
        }
    }

    /**
     * Removes maps whose "id" equals userId, then redraws the face strip with the given list.
     */
    public void removeImg(List<Map<String, String>> faces, String userId) {
        for (int i = 0; i < faces.size(); i++) {
            if (faces.get(i).get("id").equals(userId)) {
                faces.remove(i);
            }
        }
        if (groupApplyAdapter != null) {
            groupApplyAdapter.setNewData(faces);
        }
    }

    /**
     * Removes entries equal to string from list in place. Other entries keep their order.
     */
    public static void removeDuplicate_3(ArrayList<String> list, String string) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(string)) {
                list.remove(i);
            }
        }
    }

    /**
     * LinkedHashSet keeps the first-seen order. The same list object is cleared, refilled and
     * returned, so [B, A, B, C] becomes [B, A, C].
     */
    public static List<String> removeDuplicate(List<String> list) {
        Set set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * Converts the name with LanguageConvent and takes the first char of the result. An ASCII
     * letter is returned as it is, any other char gives "其他", and a null or empty name gives " ".
     */
    public static String getFirstChar(String name) {
        String result = " ";
        if (name != null && name.length() > 0) {
            String letter = LanguageConvent.getPinYin(name);
            result = "" + letter.charAt(0);
            String regex = "[a-zA-Z]";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(result);
            if (m.matches()) {
                result = "" + result;
            } else {
                result = "其他";
            }
        }
        return result;
    }

    /**
     * Loads department users for the company, then asks the IM SDK for the friend list before
     * building the alphabetical contact sections. Nothing is shown unless the first response has
     * code "0" and the friend call succeeds.
     */
    public void http(String companyID) {
        HttpRequest.JSONPOST(me, "http://api.oa-server.example/Api/V1_0/CompanySystem/CompanyUser/GetAllCompanyDepartmentUser?token=" + token, new Gson().toJson(new BumenBena1(0, 0, companyID, null)), new ResponseListener() {
            @Override
            public void onResponse(String string, Exception e) {
                if (e == null) {
                    Map<String, String> result = JSONUtils.parseKeyAndValueToMap(string);
                    if (result.get("code").equals("0")) {
                        List<Map<String, String>> list = JSONUtils.parseKeyAndValueToMapList(JSONUtils.parseKeyAndValueToMap(result.get("data")).get("list"));
                        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                                if (v2TIMFriendInfos != null && v2TIMFriendInfos.size() > 0) {
                                    for (int i = 0; i < v2TIMFriendInfos.size(); i++) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("companyUserName", v2TIMFriendInfos.get(i).getUserProfile().getNickName());
                                        map.put("companyUserImg", v2TIMFriendInfos.get(i).getUserProfile().getFaceUrl());
                                        map.put("companyUserID", v2TIMFriendInfos.get(i).getUserID());
                                        // Friends are added to the end of the company list. The
                                        // duplicate pass below keeps the first entry per
                                        // companyUserID, so a company record wins over the friend
                                        // record.
                                        list.add(map);
                                    }
                                }
                                for (int i = 0; i < list.size() - 1; i++) {
                                    for (int j = list.size() - 1; j > i; j--) {
                                        if (list.get(j).get("companyUserID").equals(list.get(i).get("companyUserID"))) {
                                            list.remove(j);
                                        }
                                    }
                                }
                                // For "USER", entries matching the stored companyUserID are
                                // removed.
                                if (type.equals("USER")) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).get("companyUserID").equals(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"))) {
                                            list.remove(i);
                                        }
                                    }
                                }
                                // All entries start with flag "2". Entries whose id appears in the
                                // "id" extra become "3" and are announced as event 3 with the
                                // member's name, which update() stores as groupName.
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).put("flag", "2");
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = 0; j < id.size(); j++) {
                                        if (id.get(j).get("id").equals(list.get(i).get("companyUserID"))) {
                                            list.get(i).put("flag", "3");
                                            ObserverDTO dto = new ObserverDTO();
                                            dto.setContent(list.get(i).get("companyUserID"));
                                            dto.setName(list.get(i).get("companyUserName"));
                                            SubjectManager.getInstance().sendMsg(3, dto);
                                        }
                                    }
                                }
                                mapList.clear();
                                // Sections follow the first-seen order of the letters. For names
                                // with first letters X, Y, X in that order, there are two
                                // sections: X holding the first and third users, and Y holding the
                                // second.
                                List<String> letters = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    letters.add(getFirstChar(list.get(i).get("companyUserName")));
                                }
                                List<String> distinctLetters = removeDuplicate(letters);
                                for (int i = 0; i < distinctLetters.size(); i++) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("letter", distinctLetters.get(i));
                                    map.put("name", "");
                                    mapList.add(map);
                                }
                                for (int i = 0; i < mapList.size(); i++) {
                                    List<Map<String, String>> letterUsers = new ArrayList<>();
                                    for (int ii = 0; ii < list.size(); ii++) {

                                        String string = mapList.get(i).get("letter");
                                        if (getFirstChar(list.get(ii).get("companyUserName")).equals(string)) {
                                            letterUsers.add(list.get(ii));
                                        }
                                    }
                                    // The section's users are stored as a JSON string under
                                    // "name", replacing the empty placeholder.
                                    mapList.get(i).put("name", new Gson().toJson(letterUsers));
                                }

                                lianxirenAdapter.setNewData(mapList);
                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });

                    }
                }
            }
        });
    }


    /**
     * Returns a value from 0 to 99. The upper bound 100 is excluded.
     */
    private static int random3() {
        return ThreadLocalRandom.current().nextInt(0, 100);
    }

    /**
     * Views are bound here and again in initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * RECEIVER_NOT_EXPORTED means other apps cannot deliver this action to the receiver. The
     * instance is kept so onDestroy can unregister it.
     */
    public void guangbo() {
        receiver = new LocationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("tongxun.jalnolia");
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Handles chat results sent under the "tongxun.jalnolia" action. Types 1, 2 and 3 are ignored,
     * and 5, 7 and 8 have branches. Each broadcast must carry a "type" extra.
     */
    public class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("tongxun.jalnolia") && !intent.getStringExtra("type").equals("1")
                    && !intent.getStringExtra("type").equals("2") && !intent.getStringExtra("type").equals("3")) {
                // Type 5 stores the payload in qunBean. When "issuccess" is true, which is also
                // the default, it updates the local entry for the "id1" group on the UI thread and
                // returns to MainActivity.
                if (intent.getStringExtra("type").equals("5")) {
                    qunBean = new Gson().fromJson(intent.getStringExtra("chat"), ChatXinxiQunBean.class);
                    if (intent.getBooleanExtra("issuccess", true)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("+===============000", MyApplication.getDaoInstant().getSecondMesbeanDao().queryBuilder().orderDesc(SecondMesbeanDao.Properties.Timestamp).list().toString());
                                SecondMesbean secondMesbean = null;
                                List<SecondMesbean> secondMesbeans = LiebiaoDao.querySecondMsg();
                                boolean isshi = false;
                                // Looks for the stored conversation whose qunId equals the "id1"
                                // extra. secondMesbean is used only when isshi shows a match.
                                for (int j = 0; j < secondMesbeans.size(); j++) {
                                    secondMesbean = secondMesbeans.get(j);
                                    if (getIntent().getStringExtra("id1").equals(secondMesbean.getQunId())) {
                                        isshi = true;
                                        break;
                                    }
                                }
                                List<String> user_id = new ArrayList<>();
                                if (isshi) {
                                    for (int i = 0; i < qunBean.getData().getMembers().size(); i++) {
                                        user_id.add(qunBean.getData().getMembers().get(i).getAccount());
                                    }
                                    Log.e("+============id", "" + secondMesbean.getId());
                                    secondMesbean.setId(secondMesbean.getId());
                                    secondMesbean.setUserId(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"));
                                    // Marks the entry with isDel "1", the topic's name and extra,
                                    // a fresh UUID and the "TOPIC" user type before writing it
                                    // back.
                                    secondMesbean.setIsDel("1");
                                    secondMesbean.setBizType(secondMesbean.getBizType());
                                    secondMesbean.setPayload(secondMesbean.getPayload());
                                    secondMesbean.setTimestamp("" + secondMesbean.getTimestamp());
                                    secondMesbean.setQunName(qunBean.getData().getTopicInfo().getTopicName());
                                    secondMesbean.setQunId(secondMesbean.getQunId());
                                    secondMesbean.setExtra(qunBean.getData().getTopicInfo().getExtra());
                                    secondMesbean.setUUID(UUIDUtils.getUUID());
                                    secondMesbean.setUserType("TOPIC");
                                    secondMesbean.setFromAccount(secondMesbean.getFromAccount());
                                    // Member ids joined without brackets or spaces. For members A
                                    // and B, "[A, B]" becomes "A,B".
                                    secondMesbean.setToAccount(StringUtils.strip(user_id.toString(), "[]").replaceAll(" ", ""));
                                    MyApplication.getDaoInstant().getSecondMesbeanDao().update(secondMesbean);
                                }
                                Log.e("+===============000", MyApplication.getDaoInstant().getSecondMesbeanDao().queryBuilder().orderDesc(SecondMesbeanDao.Properties.Timestamp).list().toString());
                                // The owner returns to MainActivity plainly. Anyone else also
                                // passes the topic id as "qunId".
                                if (qunBean.getData().getTopicInfo().getOwnerAccount().equals(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"))) {
                                    jump(MainActivity.class);
                                } else {
                                    jump(MainActivity.class, new JumpParameter()
                                            .put("qunId", qunBean.getData().getTopicInfo().getTopicId()));
                                }
                            }
                        });
                    }
                } else if (intent.getStringExtra("type").equals("7")) {
                    Log.e("========json111", intent.getStringExtra("chat"));
                    qunBean = new Gson().fromJson(intent.getStringExtra("chat"), ChatXinxiQunBean.class);
                    for (int i = 0; i < qunBean.getData().getMembers().size(); i++) {
                        http11(qunBean.getData().getMembers().get(i).getAccount().replace(" ", ""), "111");
                    }
                } else if (intent.getStringExtra("type").equals("8")) {
                    Log.e("========json", intent.getStringExtra("chat"));
                    if (intent.getBooleanExtra("issuccess", true)) {
                        runOnUiThread(() -> {
                            QunCreatBean qunCreatBean = new Gson().fromJson(intent.getStringExtra("chat"), QunCreatBean.class);
                            //修改群聊名称
                            RequestBody body = RequestBody.create(JSON, new Gson().toJson(new ChangeQunBean("", "", "", "")));
                            OkHttpClient client = new OkHttpClient();
                            okhttp3.Request request1 = new okhttp3.Request.Builder()
                                    .url("https://mimc.chat.xiaomi.net/api/topic/" + UserManager.getInstance().appId + "/" + qunCreatBean.getData().getTopicInfo().getTopicId())
                                    .addHeader("token", UserManager.getInstance().getMIMCUser().getToken())
                                    .put(body)
                                    .build();

                            client.newCall(request1).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    Log.e("==========chuangjian1", response.body().string());
                                    ChatXinxiQunBean qunBean = new Gson().fromJson(intent.getStringExtra("chat"), ChatXinxiQunBean.class);
                                    // The topic id comes from the payload parsed as
                                    // ChatXinxiQunBean, and the name from the same payload parsed
                                    // as QunCreatBean.
                                    IdAndExtraBean idAndExtraBean = new IdAndExtraBean(qunBean.getData().getTopicInfo().getTopicId(), qunCreatBean.getData().getTopicInfo().getTopicName());
                                    RequestBody extraBody = RequestBody.create(JSON, new Gson().toJson(idAndExtraBean));
                                    OkHttpClient client1 = new OkHttpClient();
                                    okhttp3.Request request2 = new okhttp3.Request.Builder()
                                            .url("https://mimc.chat.xiaomi.net/api/contact/p2t/extra/update")
                                            .addHeader("token", UserManager.getInstance().getMIMCUser().getToken())
                                            .post(extraBody)
                                            .build();
                                    client1.newCall(request2).enqueue(new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {

                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            if (response.isSuccessful()) {
                                                List<String> user_id = new ArrayList<>();
                                                for (int i = 0; i < qunBean.getData().getMembers().size(); i++) {
                                                    user_id.add(qunBean.getData().getMembers().get(i).getAccount());
                                                }
                                                Log.e("==========chuangjian", response.body().string());
                                                // The topic id must be numeric for Long.parseLong.
                                                // The recipients are the member accounts joined with
                                                // commas, without spaces.
                                                UserManager.getInstance().sendGroupMsg(Long.parseLong(qunBean.getData().getTopicInfo().getTopicId()), StringUtils.strip(user_id.toString(), "[]").replaceAll(" ", ""), "大家好".getBytes(), "TEXT", false);
                                                jump(MainActivity.class);
                                            }
                                        }
                                    });
                                }

                            });
                        });
                    }
                }
            }
        }
    }


    /**
     * 判断是组长还是成员，之后进行跳转
     */
    public void http11(String companyUserID, String type) {

        // Fetches one user's nickname with the stored token and adds it to list. The caller's type
        // decides what happens once list has as many names as stringList has ids: "222" creates a
        // group, "444" does nothing, and any other value sends the invite and updates the local
        // entry.
        HttpRequest.JSONPOST(me, "http://api.oa-server.example/Api/V1_0/CompanySystem/CompanyUser/GetOneCompanyUser?token=" + Preferences.getInstance().getString(MyApplication.getContext(), "token", "token"), new Gson().toJson(new CompanyUserIDBean(companyUserID)), new ResponseListener() {
            @Override
            public void onResponse(String string, Exception e) {
                if (e == null) {
                    Map<String, String> result = JSONUtils.parseKeyAndValueToMap(string);
                    if (result.get("code").equals("0")) {
                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(JSONUtils.parseKeyAndValueToMap(result.get("data")).get("userData"));
                        list.add(map.get("companyUserNickName"));
                        if (type.equals("222")) {
                            if (list.size() == stringList.size()) {
                                // For ["张三", "李四"], the bracketless string "张三, 李四" becomes "张三、
                                // 李四". createQun also removes spaces and receives "张三、李四", with
                                // ids in the form "A,B".
                                name = StringUtils.strip(list.toString(), "[]").replaceAll(",", "、");
                                new MyService().createQun(StringUtils.strip(list.toString(), "[]").replaceAll(",", "、").replaceAll(" ", ""), StringUtils.strip(stringList.toString(), "[]").replaceAll(" ", ""));
                            }
                        } else if (!type.equals("444") && list.size() == stringList.size()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<SecondMesbean> secondMesbeans = LiebiaoDao.querySecondMsg();
                                    SecondMesbean secondMesbean = null;
                                    boolean isshi = false;
                                    for (int j = 0; j < secondMesbeans.size(); j++) {
                                        secondMesbean = secondMesbeans.get(j);
                                        if (getIntent().getStringExtra("id1").equals(secondMesbean.getQunId())) {
                                            isshi = true;
                                            break;
                                        }
                                    }
                                    List<String> user_id = new ArrayList<>();
                                    for (int i = 0; i < qunBean.getData().getMembers().size(); i++) {
                                        user_id.add(qunBean.getData().getMembers().get(i).getAccount());
                                    }
                                    // Renames the stored "id1" conversation to the joined
                                    // nicknames and sets its recipients to the current member ids.
                                    if (isshi) {
                                        secondMesbean.setId(secondMesbean.getId());
                                        secondMesbean.setUserId(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"));
                                        secondMesbean.setIsDel("1");
                                        secondMesbean.setBizType(secondMesbean.getBizType());
                                        secondMesbean.setPayload(secondMesbean.getPayload());
                                        secondMesbean.setTimestamp(secondMesbean.getTimestamp() + "");
                                        secondMesbean.setQunName(StringUtils.strip(list.toString(), "[]").replaceAll(",", "、"));
                                        secondMesbean.setQunId(secondMesbean.getQunId());
                                        secondMesbean.setExtra(qunBean.getData().getTopicInfo().getExtra());
                                        secondMesbean.setUUID(UUIDUtils.getUUID());
                                        secondMesbean.setUserType("TOPIC");
                                        secondMesbean.setFromAccount(secondMesbean.getFromAccount());
                                        secondMesbean.setToAccount(StringUtils.strip(user_id.toString(), "[]").replaceAll(" ", ""));
                                        MyApplication.getDaoInstant().getSecondMesbeanDao().update(secondMesbean);
                                    }
                                    UserManager mUserManager = UserManager.getInstance();
                                    if (mUserManager.getMIMCUser() != null) {
                                        // 只保留原本不在群里的成员
                                        List<String> associate = new ArrayList<>();
                                        for (String sendMem : stringList) {
                                            boolean flag = false;
                                            for (int i = 0; i < id.size(); i++) {
                                                if (id.get(i).get("id").contains(sendMem)) {
                                                    flag = true;
                                                    break;
                                                }
                                            }
                                            if (!flag) {
                                                associate.add(sendMem);
                                            }
                                        }
                                        // stringList now holds only the newcomers, so any later
                                        // size comparison uses this shorter list.
                                        stringList = associate;
                                        Log.e("+============aaaa", "" + user_id.size());
                                        // The payload is own id, newcomers, names and member ids,
                                        // with the first three parts separated by commas. For own
                                        // id u0, newcomers [C], names [张三, 李四] and members [A, B,
                                        // C], it reads "u0,C,张三、 李四,A、B、C".
                                        String value = Preferences.getInstance().getString(me, "companyUserID", "companyUserID") + ","
                                                + StringUtils.strip(stringList.toString(), "[]").replaceAll(",", "、") + ","
                                                + StringUtils.strip(list.toString(), "[]").replaceAll(",", "、") + ","
                                                + StringUtils.strip(user_id.toString(), "[]").replaceAll(",", "、").replaceAll(" ", "");
                                        // Sent as "QUN_YAO_QING" to the "id1" group, which must be
                                        // numeric for Long.parseLong, with the current member ids
                                        // as recipients.
                                        mUserManager.sendGroupMsg(Long.parseLong(getIntent().getStringExtra("id1")), StringUtils.strip(user_id.toString(), "[]").replaceAll(" ", ""), value.getBytes(), "QUN_YAO_QING", false);
                                    }
                                    if (qunBean.getData().getTopicInfo().getOwnerAccount().equals(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"))) {
                                        jump(MainActivity.class);
                                    } else {
                                        jump(MainActivity.class, new JumpParameter()
                                                .put("qunId", qunBean.getData().getTopicInfo().getTopicId()));
                                    }
                                }
                            });
                        }
                    }
                }
            }

        });
    }
}
