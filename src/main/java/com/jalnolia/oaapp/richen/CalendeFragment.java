/*
 * Shows a month calendar for office schedules and a list of the selected day's schedule entries,
 * all fetched over HTTP. Selecting a date runs onCalendarSelect, which updates the header texts
 * and starts three requests: the day's schedule list, the month's holiday and workday dates, and
 * the month's dates that have schedules. The responses fill scheme maps that are pushed to the
 * CalendarView as date marks, and they fill the list adapter. setBiaoShi reads the vacation lists
 * left by the latest getVacation response, so the month marks depend on which response arrived
 * first. An observer update with action 102 clears all marks and runs the three requests again for
 * the selected date.
 */
package com.jalnolia.oaapp.richen;

import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.CalendeMsgAdapter;
import com.jalnolia.oaapp.base.BaseFgt;
import com.jalnolia.oaapp.bean.ObserverDTO;
import com.jalnolia.oaapp.richen.aty.ScheduleActivity;
import com.jalnolia.oaapp.richen.aty.ScheduleInfoActivity;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.SubjectManager;
import com.jalnolia.oaapp.utils.TimeUtils;
import com.jalnolia.oaapp.utils.utils.IObserverListener;
import com.jalnolia.oaapp.view.ActionItem;
import com.jalnolia.oaapp.view.TitlePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 办公日程日历
 */

@Layout(R.layout.fragment_calende)
public class CalendeFragment extends BaseFgt implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, IObserverListener {

    /**
     * Holiday marks keyed by the scheme Calendar's toString(). setTextXiu fills this map from each
     * getVacation response and nothing here clears it, so marks from months fetched earlier stay
     * in it and are pushed again with each addSchemeDate.
     */
    Map<String, Calendar> holidaySchemes = new HashMap<>();//假期
    /**
     * Workday marks, filled by setTextBan and kept across months in the same way as
     * holidaySchemes.
     */
    Map<String, Calendar> workdaySchemes = new HashMap<>();//班期
    /**
     * Per-month schedule marks. Unlike the two maps above, each successful
     * getScheduleCalendarMonth response replaces it with a new map.
     */
    private Map<String, Calendar> scheduleSchemes;
    @BindView(R.id.calende_ry)
    RecyclerView calendeRy;
    @BindView(R.id.add_schedule)
    RelativeLayout addSchedule;
    TextView mTextMonthDay;
    TextView mTextLunar;
    RelativeLayout mRelativeTool;
    CalendarView mCalendarView;
    CalendarLayout mCalendarLayout;
    private int mYear;
    private CalendeMsgAdapter calendeAdapter;
    @BindView(R.id.goto_day)
    RelativeLayout gotoDay;
    /**
     * Last date passed to onCalendarSelect. It stays null until the first selection, and update()
     * checks for that before refreshing.
     */
    private Calendar selectedCalendar;
    private TitlePopup titlePopup;
    /**
     * The yyyy-MM-dd date strings from the latest getVacation response. They stay null until a
     * response arrives, so setBiaoShi checks for null before reading them.
     */
    private List<String> vacationType1List;
    private List<String> vacationType2List;
    @BindView(R.id.paopao)
    ImageView paopao;
    private Timer timer;

