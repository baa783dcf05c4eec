/*
 * Shows the details of one schedule entry and lets the user delete it or open it for editing.
 * initViews reads an entry id and a selected calendar day from the jump parameters and posts a
 * detail request. On success the response fills the text views and is kept in schedule, which the
 * delete button and the edit icon both need before they act. Entries whose repeat type is 1 are
 * deleted with a single request by id. Other entries open a dialog: one choice sends the id with
 * the selected day, the other deletes by id alone. Each successful delete sends 102 through
 * SubjectManager and closes the screen, while editing passes reformatted entry fields to
 * ScheduleActivity and then closes this screen.
 */
package com.jalnolia.oaapp.richen.aty;

import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.utils.DayUtils;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.StringUtils;
import com.jalnolia.oaapp.utils.SubjectManager;
import com.jalnolia.oaapp.view.DelTimeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Layout(R.layout.activity_schedule_info)
public class ScheduleInfoActivity extends BaseAty {


    /**
     * Views filled by ButterKnife.bind in initViews; they are null until that call has run.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bianji)
    ImageView bianji;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.time_content)
    TextView timeContent;
    @BindView(R.id.tiqian_content)
    TextView tiqianContent;
    @BindView(R.id.didian)
    LinearLayout didian;
    @BindView(R.id.didian_content)
    TextView didianContent;
    @BindView(R.id.beizhu)
    LinearLayout beizhu;
    @BindView(R.id.beizhu_content)
    TextView beizhuContent;
    @BindView(R.id.tiqian)
    LinearLayout tiqian;
    @BindView(R.id.bt_del)
    Button btDel;
    /**
     * Id of the entry shown on this screen; it is sent in every request the screen makes.
     */
    private String companyUserScheduleID;
    /**
     * Detail fields of the entry as string key/value pairs; null until the detail response
     * succeeds, and the delete and edit handlers do nothing while it is null.
     */
    private Map<String, String> schedule;
    /**
     * Day picked in the calendar; it supplies the shown date for entries whose repeat type is not
     * 1, and the startDay sent by the dialog's first choice.
     */
    private Calendar calende;
    /**
     * Display strings rebuilt on each edit tap just before the jump to the edit screen.
     */
    private String startDay;
    private String stopDay;
    private String start;
    private String stop;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Both values come from the caller's JumpParameter; calende is cast without a check, so
        // the caller must pass a Calendar under that key.
        companyUserScheduleID = getParameter().getString("companyUserScheduleID");
        calende = (Calendar) getParameter().get("calende");

