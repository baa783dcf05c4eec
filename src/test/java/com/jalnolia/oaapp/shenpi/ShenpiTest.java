/*
 * Robolectric tests for the approvals area: the approvals tab with its modules and form buttons,
 * the three approval lists with paging and the filter dialog, an apply's detail page, and the
 * enterprise approvals screen with its three tabs. Each test signs in first, then drives views by
 * clicks, drags and dialog choices. After each action it calls settle() so requests to the fixture
 * server finish before views are read. The helpers lay lists out at full height, because a
 * RecyclerView only binds the rows it has laid out. Tests also change the shared `server` fixture
 * (its state, files, stop and start) to cause refusals and failures.
 */
package com.jalnolia.oaapp.shenpi;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnolia.oaapp.AppTest;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.bean.BumenXinxiBean;
import com.jalnolia.oaapp.bean.MokuaiBean;
import com.jalnolia.oaapp.bean.ShenpiMokuaiBean;
import com.jalnolia.oaapp.login.LoginAty;
import com.jalnolia.oaapp.login.LoginAtyTest;
import com.jalnolia.oaapp.shenpi.aty.CommissionActivity;
import com.jalnolia.oaapp.shenpi.aty.FaqiAty;
import com.jalnolia.oaapp.shenpi.aty.FaqiInfoAty;
import com.jalnolia.oaapp.shenpi.aty.QianchengAty;
import com.jalnolia.oaapp.shenpi.fgt.CommissionFragment;
import com.jalnolia.oaapp.xiaomi.bean.LiebiaoDao;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.Preferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.Assume;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The approvals part: the tab, the lists with their filter, the detail, the enterprise approvals. */
public class ShenpiTest extends AppTest {

    /** The titles of a list's rows (the list laid out whole, so every row is bound). */
    static List<String> titles(RecyclerView recy) {
        // Width is exactly 1080 and height at most 100000, so the list grows to its content and
        // binds every adapter position; findViewHolderForAdapterPosition returns null for any row
        // that was not laid out.
        recy.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        recy.layout(0, 0, 1080, recy.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < recy.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = recy.findViewHolderForAdapterPosition(i);
            // A null holder, or a row without tv_title, is skipped, so the result can be shorter
            // than getItemCount(); each title is the first text inside tv_title.
            if (h != null && h.itemView.findViewById(R.id.tv_title) != null) out.add(texts(h.itemView.findViewById(R.id.tv_title)).get(0));
        }
        return out;
    }

    static void tapRow(RecyclerView recy, int position) {
        // Lays the list out first so that the holder at position exists; without this the lookup
        // can return null and the click throws.
        titles(recy);
        recy.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Picks the chips with these labels in the open filter dialog and confirms. */
    static void filter(String... labels) throws Exception {
        // Takes the most recent dialog, so this must run right after the filter button has opened
        // it.
        Dialog d = ShadowDialog.getLatestDialog();
        // The second chip list fills in asynchronously; waiting for more than one item keeps the
        // loop from running over a list that has not loaded.
        waitFor(() -> ((RecyclerView) d.findViewById(R.id.recy1)).getAdapter().getItemCount() > 1);
        for (int id : new int[]{R.id.recy, R.id.recy1}) {
            RecyclerView recy = d.findViewById(id);
            for (int i = 0; i < recy.getAdapter().getItemCount(); i++) {
                // The list is laid out again before each lookup so the holder at i is bound, even
                // after an earlier chip click changed the list.
                titles(recy);
                View item = recy.findViewHolderForAdapterPosition(i).itemView;
                // Matches on the row's first text; a label that no chip carries is ignored without
                // error.
                if (Arrays.asList(labels).contains(texts(item).get(0))) item.performClick();
            }
        }
        d.findViewById(R.id.tv_sure).performClick();
        // Confirming starts a reload of the list; settle lets it finish before the caller asserts
        // on rows.
        settle();
    }

    /** A drag on the refresh layout: down pulls to refresh, up (at the list's end) loads more. */
    static void drag(View layout, boolean up) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The finger travels 200 px from y=300: to 100 for an upward drag (load more) or to 500
        // for a downward drag (refresh).
        float from = 300, to = up ? 100 : 500;
        // The three events share one down time and are 10 ms apart, giving one continuous gesture
        // on the same x.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, to, 0));
        settle();
    }