    /**
     * ButterKnife.bind must run before calendeRy and the other bound fields are used below. The
     * observer registered here is removed again in onDestroy.
     */
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this, rootView);
        SubjectManager.getInstance().registrationObserver(this);
        mTextMonthDay = findViewById(R.id.tv_month_day);
        mTextLunar = findViewById(R.id.tv_lunar);
        mRelativeTool = findViewById(R.id.rl_tool);
        mCalendarView = findViewById(R.id.calendarView);
        mCalendarLayout = findViewById(R.id.calendarLayout);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mYear = mCalendarView.getCurYear();
        java.util.Calendar now = java.util.Calendar.getInstance();
        // The header starts at today's year and month, e.g. "2024年3月".
        mTextMonthDay.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");

        // java.util.Calendar numbers weekdays from 1 (Sunday) to 7 (Saturday), and setWeek maps
        // those numbers to day names. A Wednesday gives 4, so the text becomes "周三".
        mTextLunar.setText("周" + setWeek(String.valueOf(now.get(java.util.Calendar.DAY_OF_WEEK))));


        LinearLayoutManager layout = new LinearLayoutManager(me);
        layout.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局
        calendeRy.setLayoutManager(layout);
        calendeAdapter = new CalendeMsgAdapter(R.layout.calende_msg_item);
        calendeRy.setAdapter(calendeAdapter);
        calendeAdapter.setEmptyView(getviewMiyourichen);

        // The popup has one action, and its index 0 is the case handled by the popup listener in
        // setEvents.
        titlePopup = new TitlePopup(me, ViewGroup.LayoutParams.WRAP_CONTENT, 175);
        titlePopup.addAction(new ActionItem(me, "日期跳转", R.mipmap.tiaozhuan_ico));

    }

    /**
     * Uses calendeAdapter and titlePopup, which initViews creates, so it must run after initViews.
     */
    public void setEvents() {
        super.setEvents();

        calendeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the clicked row's companyUserScheduleID, read from
                // the adapter's list of maps, together with the currently selected Calendar.
                jump(ScheduleInfoActivity.class, new JumpParameter().put("companyUserScheduleID", calendeAdapter.getData().get(position).get("companyUserScheduleID")).put("calende", selectedCalendar));
            }
        });

        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                List<String> list = new ArrayList<>();
                if (position == 0) {
                    List<Integer> types = new ArrayList<>();
                    types.add(0, 0);
                    types.add(1, 1);
                    types.add(2, 2);
                    // The date picker's display types are given as the list [0, 1, 2]. Choosing a
                    // date scrolls the calendar to it.
                    CardDatePickerDialog card = new CardDatePickerDialog.Builder(getActivity())
                            .setDisplayType(types)
                            .setBackGroundModel(1)
                            .showBackNow(false)
                            .setThemeColor(getActivity().getResources().getColor(R.color.theme))
                            .setOnChoose("确定", timestamp -> {
                                // The chosen timestamp is formatted and split back into ints;
                                // "2024-03-05" gives scrollToCalendar(2024, 3, 5).
                                String s = DateFormat.format("yyyy-MM-dd", timestamp).toString();
                                String[] ss = s.split("-");
                                mCalendarView.scrollToCalendar(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]), Integer.parseInt(ss[2]));
                                // The callback type must return a value, so null is returned after
                                // scrolling.
                                return null;
                            }).build();
                    card.show();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mCalendarView is still null if this runs before initViews, hence the check. When the
        // fragment becomes visible, the calendar jumps back to today.
        if (isVisibleToUser && mCalendarView != null) {
            mCalendarView.scrollToCurrent();
        }
    }

    //日历选择日期时调用
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

        // Keeps the date for the schedule detail jump and for the refresh in update().
        selectedCalendar = calendar;

        String today = DateFormat.format("yyyy-MM-dd", java.util.Calendar.getInstance().getTimeInMillis()).toString();
        String selectedDay = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();

        // A difference of zero shows the weekday. A positive value N shows "N天后" and a negative
        // one shows its absolute value with "天前", so -3 gives "3天前".
        long days = TimeUtils.dateDiff(today, selectedDay);

        if (days ==0){
            mTextLunar.setText("周" + setWeek2(String.valueOf(calendar.getWeek())));
        }else if(days >0){
            mTextLunar.setText(days+"天后");
        }else if(days<0){
            mTextLunar.setText(Math.abs(days)+"天前");
        }

        // Months below 10 get a leading zero so the request strings read yyyy-MM and yyyy-MM-dd.
        // For 5 March 2024 the day query is "2024-03-05" and both month queries are "2024-03". The
        // three requests are asynchronous, and their callbacks may finish in any order.
        if (String.valueOf(calendar.getMonth()).length() == 1) {
            getScheduleCalendarDay(calendar.getYear() + "-" + "0" + calendar.getMonth() + "-" + dataLong(calendar.getDay()));
            getVacation(calendar.getYear() + "-" + "0" + calendar.getMonth());
            getScheduleCalendarMonth(calendar.getYear() + "-" + "0" + calendar.getMonth());
        } else {
            getScheduleCalendarDay(calendar.getYear() + "-" + calendar.getMonth() + "-" + dataLong(calendar.getDay()));
            getVacation(calendar.getYear() + "-" + calendar.getMonth());
            getScheduleCalendarMonth(calendar.getYear() + "-" + calendar.getMonth());
        }

        mTextMonthDay.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        mYear = calendar.getYear();
        String todayText = mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月" +
                mCalendarView.getCurDay() + "日";

        String selectedText = calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay()
                + "日";
        // Both strings are built the same way from ints, so they match only when the selected date
        // is today. The go-to-today button is hidden then and shown otherwise.
        if (todayText.equals(selectedText)) {
            gotoDay.setVisibility(View.GONE);
        } else {
            gotoDay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pads a day of the month to two digits: 5 gives "05" and 12 gives "12". Values of 10 or more
     * are returned unchanged.
     */
    public String dataLong(int day) {
        if (day >= 10) {
            return String.valueOf(day);
        } else {
            return "0" + String.valueOf(day);
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        SubjectManager.getInstance().unregistrationObserver(this);
    }

    /**
     * While the year changes, the header shows only the year, e.g. "2024". The next
     * onCalendarSelect sets the year-and-month text again.
     */
    @Override
    public void onYearChange(int year) {
        mTextMonthDay.setText(String.valueOf(year));
    }

    /**
     * One handler serves the three bound views, wired through the binding class, and it dispatches
     * on the view id.
     */
    @OnClick({R.id.add_schedule, R.id.goto_day, R.id.paopao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_schedule:
                jump(ScheduleActivity.class, new JumpParameter().put("isWhere", 2));
                break;
            case R.id.goto_day:
                mCalendarView.scrollToCurrent();
                break;
            case R.id.paopao:
                titlePopup.show(view);
                break;
        }

    }


    /**
     * Maps the java.util.Calendar weekday strings "1" to "7" onto 日, 一, 二, 三, 四, 五 and 六. Any
     * other string, including null, yields an empty string.
     */
    public String setWeek(String we) {
        if ("1".equals(we)) {
            we = "日";
        } else if ("2".equals(we)) {
            we = "一";
        } else if ("3".equals(we)) {
            we = "二";
        } else if ("4".equals(we)) {
            we = "三";
        } else if ("5".equals(we)) {
            we = "四";
        } else if ("6".equals(we)) {
            we = "五";
        } else if ("7".equals(we)) {
            we = "六";
        } else {
            we = "";
        }
        return we;
    }

    //假期+班期
    public void getVacation(String vacationContentMonth) {
        // Posts {"vacationContentMonth": month} as JSON, with the token in the query string. On a
        // response with code "0", the dates in vacationType1List become "休1" holiday marks and the
        // dates in vacationType2List become "班1" workday marks, and both maps are then pushed to
        // the calendar. A request error or any other code leaves fields and marks unchanged.
        Map map = new HashMap();

        map.put("vacationContentMonth", vacationContentMonth);
        HttpRequest.JSONPOST(me, "http://api.example/Api/V1_0/CompanySystem/Calendar/GetVacation?token=" + token, new Gson().toJson(map),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            {
                                Map<String, String> map1 = JSONUtils.parseKeyAndValueToMap(response);
                                if (map1.get("code").equals("0")) {
                                    Map<String, String> stringMap = JSONUtils.parseKeyAndValueToMap(map1.get("data"));
                                    // Both lists are overwritten on each successful response, and
                                    // setBiaoShi reads them later.
                                    vacationType1List = new Gson().fromJson(stringMap.get("vacationType1List"), new TypeToken<List<String>>() {
                                    }.getType());
                                    vacationType2List = new Gson().fromJson(stringMap.get("vacationType2List"), new TypeToken<List<String>>() {
                                    }.getType());

                                    for (int i = 0; i < vacationType1List.size(); i++) {
                                        setTextXiu(vacationType1List.get(i));
                                    }
                                    for (int i = 0; i < vacationType2List.size(); i++) {
                                        setTextBan(vacationType2List.get(i));
                                    }

                                    // The workday map is pushed first and the holiday map second.
                                    mCalendarView.addSchemeDate(workdaySchemes);
                                    mCalendarView.addSchemeDate(holidaySchemes);
                                }
                            }
                        }
                    }
                });
    }

    //批量获取个人指定日期日程日历列表数据-按月
    public void getScheduleCalendarMonth(String scheduleCalendarMonth) {
        Map map = new HashMap();
        map.put("scheduleCalendarMonth", scheduleCalendarMonth);
        HttpRequest.JSONPOST(me, "http://api.example/Api/V1_0/CompanySystem/Calendar/listCompanyUserScheduleCalendarByCompanyUserIDAndScheduleCalendarMonth?token=" + token, new Gson().toJson(map),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            {
                                Map<String, String> map1 = JSONUtils.parseKeyAndValueToMap(response);
                                Log.e("日历", map1.toString());
                                // The data is a JSON array of yyyy-MM-dd strings, and setBiaoShi
                                // turns each one into a mark.
                                if (map1.get("code").equals("0")) {
                                    List<String> stringList = new Gson().fromJson(map1.get("data"), new TypeToken<List<String>>() {
                                    }.getType());

                                    // Each response gets a fresh map, so schedule marks from the
                                    // previous request are not carried over in this map.
                                    scheduleSchemes = new HashMap<>();
                                    for (int i = 0; i < stringList.size(); i++) {
                                        setBiaoShi(stringList.get(i));
                                    }

                                    mCalendarView.addSchemeDate(scheduleSchemes);
                                }
                            }
                        }
                    }
                });
    }

    //获取个人指定日期日程日历列表数据-按日
    public void getScheduleCalendarDay(String scheduleCalendarDay) {
        // Posts {"scheduleCalendarDay": "yyyy-MM-dd"}. On code "0", the data array is parsed into
        // one string map per entry, and that list replaces the list's contents; its
        // companyUserScheduleID values drive the detail jump in setEvents.
        Log.e("日历", scheduleCalendarDay);
        Map map = new HashMap();
        map.put("scheduleCalendarDay", scheduleCalendarDay);
        HttpRequest.JSONPOST(me, "http://api.example/Api/V1_0/CompanySystem/Calendar/listCompanyUserScheduleCalendarByCompanyUserIDAndScheduleCalendarDay?token=" + token, new Gson().toJson(map),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            {
                                Map<String, String> map1 = JSONUtils.parseKeyAndValueToMap(response);
                                Log.e("日历", map1.toString());
                                if (map1.get("code").equals("0")) {
                                    ArrayList<Map<String, String>> listArrayList = JSONUtils.parseKeyAndValueToMapList(map1.get("data"));

                                    calendeAdapter.setNewData(listArrayList);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Splits a yyyy-MM-dd string into ints, so "2024-05-01" gives 2024, 5 and 1, and stores a "休1"
     * mark. A string with fewer than three dash-separated parts, or with a non-numeric part,
     * throws.
     */
    public void setTextXiu(String day) {
        //日期格式为 yyyy-MM-dd，拆分为 int 类型的年月日
        String[] s = day.split("-");
        int year = Integer.parseInt(s[0]);
        int month = Integer.parseInt(s[1]);
        int date = Integer.parseInt(s[2]);

        // Two Calendar objects with equal fields are built, one giving the key through toString()
        // and one stored as the value. A date already in the map is replaced.
        holidaySchemes.put(getSchemeCalendar(year, month, date, 0xFF5ADE9C, "休1").toString(), getSchemeCalendar(year, month, date,
                0xFF5ADE9C, "休1"));

    }

    /**
     * Parses the date the same way as setTextXiu, but stores the mark in workdaySchemes with the
     * other colour and the text "班1".
     */
    public void setTextBan(String day) {
        //日期格式为 yyyy-MM-dd，拆分为 int 类型的年月日
        String[] s = day.split("-");
        int year = Integer.parseInt(s[0]);
        int month = Integer.parseInt(s[1]);
        int date = Integer.parseInt(s[2]);

        workdaySchemes.put(getSchemeCalendar(year, month, date, 0xFFFF6C47, "班1").toString(), getSchemeCalendar(year, month, date,
                0xFFFF6C47, "班1"));

    }


    /**
     * Puts a mark with blank text for the date into scheduleSchemes. If the date is in the latest
     * holiday or workday list, it then puts a mark for the same date with the text "休" or "班" and
     * that list's colour, under a key built the same way. This method is called only after
     * scheduleSchemes has been newly created.
     */
    public void setBiaoShi(String day) {
        //日期格式为 yyyy-MM-dd，拆分为 int 类型的年月日
        String[] s = day.split("-");
        int year = Integer.parseInt(s[0]);
        int month = Integer.parseInt(s[1]);
        int date = Integer.parseInt(s[2]);

        scheduleSchemes.put(getSchemeCalendar(year, month, date, 0xFF5ADE9C, " ").toString(), getSchemeCalendar(year, month, date,
                0xFF5ADE9C, " "));
        if (vacationType1List != null) {
            for (int i = 0; i < vacationType1List.size(); i++) {
                if (vacationType1List.get(i).equals(day)) {
                    scheduleSchemes.put(getSchemeCalendar(year, month, date, 0xFF5ADE9C, "休").toString(), getSchemeCalendar(year, month, date,
                            0xFF5ADE9C, "休"));
                }
            }
        }
        if (vacationType2List != null) {
            for (int j = 0; j < vacationType2List.size(); j++) {
                if (vacationType2List.get(j).equals(day)) {

                    scheduleSchemes.put(getSchemeCalendar(year, month, date, 0xFFFF6C47, "班").toString(), getSchemeCalendar(year, month, date,
                            0xFFFF6C47, "班"));
                }
            }
        }

    }

    // 获取Calendar
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds a library Calendar for one date with the given scheme colour and text, and adds
        // one empty Scheme to its scheme list.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);//文本
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    /**
     * Observer callback from SubjectManager. For action 102, with a date selected, it waits 500
     * ms, clears every mark on the calendar, and then requests the vacation marks, the day's list
     * and the month's schedule marks for that date. It pads the month the same way as
     * onCalendarSelect. Other actions, and a null selection, do nothing.
     */
    public void update(int action, ObserverDTO dto) {
        switch (action) {
            case 102:
                if (selectedCalendar != null) {
                    if (String.valueOf(selectedCalendar.getMonth()).length() == 1) {
                        // selectedCalendar is read when the runnable runs, so if a different date
                        // is selected within the 500 ms, that date is the one refreshed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCalendarView.clearSchemeDate();
                                getVacation(selectedCalendar.getYear() + "-" + "0" + selectedCalendar.getMonth());
                                getScheduleCalendarDay(selectedCalendar.getYear() + "-" + "0" + selectedCalendar.getMonth() + "-" + dataLong(selectedCalendar.getDay()));
                                getScheduleCalendarMonth(selectedCalendar.getYear() + "-" + "0" + selectedCalendar.getMonth());
                            }
                        }, 500);

                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCalendarView.clearSchemeDate();
                                getVacation(selectedCalendar.getYear() + "-" + selectedCalendar.getMonth());
                                getScheduleCalendarDay(selectedCalendar.getYear() + "-" + selectedCalendar.getMonth() + "-" + dataLong(selectedCalendar.getDay()));
                                getScheduleCalendarMonth(selectedCalendar.getYear() + "-" + selectedCalendar.getMonth());
                            }
                        }, 500);

                    }

                }


                break;
        }
    }


}
