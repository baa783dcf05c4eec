/*
 * Drives the app's messaging screens end to end under Robolectric. A phone number is signed in
 * through the login screens, the message service the main screen asks for is started by hand, and
 * separately logged-in MIMC users stand in for other people's devices that send direct and group
 * messages. Tests then check the stored list rows, the home list, chat bubbles, the group info
 * screens and the start-group-chat picker, while the devices' handlers collect what the app sent
 * into the shared received list. Because received, devices and SubjectManager's observers outlive
 * a single test, the @After method logs every device out and empties all three.
 */
package com.jalnolia.oaapp.xiaomi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnolia.oaapp.AppTest;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.MyService;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.VoiceFloatingService;
import com.jalnolia.oaapp.home.fgt.HomeFgt;
import com.jalnolia.oaapp.login.LoginAtyTest;
import com.jalnolia.oaapp.tongxun.fgt.TongxunFgt;
import com.jalnolia.oaapp.utils.SubjectManager;
import com.jalnolia.oaapp.xiaomi.adapter.ListMsgAdapter;
import com.jalnolia.oaapp.xiaomi.bean.ListMsgBean;
import com.jalnolia.oaapp.xiaomi.bean.LiebiaoDao;
import com.jalnolia.oaapp.xiaomi.bean.SecondMesbean;
import com.jalnolia.oaapp.xiaomi.common.UserManager;
import com.jalnolia.oaapp.tengxunyun.TXYChatActivity;
import com.jalnolia.oaapp.tongxun.aty.TongxunluInfoAty;
import com.jalnolia.oaapp.xiaomi.ui.ChangeQunmingAty;
import com.jalnolia.oaapp.xiaomi.ui.ChatActivity;
import com.jalnolia.oaapp.xiaomi.ui.ChatXinxiAty;
import com.jalnolia.oaapp.xiaomi.ui.DeletePeopleAty;
import com.jalnolia.oaapp.xiaomi.ui.QunGonggaoAty;
import com.jalnolia.oaapp.xiaomi.ui.FaqiQunliaoAty;
import com.jalnolia.oaapp.xiaomi.ui.fragment.OneFragment;
import com.jalnolia.oaapp.xiaomi.ui.fragment.ThreeFragment;
import com.jalnolia.oaapp.xiaomi.ui.fragment.TwoFragment;
import com.jalnolia.oaapp.xiaomi.ui.VoiceCallActivity;
import com.jalnolia.oaapp.xiaomi.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.MimcCloud;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The MIMC messages: a message from another device reaches the service, the home list's row and the chat. */
public class QunliaoTest extends AppTest {
    /**
     * Account ids, compared only as plain strings. Signing in "13800000001" makes the app ZHANG:
     * messages sent to ZHANG land in its rows. Signing in "13800000002" makes it LINA, as the last
     * test of that sign-in shows by checking LINA's membership.
     */
    static final String ZHANG = "19f4ead6057541e785eee3dd5901f5e7";
    static final String LINA = "20c359bca6e74e1283a9d9a0b8e1b3de";
    static final String WANG = "109645a9bcf54d8084c484e3d3e038ea";
    static final String ZHAOLEI = "a46bb7e9fb874e6f8dd83dded5ee0c26";
    static final String ZHOUJIE = "2834e4c886e54bf2a72e88c883d76701";
    static final String SUNLI = "561455b6e27e489183a1454ab9d0a5b0";
    /** What the other devices received, as "bizType:text". */
    static final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * Every user made by device(), kept so logoutDevices can log each one out; copy-on-write lists
     * let a handler add while a wait iterates without a ConcurrentModificationException.
     */
    private static final List<MIMCUser> devices = new CopyOnWriteArrayList<>();

    /**
     * Runs after each test: the device users are logged out before their list is emptied, since
     * they cannot be reached once removed from it.
     */
    @After
    public void logoutDevices() throws Exception {
        for (MIMCUser device : devices) device.logout();
        // The start-group-chat screens a test leaves open must not hear the next test's picks.
        java.lang.reflect.Field observers = SubjectManager.class.getDeclaredField("observers");
        observers.setAccessible(true);
        ((List<?>) observers.get(SubjectManager.getInstance())).clear();
        // Emptied after the logout loop so the next test's teardown does not log out these users a
        // second time.
        devices.clear();
        received.clear();
    }