    static RecyclerView list(CommissionActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by the "type" argument of each CommissionFragment, not by their
            // position in the pager.
            if (f instanceof CommissionFragment && f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.recy);
            }
        }
        throw new AssertionError("no tab of type " + type);
    }

    /**
     * What the work tab does once it has the user's companies: keeps each in the local cache (once) and posts the
     * current one to the other tabs. Returns the approvals tab's view.
     */
    static View approvalsTab(MainActivity main) throws Exception {
        // Settling lets the pending company request and its post to the other tabs finish before
        // the tab's view is read.
        settle();
        return tab(main);
    }

    /** The approvals tab. */
    public static View tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The fragment is matched by its class name string, so a renamed or moved class makes
            // this throw.
            if (f.getClass().getName().equals("com.jalnolia.oaapp.shenpi.fgt.ShenpiFgt")) return f.getView();
        }
        throw new AssertionError("no approvals tab");
    }

    /** A list as the approvals tab's rows open it. */
    static FaqiAty openList(MainActivity main, String name, int type) throws Exception {
        // Starts the list the same way the tab's rows do; the first test shows rows 1 to 3 map to
        // types 1, 2 and 3.
        main.jump(FaqiAty.class, new JumpParameter().put("name", name).put("type", type));
        FaqiAty a = next(main, FaqiAty.class);
        settle();
        return a;
    }

    /** The modules and their form buttons as the tab shows them. */
    static List<String> modules(View tab) {
        RecyclerView recy = tab.findViewById(R.id.recy);
        titles(recy);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < recy.getAdapter().getItemCount(); i++) {
            View row = recy.findViewHolderForAdapterPosition(i).itemView;
            // Each module row holds its own list of form buttons, which must be laid out before
            // texts(row) can collect the module title followed by its buttons.
            titles(row.findViewById(R.id.recy));
            out.addAll(texts(row));
        }
        return out;
    }

    @Test
    public void theApprovalsTabShowsTheCompanysModulesAndOpensFormsAndLists() throws Exception {
        MainActivity main = LoginAtyTest.signIn("13800000001");
        View tab = approvalsTab(main);
        assertEquals("星河科技有限公司", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(Arrays.asList("人事审批", "请假", "加班", "财务审批", "报销"), modules(tab));

        RecyclerView recy = tab.findViewById(R.id.recy);
        // Tapping a module's header collapses its form buttons, so the second module shows only
        // its title and button; a second tap expands it again.
        recy.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll).performClick();
        assertEquals(Arrays.asList("人事审批", "财务审批", "报销"), modules(tab));
        recy.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll).performClick();
        assertEquals(Arrays.asList("人事审批", "请假", "加班", "财务审批", "报销"), modules(tab));

        // The second form button of the first module opens the form page, which then loads a web
        // form whose URL ends with that form's id.
        tapRow(recy.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recy), 1);
        QianchengAty page = next(main, QianchengAty.class);
        assertEquals("加班", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        settle();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl().endsWith("id=ff9243a8f506b40928b5b7a767c76fb0"));

        String[] rows = {"我发起的", "我处理的", "抄送我的"};
        int[] ids = {R.id.ll_faqi, R.id.ll_chuli, R.id.ll_chaosong};
        // Each of the three rows opens FaqiAty with its own title and a type of i+1.
        for (int i = 0; i < 3; i++) {
            click(tab, ids[i]);
            FaqiAty list = next(main, FaqiAty.class);
            assertEquals(rows[i], ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(i + 1, list.getParameter().getInt("type"));
        }
    }

    @Test
    public void offlineTheTabRebuildsItsModulesFromTheSavedCopy() throws Exception {
        approvalsTab(LoginAtyTest.signIn("13800000001"));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        for (ShenpiMokuaiBean b : MyApplication.getDaoInstant().getShenpiMokuaiBeanDao().loadAll()) {
            // Every cached module's logo path must name a real file, because offline the tab
            // rebuilds its rows from these saved records and images.
            assertTrue(new File(b.getModuleWorkbenchButtonLogo()).isFile());
        }

        LoginAty again = launch(LoginAty.class);
        MainActivity main = next(again, MainActivity.class);
        assertEquals("2", MainActivity.isWang);
        View tab = tab(main);
        assertEquals(Arrays.asList("人事审批", "请假", "加班", "财务审批", "报销"), modules(tab));
        // Tapping a form offline must start nothing: the next started activity stays null.
        tapRow(((RecyclerView) tab.findViewById(R.id.recy)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recy), 0);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theListPagesFiltersAndOpensAnApplysDetail() throws Exception {
        FaqiAty a = openList(LoginAtyTest.signIn("13800000001"), "我发起的", 1);
        RecyclerView recy = a.findViewById(R.id.recy);
        // The first page has 10 rows; a load-more at the end adds the next page (2 rows here,
        // giving 12); a pull to refresh goes back to the first page only.
        assertEquals(10, titles(recy).size());
        assertEquals("婚假申请", titles(recy).get(0));
        List<String> shown = texts(recy);
        assertTrue(shown.contains("审批中") && shown.contains("已完成") && shown.contains("已驳回") && shown.contains("处理中"));

        recy.scrollToPosition(9);
        settle();
        drag(a.findViewById(R.id.refre), true);
        assertEquals(12, recy.getAdapter().getItemCount());
        recy.scrollToPosition(0);
        settle();
        drag(a.findViewById(R.id.refre), false);
        assertEquals(10, recy.getAdapter().getItemCount());

        click(a.getWindow().getDecorView(), R.id.tv_shaixuan);
        filter("已完成", "请假");
        // Status and type chips combine, so only finished leave applies remain, in the server's
        // order.
        assertEquals(Arrays.asList("调休申请", "病假申请", "年假申请"), titles(recy));

        tapRow(recy, 2);
        FaqiInfoAty info = next(a, FaqiInfoAty.class);
        settle();
        assertEquals("年假申请", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("行程单.pdf"), texts(info.findViewById(R.id.recy)));
        String url = shadowOf((WebView) info.findViewById(R.id.web)).getLastLoadedUrl();
        // The detail page loads a file the server wrote; its name is the URL's last path segment,
        // which keys server.files.
        String page = new String(server.files.get(url.substring(url.lastIndexOf('/') + 1)), "UTF-8");
        assertTrue(page.contains("3月12日至3月14日休年假") && page.contains("审批人：李娜（已处理）"));
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, ((WebView) info.findViewById(R.id.web)).getSettings().getMixedContentMode());
    }

    @Test
    public void anApplyNoLongerTheUsersToHandleIsRefused() throws Exception {
        FaqiAty a = openList(LoginAtyTest.signIn("13800000001"), "我处理的", 2);
        RecyclerView recy = a.findViewById(R.id.recy);
        assertEquals("王强的加班申请", titles(recy).get(0));
        // The first approver is removed from the server state after the list has loaded, so the
        // detail request is refused while the row still shows.
        server.state.find("applies", "applyTitle", "王强的加班申请").getAsJsonArray("approvers").remove(0);
        tapRow(recy, 0);
        FaqiInfoAty info = next(a, FaqiInfoAty.class);
        settle();
        assertEquals("无权查看该审批", ShadowToast.getTextOfLatestToast());
        // A refused detail shows a toast and loads no URL into the web view.
        assertEquals(null, shadowOf((WebView) info.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void enterpriseApprovalsHaveThreeTabsAndTheFilterAppliesToTheCurrentOne() throws Exception {
        LoginAtyTest.signIn("13800000001");
        CommissionActivity a = launch(CommissionActivity.class);
        settle();
        assertEquals(Arrays.asList("我处理的", "我发起的", "抄送我的"), texts(a.findViewById(R.id.commission_tablayout)));
        // Pager positions 0, 1 and 2 hold types 2, 1 and 3, matching the tab titles; list() looks
        // tabs up by type.
        assertEquals(Arrays.asList("王强的加班申请", "李娜的年假申请", "王强的差旅报销"), titles(list(a, 2)));
        assertEquals(10, titles(list(a, 1)).size());
        assertEquals(Arrays.asList("王强的事假申请", "李娜的招聘会报销"), titles(list(a, 3)));

        ((ViewPager) a.findViewById(R.id.commission_vp)).setCurrentItem(2);
        click(a.getWindow().getDecorView(), R.id.tv_shaixuan);
        // With pager position 2 current, the filter applies only to the type 3 list; the type 2
        // list keeps its 3 rows.
        filter("已驳回");
        assertEquals(Arrays.asList("李娜的招聘会报销"), titles(list(a, 3)));
        assertEquals(3, titles(list(a, 2)).size());

        ((ViewPager) a.findViewById(R.id.commission_vp)).setCurrentItem(0);
        click(a.getWindow().getDecorView(), R.id.tv_shaixuan);
        filter("未处理", "加班");
        assertEquals(Arrays.asList("王强的加班申请"), titles(list(a, 2)));
        assertTrue(texts(list(a, 2)).contains("未处理"));
    }

    @Test
    public void aLoadMoreThatFailsEndsAndTheSamePageLoadsOnTheNextTry() throws Exception {
        // The port is taken from the fixture URL by stripping everything up to the last colon; for
        // example, a URL ending ":8080" gives 8080. It is reused below so the app's base URL still
        // reaches the restarted server.
        int port = Integer.parseInt(server.getUrl().replaceAll(".*:", ""));
        FaqiAty a = openList(LoginAtyTest.signIn("13800000001"), "我发起的", 1);
        CommissionActivity c = launch(CommissionActivity.class);
        settle();
        // The same scenario runs on the plain list and on the enterprise type 1 tab, because both
        // page their lists.
        for (RecyclerView recy : new RecyclerView[]{a.findViewById(R.id.recy), list(c, 1)}) {
            assertEquals(10, titles(recy).size());
            recy.scrollToPosition(9);
            settle();
            server.stop();
            // The list's parent is the refresh layout that takes the drag; with the server down,
            // this load-more fails and must end its loading state.
            drag((View) recy.getParent(), true);
            server.start(port);
            // The retry must ask for the same page again, so the count goes from 10 to 12 rather
            // than skipping a page.
            drag((View) recy.getParent(), true);
            assertEquals(12, recy.getAdapter().getItemCount());
        }
    }
}
