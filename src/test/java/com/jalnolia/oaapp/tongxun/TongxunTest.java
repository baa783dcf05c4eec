/*
 * Robolectric tests for the contacts area: the letter-grouped directory and its side bar, the
 * organisation tree with its breadcrumb and search, the organisations of other teams, the contact
 * card, the reuse of list rows, and scanning a card's QR code. Tests start through contactsTab,
 * which signs in, taps the bottom tab whose text is 通讯录 and settles. row() and rows() lay lists
 * out at width 1080 before reading children, because only laid-out rows are bound. Tests share the
 * `server` fixture from AppTest and stop it to simulate going offline. Several tests also start
 * activities and follow them with next() or through shadow intents.
 */
package com.jalnolia.oaapp.tongxun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalnolia.oaapp.AppTest;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.login.LoginAtyTest;
import com.jalnolia.oaapp.home.aty.ApplyFriendActivity;
import com.jalnolia.oaapp.tengxunyun.TXYChatActivity;
import com.jalnolia.oaapp.tongxun.aty.CardAty;
import com.jalnolia.oaapp.tongxun.aty.OtherTeamActivity;
import com.jalnolia.oaapp.tongxun.aty.OtherZuzhiAty;
import com.jalnolia.oaapp.tongxun.aty.TongxunluInfoAty;
import com.jalnolia.oaapp.tongxun.aty.ZuzhiAty;
import com.jalnolia.oaapp.tongxun.fgt.TongxunFgt;
import com.jalnolia.oaapp.utils.PackageUtils;
import com.kongzue.baseokhttp.HttpRequest;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TongxunTest extends AppTest {
    static final String XINGHE = "df19503dd8cc471dafc0b8708b34a801";

    /** Signs in and shows the contacts tab (the work tab announces the current company to it). */
    static MainActivity contactsTab(String phone) throws Exception {
        MainActivity main = LoginAtyTest.signIn(phone);
        ViewGroup tabs = main.findViewById(R.id.ll_tab);
        // Every child of ll_tab is cast to TextView; each child whose text matches is clicked.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals("通讯录")) tabs.getChildAt(i).performClick();
        }
        // Settling lets the work tab announce the current company and the directory request
        // finish.
        settle();
        return main;
    }

    /** The contacts tab's own view (other tabs use the same ids). */
    static View tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Found by type, because other tabs reuse the same view ids and an activity-wide
            // lookup could return the wrong list.
            if (f instanceof TongxunFgt) return f.getView();
        }
        throw new AssertionError("no contacts tab");
    }

    static RecyclerView directory(MainActivity main) {
        return tab(main).findViewById(R.id.recy);
    }

    /** The rows the list shows, each as its texts joined by spaces (the list laid out tall enough for all). */
    static List<String> rows(RecyclerView list) {
        // rows reads laid-out children, not the adapter count, so the 20000 px height makes every
        // row a child; a smaller height returns fewer rows.
        layout(list, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(String.join(" ", texts(list.getChildAt(i))));
        return out;
    }

    static void layout(View view, int height) {
        // AT_MOST lets the measured height follow the content up to the given cap, which tests use
        // to make the list short and scrollable.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    static View row(RecyclerView list, int position) {
        // Laying out first guarantees a bound holder at position before the lookup.
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void contactsTabGroupsPeopleByLetterScrollsAndWorksOffline() throws Exception {
        MainActivity main = contactsTab("13800000001");
        RecyclerView recy = directory(main);
        List<String> letters = new ArrayList<>();
        rows(recy);
        // Each directory row heads one letter group; reading tv_letter per child gives the group
        // letters in order.
        for (int i = 0; i < recy.getChildCount(); i++) letters.add(((TextView) recy.getChildAt(i).findViewById(R.id.tv_letter)).getText().toString());
        // The first row also carries the header: the company, the department, the other-teams
        // count and my team, followed by the first group.
        assertEquals("星河科技有限公司 研发部 其他团队(2) 我的团队 A 安琪", rows(recy).get(0));
        assertEquals(Arrays.asList("A", "B", "K", "L", "S", "W", "Z"), letters);
        assertTrue(rows(recy).get(6).endsWith("Z 张伟 周杰"));

        // A 150 px height shows only part of the list, so a side bar jump is visible as a change
        // of first visible position.
        layout(recy, 150);
        ViewGroup sideBar = tab(main).findViewById(R.id.side_bar);
        sideBar.getChildAt(22).performClick();
        // The list is laid out again after the side bar click, so the layout manager reports the
        // position it scrolled to.
        layout(recy, 150);
        assertEquals(5, ((LinearLayoutManager) recy.getLayoutManager()).findFirstVisibleItemPosition());

        ((RecyclerView) row(recy, 5).findViewById(R.id.recy)).findViewHolderForAdapterPosition(0).itemView.performClick();
        TongxunluInfoAty card = next(main, TongxunluInfoAty.class);
        settle();
        assertEquals("王强", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());

        // Offline, with the server gone, a new main screen shows the list the tab saved.
        server.stop();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        MainActivity offline = launch(MainActivity.class);
        settle();
        // rows(recy) lays out the old online list again; both lists must have the same number of
        // group rows.
        assertEquals(rows(recy).size(), rows(directory(offline)).size());
        assertTrue(rows(directory(offline)).get(6).endsWith("Z 张伟 周杰"));
    }

    @Test
    public void organisationDrillsDownAndBackSearchesAndOpensACard() throws Exception {
        MainActivity main = contactsTab("13800000001");
        row(directory(main), 0).findViewById(R.id.ll_zuzhi).performClick();
        ZuzhiAty zuzhi = next(main, ZuzhiAty.class);
        settle();
        // ZuzhiAty shows a breadcrumb (recy_text), child departments with counts (recy) and the
        // members of the current level (recy1).
        assertEquals(Arrays.asList("星河科技有限公司"), rows(list(zuzhi, R.id.recy_text)));
        assertEquals(Arrays.asList("总经办 （1）", "研发部 （5）", "行政人事部 （1）"), rows(list(zuzhi, R.id.recy)));
        assertEquals(Arrays.asList("孙丽  管理层 行政"), rows(list(zuzhi, R.id.recy1)));

        // Opening a department adds it to the breadcrumb and replaces both lists with that
        // department's contents.
        row(list(zuzhi, R.id.recy), 1).performClick();
        settle();
        assertEquals(Arrays.asList("星河科技有限公司", "研发部"), rows(list(zuzhi, R.id.recy_text)));
        assertEquals(Arrays.asList("前端组 （2）", "后端组 （2）"), rows(list(zuzhi, R.id.recy)));
        row(list(zuzhi, R.id.recy), 0).performClick();
        settle();
        assertEquals(Arrays.asList("星河科技有限公司", "研发部", "前端组"), rows(list(zuzhi, R.id.recy_text)));
        assertEquals(2, rows(list(zuzhi, R.id.recy1)).size());

        // Tapping the first breadcrumb entry returns to the top level with its three departments.
        row(list(zuzhi, R.id.recy_text), 0).performClick();
        settle();
        assertEquals(3, rows(list(zuzhi, R.id.recy)).size());

        ((EditText) zuzhi.findViewById(R.id.et)).setText("王");
        settle();
        assertEquals(View.GONE, zuzhi.findViewById(R.id.recy).getVisibility());
        assertEquals(Arrays.asList("王强 后端组 普通员工 研发"), rows(list(zuzhi, R.id.recy1)));
        row(list(zuzhi, R.id.recy1), 0).performClick();
        TongxunluInfoAty card = next(zuzhi, TongxunluInfoAty.class);
        settle();
        assertEquals("王强", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void anotherCompanysOrganisationFromOtherTeams() throws Exception {
        MainActivity main = contactsTab("13800000001");
        // tuandui_ll in the header row opens the list of the user's other teams.
        row(directory(main), 0).findViewById(R.id.tuandui_ll).performClick();
        OtherTeamActivity teams = next(main, OtherTeamActivity.class);
        settle();
        assertEquals("其他团队(2)", ((TextView) teams.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView companies = list(teams, R.id.recy);
        assertEquals(Arrays.asList("星河科技有限公司 组织架构 研发部", "青禾贸易有限公司 组织架构 销售部"), rows(companies));

        // ll_zuzhi opens a company's whole organisation; ll_bumen, used below, opens only the
        // user's department there.
        row(companies, 1).findViewById(R.id.ll_zuzhi).performClick();
        OtherZuzhiAty org = next(teams, OtherZuzhiAty.class);
        settle();
        assertEquals("青禾贸易有限公司", ((TextView) org.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("总经理室 （1）", "销售部 （2）", "财务部 （1）"), rows(list(org, R.id.recy)));
        ((EditText) org.findViewById(R.id.et)).setText("陈");
        settle();
        assertEquals(Arrays.asList("陈静 财务部 普通员工 财务"), rows(list(org, R.id.recy1)));

        row(companies, 1).findViewById(R.id.ll_bumen).performClick();
        OtherZuzhiAty dept = next(teams, OtherZuzhiAty.class);
        settle();
        // Opened from a department, the breadcrumb starts at that department rather than at the
        // company.
        assertEquals(Arrays.asList("销售部"), rows(list(dept, R.id.recy_text)));
        assertEquals(Arrays.asList("华东销售组 （1）"), rows(list(dept, R.id.recy)));
        row(list(dept, R.id.recy1), 0).performClick();
        TongxunluInfoAty card = next(dept, TongxunluInfoAty.class);
        settle();
        assertEquals("工号:QH002", ((TextView) card.findViewById(R.id.gonghao_tv)).getText().toString());
        assertEquals("青禾贸易有限公司", ((TextView) card.findViewById(R.id.tv_company)).getText().toString());
    }

    @Test
    public void contactCardMasksThePhoneAndAsksBeforeCalling() throws Exception {
        // Signed in as a second user, the card under test belongs to another person, so the phone
        // starts masked.
        MainActivity main = contactsTab("13800000002");
        ((RecyclerView) row(directory(main), 6).findViewById(R.id.recy)).findViewHolderForAdapterPosition(0).itemView.performClick();
        TongxunluInfoAty card = next(main, TongxunluInfoAty.class);
        settle();
        View root = card.getWindow().getDecorView();
        assertEquals(Arrays.asList("详细资料", "张伟", "用户昵称:张伟", "工号:XH001", "企业", "星河科技有限公司", "部门", "研发部",
                "职位", "经理", "电话", "138****0001", "显示"), texts(root).subList(0, 13));
        // tv_xianshi shows the full number in place of the masked one.
        click(root, R.id.tv_xianshi);
        assertEquals("13800000001", ((TextView) card.findViewById(R.id.tv_dianhua)).getText().toString());
        // Tapping the phone row only opens a confirmation dialog; no call starts until the
        // positive button is pressed.
        click(root, R.id.ll_dianhua);
        assertEquals(null, shadowOf(card).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The call intent is started through the main looper, so the looper is idled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());

        // 发消息 and 加好友 open the IM part's chat and friend request for this person.
        click(root, R.id.ll_xiaoxi);
        // The chat is started from the application context, so it is read from the application's
        // shadow and not the card's.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TXYChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("19f4ead6057541e785eee3dd5901f5e7", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        click(root, R.id.ll_haoyou);
        assertEquals(ApplyFriendActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactCardTakesTapsWhenItsProfileDidNotLoad() throws Exception {
        // With the server stopped, the card's profile request fails; taps on its controls must not
        // throw.
        server.stop();
        TongxunluInfoAty card = Robolectric.buildActivity(TongxunluInfoAty.class, new Intent(RuntimeEnvironment.getApplication(),
                TongxunluInfoAty.class).putExtra("id", "19f4ead6057541e785eee3dd5901f5e7")).setup().get();
        settle();
        View root = card.getWindow().getDecorView();
        click(root, R.id.rv);
        click(root, R.id.tv_xianshi);
        ((CompoundButton) card.findViewById(R.id.btnSwitch)).setChecked(true);
        click(root, R.id.ll_dianhua);
        assertEquals("显示", ((TextView) card.findViewById(R.id.tv_xianshi)).getText().toString());
        // Without a loaded profile, tapping the phone row opens no dialog and the reveal text
        // stays unchanged.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCollapsedTeamRowsViewShowsTheNextTeamInFull() throws Exception {
        MainActivity main = contactsTab("13800000001");
        row(directory(main), 0).findViewById(R.id.tuandui_ll).performClick();
        OtherTeamActivity teams = next(main, OtherTeamActivity.class);
        settle();
        RecyclerView companies = list(teams, R.id.recy);
        View first = row(companies, 0);
        first.findViewById(R.id.name_rl).performClick();
        // Tapping name_rl collapses the first company's details (lllll).
        assertEquals(View.GONE, first.findViewById(R.id.lllll).getVisibility());
        // The list reuses the row's view for the other company, as on a scroll.
        companies.getAdapter().bindViewHolder(companies.findViewHolderForAdapterPosition(0), 1);
        assertEquals("青禾贸易有限公司", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.lllll).getVisibility());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, first.getLayoutParams().height);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureDownloadedForAReusedRowStaysOffTheNextPerson() throws Exception {
        MainActivity main = contactsTab("13800000001");
        RecyclerView people = row(directory(main), 6).findViewById(R.id.recy);
        File dir = new File(Environment.getExternalStorageDirectory(), "xiaomiTongxunDemo/" + PackageUtils.getVersionCode(main));
        File zhangwei = new File(dir, "19f4ead6057541e785eee3dd5901f5e7.jpg_");
        // Both pictures must be cached and no requests pending, so the later wait cannot be met by
        // a leftover download.
        waitFor(() -> zhangwei.exists() && new File(dir, "2834e4c886e54bf2a72e88c883d76701.jpg_").exists()
                && HttpRequest.pendingRequests() == 0);
        // Deleting the cached file makes the next bind of this row download the picture again.
        zhangwei.delete();
        // The row of 张伟 fetches his picture again; before it arrives, the view is reused for 周杰 (green).
        RecyclerView.ViewHolder holder = people.findViewHolderForAdapterPosition(0);
        people.getAdapter().bindViewHolder(holder, 0);
        // The same holder is rebound to the second person before the first person's download
        // returns; the late result must not replace the new picture.
        people.getAdapter().bindViewHolder(holder, 1);
        ImageView iv = holder.itemView.findViewById(R.id.iv);
        // The wait ends once the download has saved the file, no request is pending and the view
        // has a drawable.
        waitFor(() -> zhangwei.exists() && HttpRequest.pendingRequests() == 0 && iv.getDrawable() != null);
        Bitmap shot = Bitmap.createBitmap(iv.getWidth(), iv.getHeight(), Bitmap.Config.ARGB_8888);
        iv.draw(new Canvas(shot));
        // The centre pixel is compared as a hex string, so a failure prints both colours readably.
        assertEquals(Integer.toHexString(0xFF7CB342), Integer.toHexString(shot.getPixel(iv.getWidth() / 2, iv.getHeight() / 2)));
    }

    @Test
    public void scanningTheCardCodeOpensMyQrCard() throws Exception {
        MainActivity main = contactsTab("13800000001");
        // A 300×300 QR code for "12345" is drawn pixel by pixel in black and white and saved as a
        // PNG.
        BitMatrix code = new QRCodeWriter().encode("12345", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) image.setPixel(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The image's path is passed through the oa.scan.image system property before the scanner
        // is started.
        System.setProperty("oa.scan.image", file.getAbsolutePath());

        click(tab(main), R.id.iv_jia);
        // The plus icon opens a popup menu; its third entry starts the scanner.
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recy);
        row(menu, 2).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The scanner's result is handed back to the main screen, which must open CardAty; the
        // card's own QR image must then decode back to the same text.
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        CardAty card = next(main, CardAty.class);
        assertEquals("张伟", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_erweima)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("12345", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }
}
