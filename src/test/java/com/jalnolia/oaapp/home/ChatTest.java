/*
 * Tests follow instant-messaging flows from the contacts, search and group screens to the chat
 * screen. Taps lead from screen to screen through next, and the tests compare view texts and the
 * friendships and remarks reported by ImCloud. friends() sets up an accepted friendship between
 * ZHANGWEI and LINA for the tests that need one. The last test binds GroupDelMemberAdapter
 * directly to a hand-built row to check the tick on a reused row.
 */
package com.jalnolia.oaapp.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.jalnolia.oaapp.AppTest;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.home.aty.ShouSuoActivity;
import com.jalnolia.oaapp.tengxunyun.FriendProfileActivity;
import com.jalnolia.oaapp.tengxunyun.TXYChatActivity;
import com.jalnolia.oaapp.tongxun.aty.MyGroupActivity;
import com.tencent.SetRemarActivity;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupDelMemberAdapter;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.jalnolia.oaapp.home.FriendsTest.LINA;
import static com.jalnolia.oaapp.home.FriendsTest.ZHANGWEI;
import static com.jalnolia.oaapp.home.FriendsTest.contacts;
import static com.jalnolia.oaapp.home.FriendsTest.shown;
import static com.jalnolia.oaapp.login.LoginAtyTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChatTest extends AppTest {

    /** 张伟 signs in and accepts 娜娜's friend request. */
    static MainActivity friends() throws Exception {
        // The request goes from LINA to ZHANGWEI. get(0) takes the first pending request, which is
        // the one just added when none were waiting before.
        MainActivity main = signIn("13800000001");
        ImCloud.addFriend(LINA, ZHANGWEI, "", "", "android");
        V2TIMFriendApplication request = ImCloud.applications(ZHANGWEI).get(0);
        // With a null callback nothing waits on the acceptance. settle then lets the contact list
        // catch up.
        V2TIMManager.getFriendshipManager().acceptFriendApplication(request, 1, null);
        settle();
        return main;
    }

    static String chatTexts(TXYChatActivity chat) {
        // The list's string form, e.g. "[a, b]", is compared against literal strings in the tests.
        return texts(chat.findViewById(R.id.chat_message_layout)).toString();
    }

    @Test
    public void aFriendsProfileSetsTheRemarkAndOpensTheChat() throws Exception {
        MainActivity main = friends();
        ContactLayout friends = contacts(main).findViewById(R.id.contact_layout);
        // The first contact row is expected to be the friend accepted in friends().
        friends.getContactListView().getChildAt(0).performClick();
        FriendProfileActivity profile = next(main, FriendProfileActivity.class);
        settle();
        assertEquals("娜娜", ((TextView) profile.findViewById(R.id.name)).getText().toString());
        click(profile.getWindow().getDecorView(), R.id.beizhu_ll);
        SetRemarActivity remark = next(profile, SetRemarActivity.class);
        ((EditText) remark.findViewById(R.id.et_shouji)).setText("李娜");
        click(remark.getWindow().getDecorView(), R.id.tv_huoqu);
        waitFor(() -> "李娜".equals(ImCloud.remark(ZHANGWEI, LINA)));

        click(profile.getWindow().getDecorView(), R.id.tv_huoqu);
        TXYChatActivity chat = next(profile, TXYChatActivity.class);
        assertEquals("李娜", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void myGroupsAreListedAndOpenTheirChat() throws Exception {
        MainActivity main = signIn("13800000001");
        // LINA creates the group with ZHANGWEI and a third user, so the row shows the group name
        // and a count of three members.
        ImCloud.createGroup(LINA, "项目群", "Work", Arrays.asList(ZHANGWEI, "109645a9bcf54d8084c484e3d3e038ea"));
        click(contacts(main), R.id.my_group);
        MyGroupActivity groups = next(main, MyGroupActivity.class);
        settle();
        View row = ((RecyclerView) shown(groups).findViewById(R.id.recy)).getChildAt(0);
        assertEquals("[项目群, 3人]", texts(row).toString());
        row.performClick();
        TXYChatActivity chat = next(groups, TXYChatActivity.class);
        assertEquals("[娜娜创建群组]", chatTexts(chat));
    }

    @Test
    public void searchFindsFriendsAndSchedulesByName() throws Exception {
        friends();
        JsonObject schedule = new JsonObject();
        schedule.addProperty("companyUserScheduleID", "s1");
        schedule.addProperty("companyUserID", ZHANGWEI);
        schedule.addProperty("companyUserScheduleTitle", "和娜娜开会");
        server.state.add("schedules", schedule);

        ShouSuoActivity search = launch(ShouSuoActivity.class);
        ((EditText) search.findViewById(R.id.et)).setText("娜娜");
        settle();
        View root = shown(search);
        assertEquals("[娜娜]", texts(root.findViewById(R.id.recy_liaotian)).toString());
        assertEquals("[和娜娜开会]", texts(root.findViewById(R.id.recy_richeng)).toString());
        ((RecyclerView) root.findViewById(R.id.recy_liaotian)).getChildAt(0).performClick();
        TXYChatActivity chat = next(search, TXYChatActivity.class);
        assertEquals("娜娜", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(ImCloud.isFriend(ZHANGWEI, LINA));
    }

    @Test
    public void aMemberRowReusedForAnotherMemberShowsThatMembersTick() {
        GroupDelMemberAdapter adapter = new GroupDelMemberAdapter(0);
        List<List<GroupMemberInfo>> picked = new ArrayList<>();
        adapter.setOnSelectChangedListener(picked::add);
        GroupMemberInfo lina = new GroupMemberInfo(), zhang = new GroupMemberInfo();
        lina.setAccount(LINA);
        zhang.setAccount(ZHANGWEI);
        adapter.setNewData(Arrays.asList(lina, zhang));
        // The row carries the three view IDs that the adapter looks up, so it can be bound without
        // inflating a layout.
        LinearLayout row = new LinearLayout(RuntimeEnvironment.getApplication());
        row.addView(new ImageView(row.getContext()));
        row.getChildAt(0).setId(R.id.group_member_icon);
        row.addView(new TextView(row.getContext()));
        row.getChildAt(1).setId(R.id.group_member_name);
        CheckBox tick = new CheckBox(row.getContext());
        tick.setId(R.id.group_member_del_check);
        row.addView(tick);
        BaseViewHolder holder = new BaseViewHolder(row);
        adapter.onBindViewHolder(holder, 0);
        // Ticking position 0's row selects that member. Binding the same row for position 1 must
        // then show that member's own unticked state.
        tick.setChecked(true);
        adapter.onBindViewHolder(holder, 1);
        assertFalse(tick.isChecked());
        // Ticking the row while it is bound to position 1 selects that member too. Rebinding to
        // position 0 must show the earlier tick.
        tick.setChecked(true);
        adapter.onBindViewHolder(holder, 0);
        assertTrue(tick.isChecked());
        // The last selection reported to the listener holds both members, in list order.
        assertEquals(Arrays.asList(lina, zhang), picked.get(picked.size() - 1));
    }
}
