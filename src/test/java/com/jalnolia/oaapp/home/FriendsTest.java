/*
 * Tests friend requests between ZHANGWEI and LINA. The user signs in with 13800000001, requests
 * are created or edited in ImCloud, and the tests walk through the new-friend list, request
 * details, remark and search screens. shown lays a screen out so its list rows exist, and contacts
 * switches MainActivity to the contacts tab and returns that fragment's view. ChatTest and
 * HomeTest reuse these helpers and the two user IDs.
 */
package com.jalnolia.oaapp.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolia.oaapp.AppTest;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.home.aty.AddFriendActivity;
import com.jalnolia.oaapp.home.aty.ApplyFriendActivity;
import com.jalnolia.oaapp.tongxun.aty.NewFriendActivity;
import com.jalnolia.oaapp.tongxun.aty.NewFriendInFoActivity;
import com.jalnolia.oaapp.tongxun.fgt.TongxunFgt;
import com.tencent.SetRemarActivity;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMFriendApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static com.jalnolia.oaapp.login.LoginAtyTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FriendsTest extends AppTest {
    /**
     * These IDs serve both as IM user IDs and as server user IDs.
     */
    static final String ZHANGWEI = "19f4ead6057541e785eee3dd5901f5e7";
    static final String LINA = "20c359bca6e74e1283a9d9a0b8e1b3de";

    /** Lays the screen out at its size, so that list rows exist. */
    static View shown(Activity a) {
        View root = a.getWindow().getDecorView();
        // Exact 720x1280 specs followed by layout make a RecyclerView create its children. Before
        // layout, getChildAt(0) has no row to return.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /** Shows the contacts tab of the main screen and returns its view. */
    static View contacts(MainActivity main) throws Exception {
        ViewGroup tabs = main.findViewById(R.id.ll_tab);
        // Every child of ll_tab is cast to TextView, and each one whose text is the contacts label
        // is clicked.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals("通讯录")) tabs.getChildAt(i).performClick();
        }
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TongxunFgt) return f.getView();
        }
        // The error is thrown when no TongxunFgt is attached after settle.
        throw new AssertionError("no contacts tab");
    }

    @Test
    public void anotherUsersRequestIsAcceptedWithARemark() throws Exception {
        MainActivity main = signIn("13800000001");
        ImCloud.addFriend(LINA, ZHANGWEI, "我是娜娜", "", "android");
        click(contacts(main), R.id.new_friend);
        NewFriendActivity list = next(main, NewFriendActivity.class);
        settle();
        View row = ((RecyclerView) shown(list).findViewById(R.id.ry_new_friend)).getChildAt(0);
        assertEquals("[娜娜, 我是娜娜, 接受]", texts(row).toString());

        row.performClick();
        NewFriendInFoActivity info = next(list, NewFriendInFoActivity.class);
        assertEquals("验证通过", ((TextView) info.findViewById(R.id.tv_huoqu)).getText().toString());
        click(info.getWindow().getDecorView(), R.id.beizhu_ll);
        SetRemarActivity remark = next(info, SetRemarActivity.class);
        ((EditText) remark.findViewById(R.id.et_shouji)).setText("小李");
        click(remark.getWindow().getDecorView(), R.id.tv_huoqu);
        assertEquals("小李", ((TextView) info.findViewById(R.id.beizhu_content)).getText().toString());

        click(info.getWindow().getDecorView(), R.id.tv_huoqu);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小李", ImCloud.remark(ZHANGWEI, LINA));
        assertTrue(ImCloud.isFriend(LINA, ZHANGWEI));
        assertTrue(ImCloud.applications(ZHANGWEI).isEmpty());
    }

    @Test
    public void aRequestOlderThanADayShowsExpired() throws Exception {
        MainActivity main = signIn("13800000001");
        ImCloud.addFriend(LINA, ZHANGWEI, "我是娜娜", "", "android");
        // The request was made two days ago.
        Field all = ImCloud.class.getDeclaredField("APPLICATIONS");
        all.setAccessible(true);
        List<?> applications = (List<?>) all.get(null);
        Object request = applications.get(applications.size() - 1);
        Field addTime = request.getClass().getDeclaredField("addTime");
        addTime.setAccessible(true);
        // addTime is in seconds, hence the division by 1000. Two days is 2 × 24 × 3600 = 172800 s
        // before now, which is past the one-day limit.
        addTime.setLong(request, System.currentTimeMillis() / 1000 - 2 * 24 * 3600);

        click(contacts(main), R.id.new_friend);
        NewFriendActivity list = next(main, NewFriendActivity.class);
        settle();
        View row = ((RecyclerView) shown(list).findViewById(R.id.ry_new_friend)).getChildAt(0);
        assertEquals("[娜娜, 我是娜娜, 已过期]", texts(row).toString());
        row.performClick();
        NewFriendInFoActivity info = next(list, NewFriendInFoActivity.class);
        // On an expired request, the details screen shows the expired label and hides the accept
        // button.
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_guoqi).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.tv_huoqu).getVisibility());
    }

    @Test
    public void aUserFoundBySearchGetsARequest() throws Exception {
        signIn("13800000001");
        NewFriendActivity list = launch(NewFriendActivity.class);
        click(list.getWindow().getDecorView(), R.id.tv_add_frined);
        AddFriendActivity add = next(list, AddFriendActivity.class);
        ((EditText) add.findViewById(R.id.et)).setText("lina2020");
        click(add.getWindow().getDecorView(), R.id.tv_sousuo);
        settle();
        assertEquals("李娜", ((TextView) add.findViewById(R.id.tv_name)).getText().toString());

        click(add.getWindow().getDecorView(), R.id.ll_jieguo);
        NewFriendInFoActivity info = next(add, NewFriendInFoActivity.class);
        assertEquals("添加好友", ((TextView) info.findViewById(R.id.tv_huoqu)).getText().toString());
        click(info.getWindow().getDecorView(), R.id.tv_huoqu);
        ApplyFriendActivity apply = next(info, ApplyFriendActivity.class);
        click(apply.getWindow().getDecorView(), R.id.tv_fasong);
        waitFor(() -> "等待好友审核同意".equals(ShadowToast.getTextOfLatestToast()));

        List<V2TIMFriendApplication> requests = ImCloud.applications(LINA);
        assertEquals(ZHANGWEI, requests.get(0).getUserID());
        // The test types no wording, so this is the wording the apply screen fills in.
        assertEquals("我是张伟", requests.get(0).getAddWording());
        assertEquals(1, requests.get(0).getType());
    }

    @Test
    public void anUnknownNumberFindsNobody() throws Exception {
        signIn("13800000001");
        AddFriendActivity add = launch(AddFriendActivity.class);
        ((EditText) add.findViewById(R.id.et)).setText("13900000000");
        click(add.getWindow().getDecorView(), R.id.tv_sousuo);
        waitFor(() -> "未找到该用户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, add.findViewById(R.id.ll_jieguo).getVisibility());
    }
}
