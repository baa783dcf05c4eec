/*
 * Shows the current user's instant-messaging friends as a vertical list inside FaqiQunliaoAty and
 * lets rows be toggled between flag "1" and "2". initViews binds the view, attaches the adapter
 * and then calls httpFriend, which turns each friend into a string map with a flag of "2" and
 * appends it to mapList. Each tap flips the row's flag and broadcasts the row through
 * SubjectManager with code 2 or 1. The activity can call clearXuan2 to reset every row, or setFlag
 * to reset every row and then mark those in its group face list as "1".
 */
package com.jalnolia.oaapp.xiaomi.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.Preferences;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.LianxirenAdapter2Qun;
import com.jalnolia.oaapp.base.BaseFgt;
import com.jalnolia.oaapp.bean.ObserverDTO;
import com.jalnolia.oaapp.utils.SubjectManager;
import com.jalnolia.oaapp.xiaomi.ui.FaqiQunliaoAty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 添加联系人
@Layout(R.layout.fragment_two)
public class TwoFragment extends BaseFgt {

    @BindView(R.id.rcy)
    RecyclerView rcy;

    private LianxirenAdapter2Qun lianxirenAdapter2;

    /**
     * Rows backing the adapter, keyed companyUserID, companyUserName, companyUserImg,
     * companyUserPosition and flag; the flag is "1", "2" or, after clearXuan2, "3" for the stored
     * user's own row.
     */
    private List<Map<String, String>> mapList = new ArrayList<>();

    private FaqiQunliaoAty faqiQunliaoAty;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this, rootView);
        // The cast throws ClassCastException unless the host activity is a FaqiQunliaoAty; setFlag
        // later reads that activity's group face list.
        this.faqiQunliaoAty = (FaqiQunliaoAty) getActivity();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(me);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcy.setLayoutManager(linearLayoutManager);
        lianxirenAdapter2 = new LianxirenAdapter2Qun(R.layout.item_lianxiren1);
        rcy.setAdapter(lianxirenAdapter2);
        lianxirenAdapter2.setEmptyView(getviewMiyouhaoyou);
        // The fetch runs last because its callback writes into the adapter created just above.
        httpFriend();
    }

    @Override
    public void setEvents() {
        super.setEvents();
        // A row whose flag is "3" matches neither branch, so tapping it does nothing.
        lianxirenAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ObserverDTO observerDTO = new ObserverDTO();
                observerDTO.setContent(mapList.get(position).get("companyUserID"));
                observerDTO.setName(mapList.get(position).get("companyUserName"));
                observerDTO.setImg(mapList.get(position).get("companyUserImg"));
                // Example: a row with flag "1" becomes "2" and sends code 2 with its id, name and
                // image; tapping it again sends code 1 and sets "1".
                if (mapList.get(position).get("flag").equals("1")) {
                    mapList.get(position).put("flag", "2");
                    SubjectManager.getInstance().sendMsg(2, observerDTO);
                    lianxirenAdapter2.notifyDataSetChanged();
                } else if (mapList.get(position).get("flag").equals("2")) {
                    SubjectManager.getInstance().sendMsg(1, observerDTO);
                    mapList.get(position).put("flag", "1");
                    lianxirenAdapter2.notifyDataSetChanged();
                }

            }
        });
    }

    public void clearXuan2() {
        if (mapList != null && lianxirenAdapter2 != null) {
            for (int a = 0; a < mapList.size(); a++) {
                mapList.get(a).put("flag", "2");
                // The stored companyUserID identifies the current user, whose row gets flag "3"
                // and so ignores taps.
                if (Preferences.getInstance().getString(MyApplication.getContext(), "companyUserID", "companyUserID").equals(mapList.get(a).get("companyUserID"))) {
                    mapList.get(a).put("flag", "3");
                }
            }
            lianxirenAdapter2.setNewData(mapList);
        }
    }

    public void setFlag() {
        if (mapList != null && lianxirenAdapter2 != null) {
            for (int a = 0; a < mapList.size(); a++) {
                mapList.get(a).put("flag", "2");
                lianxirenAdapter2.setNewData(mapList);
            }
            // Entries in the group face list carry the friend id under "id", which removalFriend
            // matches against companyUserID.
            List<Map<String, String>> groupFaceList = faqiQunliaoAty.getGroupFaceList();
            for (int a = 0; a < groupFaceList.size(); a++) {
                removalFriend(groupFaceList.get(a).get("id"), groupFaceList);
            }
        }
    }

    /**
     * Uses the index found in mapList on the adapter's data, so both must hold the same rows in
     * the same order; if an id appears more than once, each match is set to "1".
     */
    public void removalFriend(String friendId, List<Map<String, String>> allFriend) {
        for (int a = 0; a < mapList.size(); a++) {
            if (friendId.equals(mapList.get(a).get("companyUserID"))) {
                lianxirenAdapter2.getData().get(a).put("flag", "1");
                lianxirenAdapter2.notifyDataSetChanged();
            }
        }
    }

    //获取好友列表
    public void httpFriend() {
        // The request is asynchronous and onSuccess appends to mapList without clearing it, so
        // calling httpFriend again adds duplicate rows.
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                if (v2TIMFriendInfos != null && v2TIMFriendInfos.size() > 0) {
                    for (int i = 0; i < v2TIMFriendInfos.size(); i++) {
                        Map<String, String> mapFriend = new HashMap<>();
                        mapFriend.put("companyUserName", v2TIMFriendInfos.get(i).getUserProfile().getNickName());
                        mapFriend.put("companyUserImg", v2TIMFriendInfos.get(i).getUserProfile().getFaceUrl());
                        mapFriend.put("companyUserID", v2TIMFriendInfos.get(i).getUserID());
                        mapFriend.put("companyUserPosition", v2TIMFriendInfos.get(i).getFriendRemark());
                        mapFriend.put("flag", "2");
                        mapList.add(mapFriend);
                        lianxirenAdapter2.setNewData(mapList);
                    }
                }
            }

            // Failures are ignored, so the list keeps whatever rows it already had, and the empty
            // view stays visible if there are none.
            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }
}
