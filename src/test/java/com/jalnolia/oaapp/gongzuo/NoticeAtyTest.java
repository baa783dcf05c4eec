/*
 * Tests the notices screen with its two tabs, notices and announcements, each a pull-to-refresh
 * list of ten items per page. Each test signs a user in, opens the screen and lets all requests
 * finish with settle before reading the lists. drag drives the refresh widget with raw touches,
 * page finds a tab's fragment view, and count reads how many items that tab's adapter holds. The
 * cases cover paging, search, opening a notice, coming back to the screen, retrying after server
 * failures, and recreating the activity.
 */
package com.jalnolia.oaapp.gongzuo;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnolia.oaapp.AppTest;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.gongzuo.aty.NoticInfoAty;
import com.jalnolia.oaapp.gongzuo.aty.NoticeAty;
import com.jalnolia.oaapp.gongzuo.fgt.NoticFgt;
import com.jalnolia.oaapp.gongzuo.fgt.NoticFgt2;
import com.jalnolia.oaapp.login.LoginAtyTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.jalnolia.oaapp.gongzuo.WorkFgtTest.list;
import static com.jalnolia.oaapp.gongzuo.WorkFgtTest.row;
import static org.junit.Assert.assertEquals;

/**
 * A tall screen lets many rows lay out at once; row() needs a laid-out holder for the position it
 * asks for.
 */
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class NoticeAtyTest extends AppTest {

    /** A finger drag on the view: dy > 0 pulls down (refresh), dy < 0 pushes up (load more). */
    static void drag(View v, float dy) {
        // All three events share one down time, t, and are 50 ms apart; the finger starts at (100,
        // 500), so dy = -200 ends it at y = 300.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 500 + dy, 0));
    }

    /**
     * Matches the exact fragment class rather than a subclass, so NoticFgt and NoticFgt2 are told
     * apart, and returns that fragment's root view.
     */
    static View page(NoticeAty aty, Class<?> type) {
        for (Fragment f : aty.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) return f.getView();
        }
        throw new AssertionError("no " + type);
    }

    /**
     * Counts the items held by the adapter, not the rows on screen; list() first lets the main
     * looper run for 100 ms.
     */
    static int count(View page) {
        return ((BaseQuickAdapter<?, ?>) list(page, R.id.recy).getAdapter()).getData().size();
    }

    @Test
    public void bothTabsListTenAtATimeSearchAndOpenANotice() throws Exception {
        LoginAtyTest.signIn("13800000001");
        NoticeAty aty = launch(NoticeAty.class);
        settle();
        assertEquals(Arrays.asList("通知公告", "通知", "公告"), texts(aty.getWindow().getDecorView()).subList(0, 3));
        View notices = page(aty, NoticFgt.class), announcements = page(aty, NoticFgt2.class);
        assertEquals(10, count(notices));
        assertEquals(3, count(announcements));

        // The first page holds 10 notices and loading more adds 2, giving 12; the refresh after it
        // goes back to 10, so a refresh replaces the list rather than appending to it.
        drag(notices.findViewById(R.id.sma), -200);
        settle();
        assertEquals(12, count(notices));
        drag(notices.findViewById(R.id.sma), 200);
        settle();
        assertEquals(10, count(notices));

        ((EditText) aty.findViewById(R.id.et)).setText("体检");
        settle();
        RecyclerView rows = list(notices, R.id.recy);
        assertEquals(1, count(notices));
        assertEquals(0, count(announcements));

        row(rows, 0).performClick();
        // The notice page shows the tab name as its title and the clicked notice's title in
        // tv_name.
        NoticInfoAty info = next(aty, NoticInfoAty.class);
        assertEquals("通知", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("关于年度体检安排的通知", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void comingBackAfterLoadingMoreShowsEachNoticeOnce() throws Exception {
        LoginAtyTest.signIn("13800000001");
        ActivityController<NoticeAty> c = Robolectric.buildActivity(NoticeAty.class).setup();
        settle();
        View notices = page(c.get(), NoticFgt.class);
        drag(notices.findViewById(R.id.sma), -200);
        settle();
        // After loading more, the list holds 12 items; pausing and resuming must leave the first
        // page of 10, not the 12 plus a second copy of the first page.
        c.pause().resume();
        settle();
        assertEquals(10, count(notices));
    }

    @Test
    public void aFailedRefreshOrLoadMoreCanBeTriedAgain() throws Exception {
        LoginAtyTest.signIn("13800000001");
        NoticeAty aty = launch(NoticeAty.class);
        settle();
        View notices = page(aty, NoticFgt.class), announcements = page(aty, NoticFgt2.class);
        int port = Integer.parseInt(server.getUrl().replaceAll(".*:", ""));
        server.stop();
        // With the server stopped, both gestures fail; the test then checks that neither tab is
        // left unable to try again.
        drag(notices.findViewById(R.id.sma), -200);
        drag(announcements.findViewById(R.id.sma), 200);
        settle();
        server.start(port);
        // The copied article has the class the announcements tab lists, so the retried refresh
        // shows 4 announcements instead of 3.
        server.state.add("articles", server.state.find("articles", "articleClassID", "91fa884a93b045868ba47efe78e584bb").deepCopy());
        drag(notices.findViewById(R.id.sma), -200);
        drag(announcements.findViewById(R.id.sma), 200);
        settle();
        assertEquals(12, count(notices));
        assertEquals(4, count(announcements));
    }

    @Test
    public void bothTabsComeBackWhenTheScreenIsRecreated() throws Exception {
        LoginAtyTest.signIn("13800000001");
        ActivityController<NoticeAty> c = Robolectric.buildActivity(NoticeAty.class).setup();
        settle();
        // The new activity's fragments are found by page(c.get(), ...), and both must reload their
        // lists of 10 and 3.
        c.recreate();
        settle();
        assertEquals(10, count(page(c.get(), NoticFgt.class)));
        assertEquals(3, count(page(c.get(), NoticFgt2.class)));
    }
}
