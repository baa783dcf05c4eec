/*
 * Tests drive the clock-in screen under Robolectric. Each test feeds a simulated GPS fix, and
 * sometimes a Wi-Fi connection, then signs in and opens DakaAty through open. It taps the screen's
 * views and checks both the screen texts and the punch records that server.state holds under
 * "clocks" for ZHANG. Some tests rewrite the first attendance group or route "api/Group/clock"
 * before open, because the screen reads its plan as it starts. Permissions are granted in device
 * before each test, and unpause clears the paused choreographer after each one.
 */
package com.jalnolia.oaapp.gongzuo.aty;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.jalnolia.oaapp.AppTest;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.DakaAdapter;
import com.jalnolia.oaapp.login.LoginAtyTest;
import com.jalnolia.oaapp.shenpi.aty.QianchengAtyTitle;
import com.jalnolia.oaapp.view.TanDialog1;
import com.kongzue.baseokhttp.HttpRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clock-in: DakaAty (the work tab's first module, opened with no parameters) and WaiqinAty (field clock-in). */
public class DakaAtyTest extends AppTest {
    /**
     * clocks() filters records by this companyUserID, so the tests that sign in with 13800000001
     * look for their punches under it.
     */
    static final String ZHANG = "19f4ead6057541e785eee3dd5901f5e7";
    /**
     * Index 0 is latitude and index 1 is longitude, the order fix reads them in. The tests that
     * use this point expect the in-range work punch.
     */
    static final double[] OFFICE = {31.2306, 121.4740}; // ~40 m from 星河科技大厦 (range 300 m)
    /**
     * The tests that use this point expect the screen to offer a field punch instead of the
     * in-range one.
     */
    static final double[] AWAY = {31.2600, 121.5200};   // ~5 km away

    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting location, camera and storage up front lets the screen and the photo picker run
        // without stopping at permission prompts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Any MediaPlayer the screen prepares gets an empty MediaInfo for its source, so that
        // shadow player has info for every source it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    static void fix(double[] at) {
        // The fix is a GPS location with 5 m accuracy, stamped with the current time. The shadow
        // LocationManager passes it to the screen's listeners and keeps it as the last known
        // location.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(at[0]);
        l.setLongitude(at[1]);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(l);
    }

    static void wifi(String ssid, String bssid) {
        // WifiManager.getConnectionInfo returns this SSID and BSSID. clockInOnTheOfficeWifi
        // expects the BSSID to be stored in the record's "wify" field.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(info);
    }

    /** Signs in, opens the clock-in screen as the work tab does and waits for today's plan. */
    static DakaAty open(String phone) throws Exception {
        // Sign-in comes first, because the screen asks for the plan of whichever user is signed
        // in.
        LoginAtyTest.signIn(phone);
        DakaAty d = launch(DakaAty.class);
        // An adapter on recy marks that the plan response has been applied. settle then lets the
        // remaining queued work run.
        waitFor(() -> d.recy.getAdapter() != null);
        settle();
        return d;
    }

    /** Confirms the late/early question when the time of day asks it; returns the question or null. */
    static String confirmIfAsked() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The method returns null when the newest dialog is not a showing TanDialog1, which is the
        // case when the time of day raises no question.
        if (!(dialog instanceof TanDialog1) || !dialog.isShowing()) return null;
        String q = ((TextView) dialog.findViewById(R.id.tv)).getText().toString();
        // Pressing the confirm button lets the punch go ahead. The question text is read first so
        // callers can check it.
        dialog.findViewById(R.id.tv_queding).performClick();
        return q;
    }

    static void clockIn(DakaAty d) throws Exception {
        d.rlDaka.performClick();
        confirmIfAsked();
        // ll2 turning visible is the state in which the tests read the success text from tvWenan1.
        waitFor(() -> d.ll2.getVisibility() == View.VISIBLE);
    }

    List<JsonObject> clocks() {
        // Records are fetched anew on each call, so a size checked after a tap counts that tap's
        // record.
        return server.state.all("clocks", "companyUserID", ZHANG);
    }

    static List<String> rows(DakaAty d) {
        RecyclerView r = d.recy;
        // Measuring with a zero (unspecified) spec and laying out at 1000x1000 makes the
        // RecyclerView create and bind its rows, so texts has views to read.
        r.measure(0, 0);
        r.layout(0, 0, 1000, 1000);
        return texts(r);
    }

    @Test
    public void clockInInsideTheOfficeRange() throws Exception {
        fix(OFFICE);
        DakaAty d = open("13800000001");
        assertEquals("上班打卡", d.tvWenan.getText().toString());
        assertEquals("星河科技大厦", d.tvDizhi.getText().toString());
        assertTrue(rows(d).containsAll(List.of("上班09:00", "下班18:00", "未打卡")));

        // Frames wait for the clock from here, as on a device (else Robolectric plays the 30-second throttle
        // through at the next idle), so the second tap comes within the throttle.
        ShadowChoreographer.setPaused(true);
        // From here on, tick replaces waitFor: with the choreographer paused, frames advance only
        // when the main looper's clock moves.
        d.rlDaka.performClick();
        confirmIfAsked();
        tick(() -> d.ll2.getVisibility() == View.VISIBLE);
        assertEquals("上班打卡成功", d.tvWenan1.getText().toString());
        assertEquals(1, clocks().size());
        // Location punches are stored as "2". The other tests expect "1" for a Wi-Fi punch and "3"
        // for a field punch.
        assertEquals("2", clocks().get(0).get("clockType").getAsString());
        assertEquals("星河科技大厦", clocks().get(0).get("address").getAsString());

        d.btnBack.performClick();
        // No HTTP request is left pending before the second tap, so the record count afterwards
        // reflects that tap alone.
        tick(() -> HttpRequest.pendingRequests() == 0);
        d.rlDaka.performClick();
        // A second tap inside the throttle window only shows the toast, and the count stays at 1.
        assertEquals("打卡太频繁了，休息一会稍后再打", ShadowToast.getTextOfLatestToast());
        assertEquals(1, clocks().size());
    }

    /** Like waitFor, with the clock moving a frame at each step. */
    static void tick(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // Each poll moves the main looper 16 ms, about one 60 Hz frame, so a count-down driven
            // by frames advances as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.call();
        });
    }

    @After
    public void unpause() {
        // The paused flag is static, so leaving it set would carry the paused clock into later
        // tests.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void clockInOnTheOfficeWifi() throws Exception {
        // The GPS point is out of range, so only the Wi-Fi connection can put the user inside the
        // attendance range.
        fix(AWAY);
        wifi("XingHe-Office", "3c:46:d8:1a:2b:01");
        DakaAty d = open("13800000001");
        assertEquals("已进入考勤范围：XingHe-Office", d.tvDizhi1.getText().toString());
        clockIn(d);
        assertEquals("1", clocks().get(0).get("clockType").getAsString());
        assertEquals("3c:46:d8:1a:2b:01", clocks().get(0).get("wify").getAsString());
    }

    @Test
    public void fieldClockInWithAPhotoAndARemark() throws Exception {
        fix(AWAY);
        DakaAty d = open("13800000001");
        assertEquals("外勤打卡", d.tvWenan.getText().toString());
        d.rlDaka.performClick();
        WaiqinAty w = next(d, WaiqinAty.class);

        ((EditText) w.findViewById(R.id.et)).setText("拜访客户");
        w.mTime_tv.performClick();
        // Submitting before any photo only shows a toast, and no record is stored.
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
        assertTrue(clocks().isEmpty());

        w.llPaizhao.performClick();
        takePhoto(w);
        w.mTime_tv.performClick();
        confirmIfAsked();
        // WaiqinAty closes itself once the punch is stored. settle then lets DakaAty refresh.
        waitFor(w::isFinishing);
        settle();
        JsonObject c = clocks().get(0);
        assertEquals("3", c.get("clockType").getAsString());
        assertEquals("拜访客户", c.get("field_remark").getAsString());
        // Stripping everything up to the last slash leaves the file name, e.g. "x/y/a.jpg" becomes
        // "a.jpg". That name must be a key of the uploaded files.
        assertTrue(server.files.containsKey(c.get("file").getAsString().replaceAll(".*/", "")));

        assertEquals("上班打卡成功", d.tvWenan1.getText().toString());
        d.btnBack.performClick();
        settle();
        // After returning from the success panel, the plan rows carry the field mark.
        assertTrue(rows(d).contains("外勤"));
    }

    /** Answers the camera that the photo button started with a picture taken. */
    static void takePhoto(Activity w) throws Exception {
        // An 8x8 JPEG is written into the public Pictures directory so the image selector has a
        // picture to return.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs makes sure the directory exists before the file is written.
        pictures.mkdirs();
        Bitmap bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo.jpg"))) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The request w started for a result is replayed into a real ImageSelectorActivity.
        // Whatever result code and intent it holds after setup are handed back to w.
        ShadowActivity.IntentForResult started = shadowOf(w).getNextStartedActivityForResult();
        Activity camera = Robolectric.buildActivity(ImageSelectorActivity.class, started.intent).setup().get();
        shadowOf(w).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void attendanceRulesOpenWithAModuleToken() throws Exception {
        fix(OFFICE);
        DakaAty d = open("13800000001");
        d.tvKaoqin.performClick();
        QianchengAtyTitle page = next(d, QianchengAtyTitle.class);
        // The first key of moduleTokens is taken, so the check relies on the tap having issued the
        // only token held.
        String token = server.state.object("moduleTokens").keySet().iterator().next();
        assertEquals("http://attendance.app.oa.example/attendanceRules?token=" + token,
                shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void lateAndEarlyComeFromTheShiftTimes() throws Exception {
        // With the shift set to 00:00–23:59, any time strictly inside it makes the on-duty punch
        // late and the off-duty punch early.
        LocalTime now = LocalTime.now();
        // The test is skipped within a couple of minutes of either end, so the run cannot cross a
        // shift boundary.
        assumeTrue(now.isAfter(LocalTime.of(0, 2)) && now.isBefore(LocalTime.of(23, 57)));
        // Only the first shift of the first attendance group is rewritten, before open reads the
        // plan.
        JsonObject shift = server.state.list("attendanceGroups").get(0).getAsJsonObject()
                .getAsJsonArray("shifts").get(0).getAsJsonObject();
        shift.addProperty("on", "00:00");
        shift.addProperty("off", "23:59");
        fix(OFFICE);
        DakaAty d = open("13800000001");
        d.rlDaka.performClick();
        assertEquals("确定要打迟到卡吗？", confirmIfAsked());
        waitFor(() -> d.ll2.getVisibility() == View.VISIBLE);
        d.btnBack.performClick();
        settle();
        assertEquals("下班打卡", d.tvWenan.getText().toString());
        assertTrue(rows(d).contains("迟到"));

        // The throttle's 30-second count-down has run out (Robolectric plays an animation through in one idle).
        assertEquals(0, d.value);
        d.rlDaka.performClick();
        assertEquals("当前时间早于考勤组下班时间，确定下班打卡？", confirmIfAsked());
        waitFor(() -> "下班打卡成功".equals(d.tvWenan1.getText().toString()));
        // Closing the success panel with ivCha returns to the list, which is then re-read for the
        // early and update marks.
        d.ivCha.performClick();
        settle();
        assertTrue(rows(d).containsAll(List.of("早退", "更新打卡")));
    }

    @Test
    public void aCompletedLeaveCoveringTodayShowsOnLeave() throws Exception {
        // deepCopy leaves the existing leave fixture as it was. The copy only has its dates set to
        // today before it is added as a second apply.
        JsonObject leave = server.state.find("applies", "applyTitle", "年假申请").deepCopy();
        leave.addProperty("startDate", LocalDate.now().toString());
        leave.addProperty("endDate", LocalDate.now().toString());
        server.state.add("applies", leave);
        fix(OFFICE);
        DakaAty d = open("13800000001");
        assertEquals(View.VISIBLE, d.llXiuxi.getVisibility());
        assertEquals("请假中", d.tvQingjia.getText().toString());
    }

    @Test
    public void aUserOutsideEveryAttendanceGroupCannotClockIn() throws Exception {
        fix(OFFICE);
        DakaAty d = open("13800000004");
        assertEquals("无法打卡", d.tvWenan.getText().toString());
        d.rlDaka.performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof TanDialog1);
        d.tvKaoqin.performClick();
        waitFor(() -> "该企业暂未设置考勤规则".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state.all("clocks", "companyUserID", "1b5a80e24b07438aaa9e027805205325").isEmpty());
    }

    @Test
    public void aRowShowsOnlyItsOwnMarks() throws Exception {
        fix(OFFICE);
        DakaAty d = open("13800000001");
        DakaAdapter a = (DakaAdapter) d.recy.getAdapter();
        // The plan is copied into a new list so that it can be handed back unchanged after the
        // punched data has replaced it.
        List<Map<String, String>> plan = new ArrayList<>(a.getData()), punched = new ArrayList<>();
        for (Map<String, String> row : plan) {
            Map<String, String> p = new HashMap<>(row);
            // Each row gets a punch time and late and early set to "0". These are the values under
            // which the rows show the late, early and update marks.
            p.put("daka", "12:00");
            p.put("late", "0");
            p.put("early", "0");
            punched.add(p);
        }
        a.setNewData(punched);
        assertTrue(rows(d).containsAll(List.of("迟到", "早退", "更新打卡")));
        // When the original plan is set back, the rebound rows must drop the marks left over from
        // the punched data.
        a.setNewData(plan);
        List<String> shown = rows(d);
        assertFalse(shown.toString(), shown.contains("迟到") || shown.contains("早退") || shown.contains("更新打卡"));
    }

    /** The attendance server asks for an off-duty punch of count "2" with only the two rows of one shift, both past. */
    void offDutyPlanOfCountTwoWithTwoRows() {
        // The method builds the whole response body for the screen's plan request.
        JsonObject g = server.state.list("attendanceGroups").get(0).getAsJsonObject(), data = new JsonObject();
        JsonArray time = new JsonArray();
        for (int r = 0; r < 2; r++) {
            JsonObject row = new JsonObject();
            // Row 0 is stamped two hours ago and row 1 one hour ago, since 7200000 ms is 2 h and
            // 3600000 ms is 1 h. Row 1 therefore gets now − 2 h + 1 h.
            row.addProperty("timestamp", String.valueOf(System.currentTimeMillis() - 7200000 + r * 3600000));
            row.addProperty("time", r == 0 ? "08:00" : "09:00");
            row.addProperty("daka", r == 0 ? "08:00" : "");
            for (String k : new String[]{"late", "early"}) row.addProperty(k, "1");
            row.addProperty("card_no", "0");
            row.addProperty("out_field", "");
            time.add(row);
        }
        for (String[] kv : new String[][]{{"any", "1"}, {"button", "2"}, {"type", "1"}, {"count", "2"}, {"out_field", "1"}}) {
            data.addProperty(kv[0], kv[1]);
        }
        data.add("time", time);
        // The group's addresses and wifis are deep-copied so the range checks still match the
        // office, and the routed body shares no objects with server.state.
        data.add("group_address", g.get("addresses").deepCopy());
        data.add("group_wify", g.get("wifis").deepCopy());
        // Every later "api/Group/clock" request in the test gets this body.
        server.route("api/Group/clock", c -> c.ok(data));
    }

    @Test
    public void offDutyWithCountTwoAndTwoRowsClocksOut() throws Exception {
        offDutyPlanOfCountTwoWithTwoRows();
        fix(OFFICE);
        DakaAty d = open("13800000001");
        d.rlDaka.performClick();
        waitFor(() -> "下班打卡成功".equals(d.tvWenan1.getText().toString()));
        assertEquals(1, clocks().size());
    }

    @Test
    public void fieldOffDutyWithCountTwoAndTwoRowsClocksOut() throws Exception {
        offDutyPlanOfCountTwoWithTwoRows();
        fix(AWAY);
        DakaAty d = open("13800000001");
        d.rlDaka.performClick();
        WaiqinAty w = next(d, WaiqinAty.class);
        ((EditText) w.findViewById(R.id.et)).setText("拜访客户");
        w.llPaizhao.performClick();
        takePhoto(w);
        w.mTime_tv.performClick();
        waitFor(w::isFinishing);
        assertEquals("3", clocks().get(0).get("clockType").getAsString());
    }

    @Test
    public void leavingTheOfficeAfterAClockInOffersAFieldClockIn() throws Exception {
        fix(OFFICE);
        DakaAty d = open("13800000001");
        clockIn(d);
        fix(AWAY);
        // Two seconds of main-looper time let the screen act on the new fix before it returns from
        // the success panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        d.btnBack.performClick();
        settle();
        assertEquals("外勤打卡", d.tvWenan.getText().toString());
    }

    @Test
    public void aClosedScreenStopsLocatingAndItsClock() throws Exception {
        fix(AWAY);
        LoginAtyTest.signIn("13800000001");
        // A controller is used instead of launch so the test can drive the lifecycle itself.
        ActivityController<DakaAty> c = Robolectric.buildActivity(DakaAty.class).setup();
        waitFor(() -> c.get().recy.getAdapter() != null);
        settle();
        // The extra pause–resume cycle checks that anything registered again on resume is released
        // as well.
        c.pause().resume().pause().stop().destroy();
        // tvDizhi is blanked after destroy. Any later location callback that still reached this
        // screen would write into it.
        c.get().tvDizhi.setText("");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the second screen is created with no location available before
        // it is destroyed.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ActivityController<DakaAty> off = Robolectric.buildActivity(DakaAty.class).setup().pause().stop().destroy();
        // tvShijian is blanked after destroy. A clock tick still running on the destroyed screen
        // would fill it again.
        off.get().tvShijian.setText("");
        // After three seconds of main-looper time, both fields must still be empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("", c.get().tvDizhi.getText().toString());
        assertEquals("", off.get().tvShijian.getText().toString());
    }
}
