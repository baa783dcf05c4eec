/*
 * Tests the home tab of MainActivity: the notice, to-do and avatar cards, the conversation list
 * with its pin and delete menu, the "+" menu's scan and add-friend items, and swiping of
 * NoSlidingViewPager. home returns HomeFgt's view after settling. pick lays out the newest pop-up
 * and clicks one of its rows. scan renders a QR code into a PNG, names it in the "oa.scan.image"
 * system property and then starts the scan from the "+" menu. The class runs in Robolectric's
 * native graphics mode.
 */
package com.jalnolia.oaapp.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalnolia.oaapp.AppTest;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.gongzuo.aty.NoticeAty;
import com.jalnolia.oaapp.home.aty.AddFriendActivity;
import com.jalnolia.oaapp.home.aty.ShouSuoActivity;
import com.jalnolia.oaapp.home.fgt.HomeFgt;
import com.jalnolia.oaapp.shenpi.aty.CommissionActivity;
import com.jalnolia.oaapp.tengxunyun.TXYChatActivity;
import com.jalnolia.oaapp.tongxun.aty.CardAty;
import com.jalnolia.oaapp.tongxun.aty.PersionAty;
import com.jalnolia.oaapp.view.NoSlidingViewPager;
import com.kongzue.baseframework.util.Preferences;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.jalnolia.oaapp.home.ChatTest.chatTexts;
import static com.jalnolia.oaapp.home.FriendsTest.LINA;
import static com.jalnolia.oaapp.home.FriendsTest.ZHANGWEI;
import static com.jalnolia.oaapp.login.LoginAtyTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppTest {

    static View home(MainActivity main) throws Exception {
        // settle runs first so the fragments are attached before the search. AssertionError is
        // thrown when no HomeFgt is found.
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFgt) return f.getView();
        }
        throw new AssertionError("no home tab");
    }

    static String text(View root, int id) {
        // The cast fails if the view with that ID is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks an item of the pop-up window shown last (a list of rows). */
    static void pick(int id, int position) {
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // AT_MOST specs let the content take its natural size within 720x1280. The layout that
        // follows creates the rows that are clicked next.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        View list = content.findViewById(id);
        if (list instanceof ListView) {
            ((ListView) list).performItemClick(null, position, position);
        } else {
            ((RecyclerView) list).getChildAt(position).performClick();
        }
    }

    @Test
    public void cardsShowTheLatestNoticeTheToDoAndMyAvatarAndOpenTheirScreens() throws Exception {
        server.state.user(ZHANGWEI).addProperty("companyUserImg", "{server}/files/module.png");
        MainActivity main = signIn("13800000001");
        View home = home(main);
        assertEquals("关于年会节目征集的通知", text(home, R.id.tv_tongzhi_title));
        assertEquals("2", text(home, R.id.tv_daiban_num));
        assertEquals("王强的加班申请", text(home, R.id.tv_daiban_con));
        assertEquals(View.VISIBLE, home.findViewById(R.id.view2).getVisibility());
        assertEquals(server.getUrl() + "/files/module.png",
                Preferences.getInstance().getString(main, "companyUserImg", "companyUserImg"));

        click(home, R.id.ll_tongzhi);
        // Each getNextStartedActivity call removes the intent it returns, so every click is
        // checked right after it happens.
        assertEquals(NoticeAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.ll_daiban);
        assertEquals(CommissionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.iv);
        assertEquals(PersionAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.et);
        next(main, ShouSuoActivity.class);
    }

    @Test
    public void aMessageShowsInTheListOpensTheChatAndIsPinnedAndDeleted() throws Exception {
        MainActivity main = signIn("13800000001");
        View home = home(main);
        ImCloud.sendText(LINA, ZHANGWEI, null, "明天开会");
        settle();
        ConversationListLayout list = ((ConversationLayout) home.findViewById(R.id.conversation_layout)).getConversationList();
        assertEquals(1, list.getData().size());
        assertTrue(texts(list.getChildAt(0)).containsAll(java.util.Arrays.asList("娜娜", "明天开会", "1")));

        list.getChildAt(0).performClick();
        TXYChatActivity chat = next(main, TXYChatActivity.class);
        assertEquals("娜娜", text(chat.getWindow().getDecorView(), R.id.tv_title));
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText("好的");
        click(chat.getWindow().getDecorView(), R.id.send_btn);
        ImCloud.sendText(LINA, ZHANGWEI, null, "收到");
        settle();
        assertEquals("[明天开会, 好的, 收到]", chatTexts(chat));
        // Index 1 of the stored messages is the reply, which sits between the two incoming texts.
        assertEquals("好的", ImCloud.messages(LINA, ZHANGWEI, false).get(1).text);
        assertEquals(0, list.getData().get(0).getUnRead());

        list.getChildAt(0).performLongClick();
        // Item 0 of the long-press menu pins the conversation. On the next long press, the same
        // slot reads as unpin and item 1 deletes the conversation.
        pick(R.id.pop_menu_list, 0);
        settle();
        assertTrue(list.getData().get(0).isTop());
        list.getChildAt(0).performLongClick();
        ListView menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_menu_list);
        assertEquals("取消置顶", ((com.tencent.qcloud.tim.uikit.component.action.PopMenuAction) menu.getAdapter().getItem(0)).getActionName());
        pick(R.id.pop_menu_list, 1);
        settle();
        assertEquals(0, list.getData().size());
        assertTrue(ImCloud.conversations(ZHANGWEI).isEmpty());
    }

    @Test
    public void scanningMyCardsCodeOpensMyCardAndOtherCodesNothing() throws Exception {
        MainActivity main = signIn("13800000001");
        View home = home(main);
        assertEquals(CardAty.class.getName(), scan(main, home, "12345").getComponent().getClassName());
        // A code with any other text starts no screen, so the returned intent is null.
        assertNull(scan(main, home, "https://example.org/other"));
    }

    /** Shows a QR code of the text to the camera, scans it from the "+" menu and returns the screen it opened. */
    private Intent scan(MainActivity main, View home, String text) throws Exception {
        // The matrix is 300x300. Set modules become black pixels (0) and the others white
        // (0xFFFFFF).
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
        }
        File file = File.createTempFile("scan", ".png");
        ImageIO.write(image, "png", file);
        System.setProperty("oa.scan.image", file.getPath());

        click(home, R.id.iv_jia);
        pick(R.id.recy, 0);
        // The request for a result is read first. The same launch also sits in the plain
        // started-activity queue, which is drained next so the final call returns only what the
        // scan result opens.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        // A real CaptureActivity is built from the request, and whatever result it holds after
        // setup is handed back to main.
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        shadowOf(main).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        settle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void thePlusMenuAddsAFriend() throws Exception {
        MainActivity main = signIn("13800000001");
        View home = home(main);
        click(home, R.id.iv_jia);
        // Item 2 of the "+" menu opens AddFriendActivity.
        pick(R.id.recy, 2);
        next(main, AddFriendActivity.class);
    }

    @Test
    public void theTabsSwipeOnceSwipingIsTurnedOn() throws Exception {
        NoSlidingViewPager pager = signIn("13800000001").findViewById(R.id.viewpager);
        // Swiping is switched on first, since the test is about the pager once swiping is enabled.
        pager.setScrollable(true);
        long t = SystemClock.uptimeMillis();
        // The gesture starts at x 600, moves 100 px left every 10 ms for five steps to x 100, and
        // lifts at 60 ms. That is a 500 px leftward swipe, after which the pager must show item 1.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 600 - 100 * i, 300, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 300, 0));
        assertEquals(1, pager.getCurrentItem());
    }
}
