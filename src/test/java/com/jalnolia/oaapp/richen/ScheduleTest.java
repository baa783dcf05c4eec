/*
 * Tests the 日程 calendar tab and its screens: the marks in the month grid, a day's schedule list,
 * and creating, editing and deleting schedules, checked both on screen and in the schedules held
 * by the test server. Each test signs in through LoginAtyTest and opens the tab with openCalendar,
 * which fills the main and tab fields that cell, dayList and openDetail read, so it must run
 * first. Pickers are driven through NumberPicker's own internal setter, and the tests wait with
 * settle and looper idling because the screens load by request, reload after a delay and ignore
 * quick repeat taps. Several tests rely on a seeded weekly meeting (MEETING) whose dates, as the
 * assertions show, fall on Mondays.
 */
package com.jalnolia.oaapp.richen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnolia.oaapp.AppTest;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.login.LoginAtyTest;
import com.jalnolia.oaapp.richen.aty.CalendeRemindActivity;
import com.jalnolia.oaapp.richen.aty.ScheduleActivity;
import com.jalnolia.oaapp.richen.aty.ScheduleInfoActivity;
import com.jalnolia.oaapp.server.OaServer;
import com.jalnolia.oaapp.server.State;
import com.jalnolia.oaapp.xiaomi.ui.SelectAddressActivity;
import com.baidu.location.LocationClient;
import com.haibin.calendarview.CalendarView;
import com.suke.widget.SwitchButton;
import com.tencent.qcloud.tim.uikit.TUIKit;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScheduleTest extends AppTest {
    /**
     * NONE is what the day list shows when a day has no schedules.
     */
    static final List<String> NONE = Arrays.asList("暂无日程");
    /**
     * The ID of the seeded weekly meeting, used to fetch it from the server's state.
     */
    static final String MEETING = "5c1d0e2a7b3f4e6a9d8c1b2a3f4e5d6c";

    /**
     * main and tab stay null until openCalendar runs.
     */
    private MainActivity main;
    private View tab;

    /** The screens' toasts go through TUIKit's context. */
    @Before
    public void clicksEnabled() throws Exception {
        TUIKit.init(RuntimeEnvironment.getApplication(), 0);
    }

    /** Lays the view out at the screen's size, as a shown window would be. */
    private static void laidOut(View v) {
        // AT_MOST at 720x1280 lets the view take its wrapped size, capped at the screen.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /** Signs in and opens the 日程 tab. */
    private View openCalendar() throws Exception {
        main = LoginAtyTest.signIn("13800000001");
        LinearLayout bar = main.findViewById(R.id.ll_tab);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("日程".equals(((TextView) bar.getChildAt(i)).getText().toString())) bar.getChildAt(i).performClick();
        }
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // tab stays null if no CalendeFragment is attached; the helpers that read it then fail
            // with a NullPointerException.
            if (f instanceof CalendeFragment) tab = f.getView();
        }
        return tab;
    }

    /** The mark under a day of the month shown ("" when none). */
    private String mark(int day) {
        // In each day cell, child 0 holds the day number and child 1 the mark.
        return ((TextView) cell(day).getChildAt(1)).getText().toString();
    }

    /** A dot, or 休/班 without the 1 that marks a rest or make-up day with no schedule. */
    private boolean dotted(int day) {
        return Arrays.asList("•", "休", "班").contains(mark(day));
    }

    private ViewGroup cell(int day) {
        CalendarView calendar = tab.findViewById(R.id.calendarView);
        boolean inMonth = false;
        // Child 0 of the CalendarView is skipped and only the rows after it are searched for day
        // cells.
        for (int w = 1; w < calendar.getChildCount(); w++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(w);
            for (int i = 0; i < row.getChildCount(); i++) {
                ViewGroup cell = (ViewGroup) row.getChildAt(i);
                String text = ((TextView) cell.getChildAt(0)).getText().toString();
                // Cells before the first "1" belong to the previous month, so for day 30 a
                // trailing 30 from last month is ignored; later matches cannot come from the next
                // month, because this month's days come first after the "1".
                if (text.equals("1")) inMonth = true;
                if (inMonth && text.equals(String.valueOf(day))) return cell;
            }
        }
        // Thrown for a day the month does not have, for example 31 in a 30-day month.
        throw new AssertionError("no day " + day);
    }

    private void selectDay(int day) throws Exception {
        cell(day).performClick();
        settle();
    }

    /** The day list's texts. */
    private List<String> dayList() {
        return texts(tab.findViewById(R.id.calende_ry));
    }

    /** Lets the calendar's reload (500 ms after a change) run and finish. */
    private void reloaded() throws Exception {
        // Advances the main looper by 600 ms so that the 500 ms delayed reload fires, then settles
        // its request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
    }

    /** Turns the open date picker's wheels to the values (in the order shown) and chooses. */
    private static void pick(int... values) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> all = all(dialog.getWindow().getDecorView());
        // setValueInternal with notifyChange true fires the picker's change listener as a turn by
        // hand would, which the linked wheels rely on; plain setValue does not notify.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        int i = 0;
        for (View v : all) {
            // Values go to the pickers in the tree order of all(); passing fewer values than there
            // are pickers throws an ArrayIndexOutOfBoundsException.
            if (v instanceof NumberPicker) set.invoke(v, values[i++], true);
        }
        for (View v : all) {
            if (v instanceof Button && ((Button) v).getText().toString().equals("确定")) v.performClick();
        }
        settle();
    }

    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static void clickRow(Activity a, int list, int position) throws Exception {
        RecyclerView ry = a.findViewById(list);
        // Settles first so the list has loaded its rows; a row that is not laid out has no holder,
        // and the click then fails.
        settle();
        ry.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Submits the schedule screen (its button acts at most once in 500 ms). */
    private static void submit(ScheduleActivity s) throws Exception {
        // A real sleep, not looper idling, so the 500 ms gap has passed whichever clock the button
        // uses.
        Thread.sleep(600);
        click(s.getWindow().getDecorView(), R.id.commont);
        settle();
    }

    private JsonObject schedule(String id) {
        // Returns null once the schedule has been deleted, which the tests check with assertNull.
        return server.state.find("schedules", "companyUserScheduleID", id);
    }

    /** The last Monday of the month shown (the seeded weekly meeting falls on it and on the Monday before). */
    private static LocalDate lastMonday() {
        // For example, if the last Monday of the current month is the 26th, this returns that
        // date; the meeting then also falls on the 19th.
        return LocalDate.now().with(TemporalAdjusters.lastInMonth(DayOfWeek.MONDAY));
    }

    @Test
    public void theMonthShowsMarksAndADaysSchedules() throws Exception {
        openCalendar();
        click(tab, R.id.paopao);
        // The popup is kept in a private field of the fragment, so it is read through reflection
        // to reach its menu list.
        Field f = CalendeFragment.class.getDeclaredField("titlePopup");
        f.setAccessible(true);
        RecyclerView menu = ((PopupWindow) f.get(main.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof CalendeFragment).findFirst().get())).getContentView().findViewById(R.id.recy);
        // The popup's content is laid out by hand so that its rows get view holders.
        laidOut(menu.getRootView());
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The date picker's wheels are set to 2026, 2 and 16, which shows February 2026.
        pick(2026, 2, 16);
        assertEquals("2026年2月", ((TextView) tab.findViewById(R.id.tv_month_day)).getText().toString());
        // The rest and make-up marks are checked with startsWith, as more text can follow 休 or 班.
        assertTrue(mark(15).startsWith("休"));
        assertTrue(mark(14).startsWith("班"));
        assertEquals("•", mark(9));
        assertEquals("", mark(10));

        selectDay(9);
        // Each row contributes three texts, its start, end and title, so one schedule gives a
        // three-item list.
        assertEquals(Arrays.asList("09:00", "10:00", "部门周例会"), dayList());
        selectDay(10);
        assertEquals(NONE, dayList());

        // goto_day shows while a month other than today's is on screen and hides again after
        // jumping back.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.goto_day).getVisibility());
        click(tab, R.id.goto_day);
        settle();
        LocalDate today = LocalDate.now();
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月",
                ((TextView) tab.findViewById(R.id.tv_month_day)).getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.goto_day).getVisibility());
    }

    @Test
    public void aNewScheduleIsSavedAndShownOnItsDays() throws Exception {
        openCalendar();
        click(tab, R.id.add_schedule);
        ScheduleActivity s = next(main, ScheduleActivity.class);
        View root = s.getWindow().getDecorView();
        submit(s);
        // Submitting without a title only shows a toast and leaves the screen open.
        assertEquals("主题不可为空", ShadowToast.getTextOfLatestToast());

        ((EditText) s.findViewById(R.id.title_ed)).setText("项目评审");
        LocalDate today = LocalDate.now();
        click(root, R.id.start_timer);
        // Five wheels here: year, month, day, hour and minute.
        pick(today.getYear(), today.getMonthValue(), today.getDayOfMonth(), 14, 0);
        click(root, R.id.over_timer);
        pick(today.getYear(), today.getMonthValue(), today.getDayOfMonth(), 13, 0);
        submit(s);
        // The expected toast text ends with a space, as the app shows it.
        assertEquals("结束时间需大于开始时间 ", ShadowToast.getTextOfLatestToast());
        click(root, R.id.over_timer);
        pick(today.getYear(), today.getMonthValue(), today.getDayOfMonth(), 15, 30);

        click(root, R.id.chongfu);
        CalendeRemindActivity repeat = next(s, CalendeRemindActivity.class);
        // Row 1 of the repeat list is 每天; choosing a row closes that list and fills the row on the
        // schedule screen.
        clickRow(repeat, R.id.remind_ry, 1);
        assertEquals("每天", ((TextView) s.findViewById(R.id.chongfu_content)).getText().toString());
        click(root, R.id.over_chongfu);
        CalendeRemindActivity end = next(s, CalendeRemindActivity.class);
        // Row 1 of the end-repeat list opens a date picker for the last day, which is set to two
        // days ahead.
        clickRow(end, R.id.remind_ry, 1);
        LocalDate last = today.plusDays(2);
        pick(last.getYear(), last.getMonthValue(), last.getDayOfMonth());
        click(root, R.id.tixing);
        CalendeRemindActivity remind = next(s, CalendeRemindActivity.class);
        clickRow(remind, R.id.remind_ry, 2);
        assertEquals("开始时,提前10分钟", ((TextView) s.findViewById(R.id.tixing_content)).getText().toString());

        click(root, R.id.didian);
        SelectAddressActivity place = next(s, SelectAddressActivity.class);
        ((EditText) place.findViewById(R.id.et_name)).setText("三楼会议室");
        click(place.getWindow().getDecorView(), R.id.tv_ok);
        assertTrue(place.isFinishing());
        // The address screen's result is not delivered by itself, so it is handed to the schedule
        // screen with the address screen's own result code and intent.
        shadowOf(s).receiveResult(new Intent(s, SelectAddressActivity.class), shadowOf(place).getResultCode(),
                shadowOf(place).getResultIntent());
        ((EditText) s.findViewById(R.id.remark_ed)).setText("带上周报");
        submit(s);
        assertTrue(s.isFinishing());

        JsonObject saved = null;
        // The loop keeps the last record with this title.
        for (JsonObject o : server.state.all("schedules", "companyUserScheduleTitle", "项目评审")) saved = o;
        // Only the date, hour and minute are compared; the seconds are not.
        assertTrue(State.str(saved, "companyUserScheduleStartDay").startsWith(today + " 14:00:"));
        assertTrue(State.str(saved, "companyUserScheduleStopDay").startsWith(today + " 15:30:"));
        // The repeat, repeat-end and reminder fields hold the codes that the server stores for the
        // rows chosen above, not their texts.
        assertEquals("2", State.str(saved, "companyUserScheduleRepeatType"));
        assertEquals("2", State.str(saved, "companyUserScheduleRepeatStopType"));
        assertEquals(last.toString(), State.str(saved, "companyUserScheduleRepeatStopDay"));
        assertEquals("[1,3]", State.str(saved, "companyUserScheduleRemindList"));
        assertEquals("三楼会议室", State.str(saved, "companyUserScheduleAddress"));
        assertEquals("带上周报", State.str(saved, "companyUserScheduleRemark"));

        reloaded();
        assertTrue(dayList().contains("项目评审"));
        // The dot checks run only if the last repeat day is in the month shown; the next day must
        // be bare, unless it is a Monday, when the seeded meeting would dot it, or falls in the
        // next month.
        if (last.getMonth() == today.getMonth()) {
            assertTrue(dotted(last.getDayOfMonth()));
            LocalDate after = last.plusDays(1);
            if (after.getMonth() == last.getMonth() && after.getDayOfWeek() != DayOfWeek.MONDAY) {
                assertFalse(dotted(after.getDayOfMonth()));
            }
        }
    }

    @Test
    public void theDetailShowsAScheduleAndEditingKeepsItsDates() throws Exception {
        openCalendar();
        // The meeting is the only schedule on its last Monday, so the row at position 0 is the
        // meeting.
        int monday = lastMonday().getDayOfMonth();
        selectDay(monday);
        ((RecyclerView) tab.findViewById(R.id.calende_ry)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ScheduleInfoActivity info = next(main, ScheduleInfoActivity.class);
        settle();
        View root = info.getWindow().getDecorView();
        assertEquals("部门周例会", ((TextView) info.findViewById(R.id.title_content)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.time_content)).getText().toString().endsWith("09:00-10:00"));
        assertEquals("提前10分钟", ((TextView) info.findViewById(R.id.tiqian_content)).getText().toString());
        assertEquals("三楼会议室", ((TextView) info.findViewById(R.id.didian_content)).getText().toString());
        assertEquals("每周一汇报上周工作", ((TextView) info.findViewById(R.id.beizhu_content)).getText().toString());

        click(root, R.id.bianji);
        ScheduleActivity edit = next(info, ScheduleActivity.class);
        // Tapping edit finishes the detail screen as the edit screen opens.
        assertTrue(info.isFinishing());
        assertEquals("上午09:00", ((TextView) edit.findViewById(R.id.start_timer_hour)).getText().toString());
        ((EditText) edit.findViewById(R.id.title_ed)).setText("部门周例会（改）");
        submit(edit);
        assertTrue(edit.isFinishing());
        JsonObject s = schedule(MEETING);
        assertEquals("部门周例会（改）", State.str(s, "companyUserScheduleTitle"));
        // Although it was opened from a later Monday, the edit keeps the stored first occurrence
        // on 2026-01-05.
        assertEquals("2026-01-05 09:00:00", State.str(s, "companyUserScheduleStartDay"));
        assertEquals("2026-01-05 10:00:00", State.str(s, "companyUserScheduleStopDay"));
        assertEquals("4", State.str(s, "companyUserScheduleRepeatType"));
        assertEquals("[3]", State.str(s, "companyUserScheduleRemindList"));
        reloaded();
        assertTrue(dayList().contains("部门周例会（改）"));
    }

    @Test
    public void deletingRemovesAOneOffOrTheRepeatsFromADayOrAll() throws Exception {
        LocalDate today = LocalDate.now();
        // A schedule for today, 16:00 to 17:00, added for the signed-in user's ID before the tab
        // opens, so that the first load includes it; with repeat type '1' it is deleted below
        // without a choice dialog.
        server.state.add("schedules", JsonParser.parseString("{companyUserScheduleID:'a1',"
                + "companyUserID:'19f4ead6057541e785eee3dd5901f5e7',companyUserScheduleTitle:'面试',"
                + "companyUserScheduleAllDay:'0',companyUserScheduleStartDay:'" + today + " 16:00:00',"
                + "companyUserScheduleStopDay:'" + today + " 17:00:00',companyUserScheduleRepeatType:'1',"
                + "companyUserScheduleRemindState:'0',companyUserScheduleRemindList:[]}").getAsJsonObject());
        openCalendar();
        assertTrue(dayList().contains("面试"));
        ScheduleInfoActivity info = openDetail("面试");
        click(info.getWindow().getDecorView(), R.id.bt_del);
        settle();
        assertTrue(info.isFinishing());
        assertNull(schedule("a1"));
        reloaded();
        assertFalse(dayList().contains("面试"));

        LocalDate monday = lastMonday();
        selectDay(monday.getDayOfMonth());
        info = openDetail("部门周例会");
        click(info.getWindow().getDecorView(), R.id.bt_del);
        // In the delete choice dialog tv_xiangce ends the repeats before this day: the stop day
        // becomes the day before the Monday.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xiangce).performClick();
        settle();
        assertEquals(monday.minusDays(1).toString(), State.str(schedule(MEETING), "companyUserScheduleRepeatStopDay"));
        reloaded();
        assertFalse(dotted(monday.getDayOfMonth()));
        assertEquals(NONE, dayList());
        // The last Monday is at least the 22nd, so the Monday a week earlier, at least the 15th,
        // is still in this month and keeps its dot.
        assertTrue(dotted(monday.getDayOfMonth() - 7));

        selectDay(monday.getDayOfMonth() - 7);
        info = openDetail("部门周例会");
        click(info.getWindow().getDecorView(), R.id.bt_del);
        // tv_xiangji deletes every repeat, removing the record entirely.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xiangji).performClick();
        settle();
        assertNull(schedule(MEETING));
    }

    private ScheduleInfoActivity openDetail(String title) throws Exception {
        RecyclerView list = tab.findViewById(R.id.calende_ry);
        List<String> shown = dayList();
        // Each row gives three texts, so a text's index divided by 3 is its row: the title at
        // index 5 is row 1, and "12:00" at index 0 is row 0.
        list.findViewHolderForAdapterPosition(shown.indexOf(title) / 3).itemView.performClick();
        ScheduleInfoActivity info = next(main, ScheduleInfoActivity.class);
        settle();
        return info;
    }

    @Test
    public void theDetailsBackButtonIsBoundByItsNumber() throws Exception {
        openCalendar();
        selectDay(lastMonday().getDayOfMonth());
        ScheduleInfoActivity info = openDetail("部门周例会");
        click(info.getWindow().getDecorView(), R.id.iv_back);
        assertTrue(info.isFinishing());
    }

    @Test
    public void endRepeatReopensAfterNeverWasChosen() throws Exception {
        openCalendar();
        click(tab, R.id.add_schedule);
        ScheduleActivity s = next(main, ScheduleActivity.class);
        View root = s.getWindow().getDecorView();
        click(root, R.id.over_chongfu);
        CalendeRemindActivity end = next(s, CalendeRemindActivity.class);
        clickRow(end, R.id.remind_ry, 1);
        LocalDate day = LocalDate.now().plusDays(3);
        pick(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        clickRow(end, R.id.remind_ry, 0);
        assertEquals("永不", ((TextView) s.findViewById(R.id.over_chongfu_content)).getText().toString());
        click(root, R.id.over_chongfu);
        CalendeRemindActivity again = next(s, CalendeRemindActivity.class);
        assertEquals("永不", texts(again.findViewById(R.id.remind_ry)).get(0));
    }

    @Test
    public void aRowShowsItsOwnItemAndTheDetailCarriesAfternoonHours() throws Exception {
        // The Sunday before the last Monday is at least the 21st, so it is in the month shown.
        LocalDate sunday = lastMonday().minusDays(1);
        server.state.add("schedules", JsonParser.parseString("{companyUserScheduleID:'a2',"
                + "companyUserID:'19f4ead6057541e785eee3dd5901f5e7',companyUserScheduleTitle:'',"
                + "companyUserScheduleAllDay:'0',companyUserScheduleStartDay:'" + sunday + " 12:00:00',"
                + "companyUserScheduleStopDay:'" + sunday + " 15:30:00',companyUserScheduleRepeatType:'1',"
                + "companyUserScheduleRepeatStopType:'1',"
                + "companyUserScheduleRemindState:'0',companyUserScheduleRemindList:[]}").getAsJsonObject());
        openCalendar();
        // Visiting the Monday first means the Sunday's rows replace the rows that showed the
        // meeting, so a row still holding its old item would show here; the empty title adds no
        // text, leaving only the two times.
        selectDay(sunday.getDayOfMonth() + 1);
        selectDay(sunday.getDayOfMonth());
        assertEquals(Arrays.asList("12:00", "15:30"), dayList());

        ScheduleInfoActivity info = openDetail("12:00");
        click(info.getWindow().getDecorView(), R.id.bianji);
        ScheduleActivity edit = next(info, ScheduleActivity.class);
        // Noon is labelled 下午, as are the later afternoon hours.
        assertEquals("下午12:00", ((TextView) edit.findViewById(R.id.start_timer_hour)).getText().toString());
        assertEquals("下午15:30", ((TextView) edit.findViewById(R.id.over_timer_hour)).getText().toString());

        // Delete tapped while the detail is still on its way does nothing.
        CountDownLatch held = new CountDownLatch(1);
        // The detail endpoint now blocks until the latch is released and then fails, so the detail
        // screen is still waiting when delete is tapped.
        server.route("Calendar/getOneCompanyUserSchedule", c -> {
            held.await();
            return OaServer.fail("稍后再试");
        });
        ((RecyclerView) tab.findViewById(R.id.calende_ry)).findViewHolderForAdapterPosition(0).itemView.performClick();
        info = next(main, ScheduleInfoActivity.class);
        try {
            // The finally block releases the latch even if the click throws, so the blocked
            // request can finish.
            click(info.getWindow().getDecorView(), R.id.bt_del);
        } finally {
            held.countDown();
        }
        settle();
        // A delete tapped before the detail arrives neither closes the screen nor removes the
        // schedule.
        assertFalse(info.isFinishing());
        assertNotNull(schedule("a2"));
    }

    @Test
    public void anAllDayScheduleIsSentAsDaysAndNoonIsAfternoon() throws Exception {
        openCalendar();
        click(tab, R.id.add_schedule);
        ScheduleActivity s = next(main, ScheduleActivity.class);
        ((EditText) s.findViewById(R.id.title_ed)).setText("年会");
        LocalDate today = LocalDate.now();
        click(s.getWindow().getDecorView(), R.id.start_timer);
        pick(today.getYear(), today.getMonthValue(), today.getDayOfMonth(), 12, 0);
        assertEquals("下午12:00", ((TextView) s.findViewById(R.id.start_timer_hour)).getText().toString());
        ((SwitchButton) s.findViewById(R.id.setting_switch_button)).toggle(false);
        submit(s);
        JsonObject saved = server.state.find("schedules", "companyUserScheduleTitle", "年会");
        // An all-day schedule is stored with the bare date and no time.
        assertEquals(today.toString(), State.str(saved, "companyUserScheduleStartDay"));
        assertEquals(today.toString(), State.str(saved, "companyUserScheduleStopDay"));
    }

    @Test
    public void aPickedPlaceKeepsItsCoordinatesAndClosingStopsLocating() throws Exception {
        openCalendar();
        click(tab, R.id.add_schedule);
        ScheduleActivity s = next(main, ScheduleActivity.class);
        ((EditText) s.findViewById(R.id.title_ed)).setText("拜访客户");
        click(s.getWindow().getDecorView(), R.id.didian);
        // The place is handed back directly as extras named lat, lon, name and adress, without
        // opening the address screen.
        shadowOf(s).receiveResult(new Intent(s, SelectAddressActivity.class), 0, new Intent().putExtra("lat", "31.2304")
                .putExtra("lon", "121.4737").putExtra("name", "客户公司").putExtra("adress", "客户公司"));
        // Lets three seconds of main-looper time pass before submitting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        submit(s);
        JsonObject saved = server.state.find("schedules", "companyUserScheduleTitle", "拜访客户");
        assertEquals("31.2304", State.str(saved, "companyUserScheduleAddressLat"));
        assertEquals("121.4737", State.str(saved, "companyUserScheduleAddressLon"));

        click(tab, R.id.add_schedule);
        // Robolectric does not run the screen the tab started, so a second schedule screen is
        // built by hand from that intent.
        ActivityController<ScheduleActivity> c = Robolectric.buildActivity(ScheduleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        click(c.get().getWindow().getDecorView(), R.id.close);
        // The screen is taken through pause, stop and destroy before the location client is read
        // from its private client field through reflection.
        c.pause().stop().destroy();
        Field client = ScheduleActivity.class.getDeclaredField("client");
        client.setAccessible(true);
        assertFalse(((LocationClient) client.get(c.get())).isStarted());
    }
}