    /** Signs in through the screens and runs the message service the main screen starts, as the system would. */
    static MainActivity signInWithService(String phone) throws Exception {
        // LoginAtyTest.signIn returns the main screen; Robolectric records a startService call but
        // never runs it, so the service is checked by class name and then created here.
        MainActivity main = LoginAtyTest.signIn(phone);
        assertEquals(MyService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        Robolectric.setupService(MyService.class);
        // Returns only once the app's own MIMC user holds a token, so a device's message sent
        // right after this has a logged-in receiver.
        waitFor(() -> UserManager.getInstance().getMIMCUser().getToken() != null);
        return main;
    }

    /** Another user's own device: a MIMC user of its own, logged in to the same cloud. */
    static MIMCUser device(String account) {
        // The app's own appId puts this user in the same MIMC app space as the signed-in user, so
        // sendMessage to ZHANG reaches the app.
        MIMCUser user = MIMCUser.newInstance(UserManager.getInstance().appId, account);
        user.registerMessageHandler(new MIMCMessageHandler() {
            public void handleMessage(List<MIMCMessage> packets) {
                // Direct and group packets are stored in the same "bizType:text" form, so received
                // cannot tell them apart; a test can only match on the bizType prefix and the
                // text.
                for (MIMCMessage p : packets) received.add(p.getBizType() + ":" + text(p.getPayload()));
            }

            public void handleGroupMessage(List<MIMCGroupMessage> packets) {
                for (MIMCGroupMessage p : packets) received.add(p.getBizType() + ":" + text(p.getPayload()));
            }

            public void handleServerAck(MIMCServerAck serverAck) {
            }

            public void handleSendMessageTimeout(MIMCMessage message) {
            }

            public void handleSendGroupMessageTimeout(MIMCGroupMessage groupMessage) {
            }
        });
        // Logged in before it is returned, so a test can send with it at once; it is then recorded
        // for teardown.
        user.login();
        devices.add(user);
        return user;
    }

    /** The text of a message as the app packs it (JSON with the bytes in Base64). */
    static String text(byte[] packed) {
        try {
            // The app wraps its outgoing text as a JSON object whose "payload" field holds Base64,
            // decoded here with flags 0 (DEFAULT). Bytes that are not a JSON object, or one
            // without "payload", raise JSONException and are returned as plain text. So a device's
            // own raw "hello" bytes come back as "hello".
            return new String(android.util.Base64.decode(new org.json.JSONObject(new String(packed)).getString("payload"), 0));
        } catch (org.json.JSONException e) {
            return new String(packed);
        }
    }

    /**
     * Waits until a stored list row has this key as its qunId, fromAccount or toAccount, and
     * returns the first such row. The one-element array carries the match out of the lambda. Each
     * call queries the store again, so repeated row(LINA) calls see fresh red-point counts. A
     * group row's toAccount holds a joined list such as "a,b,c", which equals none of its members,
     * so a group is found by its topic id.
     */
    static SecondMesbean row(String peerOrTopic) throws Exception {
        SecondMesbean[] found = new SecondMesbean[1];
        waitFor(() -> {
            for (SecondMesbean r : LiebiaoDao.querySecondMsg()) {
                if (peerOrTopic.equals(r.getQunId()) || peerOrTopic.equals(r.getFromAccount()) || peerOrTopic.equals(r.getToAccount())) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The view showing exactly this text, shown or not. */
    static TextView find(View root, String text) {
        // Depth-first search in child order that returns the first view whose whole text equals
        // the argument. Visibility is not checked, so rows scrolled out or hidden still match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list row that shows the text. */
    static void tapRow(View root, String text) throws Exception {
        // Precondition: the text must sit inside a RecyclerView row. The climb stops at the row's
        // item view, the direct child of the RecyclerView, and that view takes the click.
        waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        // Idling the main looper runs the work the click posted before the caller inspects the
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Debug text of a view tree with sizes and texts. For example, a 720x100 LinearLayout holding
     * a 50x20 TextView "Hi" gives "LinearLayout[720x100 TextView[50x20 'Hi']]".
     */
    static String dump(View v) {
        StringBuilder b = new StringBuilder(v.getClass().getSimpleName() + "[" + v.getWidth() + "x" + v.getHeight() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(" ").append(dump(((ViewGroup) v).getChildAt(i)));
        return b.append("]").toString();
    }

    /**
     * Returns the view of the first fragment of that type held by the picker's support
     * FragmentManager. If there is none, it throws AssertionError instead of returning null, so a
     * missing tab fails with its class name.
     */
    static View tab(FaqiQunliaoAty faqi, Class<? extends Fragment> type) {
        for (Fragment f : faqi.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type + " is not shown");
    }

    static View root(Activity activity) {
        // The decor view covers the whole window, so find and click reach the content and the
        // title bar alike.
        return activity.getWindow().getDecorView();
    }

    @Test
    public void aMessageFromAnotherUserIsStoredListedAndChattedOn() throws Exception {
        MainActivity main = signInWithService("13800000001");
        MIMCUser lina = device(LINA);
        // sendMessage takes the receiver, the raw bytes and a bizType. The app stores the text and
        // counts it unread before any screen shows it.
        lina.sendMessage(ZHANG, "你好".getBytes(), "TEXT");
        SecondMesbean row = row(LINA);
        assertEquals(1, row.getRedPoint());
        assertEquals("你好", new String(row.getPayload()));
        // The home fragment's list is looked up among the main screen's fragments; the effectively
        // final copy below lets the lambdas use it.
        RecyclerView home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFgt) home = f.getView().findViewById(R.id.recy_msg);
        }
        RecyclerView list = home;
        waitFor(() -> find(list, "你好") != null);
        settle();
        // After settle, child 0 is the only row: its count shows the one unread message, and its
        // name is the contact's display name, not the account id.
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_shuliang)).getText().toString());
        assertEquals("李娜", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        list.getChildAt(0).performClick();
        ChatActivity chat = next(main, ChatActivity.class);
        assertEquals("李娜", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        waitFor(() -> find(root(chat), "你好") != null);
        // Opening the chat clears the row's unread count in the store.
        assertEquals(0, row(LINA).getRedPoint());
        ((EditText) chat.findViewById(R.id.et_content)).setText("在吗");
        click(root(chat), R.id.btn_send);
        // Both conditions must hold: the bubble shows locally, and the contact's device received
        // the text packed with bizType TEXT.
        waitFor(() -> find(root(chat), "在吗") != null && received.contains("TEXT:在吗"));

        lina.sendMessage(ZHANG, "在的".getBytes(), "TEXT");
        waitFor(() -> find(root(chat), "在的") != null);
        assertEquals("while the chat is open its messages count as read", 0, row(LINA).getRedPoint());
    }

    @Test
    public void theVoiceCallGoesIntoItsBubbleAndComesBack() throws Exception {
        MainActivity main = signInWithService("13800000001");
        device(LINA).sendMessage(ZHANG, "你好".getBytes(), "TEXT");
        // The chat is built straight from the stored row through ChatActivity.intent, so the home
        // list is skipped.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.intent(main, row(LINA))).setup().get();
        click(root(chat), R.id.rlyin);
        VoiceCallActivity call = next(chat, VoiceCallActivity.class);
        // Starting a call also sends the peer a message with bizType TEXT111, which the device
        // records.
        waitFor(() -> received.contains("TEXT111:语音通话"));
        // iv_suoxiao shrinks the call into the floating service. Robolectric only records that
        // start, so the service is built and given a start command here.
        click(root(call), R.id.iv_suoxiao);
        Intent started = shadowOf(call).getNextStartedService();
        assertEquals(VoiceFloatingService.class.getName(), started.getComponent().getClassName());
        VoiceFloatingService service = Robolectric.buildService(VoiceFloatingService.class, started).create().startCommand(0, 1).get();
        assertTrue(VoiceFloatingService.isStart);
        // The bubble view is a private field, read by reflection; renaming it breaks this test.
        java.lang.reflect.Field field = VoiceFloatingService.class.getDeclaredField("voiceFloatingView");
        field.setAccessible(true);
        View bubble = (View) field.get(service);
        assertTrue(bubble.isAttachedToWindow());

        // Tapping the bubble reopens the call screen and takes the bubble off the window. The new
        // call screen, built from that intent, must show the same name as the first one.
        bubble.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(bubble.isAttachedToWindow());
        VoiceCallActivity again = Robolectric.buildActivity(VoiceCallActivity.class, back).setup().get();
        assertEquals(((TextView) call.findViewById(R.id.tv_name)).getText().toString(),
                ((TextView) again.findViewById(R.id.tv_name)).getText().toString());
    }

    /** The bubbles' texts, in order. */
    static List<String> bubbles(ChatActivity chat) {
        List<String> out = new ArrayList<>();
        RecyclerView recy = chat.findViewById(R.id.recy);
        for (int i = 0; i < recy.getChildCount(); i++) {
            out.add(((TextView) recy.getChildAt(i).findViewById(R.id.tv_chat)).getText().toString());
        }
        return out;
    }

    @Test
    public void aGroupsRenameAndInviteShowNoRawPayloadInItsChat() throws Exception {
        MainActivity main = signInWithService("13800000001");
        MIMCUser lina = device(LINA);
        // createTopic takes the owner, the group name and the other members. topicId identifies
        // the group, and its text form is the row's qunId.
        MimcCloud.Topic topic = MimcCloud.createTopic(LINA, "娜娜、张伟、王强", Arrays.asList(ZHANG, WANG));
        String id = String.valueOf(topic.topicId);
        lina.sendGroupMessage(topic.topicId, "hello".getBytes(), "TEXT");
        lina.sendGroupMessage(topic.topicId, "项目群".getBytes(), "QUN_XIN_XI");
        // Waits until the row shows the latest group message, so the chat below opens on a row
        // that already took both.
        waitFor(() -> "QUN_XIN_XI".equals(row(id).getBizType()));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.intent(main, row(id))).setup().get();
        // The invite payload is comma-separated: the inviter's account, a name, the group name,
        // and the member accounts joined by "、".
        lina.sendGroupMessage(topic.topicId, (LINA + ",周杰,项目群," + ZHANG + "、" + WANG + "、" + ZHOUJIE).getBytes(), "QUN_YAO_QING");
        lina.sendGroupMessage(topic.topicId, "world".getBytes(), "TEXT");
        waitFor(() -> bubbles(chat).contains("[群]world"));
        // Exactly the two TEXT messages make bubbles, each with the group prefix. The invite sent
        // while the chat is open adds no bubble of raw payload, and neither does the name change
        // sent before it.
        assertEquals(Arrays.asList("[群]hello", "[群]world"), bubbles(chat));
    }

    /** The contacts tab's menu opens the start-group-chat screen; its organisation tab shows the company's top. */
    static FaqiQunliaoAty startGroupChat(MainActivity main) throws Exception {
        ViewGroup bar = main.findViewById(R.id.ll_tab);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Clicks the bottom tab whose label equals the contacts text; each child of ll_tab is
            // cast to TextView.
            if ("通讯录".equals(((TextView) bar.getChildAt(i)).getText().toString())) bar.getChildAt(i).performClick();
        }
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TongxunFgt) click(f.getView(), R.id.iv_jia);
        }
        // iv_jia opens a popup whose content Robolectric never lays out. The menu list is measured
        // and laid out 720 wide, so findViewHolderForAdapterPosition(0) has a holder, and the
        // first item opens the picker.
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recy);
        menu.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 720, menu.getMeasuredHeight());
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        FaqiQunliaoAty faqi = next(main, FaqiQunliaoAty.class);
        settle();
        return faqi;
    }

    /** Opens the company in the organisation tab and ticks the department. */
    static View tickDepartment(FaqiQunliaoAty faqi, String name) throws Exception {
        View organisation = tab(faqi, OneFragment.class);
        // Waits for the company row in the organisation tab, then climbs to its row view, because
        // ll_zuzhi is looked up inside that row.
        waitFor(() -> find(organisation, "星河科技有限公司") != null);
        View company = find(organisation, "星河科技有限公司");
        while (!(company.getParent() instanceof RecyclerView)) company = (View) company.getParent();
        click(company, R.id.ll_zuzhi);
        settle();
        // The department must be listed in bumen_rcy once settle returns; its row's iv is the
        // tick.
        View department = find(organisation.findViewById(R.id.bumen_rcy), name);
        while (!(department.getParent() instanceof RecyclerView)) department = (View) department.getParent();
        click(department, R.id.iv);
        settle();
        return organisation;
    }

    /** The group the finished screen made, as the chat it opens. */
    static ChatInfo made(FaqiQunliaoAty faqi) throws Exception {
        click(root(faqi), R.id.tv_wancheng);
        // peekNextStartedActivity only looks, so the wait leaves the intent for
        // getNextStartedActivity to take. The group's ChatInfo travels as the serializable
        // "chatInfo" extra.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TXYChatActivity.class.getName(), chat.getComponent().getClassName());
        return (ChatInfo) chat.getSerializableExtra("chatInfo");
    }

    @Test
    public void aTickedDepartmentBringsThePeopleItsRowCounts() throws Exception {
        FaqiQunliaoAty faqi = startGroupChat(signInWithService("13800000001"));
        tickDepartment(faqi, "研发部");
        // The finish button's count must match the members of the group it makes: 5 on the button,
        // 5 in the cloud.
        assertEquals("完成(5)", ((TextView) faqi.findViewById(R.id.tv_wancheng)).getText().toString());
        assertEquals(5, ImCloud.groupMembers(made(faqi).getId()).size());
    }

    @Test
    public void aGroupChatIsStartedFromPeoplePickedInTheThreeTabs() throws Exception {
        MainActivity main = signInWithService("13800000001");
        // The friend is set up while logged in as ZHAOLEI: allowing any friend request lets
        // addFriend succeed without approval. Logging back in as ZHANG must come last, or the
        // friends tab would list that session's friends.
        ImCloud.login(ZHAOLEI);
        V2TIMUserFullInfo anyone = new V2TIMUserFullInfo();
        anyone.setAllowType(V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY);
        V2TIMManager.getInstance().setSelfInfo(anyone, null);
        ImCloud.importAccount(ZHAOLEI, "赵磊", "");
        ImCloud.addFriend(ZHANG, ZHAOLEI, "", "", "");
        ImCloud.login(ZHANG);
        FaqiQunliaoAty faqi = startGroupChat(main);
        // One pick from each tab: the all tab, the friends tab, and a department in the
        // organisation tab, followed by quanxian_ll there; together they bring the count to 10.
        tapRow(tab(faqi, ThreeFragment.class), "李娜");
        tapRow(tab(faqi, TwoFragment.class), "赵磊");
        View organisation = tickDepartment(faqi, "总经办");
        click(organisation, R.id.quanxian_ll);
        settle();
        assertEquals("完成(10)", ((TextView) faqi.findViewById(R.id.tv_wancheng)).getText().toString());

        // face_list opens a dialog of the picks, whose header counts people and departments. The
        // view with id "view" closes it before the group is made.
        click(root(faqi), R.id.face_list);
        Dialog picks = ShadowDialog.getLatestDialog();
        assertEquals("10人,其中有3个部门", ((TextView) picks.findViewById(R.id.department_num)).getText().toString());
        waitFor(() -> texts(picks.findViewById(R.id.recy1)).containsAll(Arrays.asList("李娜", "赵磊", "孙丽")));
        picks.findViewById(R.id.view).performClick();

        ChatInfo info = made(faqi);
        // containsAll leaves room for other members added by the department picks. The group name
        // begins with the signed-in user's name and the separator.
        assertTrue(ImCloud.groupMembers(info.getId()).containsAll(Arrays.asList(ZHANG, LINA, ZHAOLEI, ZHOUJIE, SUNLI)));
        assertTrue(info.getChatName().startsWith("张伟、"));
    }

    /** A group the owner made earlier, in the MIMC cloud, and the chat info of its conversation. */
    static ChatXinxiAty groupInfo(MainActivity main, MIMCUser sender, MimcCloud.Topic topic) throws Exception {
        // The sender's message creates the group's stored row, which row() waits for before the
        // chat is built from it.
        sender.sendGroupMessage(topic.topicId, "hello".getBytes(), "TEXT");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.intent(main, row(String.valueOf(topic.topicId)))).setup().get();
        click(root(chat), R.id.tv_xinxi);
        ChatXinxiAty info = next(chat, ChatXinxiAty.class);
        // The grid has more cells than the group has members, so the extra cells have been added.
        // For a three-member group with ZHANG as owner, positions 3 and 4 are the add (ll1) and
        // remove (ll2) cells the tests tap.
        waitFor(() -> ((RecyclerView) info.findViewById(R.id.recy)).getAdapter() != null
                && ((RecyclerView) info.findViewById(R.id.recy)).getAdapter().getItemCount() > topic.members.size());
        settle();
        return info;
    }

    static <T extends Activity> T edit(Activity from, Class<T> type, int layout, String text) throws Exception {
        // Takes the next screen the caller opened, enters the text in its et field, confirms with
        // tv_wancheng, and waits until the screen finishes.
        T editor = next(from, type);
        ((EditText) editor.findViewById(R.id.et)).setText(text);
        click(root(editor), R.id.tv_wancheng);
        waitFor(editor::isFinishing);
        return editor;
    }

    @Test
    public void theOwnerManagesTheGroupInItsChatInfo() throws Exception {
        MainActivity main = signInWithService("13800000001");
        MIMCUser lina = device(LINA);
        MimcCloud.Topic topic = MimcCloud.createTopic(ZHANG, "张伟、娜娜、王强", Arrays.asList(LINA, WANG));
        ChatXinxiAty info = groupInfo(main, lina, topic);
        waitFor(() -> texts(info.findViewById(R.id.recy)).containsAll(Arrays.asList("张伟", "娜娜", "王强")));
        // A second group's first message arrives while this info screen is open; its member must
        // not appear in this group's grid.
        MimcCloud.Topic other = MimcCloud.createTopic(ZHOUJIE, "周杰、张伟", Arrays.asList(ZHANG));
        device(ZHOUJIE).sendGroupMessage(other.topicId, "你好".getBytes(), "TEXT");
        row(String.valueOf(other.topicId));
        settle();
        assertFalse("another group's info lists none of its members here", texts(info.findViewById(R.id.recy)).contains("周杰"));

        View member = find(info.findViewById(R.id.recy), "娜娜");
        while (member.getId() != R.id.ll) member = (View) member.getParent();
        member.performClick();
        Intent card = shadowOf(info).getNextStartedActivity();
        assertEquals(TongxunluInfoAty.class.getName(), card.getComponent().getClassName());
        assertEquals(LINA, card.getStringExtra("id"));

        click(root(info), R.id.ll_gonggao_quan);
        edit(info, QunGonggaoAty.class, R.id.et, "周五开会");
        waitFor(() -> "周五开会".equals(((TextView) info.findViewById(R.id.tv_gonggao)).getText().toString()));

        click(root(info), R.id.ll_qunming);
        edit(info, ChangeQunmingAty.class, R.id.et, "项目群");
        waitFor(() -> "项目群".equals(((TextView) info.findViewById(R.id.ll_qunming).findViewById(R.id.tv_name)).getText().toString())
                && received.contains("QUN_XIN_XI:项目群"));
        settle();

        RecyclerView grid = info.findViewById(R.id.recy);
        // Position 3's ll1 opens the picker in add mode; finishing it adds the member to the cloud
        // group, sends QUN_YAO_QING starting "owner,new member", and adds the member to the row's
        // toAccount.
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll1).performClick();
        FaqiQunliaoAty add = next(info, FaqiQunliaoAty.class);
        settle();
        tapRow(tab(add, ThreeFragment.class), "周杰");
        click(root(add), R.id.tv_wancheng);
        waitFor(() -> topic.members.contains(ZHOUJIE) && received.stream().anyMatch(m -> m.startsWith("QUN_YAO_QING:" + ZHANG + "," + ZHOUJIE)));
        assertTrue(row(String.valueOf(topic.topicId)).getToAccount().contains(ZHOUJIE));

        // Position 4's ll2 opens the remove screen, whose button counts the ticked members.
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ll2).performClick();
        DeletePeopleAty remove = next(info, DeletePeopleAty.class);
        tapRow(remove.findViewById(R.id.recy), "王强");
        assertEquals("删除(1)", ((TextView) remove.findViewById(R.id.btn)).getText().toString());
        click(root(remove), R.id.btn);
        // Removal drops the member from the cloud group and from its name, sends QUN_TI_REN
        // starting "owner,removed member", and takes them out of the row's toAccount.
        waitFor(() -> !topic.members.contains(WANG) && !topic.topicName.contains("王强")
                && received.stream().anyMatch(m -> m.startsWith("QUN_TI_REN:" + ZHANG + "," + WANG)));
        assertFalse(row(String.valueOf(topic.topicId)).getToAccount().contains(WANG));
    }

    @Test
    public void aMemberIsRefusedTheOwnersEditsAndLeaves() throws Exception {
        // This number signs in as LINA, a plain member of a group ZHANG owns, so the owner-only
        // edits are refused.
        MainActivity main = signInWithService("13800000002");
        MimcCloud.Topic topic = MimcCloud.createTopic(ZHANG, "张伟、娜娜、王强", Arrays.asList(LINA, WANG));
        ChatXinxiAty info = groupInfo(main, device(ZHANG), topic);
        assertEquals("a first group message of 5 letters is no Base64 to decode", "hello",
                new String(row(String.valueOf(topic.topicId)).getPayload()));
        // A member's grid has one cell more than the members, one fewer extra cell than an owner's
        // grid.
        assertEquals("no removing cell for a member", topic.members.size() + 1,
                ((RecyclerView) info.findViewById(R.id.recy)).getAdapter().getItemCount());
        click(root(info), R.id.ll_qunming);
        assertEquals("只有群主可以修改群名称", ShadowToast.getTextOfLatestToast());
        click(root(info), R.id.ll_gonggao_quan);
        assertEquals("只有群主可以编辑群公告", ShadowToast.getTextOfLatestToast());

        // tv_tuichu asks for confirmation; tv_likai confirms. Leaving returns to the main screen,
        // drops LINA from the group, and deletes every stored row with this qunId.
        click(root(info), R.id.tv_tuichu);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_likai).performClick();
        next(info, MainActivity.class);
        assertFalse(topic.members.contains(LINA));
        for (SecondMesbean r : LiebiaoDao.querySecondMsg()) assertFalse(String.valueOf(topic.topicId).equals(r.getQunId()));
    }

    /** A new contact's or group's row counts its own messages; two new groups' first messages each make their row. */
    @Test
    public void aNewConversationCountsOnlyItsOwnMessagesAndEachNewGroupGetsItsRow() throws Exception {
        signInWithService("13800000001");
        MIMCUser lina = device(LINA);
        // Three messages from one contact count 3; a second contact's first message must start its
        // own row at 1, not at 4.
        for (String text : Arrays.asList("一", "二", "三")) lina.sendMessage(ZHANG, text.getBytes(), "TEXT");
        waitFor(() -> row(LINA).getRedPoint() == 3);
        device(WANG).sendMessage(ZHANG, "你好".getBytes(), "TEXT");
        assertEquals(1, row(WANG).getRedPoint());
        // Two new groups get their first messages back to back. Each needs its own row with its
        // own name, text and a count of 1.
        MimcCloud.Topic a = MimcCloud.createTopic(LINA, "娜娜、张伟", Arrays.asList(ZHANG));
        MimcCloud.Topic b = MimcCloud.createTopic(LINA, "娜娜、张伟、王强", Arrays.asList(ZHANG, WANG));
        lina.sendGroupMessage(a.topicId, "甲".getBytes(), "TEXT");
        lina.sendGroupMessage(b.topicId, "乙".getBytes(), "TEXT");
        SecondMesbean rowA = row(String.valueOf(a.topicId)), rowB = row(String.valueOf(b.topicId));
        assertEquals(Arrays.asList("娜娜、张伟", "甲", 1), Arrays.asList(rowA.getQunName(), new String(rowA.getPayload()), rowA.getRedPoint()));
        assertEquals(Arrays.asList("娜娜、张伟、王强", "乙", 1), Arrays.asList(rowB.getQunName(), new String(rowB.getPayload()), rowB.getRedPoint()));
    }

    /** Runs the screen's pause, stop and destroy, as leaving it does. */
    static void close(Activity screen) {
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pause, stop and destroy are called in lifecycle order on a screen Robolectric built, so
        // any listener it drops on these calls is gone afterwards.
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
        system.callActivityOnDestroy(screen);
    }

    /** The chat info, add and remove screens of group A, opened and left, do nothing when group B changes. */
    @Test
    public void closedScreensOfOneGroupLeaveItAloneWhenAnotherGroupChanges() throws Exception {
        MainActivity main = signInWithService("13800000001");
        MIMCUser lina = device(LINA);
        // Both groups share name and members, so only topicId tells them apart when B changes.
        MimcCloud.Topic a = MimcCloud.createTopic(ZHANG, "张伟、娜娜、王强", Arrays.asList(LINA, WANG));
        MimcCloud.Topic b = MimcCloud.createTopic(ZHANG, "张伟、娜娜、王强", Arrays.asList(LINA, WANG));
        ChatXinxiAty infoA = groupInfo(main, lina, a);
        settle();
        RecyclerView gridA = infoA.findViewById(R.id.recy);
        // Group A's add and remove screens are opened and closed, then its info screen, before
        // anything happens to group B.
        gridA.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll1).performClick();
        FaqiQunliaoAty addA = next(infoA, FaqiQunliaoAty.class);
        settle();
        close(addA);
        gridA.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ll2).performClick();
        DeletePeopleAty removeA = next(infoA, DeletePeopleAty.class);
        settle();
        close(removeA);
        close(infoA);
        settle();

        ChatXinxiAty infoB = groupInfo(main, lina, b);
        ((RecyclerView) infoB.findViewById(R.id.recy)).findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ll2).performClick();
        DeletePeopleAty remove = next(infoB, DeletePeopleAty.class);
        tapRow(remove.findViewById(R.id.recy), "王强");
        click(root(remove), R.id.btn);
        next(remove, MainActivity.class);
        close(remove);
        close(infoB);
        ChatXinxiAty leave = groupInfo(main, lina, b);
        click(root(leave), R.id.tv_tuichu);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_likai).performClick();
        next(leave, MainActivity.class);
        waitFor(() -> !b.members.contains(ZHANG));
        settle();
        // Group A still has its three members in creation order, and its row's toAccount still
        // lists them joined by commas.
        assertEquals(Arrays.asList(ZHANG, LINA, WANG), a.members);
        assertEquals(ZHANG + "," + LINA + "," + WANG, row(String.valueOf(a.topicId)).getToAccount());
    }

    @Test
    public void theOwnerLeavesAGroupThatHasNoOneElse() throws Exception {
        MainActivity main = signInWithService("13800000001");
        MimcCloud.Topic topic = MimcCloud.createTopic(ZHANG, "张伟、娜娜", Arrays.asList(LINA));
        device(LINA).sendGroupMessage(topic.topicId, "再见".getBytes(), "TEXT");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.intent(main, row(String.valueOf(topic.topicId)))).setup().get();
        // Removing the member straight from the cloud group, after the chat is open, leaves the
        // owner alone in it before the info screen loads.
        topic.members.remove(LINA);
        click(root(chat), R.id.tv_xinxi);
        ChatXinxiAty info = next(chat, ChatXinxiAty.class);
        waitFor(() -> ((RecyclerView) info.findViewById(R.id.recy)).getAdapter() != null);
        click(root(info), R.id.tv_tuichu);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_likai).performClick();
        next(info, MainActivity.class);
        // the owner left it (or the main screen dismissed the one-member group first)
        assertTrue(MimcCloud.getTopic(topic.topicId) == null || !topic.members.contains(ZHANG));
    }

    /** ZHANG works in two companies: the all tab lists the people of both. */
    @Test
    public void clearingThePicksKeepsEveryCompanysPeopleInTheAllTab() throws Exception {
        FaqiQunliaoAty faqi = startGroupChat(signInWithService("13800000001"));
        View all = tab(faqi, ThreeFragment.class);
        // The all tab lists people from both companies; the check runs before a pick and again
        // after clearXuan empties the picks.
        waitFor(() -> find(all, "李娜") != null && find(all, "陈静") != null);
        tapRow(all, "李娜");
        for (Fragment f : faqi.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThreeFragment) ((ThreeFragment) f).clearXuan();
        }
        waitFor(() -> find(all, "李娜") != null && find(all, "陈静") != null);
    }

    /** A row bound to a person and then reused for a group before the person's lookup returns. */
    @Test
    public void aRowReusedForAGroupKeepsTheGroupsName() throws Exception {
        // Signs in without the message service, since only the adapter's binding is under test.
        MainActivity main = LoginAtyTest.signIn("13800000001");
        ListMsgAdapter adapter = new ListMsgAdapter(R.layout.item_list_msg);
        // Gson reads this single-quoted, unquoted-name JSON leniently. Row 0 is a person by
        // account; row 1 is a TOPIC whose extra holds the group's display name.
        adapter.setNewData(new Gson().fromJson("[{name:'" + LINA + "',timestamp:'0',userType:'USER',extra:'',lastMessage:{}},"
                + "{name:'娜娜、张伟',timestamp:'0',userType:'TOPIC',extra:'项目群',lastMessage:{}}]",
                new TypeToken<List<ListMsgBean.DataBean>>() { }.getType()));
        adapter.onCreateViewHolder(new FrameLayout(main), 0); // gives the adapter its screen
        // item_list_msg is laid out for ListMsgAdapterCache: this row has the views ListMsgAdapter looks up
        LinearLayout views = new LinearLayout(main), qun = new LinearLayout(main);
        for (int id : new int[]{R.id.tv_name, R.id.tv_time, R.id.tv_con, R.id.tv_tou}) {
            views.addView(new TextView(main));
            views.getChildAt(views.getChildCount() - 1).setId(id);
        }
        views.addView(qun);
        qun.setId(R.id.ll_qun);
        qun.addView(new RecyclerView(main));
        qun.getChildAt(0).setId(R.id.recy);
        views.addView(new RoundedImageView(main));
        views.getChildAt(views.getChildCount() - 1).setId(R.id.iv);
        BaseViewHolder row = new BaseViewHolder(views);
        // One holder is bound to the person and then to the group before settle, so the person's
        // lookup can only return after the group's binding; the name must stay the group's extra.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        settle();
        assertEquals("项目群", ((TextView) row.getView(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aGifChatImageIsSizedAndShown() throws Exception {
        File gif = File.createTempFile("chat", ".gif");
        // A 40x30 GIF written with ImageIO; the ImageView starts with 1x1 layout params.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "gif", gif);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout box = new RelativeLayout(screen);
        ImageView image = new ImageView(screen);
        box.addView(image, new RelativeLayout.LayoutParams(1, 1));
        screen.setContentView(box);
        GlideUtils.loadChatImage(screen, gif.getPath(), image);
        // loadChatImage must resize the view from its 1-pixel width once the GIF loads; the wait
        // ends when the width changes.
        waitFor(() -> image.getLayoutParams().width != 1);
    }
}
