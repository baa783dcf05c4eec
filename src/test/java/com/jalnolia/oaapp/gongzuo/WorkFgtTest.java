/*
 * Tests the work tab in MainActivity after a user signs in: company switching, the module grid,
 * the banner and notices, and behaviour offline and when the network returns. The tab is read
 * through static helpers. workTab lets requests finish and returns the tab's view, list and row
 * reach laid-out RecyclerView rows, rows collects each row's first text, and pref reads saved
 * preferences. The offline tests stop the server and clear the active network, so the tab must
 * show what the app stored while online. Several helpers are shared with NoticeAtyTest.
 */
package com.jalnolia.oaapp.gongzuo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnolia.oaapp.AppTest;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.bean.LunboBean;
import com.jalnolia.oaapp.bean.WorkBean;
import com.jalnolia.oaapp.gongzuo.aty.NoticInfoAty;
import com.jalnolia.oaapp.gongzuo.aty.NoticeAty;
import com.jalnolia.oaapp.gongzuo.fgt.WorkFgt;
import com.jalnolia.oaapp.login.LoginAty;
import com.jalnolia.oaapp.login.LoginAtyTest;
import com.jalnolia.oaapp.my.ProfileTest;
import com.jalnolia.oaapp.shenpi.ShenpiTest;
import com.jalnolia.oaapp.shenpi.aty.QianchengAty;
import com.jalnolia.oaapp.view.NoticeFlipper;
import com.kongzue.baseframework.util.Preferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkFgtTest extends AppTest {
    /**
     * Ids of the two companies the signed-in user belongs to; QINGHE is the second company in the
     * picker list.
     */
    static final String XINGHE = "df19503dd8cc471dafc0b8708b34a801", QINGHE = "85c6abc7860a485cad58342c93bacf66";

    /** Signs in 张伟 (in both companies) and returns the work tab's view once its requests are answered. */
    static View workTab(MainActivity main) throws Exception {
        // Settling first means the tab's requests have been answered before its view is returned;
        // the first fragment that is a WorkFgt wins.
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkFgt) return f.getView();
        }
        throw new AssertionError("no work tab");
    }

    /** The rows of a list as laid out on the screen. */
    public static RecyclerView list(View root, int id) {
        // Running the main looper for 100 ms lets posted layout work finish, so the list's holders
        // exist when it is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return root.findViewById(id);
    }

    public static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // this then fails with a NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Each row contributes its first visible text, in adapter order; every row up to
        // getItemCount must be laid out.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(texts(row(rv, i)).get(0));
        return out;
    }

    static String notice(View tab) {
        NoticeFlipper flipper = tab.findViewById(R.id.noticeFlipper);
        // The flipper's current child is taken to be a TextView holding the notice title shown
        // now.
        return ((TextView) flipper.getCurrentView()).getText().toString();
    }

    static String pref(Context c, String key) {
        // The key is also the default, so a missing preference reads back as its own name, e.g.
        // "companyID", which no stored value can be mistaken for.
        return Preferences.getInstance().getString(c, key, key);
    }

    @Test
    public void choosingAnotherCompanyStoresItAndReloadsItsModulesAndNotices() throws Exception {
        MainActivity main = LoginAtyTest.signIn("13800000001");
        View tab = workTab(main);
        assertEquals("星河科技有限公司", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("关于年会节目征集的通知", notice(tab));

        // Tapping the company name opens the picker list in R.id.recy; choosing row 1 must hide
        // the list, save the company's id, name and department, and reload the notice and the 6
        // modules.
        click(tab, R.id.ll_gongsi);
        RecyclerView companies = list(tab, R.id.recy);
        assertEquals(Arrays.asList("星河科技有限公司", "青禾贸易有限公司"), rows(companies));
        row(companies, 1).performClick();
        settle();

        assertEquals(View.GONE, companies.getVisibility());
        assertEquals(QINGHE, pref(main, "companyID"));
        assertEquals("青禾贸易有限公司", pref(main, "companyName"));
        assertEquals("销售部", pref(main, "companyDepartmentName"));
        assertEquals("青禾贸易华东销售组成立公告", notice(tab));
        assertEquals(6, list(tab, R.id.recy1).getAdapter().getItemCount());
    }

    @Test
    public void theWorkbenchShowsTheCompanysModulesAndOpensThem() throws Exception {
        MainActivity main = LoginAtyTest.signIn("13800000001");
        View tab = workTab(main);
        RecyclerView grid = list(tab, R.id.recy1);
        assertEquals(Arrays.asList("考勤打卡", "日志", "考勤统计", "请假", "加班", "报销"), rows(grid));

        // Only the started intent's class is checked for the first module; its screen is not
        // built.
        row(grid, 0).performClick();
        assertEquals("com.jalnolia.oaapp.gongzuo.aty.DakaAty",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        row(grid, 3).performClick();
        // The leave module opens a web page screen titled with the module name, whose WebView
        // loads the module page with the module's id.
        QianchengAty page = next(main, QianchengAty.class);
        settle();
        assertEquals("请假", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/files/module.html?id=cc3fc1626e53a13043b026c48bbf33fe"));
    }

    @Test
    public void theBannerAndNoticesOpenTheirPages() throws Exception {
        MainActivity main = LoginAtyTest.signIn("13800000001");
        View tab = workTab(main);
        assertEquals(2, bannerPages(tab));

        ((NoticeFlipper) tab.findViewById(R.id.noticeFlipper)).getCurrentView().performClick();
        NoticInfoAty info = next(main, NoticInfoAty.class);
        settle();
        List<String> shown = texts(info.getWindow().getDecorView());
        assertEquals(Arrays.asList("通知公告", "关于年会节目征集的通知", "行政人事部", "2026-02-25 09:11"), shown.subList(0, 4));
        assertEquals("各位同事：\n\n年会节目征集事宜详见本通知，请相互转告。", shown.get(4).trim());

        // The more link must start the full notices screen.
        click(tab, R.id.ll_gengduo);
        next(main, NoticeAty.class);
    }

    @Test
    public void withNoNetworkTheTabShowsWhatItSavedLastTime() throws Exception {
        MainActivity online = LoginAtyTest.signIn("13800000001");
        workTab(online);
        server.stop();
        ConnectivityManager cm = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Clearing the DAO session's cache forces reads from the database, so the tab must rebuild
        // itself from stored rows alone.
        MyApplication.getDaoInstant().clear(); // what was cached in memory is gone, as after a restart

        MainActivity main = launch(MainActivity.class);
        View tab = workTab(main);
        // isWang reads "2" here, offline, and "1" once the network is back in
        // whenTheNetworkComesBackTheTabReloads.
        assertEquals("2", MainActivity.isWang);
        assertEquals("星河科技有限公司", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView grid = list(tab, R.id.recy1);
        assertEquals(Arrays.asList("考勤打卡", "日志", "考勤统计", "请假", "加班", "报销"), rows(grid));
        assertEquals(2, bannerPages(tab));
        // Banner images must have been saved as local files for the offline banner to work.
        for (LunboBean saved : MyApplication.getDaoInstant().getLunboBeanDao().loadAll()) {
            assertTrue(saved.getFileUrl(), new File(saved.getFileUrl()).isFile());
        }
        for (WorkBean saved : MyApplication.getDaoInstant().getWorkBeanDao().loadAll()) {
            String logo = saved.getModuleWorkbenchButtonLogo();
            // A module logo is accepted either as the literal "111" or as a path to an existing
            // local file.
            assertTrue(logo, "111".equals(logo) || new File(logo).isFile());
        }
        assertEquals("关于年会节目征集的通知", notice(tab));

        row(grid, 1).performClick();
        // Opening a module while offline gives a toast rather than a new screen.
        assertTrue(ShadowToast.shownToastCount() > 0);
        // The saved notice shown is the one that opens (newest first, this company's only).
        ((NoticeFlipper) tab.findViewById(R.id.noticeFlipper)).getCurrentView().performClick();
        NoticInfoAty info = next(main, NoticInfoAty.class);
        assertEquals("关于年会节目征集的通知", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
    }

    /** 张伟 signs in online; then, with the server gone and no network, the app starts again from the launcher. */
    MainActivity relaunchOffline() throws Exception {
        // The sign-in and the settled work tab store the data; only afterwards are the server and
        // network taken away.
        workTab(LoginAtyTest.signIn("13800000001"));
        server.stop();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Launching the login screen must forward straight to MainActivity, as it does for a
        // signed-in user; next waits for that start.
        return next(launch(LoginAty.class), MainActivity.class);
    }

    @Test
    public void offlineEveryTabShowsTheCurrentSavedCompany() throws Exception {
        MainActivity main = relaunchOffline();
        settle();
        // The approvals tab and the me tab read the same saved company as the work tab, and the me
        // tab's first three texts are name, company and department.
        assertEquals("星河科技有限公司", ((TextView) ShenpiTest.tab(main).findViewById(R.id.tv_name)).getText().toString());
        View me = ProfileTest.meTab(main).getView();
        assertEquals(Arrays.asList("张伟", "星河科技有限公司", "研发部"), texts(me).subList(0, 3));
    }

    @Test
    public void offlineChoosingAnotherCompanyShowsItAndItsDepartmentEverywhere() throws Exception {
        MainActivity main = relaunchOffline();
        View tab = workTab(main);
        click(tab, R.id.ll_gongsi);
        // Choosing the second company offline must update the work tab, the approvals tab, the me
        // tab and the saved department without any server reply.
        row(list(tab, R.id.recy), 1).performClick();
        settle();
        assertEquals("青禾贸易有限公司", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("青禾贸易有限公司", ((TextView) ShenpiTest.tab(main).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(Arrays.asList("张伟", "青禾贸易有限公司", "销售部"), texts(ProfileTest.meTab(main).getView()).subList(0, 3));
        assertEquals("销售部", pref(main, "companyDepartmentName"));
    }

    @Test
    public void whenTheNetworkComesBackTheTabReloads() throws Exception {
        int port = Integer.parseInt(server.getUrl().replaceAll(".*:", ""));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is captured before relaunchOffline clears it, so the same NetworkInfo
        // can be restored later.
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        MainActivity main = relaunchOffline();
        View tab = workTab(main);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_wifi).getVisibility());
        assertEquals("2", MainActivity.isWang);

        // The company is renamed on the server before it restarts, so the new name on the tab
        // proves the tab reloaded from the server rather than from saved data.
        server.state.company(XINGHE).addProperty("companyName", "星河科技集团");
        server.start(port);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // After the network is restored, the test sends the connectivity broadcast itself; this is
        // what should make the tab reload.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals("1", MainActivity.isWang);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_wifi).getVisibility());
        assertEquals("星河科技集团", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
    }

    static int bannerPages(View tab) {
        // The banner's first child is taken to be its ViewPager; before any adapter is set, it
        // counts as 0 pages.
        ViewPager pager = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Test
    public void aRefreshThatFailedCanBeTriedAgain() throws Exception {
        int port = Integer.parseInt(server.getUrl().replaceAll(".*:", ""));
        View tab = workTab(LoginAtyTest.signIn("13800000001"));
        server.stop();
        // A pull-down with the server stopped fails; after the restart on the same port, a renamed
        // module must appear, showing that the second refresh went through.
        NoticeAtyTest.drag(tab.findViewById(R.id.sma), 200);
        settle();
        server.start(port);
        server.state.find("workbenchButtons", "moduleWorkbenchButtonName", "加班").addProperty("moduleWorkbenchButtonName", "加班申请");
        NoticeAtyTest.drag(tab.findViewById(R.id.sma), 200);
        settle();
        assertTrue(rows(list(tab, R.id.recy1)).contains("加班申请"));
    }
}
