/*
 * Lets a user create a new calendar schedule entry or edit an existing one, then posts it as JSON
 * to a save or an update endpoint. initViews reads the launch parameters, fills the form with the
 * current time, and overwrites it with the saved values when isWhere is 1; it then starts a
 * location client whose fixes fill lat and lon. Each click handler opens a picker
 * (CalendeRemindActivity, a date-time dialog, or SelectAddressActivity), and the picker's result
 * is written back into both fields and label text. On submit, onViewClicked checks the times and
 * builds the request map from those fields and labels. Several values, such as the repeat type and
 * the reminder codes, are parsed back out of the label text, so the labels act as shared state,
 * not just display. SubjectManager registration in initViews lets update() switch reminders off,
 * and onDestroy undoes it and stops the location client.
 */
package com.jalnolia.oaapp.richen.aty;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.suke.widget.SwitchButton;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.ObserverDTO;
import com.jalnolia.oaapp.utils.ButtonDelayUtil;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.StringUtils;
import com.jalnolia.oaapp.utils.SubjectManager;
import com.jalnolia.oaapp.utils.TimeUtils;
import com.jalnolia.oaapp.utils.utils.IObserverListener;
import com.jalnolia.oaapp.xiaomi.common.UserManager;
import com.jalnolia.oaapp.xiaomi.ui.SelectAddressActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Layout(R.layout.activity_schedule)
public class ScheduleActivity extends BaseAty implements IObserverListener {
    @BindView(R.id.commont)
    ImageView commont;
    @BindView(R.id.tixing)
    LinearLayout tixing;
    @BindView(R.id.tixing_content)
    TextView tixingContent;
    @BindView(R.id.chongfu)
    LinearLayout chongfu;
    @BindView(R.id.chongfu_content)
    TextView chongfuContent;
    @BindView(R.id.over_chongfu)
    LinearLayout overChongfu;
    @BindView(R.id.over_chongfu_content)
    TextView overChongfuContent;
    @BindView(R.id.didian)
    LinearLayout didian;
    @BindView(R.id.setting_switch_button)
    SwitchButton settingSwitchButton;
    @BindView(R.id.start_timer)
    LinearLayout startTimer;
    @BindView(R.id.over_timer)
    LinearLayout overTimer;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.start_timer_content)
    TextView startTimerContent;
    @BindView(R.id.start_timer_hour)
    TextView startTimerHour;
    @BindView(R.id.over_timer_content)
    TextView overTimerContent;
    @BindView(R.id.over_timer_hour)
    TextView overTimerHour;
    @BindView(R.id.title_ed)
    EditText titleEd;
    @BindView(R.id.didian_content)
    TextView didianContent;
    @BindView(R.id.remark_ed)
    EditText remarkEd;
    /**
     * Reminder codes produced by setTixingType. The reminder picker fills this list; when editing,
     * submit fills it from companyUserScheduleRemindList only while it is still empty. It is never
     * cleared after a submit, so a second submit reuses the same codes.
     */
    private List<Integer> tiXinList = new ArrayList<>();
    /**
     * When true, submit sends companyUserScheduleRemindState 0; when false, it sends 1. It is set
     * by the saved state in edit mode, by the reminder picker, and by update().
     */
    private boolean isTiXin = false;//是否不提醒
    /**
     * Start and end days as "yyyy-MM-dd". The date pickers compare them for equality to decide
     * whether repeat options stay allowed.
     */
    private String startTimerStr;
    private String overTimerStr;
    /**
     * Captured once in initViews. The weekly and yearly repeat labels are built from it, so they
     * describe the day the screen opened, not the picked start date.
     */
    private Calendar c;
    private String userScheduleStartDay;//开始时的日历选择时间，format统一
    private String userScheduleOverDay;//结束时的日历选择时间，format统一
    /**
     * First space-separated token of the end-repeat picker result. Submit sends it as
     * companyUserScheduleRepeatStopDay only when the stop type maps to 2; otherwise it stays "".
     */
    private String overChongfuTime = "";//结束重复的时间
    /**
     * Starts as "" and is replaced only by the repeat picker's result text. When that text
     * contains a space, its second token is parsed as the repeat type code at submit.
     */
    private String chongfuReturn = "";//日程重复传入的的参数
    /**
     * Null until the end-repeat picker returns. Submit takes its stop-day check and its stop-type
     * path only when this holds a space-separated result.
     */
    private String over_chongfu_return;//结束重复传入参数
    /**
     * Third token of the end-repeat result, shown in overChongfuContent and passed back to the
     * picker as content2 when it is reopened.
     */
    private String returnContent;//结束重复选择的日期显示内容
    /**
     * Mirrors the all-day switch. It narrows the date picker columns, makes submit compare days
     * only, and makes submit send caseData of the day strings with AllDay 1.
     */
    private boolean isQuanTianChecked = false;//是否为全天活动
    /**
     * These fields hold the launch parameters. Most reach the form only when isWhere is 1, but
     * companyUserScheduleRemindState and companyUserScheduleRepeatStopType are also read at
     * submit, and update() rewrites the remind state.
     */
    private String companyUserScheduleID;
    private String title;
    private String address;
    private String companyUserScheduleRemark;
    private String companyUserScheduleRemindList;
    private String companyUserScheduleStartTime;
    private String companyUserScheduleStopTime;
    private String companyUserScheduleStartDay;
    private String companyUserScheduleStopDay;
    private String companyUserScheduleAllDay;
    private String companyUserScheduleRepeatType;
    private String companyUserScheduleRepeatStopType;
    private String companyUserScheduleRepeatStopDay;
    private String companyUserScheduleRemindState;
    private LocationClientOption mOption;
    /**
     * Selects the mode. With 1 the form is pre-filled and the stored ID is sent; with 2 the map
     * goes to saveCompanyUserSchedule; any other value goes to updateCompanyUserSchedule with an
     * empty ID.
     */
    private int isWhere;
    private LocationClient client;
    private String lat;
    private String lon;
    private MyLocationData locData;
    /**
     * Every fix overwrites lat and lon, so the value sent on submit is the latest fix received, until an
     * address is picked: its coordinates are kept and the client stops.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Coordinates are stored as strings, through concatenation, because the request map
            // sends them as text.
            lat = location.getLatitude() + "";
            lon = location.getLongitude() + "";
        }
    };

    /**
     * Views are bound first because everything after this reads or writes them. Then the defaults
     * are built from the current time, edit mode overwrites them, and the location client starts
     * last, once lat and lon have listeners ready to fill them.
     */
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        titleEd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});//限制长度
        remarkEd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});//限制长度


        // getParameter() carries the values the launching screen passed. All of them are read here
        // unconditionally, but most are used only in the isWhere == 1 branch below.
        companyUserScheduleID = getParameter().getString("companyUserScheduleID");
        title = getParameter().getString("title");
        address = getParameter().getString("address");
        isWhere = getParameter().getInt("isWhere");
        companyUserScheduleRemark = getParameter().getString("companyUserScheduleRemark");
        companyUserScheduleRemindList = getParameter().getString("companyUserScheduleRemindList");
        companyUserScheduleStartTime = getParameter().getString("companyUserScheduleStartTime");
        companyUserScheduleStopTime = getParameter().getString("companyUserScheduleStopTime");
        companyUserScheduleStartDay = getParameter().getString("companyUserScheduleStartDay");
        companyUserScheduleStopDay = getParameter().getString("companyUserScheduleStopDay");
        companyUserScheduleAllDay = getParameter().getString("companyUserScheduleAllDay");
        companyUserScheduleRepeatType = getParameter().getString("companyUserScheduleRepeatType");
        companyUserScheduleRepeatStopType = getParameter().getString("companyUserScheduleRepeatStopType");
        companyUserScheduleRepeatStopDay = getParameter().getString("companyUserScheduleRepeatStopDay");
        companyUserScheduleRemindState = getParameter().getString("companyUserScheduleRemindState");
        // Registers for SubjectManager messages so that update() can receive message 101.
        // onDestroy unregisters.
        SubjectManager.getInstance().registrationObserver(this);
        c = Calendar.getInstance();


        // Formats the current time as date plus HH:mm, so splitting on the single space gives the
        // date part (index 0) and the time part (index 1).
        String formatStr = "yyyy年MM月dd日 HH:mm";
        CharSequence sysTimeStr = DateFormat.format(formatStr, c.getTimeInMillis());
        String[] startTimerDetail = sysTimeStr.toString().split(" ");
        // The date label is the formatted date, then " 周", then setWeek1's result for c's
        // day-of-week number. Submit later splits this label on its space and keeps only the date
        // part.
        startTimerContent.setText(startTimerDetail[0]+ " 周"+setWeek1(String.valueOf(c.get(Calendar.DAY_OF_WEEK))));
        // Adds a two-character 上午/下午 prefix while keeping the 24-hour time. For example, "14:05"
        // becomes "下午14:05" and "09:30" becomes "上午09:30". Submit and edit mode strip the prefix
        // with substring(2), so it must stay exactly two characters.
        if (Integer.parseInt(startTimerDetail[1].split(":")[0]) >= 12) {
            startTimerHour.setText("下午" + startTimerDetail[1]);
        }else{
            startTimerHour.setText("上午" + startTimerDetail[1]);
        }
        // The end starts identical to the start, so a new entry begins with zero length. The
        // strict comparison at submit accepts that.
        overTimerContent.setText(startTimerDetail[0]+ " 周"+setWeek1(String.valueOf(c.get(Calendar.DAY_OF_WEEK))));
        if (Integer.parseInt(startTimerDetail[1].split(":")[0]) >= 12) {
            overTimerHour.setText("下午" + startTimerDetail[1]);

        }else{
            overTimerHour.setText("上午" + startTimerDetail[1]);
        }

        // Day strings used by the date pickers to detect same-day entries. Both start as today.
        startTimerStr = DateFormat.format("yyyy-MM-dd", c.getTimeInMillis()).toString();
        overTimerStr = startTimerStr;

        // Full "yyyy-MM-dd HH:mm:ss" timestamps sent as the start and stop day. They change only
        // when a date is picked or when edit mode rebuilds them.
        userScheduleStartDay = DateFormat.format("yyyy-MM-dd HH:mm:ss", c.getTimeInMillis()).toString();
        userScheduleOverDay = DateFormat.format("yyyy-MM-dd HH:mm:ss", c.getTimeInMillis()).toString();
        chongfuContent.setText("一次性活动");
        overChongfuContent.setText("永不");

        // Both labels were set to the same text just above, so this shows the end-repeat row.
        // onResume then shows or hides it again based on the repeat label.
        if (!startTimerContent.getText().toString().equals(overTimerContent.getText().toString())) {
            overChongfu.setVisibility(View.GONE);
            overChongfuContent.setText("永不");
        } else {
            overChongfu.setVisibility(View.VISIBLE);
            overChongfuContent.setText("永不");
        }
        // The default reminder label is 开始时. Submit maps this label to the reminder list [1],
        // whatever tiXinList holds.
        if (tixingContent.getText() != null) {
            tixingContent.setText("开始时");
        }

        // Edit mode replaces every default with the values of the stored entry.
        if (isWhere == 1) {
            if (getParameter() != null) {
                titleEd.setText(title);
                didianContent.setText(address);
                remarkEd.setText(companyUserScheduleRemark);
                // The stored reminder list is shown as comma-joined labels. Submit splits this
                // same string on "," to rebuild the codes if the reminder picker was never used.
                tixingContent.setText(companyUserScheduleRemindList);
                startTimerContent.setText(companyUserScheduleStartDay);
                overTimerContent.setText(companyUserScheduleStopDay);
                // The stored times are expected to carry the same two-character 上午/下午 prefix,
                // because the timestamps below are built with substring(2).
                startTimerHour.setText(companyUserScheduleStartTime);
                overTimerHour.setText(companyUserScheduleStopTime);
                // Dates not re-picked keep their saved values: "yyyy年MM月dd日 周X" + "上午HH:mm" back to "yyyy-MM-dd HH:mm:ss".
                String[] startParts = companyUserScheduleStartDay.split("[年月日]");
                String[] stopParts = companyUserScheduleStopDay.split("[年月日]");
                // "yyyy年MM月dd日 周X".split("[年月日]") gives [yyyy, MM, dd, " 周X"], and the first three
                // parts are joined into "yyyy-MM-dd".
                startTimerStr = startParts[0] + "-" + startParts[1] + "-" + startParts[2];
                overTimerStr = stopParts[0] + "-" + stopParts[1] + "-" + stopParts[2];
                // For example, "下午14:05".substring(2) gives "14:05", and the timestamp becomes the
                // day followed by " 14:05:00".
                userScheduleStartDay = startTimerStr + " " + companyUserScheduleStartTime.substring(2) + ":00";
                userScheduleOverDay = overTimerStr + " " + companyUserScheduleStopTime.substring(2) + ":00";
                // Stored state "0" means reminders off and "1" means on. Any other value leaves
                // isTiXin false.
                if (companyUserScheduleRemindState.equals("0")) {
                    isTiXin = true;
                } else if (companyUserScheduleRemindState.equals("1")) {
                    isTiXin = false;
                }

                // AllDay "1" checks the switch and hides both hour labels, the same state the
                // switch listener in setEvents sets when it is toggled.
                if (companyUserScheduleAllDay.equals("1")) {

                    settingSwitchButton.setChecked(true);
                    isQuanTianChecked = true;
                    startTimerHour.setVisibility(View.GONE);
                    overTimerHour.setVisibility(View.GONE);
                } else {
                    settingSwitchButton.setChecked(false);
                    isQuanTianChecked = false;
                    startTimerHour.setVisibility(View.VISIBLE);
                    overTimerHour.setVisibility(View.VISIBLE);
                }

                // Stop types 1 and 0 both show 永不. Any other type is treated as an end date taken
                // from companyUserScheduleRepeatStopDay.
                if (companyUserScheduleRepeatStopType.equals("1")) {
                    overChongfuContent.setText("永不");
                } else if (companyUserScheduleRepeatStopType.equals("0")) {
                    overChongfuContent.setText("永不");
                } else {
                    // The stop day is expected as "yyyy-MM-dd". The label becomes "时间
                    // (yyyy年MM月dd日" plus getWeek's short weekday plus ")". If parsing fails, the
                    // stack trace is printed and the label keeps the 永不 set earlier.
                    String[] timeArr = companyUserScheduleRepeatStopDay.split("-");
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    try {
                        date = formatter.parse(companyUserScheduleRepeatStopDay);
                        String strWeek = getWeek(date);
                        overChongfuContent.setText("时间 (" + timeArr[0] + "年" + timeArr[1] + "月" + timeArr[2] + "日" + strWeek + ")");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The stored repeat code is turned back into its label. Labels for codes 4 to 7
                // are built from c and today's date, not from the stored dates.
                chongfuContent.setText(setUserCalendeRepeatType(Integer.parseInt(companyUserScheduleRepeatType)));
            }

        }
        // Starts periodic location fixes. From here on lat and lon are overwritten until an
        // address is picked or the screen is destroyed.
        getLocationClientOption();
    }

    //判断周几
    public static String getWeek(Date date) {
        return new SimpleDateFormat("E").format(date);
    }

    /**
     * Maps a repeat code to its label: 1 一次性活动, 2 每天, 3 周一至周五, 4 weekly on c's weekday, 5 monthly
     * with getWeekAndDay(), 6 monthly on today's "dd日", and 7 yearly on c's month and day. 0 and
     * any unknown code give " ". setUserCalendeScheduleRepeatType must build the same strings for
     * the round trip to work.
     */
    public String setUserCalendeRepeatType(int type) {
        String formatStr = "MM-dd";
        CharSequence sysTimeStr = DateFormat.format(formatStr, c.getTimeInMillis());
        String formatStr2 = "dd日";
        // The day-of-month label uses a fresh Calendar rather than c, so code 6 always shows
        // today's day.
        CharSequence sysTimeStr2 = DateFormat.format(formatStr2, Calendar.getInstance().getTimeInMillis());
        String[] timeArr = sysTimeStr.toString().split("-");
        // Leading zeros are removed for the yearly label, for example "03-07" becomes "3月7日".
        timeArr[0] = timeArr[0].startsWith("0") ? timeArr[0].substring(1) : (timeArr[0]);
        timeArr[1] = timeArr[1].startsWith("0") ? timeArr[1].substring(1) : (timeArr[1]);

        if (type == 0) {
            return " ";
        } else if (type == 1) {
            return "一次性活动";
        } else if (type == 2) {
            return "每天";
        } else if (type == 3) {
            return "周一至周五";
        } else if (type == 4) {
            return "每周(每周的周" + setWeek1(String.valueOf(c.get(Calendar.DAY_OF_WEEK))) + ")";
        } else if (type == 5) {
            return "每月(" + getWeekAndDay() + ")";
        } else if (type == 6) {
            return "每月(" + sysTimeStr2 + ")";
        } else if (type == 7) {
            return "每年(" + timeArr[0] + "月" + timeArr[1] + "日)";
        } else {
            return " ";
        }
    }

    /**
     * The inverse of setUserCalendeRepeatType. It rebuilds every label from c and today and
     * compares them exactly, so any text that matches none of them, including " ", returns 0.
     * Submit uses it whenever the repeat picker result has no space.
     */
    public int setUserCalendeScheduleRepeatType(String str) {
        String formatStr = "MM-dd";
        CharSequence sysTimeStr = DateFormat.format(formatStr, c.getTimeInMillis());
        String formatStr2 = "dd日";
        CharSequence sysTimeStr2 = DateFormat.format(formatStr2, Calendar.getInstance().getTimeInMillis());
        String[] timeArr = sysTimeStr.toString().split("-");
        timeArr[0] = timeArr[0].startsWith("0") ? timeArr[0].substring(1) : (timeArr[0]);
        timeArr[1] = timeArr[1].startsWith("0") ? timeArr[1].substring(1) : (timeArr[1]);
        if (str.equals("一次性活动")) {
            return 1;
        } else if (str.equals("每天")) {
            return 2;
        } else if (str.equals("周一至周五")) {
            return 3;
        } else if (str.equals("每周(每周的周" + setWeek1(String.valueOf(c.get(Calendar.DAY_OF_WEEK))) + ")")) {
            return 4;
        } else if (str.equals("每月(" + getWeekAndDay() + ")")) {
            return 5;
        } else if (str.equals("每月(" + sysTimeStr2 + ")")) {
            return 6;
        } else if (str.equals("每年(" + timeArr[0] + "月" + timeArr[1] + "日)")) {
            return 7;
        } else {
            return 0;
        }
    }

    /**
     * Runs each time the screen comes back to the front, including after the picker screens close.
     * The end-repeat row is shown only for repeating entries.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (chongfuContent.getText().toString() != null) {
            if (chongfuContent.getText().toString().equals("一次性活动")) {
                overChongfu.setVisibility(View.GONE);
            } else {
                overChongfu.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The switch only flips isQuanTianChecked and the hour label visibility. The changed flag
     * takes effect the next time a date picker opens or submit runs.
     */
    @Override
    public void setEvents() {
        super.setEvents();
        settingSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    isQuanTianChecked = true;
                    startTimerHour.setVisibility(View.GONE);
                    overTimerHour.setVisibility(View.GONE);
                } else {
                    isQuanTianChecked = false;
                    startTimerHour.setVisibility(View.VISIBLE);
                    overTimerHour.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * One handler serves all tappable views: commont submits, close finishes, and the other ids
     * open pickers whose results update the fields and labels that submit reads.
     */
    @OnClick({R.id.commont, R.id.tixing, R.id.chongfu, R.id.over_chongfu, R.id.start_timer, R.id.over_timer, R.id.close, R.id.didian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commont:
                // The whole submit runs only when ButtonDelayUtil.isFastClick() returns true.
                if (ButtonDelayUtil.isFastClick()) {
                    if (titleEd.getText().toString().equals("")) {
                        Toast.makeText(me, "主题不可为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The dates are read back from the labels rather than the fields. Splitting on
                    // the space drops the weekday, and substring(2) drops the 上午/下午 prefix, for
                    // example "下午14:05" becomes "14:05".
                    String startTimerContentStr = startTimerContent.getText().toString();
                    String overTimerContentStr = overTimerContent.getText().toString();
                    String[] startUpdateTime = startTimerContentStr.split(" ");
                    String[] overUpdateTime = overTimerContentStr.split(" ");
                    String startTimerHourStr = startTimerHour.getText().toString();
                    String overTimerHourStr = overTimerHour.getText().toString();
                    String startTime = startTimerHourStr.substring(2);
                    String overTime = overTimerHourStr.substring(2);
                    int relust = 0;

                    // All-day entries compare the date parts only; timed entries compare date plus
                    // HH:mm. A result of 1 from either TimeUtils call stops submission with a
                    // toast.
                    if (isQuanTianChecked) {
                        relust = TimeUtils.timeCompare(startUpdateTime[0], overUpdateTime[0]);
                    } else {
                        relust = TimeUtils.timeSecondCompare(startUpdateTime[0] + " " + startTime, overUpdateTime[0] + " " + overTime);
                    }

                    if (relust == 1) {
                        ToastUtil.toastShortMessage("结束时间需大于开始时间 ");
                        return;
                    }

                    // A space-separated end-repeat result means the picker returned a concrete
                    // stop day this session, so that day is checked against the start. The else
                    // branch builds the same map without this check and adds a fallback for stored
                    // stop types when editing.
                    if (over_chongfu_return != null && over_chongfu_return.contains(" ")) {
                        // The result's first token is the stop day as "yyyy-MM-dd". It is rebuilt
                        // as "yyyy年MM月dd日" so it has the same form as startUpdateTime[0].
                        String returnDay = over_chongfu_return.split(" ")[0];
                        String[] timeArr = returnDay.split("-");
                        relust = TimeUtils.timeCompare(startUpdateTime[0], timeArr[0] + "年" + timeArr[1] + "月" + timeArr[2] + "日");

                        if (relust == 1) {
                            ToastUtil.toastShortMessage("结束重复时间需大于开始时间");
                            return;
                        }

                        Map<String, Object> map = new HashMap<>();
                        // Edit mode must send the stored ID for the update to target that entry;
                        // other modes send "".
                        if (isWhere == 1) {
                            map.put("companyUserScheduleID", companyUserScheduleID);
                        } else {
                            map.put("companyUserScheduleID", "");
                        }
                        map.put("companyUserScheduleTitle", titleEd.getText().toString());
                        map.put("companyUserScheduleAddress", didianContent.getText().toString());
                        // lat and lon are filled by the location listener or by a picked address.
                        // Before either, concatenation turns them into the text "null", and that
                        // text is what gets sent.
                        map.put("companyUserScheduleAddressLat", lat + "");
                        map.put("companyUserScheduleAddressLon", lon + "");
                        map.put("companyUserScheduleRemark", remarkEd.getText().toString());
                        // All-day sends caseData applied to both timestamps along with AllDay 1.
                        // Timed entries send the full timestamps with AllDay 0.
                        if (isQuanTianChecked) {
                            map.put("companyUserScheduleAllDay", 1);
                            map.put("companyUserScheduleStartDay", caseData(userScheduleStartDay));
                            map.put("companyUserScheduleStopDay", caseData(userScheduleOverDay));
                        } else {
                            map.put("companyUserScheduleAllDay", 0);
                            map.put("companyUserScheduleStartDay", userScheduleStartDay);
                            map.put("companyUserScheduleStopDay", userScheduleOverDay);
                        }
                        // chongfuReturn is "" until the repeat picker returns, so that case sends
                        // the label mapped back through setUserCalendeScheduleRepeatType. A picker
                        // result such as "<label> 2" sends the integer 2 directly.
                        if (chongfuReturn != null) {//如果chongfuReturn不为空
                            if (chongfuReturn.contains(" ")) {
                                map.put("companyUserScheduleRepeatType", Integer.parseInt(chongfuReturn.split(" ")[1]));//日程重复
                            } else {//仅从日程重复页面返回
                                map.put("companyUserScheduleRepeatType", setUserCalendeScheduleRepeatType(chongfuContent.getText().toString()));//日程重复
                            }

                        } else {
                            map.put("companyUserScheduleRepeatType", setUserCalendeScheduleRepeatType(chongfuContent.getText().toString()));//日程重复

                        }

                        // Inside this branch over_chongfu_return always holds a space, so the stop
                        // type comes from its second token. The stop day is sent only when that
                        // type is 2, and is "" otherwise.
                        if (over_chongfu_return != null) {//如果over_chongfu_return不为空
                            if (over_chongfu_return.contains(" ")) {
                                String[] returnChongfu = over_chongfu_return.split(" ");
                                map.put("companyUserScheduleRepeatStopType", setOverChongfuType(returnChongfu[1]));
                                if (setOverChongfuType(returnChongfu[1]) == 2) {
                                    map.put("companyUserScheduleRepeatStopDay", overChongfuTime);//重复结束时间
                                } else {
                                    map.put("companyUserScheduleRepeatStopDay", "");//重复结束时间
                                }
                            } else {//仅从结束重复页面返回
                                map.put("companyUserScheduleRepeatStopType", setOverChongfuType(overChongfuContent.getText().toString()));//日程重复结束类型
                                if (setOverChongfuType(overChongfuContent.getText().toString()) == 2) {
                                    map.put("companyUserScheduleRepeatStopDay", overChongfuTime);//重复结束时间
                                } else {
                                    map.put("companyUserScheduleRepeatStopDay", "");//重复结束时间
                                }
                            }

                        } else {
                            map.put("companyUserScheduleRepeatStopType", setOverChongfuType(overChongfuContent.getText().toString()));//日程重复结束类型
                            if (setOverChongfuType(overChongfuContent.getText().toString()) == 2) {
                                map.put("companyUserScheduleRepeatStopDay", overChongfuTime);//重复结束时间
                            } else {
                                map.put("companyUserScheduleRepeatStopDay", "");//重复结束时间
                            }
                        }

                        // The map uses the server's codes: 0 when reminders are off and 1 when
                        // they are on.
                        if (isTiXin) {
                            map.put("companyUserScheduleRemindState", 0);//不提醒
                        } else {
                            map.put("companyUserScheduleRemindState", 1);//提醒
                        }
                        // Stored or observer-set state "0" sends an empty reminder list. In edit
                        // mode, codes are rebuilt from the stored comma list if the picker left
                        // tiXinList empty. In both modes the label 开始时 sends [1], and any other
                        // label sends tiXinList.
                        if (companyUserScheduleRemindState != null && companyUserScheduleRemindState.equals("0")) {
                            List<Integer> intList = new ArrayList<>();
                            map.put("companyUserScheduleRemindList", intList);
                            Log.e("integerList","没走");
                        } else if (isWhere == 1) {
                            if (tiXinList.size() <= 0) {
                                // For example, "开始时,提前5分钟" becomes [1, 2]. Labels that
                                // setTixingType does not recognise add 0.
                                String[] companyUserSchedule = companyUserScheduleRemindList.split(",");
                                for (int i = 0; i < companyUserSchedule.length; i++) {
                                    tiXinList.add(setTixingType(companyUserSchedule[i]));
                                }
                            }
                            Log.e("integerList",tiXinList.toString()+"5");
                            if (tixingContent.getText().toString().equals("开始时")) {
                                List<Integer> intList = new ArrayList<>();
                                intList.add(1);
                                map.put("companyUserScheduleRemindList", intList);
                                Log.e("integerList",tiXinList.toString()+"6");
                            } else {
                                map.put("companyUserScheduleRemindList", tiXinList);
                                Log.e("integerList",tiXinList.toString()+"7");
                            }
                        } else {
                            if (tixingContent.getText().toString().equals("开始时")) {
                                List<Integer> intList = new ArrayList<>();
                                intList.add(1);
                                map.put("companyUserScheduleRemindList", intList);
                            } else {
                                map.put("companyUserScheduleRemindList", tiXinList);
                            }
                        }
                        // Only isWhere 2 creates a new entry; every other mode posts to the update
                        // endpoint.
                        if (isWhere == 2) {
                            saveCompanyUserSchedule(map);
                        } else {
                            updateCompanyUserSchedule(map);
                        }

                    } else {
                        Map<String, Object> map = new HashMap<>();
                        if (isWhere == 1) {
                            map.put("companyUserScheduleID", companyUserScheduleID);
                        } else {
                            map.put("companyUserScheduleID", "");
                        }
                        map.put("companyUserScheduleTitle", titleEd.getText().toString());
                        map.put("companyUserScheduleAddress", didianContent.getText().toString());
                        map.put("companyUserScheduleAddressLat", lat + "");
                        map.put("companyUserScheduleAddressLon", lon + "");
                        map.put("companyUserScheduleRemark", remarkEd.getText().toString());
                        if (isQuanTianChecked) {
                            map.put("companyUserScheduleAllDay", 1);
                            map.put("companyUserScheduleStartDay", caseData(userScheduleStartDay));
                            map.put("companyUserScheduleStopDay", caseData(userScheduleOverDay));
                        } else {
                            map.put("companyUserScheduleAllDay", 0);
                            map.put("companyUserScheduleStartDay", userScheduleStartDay);
                            map.put("companyUserScheduleStopDay", userScheduleOverDay);
                        }

                        if (chongfuReturn != null) {//如果chongfuReturn不为空
                            if (chongfuReturn.contains(" ")) {
                                map.put("companyUserScheduleRepeatType", Integer.parseInt(chongfuReturn.split(" ")[1]));//日程重复
                            } else {//仅从日程重复页面返回
                                map.put("companyUserScheduleRepeatType", setUserCalendeScheduleRepeatType(chongfuContent.getText().toString()));//日程重复
                            }
                        } else {
                            map.put("companyUserScheduleRepeatType", setUserCalendeScheduleRepeatType(chongfuContent.getText().toString()));//日程重复
                        }
                        if (over_chongfu_return != null) {//如果over_chongfu_return不为空
                            if (over_chongfu_return.contains(" ")) {
                                String[] returnChongfu = over_chongfu_return.split(" ");
                                map.put("companyUserScheduleRepeatStopType", setOverChongfuType(returnChongfu[1]));
                                if (setOverChongfuType(returnChongfu[1]) == 2) {
                                    map.put("companyUserScheduleRepeatStopDay", overChongfuTime);//重复结束时间
                                } else {
                                    map.put("companyUserScheduleRepeatStopDay", "");//重复结束时间
                                }
                            } else {//仅从结束重复页面返回
                                map.put("companyUserScheduleRepeatStopType", setOverChongfuType(overChongfuContent.getText().toString()));//日程重复结束类型
                                if (setOverChongfuType(overChongfuContent.getText().toString()) == 2) {
                                    map.put("companyUserScheduleRepeatStopDay", overChongfuTime);//重复结束时间
                                } else {
                                    map.put("companyUserScheduleRepeatStopDay", "");//重复结束时间
                                }
                            }

                        } else {

                            // Editing an entry whose stored stop type is 2, without reopening the
                            // end-repeat picker, resends the stored type and stop day.
                            // overChongfuTime would still be "" at this point.
                            if (isWhere == 1) {
                                if (companyUserScheduleRepeatStopType.equals("2")) {
                                    map.put("companyUserScheduleRepeatStopType", 2);
                                    map.put("companyUserScheduleRepeatStopDay", companyUserScheduleRepeatStopDay);//重复结束时间
                                } else {
                                    // Otherwise the visible label decides the type (永不 → 1, 时间 →
                                    // 2, anything else → 0), and only type 2 sends
                                    // overChongfuTime.
                                    map.put("companyUserScheduleRepeatStopType", setOverChongfuType(overChongfuContent.getText().toString()));//日程重复结束类型
                                    if (setOverChongfuType(overChongfuContent.getText().toString()) == 2) {
                                        map.put("companyUserScheduleRepeatStopDay", overChongfuTime);//重复结束时间
                                    } else {
                                        map.put("companyUserScheduleRepeatStopDay", "");//重复结束时间
                                    }
                                }
                            } else {
                                map.put("companyUserScheduleRepeatStopType", setOverChongfuType(overChongfuContent.getText().toString()));//日程重复结束类型
                                if (setOverChongfuType(overChongfuContent.getText().toString()) == 2) {
                                    map.put("companyUserScheduleRepeatStopDay", overChongfuTime);//重复结束时间
                                } else {
                                    map.put("companyUserScheduleRepeatStopDay", "");//重复结束时间
                                }
                            }


                        }

                        if (isTiXin) {
                            map.put("companyUserScheduleRemindState", 0);//不提醒
                        } else {
                            map.put("companyUserScheduleRemindState", 1);//提醒
                        }

                        if (companyUserScheduleRemindState != null && companyUserScheduleRemindState.equals("0")) {
                            List<Integer> intList = new ArrayList<>();
                            map.put("companyUserScheduleRemindList", intList);
                        } else if (isWhere == 1) {
                            if (tiXinList.size() <= 0) {
                                String[] companyUserSchedule = companyUserScheduleRemindList.split(",");
                                for (int i = 0; i < companyUserSchedule.length; i++) {
                                    tiXinList.add(setTixingType(companyUserSchedule[i]));
                                }
                            }
                            Log.e("integerList",tiXinList.toString()+"1");
                            if (tixingContent.getText().toString().equals("开始时")) {
                                List<Integer> intList = new ArrayList<>();
                                intList.add(1);
                                map.put("companyUserScheduleRemindList", intList);
                                Log.e("integerList",tiXinList.toString()+"2");
                            } else {
                                map.put("companyUserScheduleRemindList", tiXinList);
                                Log.e("integerList",tiXinList.toString()+"3");
                            }
                        } else {
                            if (tixingContent.getText().toString().equals("开始时")) {
                                List<Integer> intList = new ArrayList<>();
                                intList.add(1);
                                map.put("companyUserScheduleRemindList", intList);
                            } else {
                                map.put("companyUserScheduleRemindList", tiXinList);
                            }
                        }
                        if (isWhere == 2) {
                            saveCompanyUserSchedule(map);
                        } else {
                            updateCompanyUserSchedule(map);
                        }

                    }
                }



                break;
            // Opens the reminder picker with the current label and the off flag. Only onReturn2
            // carries its result: the off flag and the chosen labels.
            case R.id.tixing:
                Bundle bundle = new Bundle();
                bundle.putString("content", tixingContent.getText().toString());
                bundle.putString("flag", "3");
                bundle.putBoolean("isTiXingFlag", isTiXin);
                bundle.putString("title", "提醒设置");
                CalendeRemindActivity.startTextSelection(this, bundle, new CalendeRemindActivity.OnResultReturnListener() {


                    @Override
                    public void onReturn(Object parameter) {

                    }

                    @Override
                    public void onReturn2(boolean isCheck, List<String> reminderItems) {
                        isTiXin = isCheck;
                        // The list is cleared first so it holds only the latest selection. This
                        // also stops submit from refilling it from the stored string in edit mode.
                        tiXinList.clear();
                        String tixingText = "";
                        for (int i = 0; i < reminderItems.size(); i++) {
                            tiXinList.add(setTixingType(reminderItems.get(i)));
                            setTixingType(reminderItems.get(i));
                            // Labels are comma-joined without spaces, the same form edit mode
                            // splits on "," at submit.
                            if (tixingText.equals("")) {
                                tixingText = tixingText + reminderItems.get(i);
                            } else {
                                tixingText = tixingText + "," + reminderItems.get(i);
                            }
                        }
                        Log.e("integerList",tiXinList.toString());
                        // An empty selection puts the label back to 开始时, which submit sends as [1]
                        // even though tiXinList is empty.
                        if (tiXinList.size() > 0) {
                            tixingContent.setText(tixingText);
                        } else {
                            tixingContent.setText("开始时");
                        }

                    }
                });
                break;
            // The repeat picker opens only when both date labels match, weekday included, so
            // multi-day entries cannot be given a repeat; tapping does nothing in that case.
            case R.id.chongfu:
                if (startTimerContent.getText().toString().equals(overTimerContent.getText().toString())) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("content", chongfuContent.getText().toString());
                    bundle1.putString("flag", "1");
                    bundle1.putString("title", "重复");
                    CalendeRemindActivity.startTextSelection(this, bundle1, new CalendeRemindActivity.OnResultReturnListener() {


                        @Override
                        public void onReturn(Object object) {
                            // The raw result is kept for submit, while only its first token, the
                            // label, is shown.
                            chongfuReturn = object.toString();
                            if (object.toString().contains(" ")) {
                                String[] strings = object.toString().split(" ");
                                chongfuContent.setText(strings[0]);
                            } else {
                                chongfuContent.setText(object.toString());
                            }

                        }

                        @Override
                        public void onReturn2(boolean isCheck, List<String> reminderItems) {

                        }
                    });
                }

                break;
            // The bundle tells the end-repeat picker what is selected. After a dated result, only
            // the stored display text goes in content2. When editing a stored stop type 2,
            // content2 gets the date label. In every other case, content gets the current label
            // and content2 gets "时间".
            case R.id.over_chongfu:
                Bundle bundle2 = new Bundle();
                if (over_chongfu_return != null) {//如果over_chongfu_return不为空
                    if (over_chongfu_return.contains(" ")) {
                        bundle2.putString("content2", returnContent);
                    } else {
                        bundle2.putString("content", overChongfuContent.getText().toString());
                        bundle2.putString("content2", "时间");
                    }
                } else if (isWhere == 1) {
                    if (companyUserScheduleRepeatStopType.equals("2")) {
                        bundle2.putString("content2", overChongfuContent.getText().toString());
                    } else {
                        bundle2.putString("content", overChongfuContent.getText().toString());
                        bundle2.putString("content2", "时间");
                    }

                } else {
                    bundle2.putString("content", overChongfuContent.getText().toString());
                    bundle2.putString("content2", "时间");
                }


                bundle2.putString("flag", "2");
                bundle2.putString("title", "结束重复");
                CalendeRemindActivity.startTextSelection(this, bundle2, new CalendeRemindActivity.OnResultReturnListener() {

                    @Override
                    public void onReturn(Object object) {
                        // A dated result splits into the stop day (token 0), the type label (token
                        // 1, mapped at submit by setOverChongfuType), and the display text (token
                        // 2). A result without spaces is shown as is.
                        over_chongfu_return = object.toString();
                        if (object.toString().contains(" ")) {
                            String[] strings = object.toString().split(" ");
                            overChongfuTime = strings[0];
                            returnContent = strings[2];
                            overChongfuContent.setText(returnContent);
                        } else {
                            overChongfuContent.setText(object.toString());
                        }

                    }

                    @Override
                    public void onReturn2(boolean isCheck, List<String> reminderItems) {

                    }
                });

                break;

            // The picker shows columns 0 to 4 for timed entries and only 0 to 2 for all-day
            // entries.
            case R.id.start_timer:
                List<Integer> startList = new ArrayList<>();
                if (!isQuanTianChecked) {
                    startList.add(0);
                    startList.add(1);
                    startList.add(2);
                    startList.add(3);
                    startList.add(4);
                } else {
                    startList.add(0);
                    startList.add(1);
                    startList.add(2);
                }
                new CardDatePickerDialog.Builder(this)
                        .setDisplayType(startList)
                        .setBackGroundModel(1)
                        .showBackNow(false)
                        .setThemeColor(getResources().getColor(R.color.theme))
                        .setOnChoose("确定", milliseconds -> {
                            // Both branches set the day string, the full timestamp and both start
                            // labels the same way; they differ only in whether the hour label is
                            // shown.
                            if (isQuanTianChecked) {
                                startTimerStr = DateFormat.format("yyyy-MM-dd", milliseconds).toString();
                                userScheduleStartDay = DateFormat.format("yyyy-MM-dd HH:mm:ss", milliseconds).toString();
                                String formatStr = "yyyy年MM月dd日 HH:mm";
                                CharSequence sysTimeStr = DateFormat.format(formatStr, milliseconds);
                                String[] starDetail = sysTimeStr.toString().split(" ");

                                // The weekday comes from the picked instant, unlike the repeat
                                // labels, which use c.
                                Calendar picked = Calendar.getInstance();
                                picked.setTimeInMillis(milliseconds);
                                startTimerContent.setText(starDetail[0]+" 周"+setWeek1(String.valueOf(picked.get(Calendar.DAY_OF_WEEK))));
                                if (Integer.parseInt(starDetail[1].split(":")[0]) >= 12) {
                                    startTimerHour.setText("下午" + starDetail[1]);
                                }else{
                                    startTimerHour.setText("上午" + starDetail[1]);
                                }

                                startTimerHour.setVisibility(View.GONE);
                            } else {
                                startTimerStr = DateFormat.format("yyyy-MM-dd", milliseconds).toString();
                                userScheduleStartDay = DateFormat.format("yyyy-MM-dd HH:mm:ss", milliseconds).toString();
                                String formatStr = "yyyy年MM月dd日 HH:mm";
                                CharSequence sysTimeStr = DateFormat.format(formatStr, milliseconds);
                                String[] starDetail = sysTimeStr.toString().split(" ");
                                Calendar picked = Calendar.getInstance();
                                picked.setTimeInMillis(milliseconds);
                                startTimerContent.setText(starDetail[0]+" 周"+setWeek1(String.valueOf(picked.get(Calendar.DAY_OF_WEEK))));
                                if (Integer.parseInt(starDetail[1].split(":")[0]) >= 12) {
                                    startTimerHour.setText("下午" + starDetail[1]);
                                }else{
                                    startTimerHour.setText("上午" + starDetail[1]);
                                }
                                startTimerHour.setVisibility(View.VISIBLE);
                            }
                            // After a pick, a same-day entry keeps its repeat and shows the
                            // end-repeat row only when repeating. A multi-day entry has its labels
                            // reset to 一次性活动 and 永不, and the row is hidden.
                            if (!StringUtils.isEmpty(startTimerStr) && !StringUtils.isEmpty(overTimerStr)) {
                                if (startTimerStr.equals(overTimerStr)) {
                                    if (chongfuContent.getText().toString().equals("一次性活动")) {
                                        overChongfu.setVisibility(View.GONE);
                                        overChongfuContent.setText("永不");
                                    } else {
                                        overChongfu.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    chongfuContent.setText("一次性活动");
                                    overChongfu.setVisibility(View.GONE);
                                    overChongfuContent.setText("永不");
                                }
                            }
                            return null;
                        })
                        .build()
                        .show();
                break;
            // Mirrors the start picker but writes the end day, the end timestamp and the end
            // labels. The same same-day check then runs on the new pair.
            case R.id.over_timer:
                List<Integer> overList = new ArrayList<>();
                if (!isQuanTianChecked) {
                    overList.add(0);
                    overList.add(1);
                    overList.add(2);
                    overList.add(3);
                    overList.add(4);
                } else {
                    overList.add(0);
                    overList.add(1);
                    overList.add(2);
                }
                new CardDatePickerDialog.Builder(this)
                        .setDisplayType(overList)
                        .setBackGroundModel(1)
                        .showBackNow(false)
                        .setThemeColor(getResources().getColor(R.color.theme))
                        .setOnChoose("确定", milliseconds -> {

                            if (isQuanTianChecked) {
                                overTimerStr = DateFormat.format("yyyy-MM-dd", milliseconds).toString();
                                userScheduleOverDay = DateFormat.format("yyyy-MM-dd HH:mm:ss", milliseconds).toString();
                                String formatStr = "yyyy年MM月dd日 HH:mm";
                                CharSequence sysTimeStr = DateFormat.format(formatStr, milliseconds);

                                String[] overDetail = sysTimeStr.toString().split(" ");

                                Calendar picked = Calendar.getInstance();
                                picked.setTimeInMillis(milliseconds);
                                overTimerContent.setText(overDetail[0]+" 周"+setWeek1(String.valueOf(picked.get(Calendar.DAY_OF_WEEK))));
                                if (Integer.parseInt(overDetail[1].split(":")[0]) >= 12) {
                                    overTimerHour.setText("下午" + overDetail[1]);
                                }else{
                                    overTimerHour.setText("上午" + overDetail[1]);
                                }
                                overTimerHour.setVisibility(View.GONE);
                            } else {
                                overTimerStr = DateFormat.format("yyyy-MM-dd", milliseconds).toString();
                                userScheduleOverDay = DateFormat.format("yyyy-MM-dd HH:mm:ss", milliseconds).toString();
                                String formatStr = "yyyy年MM月dd日 HH:mm";
                                CharSequence sysTimeStr = DateFormat.format(formatStr, milliseconds);

                                String[] overDetail = sysTimeStr.toString().split(" ");

                                Calendar picked = Calendar.getInstance();
                                picked.setTimeInMillis(milliseconds);
                                overTimerContent.setText(overDetail[0]+" 周"+setWeek1(String.valueOf(picked.get(Calendar.DAY_OF_WEEK))));
                                if (Integer.parseInt(overDetail[1].split(":")[0]) >= 12) {
                                    overTimerHour.setText("下午" + overDetail[1]);
                                }else{
                                    overTimerHour.setText("上午" + overDetail[1]);
                                }

                                overTimerHour.setVisibility(View.VISIBLE);
                            }

                            if (!StringUtils.isEmpty(startTimerStr) && !StringUtils.isEmpty(overTimerStr)) {
                                if (startTimerStr.equals(overTimerStr)) {
                                    if (chongfuContent.getText().toString().equals("一次性活动")) {
                                        overChongfu.setVisibility(View.GONE);
                                        overChongfuContent.setText("永不");
                                    } else {
                                        overChongfu.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    chongfuContent.setText("一次性活动");
                                    overChongfu.setVisibility(View.GONE);
                                    overChongfuContent.setText("永不");
                                }
                            }
                            return null;
                        })
                        .build()
                        .show();

                break;
            // Closes without saving; nothing in the form is kept.
            case R.id.close:
                finish();
                break;
            // Request code 1234 is the one onActivityResult checks before reading the picked
            // address.
            case R.id.didian:
                Intent intent = new Intent(this, SelectAddressActivity.class);
                startActivityForResult(intent, 1234);
                break;

        }
    }

    /**
     * Maps a reminder label to its code, 1 to 9, in the order listed, and returns 0 for any other
     * text. The labels must match the picker's strings and the stored list exactly.
     */
    public int setTixingType(String str) {
        if (str.equals("开始时")) {
            return 1;
        } else if (str.equals("提前5分钟")) {
            return 2;
        } else if (str.equals("提前10分钟")) {
            return 3;
        } else if (str.equals("提前15分钟")) {
            return 4;
        } else if (str.equals("提前30分钟")) {
            return 5;
        } else if (str.equals("提前1小时")) {
            return 6;
        } else if (str.equals("提前1天")) {
            return 7;
        } else if (str.equals("提前2天")) {
            return 8;
        } else if (str.equals("提前一周")) {
            return 9;
        } else {
            return 0;
        }
    }

    /**
     * Undoes the registrations made in initViews. client is created there, so this relies on
     * initViews having run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SubjectManager.getInstance().unregistrationObserver(this);
        client.unRegisterLocationListener(locationListener);
        client.stop();
    }

    /**
     * Sends the map as JSON with the token as a query parameter. On code "0" it shows the message,
     * sends SubjectManager message 102 and finishes. Any other code only shows the message, and a
     * request error does nothing.
     */
    public void saveCompanyUserSchedule(Map<String, Object> map) {
        String json = new Gson().toJson(map);
        Log.e("2231", json);
        HttpRequest.JSONPOST(
                me,
                "https://api.oa-app.example/Api/V1_0/CompanySystem/Calendar/saveCompanyUserSchedule" + "?token=" + token,
                new Gson().toJson(map),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            // The response is read as a flat string map, so the code is compared
                            // as the text "0".
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);

                            if (map.get("code").equals("0")) {
                                ToastUtil.toastShortMessage(map.get("message"));
                                SubjectManager.getInstance().sendMsg(102);

                                finish();

                            } else {
                                ToastUtil.toastShortMessage(map.get("message"));
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as saveCompanyUserSchedule, but posts to the update endpoint; the map carries the
     * stored ID when isWhere is 1.
     */
    public void updateCompanyUserSchedule(Map<String, Object> map) {
        String json = new Gson().toJson(map);
        Log.e("2131", json);
        HttpRequest.JSONPOST(
                me,
                "https://api.oa-app.example/Api/V1_0/CompanySystem/Calendar/updateCompanyUserSchedule" + "?token=" + token,
                new Gson().toJson(map),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            Log.e("2231", map.toString());
                            if (map.get("code").equals("0")) {
                                ToastUtil.toastShortMessage(map.get("message"));
                                SubjectManager.getInstance().sendMsg(102);
                                finish();

                            } else {
                                ToastUtil.toastShortMessage(map.get("message"));
                            }
                        }
                    }
                });
    }

    /**
     * Maps end-repeat labels to stop types: 不重复 → 0, 永不 → 1, 时间 → 2. Any other text, such as the
     * "时间 (…)" label built in edit mode, returns 0.
     */
    public int setOverChongfuType(String str) {
        if (str.equals("不重复")) {
            return 0;
        } else if (str.equals("永不")) {
            return 1;
        } else if (str.equals("时间")) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Binds the annotated views right after the base activity is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Message 101 sets the reminder switch from outside this screen. The state string becomes "0"
     * or "1"; at submit "0" forces an empty reminder list and "1" lets the label decide.
     */
    @Override
    public void update(int what, ObserverDTO obj) {
        if (what == 101) {
            isTiXin = obj.isTiXin();
            if (isTiXin) {
                companyUserScheduleRemindState = "0";
                tixingContent.setText("不提醒");
            } else {
                companyUserScheduleRemindState = "1";
                tixingContent.setText("开始时");
            }
        }
    }

    /**
     * Builds the location options, creates the client for this activity, registers
     * locationListener and starts it. With a scan span of 1000 ms, fixes repeat about once a
     * second until stop() is called.
     */
    public void getLocationClientOption(){
        mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度

        mOption.setCoorType("bd09ll");//设置返回经纬度坐标类型：百度经纬度坐标

        mOption.setScanSpan(1000);//设置发起定位请求的间隔，单位ms

        mOption.setIsNeedAddress(true);//设置是否需要地址信息

        mOption.setNeedNewVersionRgc(true);//设置是否需要最新版本的地址信息

        mOption.setIsNeedLocationDescribe(true);//设置是否需要地址描述

        mOption.setNeedDeviceDirect(true);//设置是否需要设备方向结果

        mOption.setLocationNotify(true);//设置是否当GPS有效时按照1S/1次频率输出GPS结果

        mOption.setIgnoreKillProcess(true);//设置是否在stop的时候不杀死定位进程

        // Called again after the earlier true setting; the later call is the one that stays in
        // mOption.
        mOption.setIsNeedLocationDescribe(false);//设置是否需要地址描述

        mOption.setIsNeedLocationPoiList(false);//设置是否需要POI列表

        mOption.SetIgnoreCacheException(false);//设置是否收集CRASH信息

        mOption.setOpenGps(true);//设置是否开启Gps定位

        mOption.setIsNeedAltitude(false);//设置定位时是否需要海拔信息


        // The client is kept in a field so onDestroy and onActivityResult can stop it.
        client = new LocationClient(this);//声明LocationClient类
        client.setLocOption(mOption);
        client.registerLocationListener(locationListener);
        client.start();

    }

    /**
     * Handles only request 1234 with result code 0 and non-null data. The address picker's lat and
     * lon strings replace the location fix, and url and name are only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1234 && resultCode==0){
            if(data!=null){
                String url= data.getStringExtra("url");
                lat= data.getStringExtra("lat");//纬度
                lon= data.getStringExtra("lon");//经度
                String name= data.getStringExtra("name");//地址名字
                String adress= data.getStringExtra("adress");//地址内容
                // The picked coordinates are the ones sent on submit, so the location client,
                // whose fixes would overwrite them, stops here.
                client.stop();
                // This label is what submit sends as companyUserScheduleAddress.
                didianContent.setText(adress);
                Log.e("=======ditu",url+"   "+lat+"   "+lon+"  "+name+"  "+adress);
                UserManager.getInstance().getMIMCUser();
            }
        }
    }
}