       // The request is asynchronous; the detail views stay empty until its callback fills them.
       getOneCompanyUserSchedule(companyUserScheduleID);
    }

    @Override
    public void setEvents() {
        super.setEvents();
        btDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (schedule==null){//详情未返回
                    return;
                }
                // Repeat type 1 is deleted directly by id; any other type goes through the dialog,
                // which also offers sending the selected day. parseInt throws if the field is
                // missing or not numeric.
                if (Integer.parseInt(schedule.get("companyUserScheduleRepeatType"))==1){
                    Map<String, String> params = new HashMap<>();
                    params.put("companyUserScheduleID", companyUserScheduleID);
                    HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/Calendar/deleteCompanyUserScheduleByCompanyUserScheduleID?token=" + token, new Gson().toJson(params), new ResponseListener() {
                        @Override
                        public void onResponse(String json, Exception error) {
                            if (error == null) {
                                Map<String, String> result = JSONUtils.parseKeyAndValueToMap(json);
                                // Only code "0" counts as success; on any other code, or on a
                                // network error, the screen stays open and shows no message.
                                if (result.get("code").equals("0")) {
                                    ToastUtil.toastShortMessage(result.get("message"));
                                    // Broadcasts 102 to SubjectManager's subscribers before this
                                    // screen closes.
                                    SubjectManager.getInstance().sendMsg(102);
                                    finish();
                                }
                            }
                        }
                    });
                }else {
                    showDialog();
                }



            }
        });
    }

    /**
     * Formats the date with pattern "E", the short weekday name in the device's default locale, so
     * the text follows that locale.
     */
    public static String getWeek(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("E");
        return format.format(date);
    }

    public void getOneCompanyUserSchedule(String companyUserScheduleID){//获取日程详情
        Map<String, String> params = new HashMap<>();
        params.put("companyUserScheduleID",companyUserScheduleID);
        // The id is posted as JSON; on code "0" the data object is parsed into schedule and used
        // to fill the title, time, reminder, address and remark views.
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/Calendar/getOneCompanyUserSchedule?token=" + token,new Gson().toJson(params),new ResponseListener(){

            @Override
            public void onResponse(String json, Exception error) {
                if (error == null) {
                    Map<String, String> result = JSONUtils.parseKeyAndValueToMap(json);
                    if (result.get("code").equals("0")) {
                         // data is parsed as a flat string map, so the nested remind list arrives
                         // as a JSON string and is parsed a second time below.
                         schedule= JSONUtils.parseKeyAndValueToMap(result.get("data"));
                        if (schedule!=null){
                            titleContent.setText(schedule.get("companyUserScheduleTitle"));
                            // The remind list is a JSON array of integer codes, each turned into a
                            // label by setUserCalendeScheduleRemindType.
                            List<Integer> remindTypes = new Gson().fromJson(schedule.get("companyUserScheduleRemindList"), new TypeToken<List<Integer>>() {}.getType());
                            String tiqiantime="";
                            // Labels are joined with commas, e.g. [2,6] gives "提前5分钟,提前1小时". Code
                            // 0 gives an empty label, so [0,2] gives "提前5分钟" with no leading
                            // comma, because tiqiantime is still empty when code 2 is reached.
                            if (remindTypes.size()>0) {
                                for (int i = 0; i < remindTypes.size(); i++) {
                                    if (tiqiantime.equals("")) {
                                        tiqiantime += setUserCalendeScheduleRemindType(remindTypes.get(i));

                                    } else {
                                        tiqiantime += "," + setUserCalendeScheduleRemindType(remindTypes.get(i));
                                    }
                                }
                            }

                            String companyUserScheduleStartDay = schedule.get("companyUserScheduleStartDay");

                            String companyUserScheduleStopDay = schedule.get("companyUserScheduleStopDay");

                            // For repeat types other than 1, the shown date is the calendar day
                            // the user opened, not the entry's stored start day, followed by the
                            // entry's start and stop times.
                            if(Integer.parseInt(schedule.get("companyUserScheduleRepeatType"))!=1) {
                                // Month and day are not zero-padded here, so month 3 and day 5
                                // give "-3-5" rather than "-03-05".
                                String day = calende.getYear() + "-" + calende.getMonth() + "-" + calende.getDay();
                                if (!StringUtils.isEmpty(day)) {
                                    String[] split = day.split("-");
                                    String dayText = split[0] + "年" + split[1] + "月" + split[2] + "日";//几月几号

                                    // When DayUtils.getTitleDay returns "1", the weekday is
                                    // computed here; any other return value is shown in the
                                    // brackets in its place.
                                    String titleDay = DayUtils.getTitleDay(dayText);
                                    if (titleDay.equals("1")) {
                                        // The unpadded day string still parses, because
                                        // SimpleDateFormat accepts one-digit numeric month and day
                                        // fields when parsing.
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                        try {
                                            Date date = format.parse(day);
                                            String week = getWeek(date);
                                            timeContent.setText(split[0] + "年" + split[1] + "月" + split[2] + "日(" + week + ")" + schedule.get("companyUserScheduleStartTime") + "-" + schedule.get("companyUserScheduleStopTime"));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        timeContent.setText(split[0] + "年" + split[1] + "月" + split[2] + "日(" + titleDay + ")" + schedule.get("companyUserScheduleStartTime") + "-" + schedule.get("companyUserScheduleStopTime"));
                                    }

                                }
                            }else {
                                // Repeat type 1 shows the entry's full range: the start day's
                                // parts Y, M, D become "Y年M月D日" plus the start time, then a dash,
                                // then the stop day and stop time in the same form.
                                String[] startParts = companyUserScheduleStartDay.split("-");
                                String[] stopParts = companyUserScheduleStopDay.split("-");
                                timeContent.setText(startParts[0]+"年"+startParts[1]+"月"+startParts[2]+"日"+ schedule.get("companyUserScheduleStartTime")+"-"+stopParts[0]+"年"+stopParts[1]+"月"+stopParts[2]+"日"+schedule.get("companyUserScheduleStopTime"));
                            }
                              // Only state "1" shows the joined reminder labels; any other value
                              // shows the fixed "no reminder" text.
                              String companyUserScheduleRemindState = schedule.get("companyUserScheduleRemindState");
                             if (companyUserScheduleRemindState.equals("1")){
                                  tiqianContent.setText(tiqiantime);
                              }else {
                                  tiqianContent.setText("不提醒");
                             }
                            didianContent.setText(schedule.get("companyUserScheduleAddress"));
                            beizhuContent.setText(schedule.get("companyUserScheduleRemark"));
                        }
                    }

                }
            }
        });
    }
    /**
     * Dims the window to 0.6 opacity while the dialog is open; each of the three callbacks
     * restores full opacity first.
     */
    public void showDialog() {
        backgroundAlpha(0.6f);
        DelTimeDialog delTimeDialog=new DelTimeDialog(me, new DelTimeDialog.Signliner() {
            @Override
            public void xiangce() {
                backgroundAlpha(1f);
                Map<String, String> params = new HashMap<>();
                params.put("companyUserScheduleID", companyUserScheduleID);

                    // A one-digit month gets a leading 0, and dataLong pads the day, so month 3
                    // and day 5 give "-03-05" while month 11 and day 12 give "-11-12".
                    String s = String.valueOf(calende.getMonth());
                    if (s.length()==1){
                        params.put("startDay",(calende.getYear()+"-0"+calende.getMonth()+"-"+dataLong(calende.getDay())));
                    }else {
                        params.put("startDay",(calende.getYear()+"-"+calende.getMonth()+"-"+dataLong(calende.getDay())));
                    }

                Log.e("22213123",new Gson().toJson(params));
                HttpRequest.JSONPOST(me,"http://api.oa.example/Api/V1_0/CompanySystem/Calendar/deleteCompanyUserScheduleCalendarByCompanyUserScheduleIDAndNext?token=" + token, new Gson().toJson(params) , new ResponseListener() {
                    @Override
                    public void onResponse(String json, Exception error) {
                        if (error == null) {
                            Map<String, String> result = JSONUtils.parseKeyAndValueToMap(json);
                            if (result.get("code").equals("0")) {
                                ToastUtil.toastShortMessage(result.get("message"));
                                SubjectManager.getInstance().sendMsg(102);
                                finish();
                            }
                        }
                    }
                });


            }

            @Override
            public void xiangji() {
                backgroundAlpha(1f);
                Map<String, String> params = new HashMap<>();
                params.put("companyUserScheduleID", companyUserScheduleID);
                HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/Calendar/deleteCompanyUserScheduleByCompanyUserScheduleID?token=" + token, new Gson().toJson(params), new ResponseListener() {
                    @Override
                    public void onResponse(String json, Exception error) {
                        if (error == null) {
                            Map<String, String> result = JSONUtils.parseKeyAndValueToMap(json);
                            if (result.get("code").equals("0")) {
                                ToastUtil.toastShortMessage(result.get("message"));
                                SubjectManager.getInstance().sendMsg(102);
                                finish();
                            }
                        }
                    }
                });

            }

            @Override
            public void quxiao() {
                backgroundAlpha(1f);
            }
        });
        delTimeDialog.show();
    }

    @Override
    public void backgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * Pads the number to at least two digits: 5 gives "05" and 12 gives "12".
     */
    public String dataLong(int i){
        if (i>=10){
            return String.valueOf(i);
        }else {
            return "0"+String.valueOf(i);
        }

    }
    /**
     * bt_del has no case in the switch, so this method does nothing for it.
     */
    @OnClick({R.id.iv_back, R.id.bianji, R.id.bt_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bianji://编辑
                // Editing needs the loaded entry; a tap before the detail response arrives does
                // nothing.
                if (schedule!=null&&schedule.size()>0){
                    String companyUserScheduleStartDay = schedule.get("companyUserScheduleStartDay");
                    String companyUserScheduleStopDay = schedule.get("companyUserScheduleStopDay");
                    String companyUserScheduleStartTime = schedule.get("companyUserScheduleStartTime");
                    String companyUserScheduleStopTime = schedule.get("companyUserScheduleStopTime");
                    String[] startParts = companyUserScheduleStartDay.split("-");
                    String[] stopParts = companyUserScheduleStopDay.split("-");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                    // If either day fails to parse, startDay and stopDay keep their previous
                    // values (null on the first tap) and are still passed on.
                    try {
                        Date startDate = format.parse(companyUserScheduleStartDay);
                        Date stopDate = format.parse(companyUserScheduleStopDay);
                        String startWeek = getWeek(startDate);
                        String stopWeek = getWeek(stopDate);
                        // Each day becomes Chinese date text, a space and the weekday from
                        // getWeek, e.g. parts Y, M, D give "Y年M月D日 " followed by that weekday
                        // name.
                        startDay = startParts[0]+"年"+startParts[1]+"月"+startParts[2]+"日"+" "+startWeek;
                        stopDay = stopParts[0]+"年"+stopParts[1]+"月"+stopParts[2]+"日"+" "+stopWeek;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String[] startsplit = companyUserScheduleStartTime.split(":");

                    // Hours below 12 get the prefix 上午 and all others get 下午, e.g. "09:30" becomes
                    // "上午09:30" and "12:00" becomes "下午12:00".
                    if (Integer.parseInt(startsplit[0])<12){
                        start = "上午"+companyUserScheduleStartTime;
                    }else {
                        start = "下午"+companyUserScheduleStartTime;
                    }

                    String[] stopsplit = companyUserScheduleStopTime.split(":");
                    if (Integer.parseInt(stopsplit[0])<12){
                        stop = "上午"+companyUserScheduleStopTime;
                    }else {
                        stop = "下午"+companyUserScheduleStopTime;
                    }
                    // The edit screen receives display text rather than raw values for the
                    // reminders, days and times: the labels exactly as shown, the formatted days
                    // and the prefixed times. The all-day, repeat and remind-state fields are
                    // passed as stored.
                    jump(ScheduleActivity.class, new JumpParameter()
                            .put("companyUserScheduleID",companyUserScheduleID)
                            .put("isWhere",1)
                            .put("title",schedule.get("companyUserScheduleTitle"))
                            .put("address",schedule.get("companyUserScheduleAddress"))
                            .put("companyUserScheduleRemark",schedule.get("companyUserScheduleRemark"))
                            .put("companyUserScheduleRemindList",tiqianContent.getText().toString())
                            .put("companyUserScheduleStartDay",startDay)
                            .put("companyUserScheduleStopDay",stopDay)
                            .put("companyUserScheduleStartTime",start)
                            .put("companyUserScheduleStopTime",stop)
                            .put("companyUserScheduleAllDay",schedule.get("companyUserScheduleAllDay"))
                            .put("companyUserScheduleRepeatType",schedule.get("companyUserScheduleRepeatType"))
                            .put("companyUserScheduleRepeatStopType",schedule.get("companyUserScheduleRepeatStopType"))
                            .put("companyUserScheduleRepeatStopDay",schedule.get("companyUserScheduleRepeatStopDay"))
                            .put("companyUserScheduleRemindState",schedule.get("companyUserScheduleRemindState"))
                    );
                    Log.e("123123",schedule.get("companyUserScheduleRemindState"));
                    // This screen is finished after the jump, so leaving the edit screen does not
                    // return to it.
                    finish();
                }


                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Maps a remind code to its label: 1 is at start; 2 to 5 are 5, 10, 15 and 30 minutes before;
     * 6 is one hour, 7 one day, 8 two days and 9 one week before. 0 and any unknown code give an
     * empty label, which still adds a comma when it follows another label.
     */
    public String setUserCalendeScheduleRemindType(int companyUserScheduleRemindType){
        if (companyUserScheduleRemindType == 0) {
            return "";
        } else if(companyUserScheduleRemindType == 1){
            return "开始时";
        }else if(companyUserScheduleRemindType == 2){

            return "提前5分钟";

        }else if (companyUserScheduleRemindType == 3){
            return "提前10分钟";

        }else if (companyUserScheduleRemindType == 4){
            return "提前15分钟";

        }else if (companyUserScheduleRemindType == 5){
            return "提前30分钟";

        }else if (companyUserScheduleRemindType == 6){
            return "提前1小时";
        }else if (companyUserScheduleRemindType == 7){
            return "提前1天";

        }else if (companyUserScheduleRemindType == 8){
            return "提前2天";
        }else if (companyUserScheduleRemindType == 9){
            return "提前一周";
        }else {
            return "";
        }

    }
}
