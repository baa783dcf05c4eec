/*
 * Shows group members as checkbox rows for picking who to remove, and keeps the picked members in
 * a list that outlives row reuse. For each row, convert asks the IM SDK for that member's profile
 * by account and fills in nickname and avatar when the reply arrives. The checkbox state is read
 * from the selection list. Each toggle updates the list and passes the whole list to the
 * registered listener. clear empties the selection.
 */
package com.tencent.qcloud.tim.uikit.modules.group.member;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除群成员
 */
public class GroupDelMemberAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> {

    /**
     * Members ticked so far, in tick order. The listener is handed this same list object on every
     * change, so it also sees later changes.
     */
    private List<GroupMemberInfo> mDelMembers;
    /**
     * May be null, in which case toggles are still recorded but nobody is told.
     */
    private OnSelectChangedListener mSelectCallback;

    public GroupDelMemberAdapter(int layoutResId) {
        super(layoutResId);
        mDelMembers = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberInfo item) {
        ImageView icon = helper.getView(R.id.group_member_icon);
        CheckBox delCheck = helper.getView(R.id.group_member_del_check);
        String userid = item.getAccount();
        List<String> useridlist = new ArrayList<>();
        useridlist.add(userid);
        // the member the row shows now: a lookup that returns after the row is reused leaves it alone
        helper.getView(R.id.group_member_name).setTag(item);
        V2TIMManager.getInstance().getUsersInfo(useridlist, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (v2TIMUserFullInfos == null || v2TIMUserFullInfos.size() == 0 || helper.getView(R.id.group_member_name).getTag() != item) {
                    return;
                }
                // The request carries a single account, so only the first entry is read.
                V2TIMUserFullInfo userinfo = v2TIMUserFullInfos.get(0);
                helper.setText(R.id.group_member_name, userinfo.getNickName());
                // An empty face URL leaves the icon as it is.
                if (!TextUtils.isEmpty(userinfo.getFaceUrl()))
                    GlideEngine.loadImage(icon, userinfo.getFaceUrl(), null);
            }

            // Failures are ignored and the row keeps whatever name and icon it already had.
            @Override
            public void onError(int i, String s) {
            }
        });
        // the reused row's box shows this member's choice, without telling the previous member's listener
        delCheck.setOnCheckedChangeListener(null);
        // The ticked state comes from the selection list rather than the view, so scrolling back
        // to a member restores it.
        delCheck.setChecked(mDelMembers.contains(item));
        delCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking appends the member; unticking removes the first matching entry through
                // ArrayList.remove.
                if (b) {
                    mDelMembers.add(item);
                } else {
                    mDelMembers.remove(item);
                }
                if (mSelectCallback != null) {
                    mSelectCallback.onSelectChanged(mDelMembers);
                }
            }
        });
    }

    public void setOnSelectChangedListener(OnSelectChangedListener l) {
        mSelectCallback = l;
    }

    /**
     * Empties the selection without calling the listener.
     */
    public void clear() {
        mDelMembers.clear();
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(List<GroupMemberInfo> select);
    }
}
