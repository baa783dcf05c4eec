/*
 * Shows one screen of selectable schedule options in a RecyclerView, chosen by the bundle's "flag"
 * value: "1" for repeat rules, "2" for "永不" or a picked date, and "3" for reminder offsets with a
 * switch. Each row is a map with a "content" label and a "flag" of "1" (selected) or "2" (not
 * selected). startTextSelection launches the screen and stores the static listener; initViews
 * reads the bundle, builds the adapter and fills the rows through setData and addMap; setEvents
 * then wires the switch and row taps. Modes "1" and "2" are single-select and report through
 * onReturn, while mode "3" is multi-select and reports its label list through onReturn2.
 */
package com.jalnolia.oaapp.richen.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.baseframework.interfaces.Layout;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.suke.widget.SwitchButton;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.RemindAdapter;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.ObserverDTO;
import com.jalnolia.oaapp.utils.StringUtils;
import com.jalnolia.oaapp.utils.SubjectManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Names the layout resource used as this screen's content view.
 */
@Layout(R.layout.activity_calende_remind)
public class CalendeRemindActivity extends BaseAty{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.remind_ry)
    RecyclerView remindRy;

    @BindView(R.id.setting_switch_button)
    SwitchButton settingSwitchButton;
    @BindView(R.id.tixing_ll)
    RelativeLayout tixingLl;
    @BindView(R.id.line)
    View line;



    /**
     * Rows behind the adapter; after each change to a row's "flag" the adapter is refreshed with
     * notifyDataSetChanged or setNewData.
     */
    List<Map<String, String>> mapList = new ArrayList<>();
    /**
     * flag picks the mode for setData, addMap and the tap handler; content is the current choice
     * (for mode "3" a comma-separated list of labels); content2 is the label of the second row in
     * mode "2".
     */
    private String flag,title,content,content2;
    private boolean isTiXingFlag;
    /**
     * Static, so it is shared by every instance; each result on this screen goes out through it,
     * so it must be set before the switch or any row is touched.
     */
    private static OnResultReturnListener sOnResultReturnListener;
    private RemindAdapter remindAdapter;

    /**
     * The bundle must hold "flag" and "title"; "content", "content2" and "isTiXingFlag" are read
     * as the mode needs them.
     */
    public static void startTextSelection(Context context, Bundle mBundle, OnResultReturnListener onResultReturnListener) {
        startSelection(context, mBundle, onResultReturnListener);
    }

    private static void startSelection(Context context, Bundle mBundle, OnResultReturnListener onResultReturnListener) {
        Intent intent = new Intent(context, CalendeRemindActivity.class);
        // The bundle travels as the extra "content" and is read back with getBundleExtra in
        // initViews.
        intent.putExtra("content", mBundle);
        context.startActivity(intent);

        sOnResultReturnListener = onResultReturnListener;
    }



    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("content");

        // flag must be present, since it is compared with equals here and in setData, addMap and
        // the tap handler.
        flag =  bundle.getString("flag");
        title =  bundle.getString("title");
        content =  bundle.getString("content");
        content2 =  bundle.getString("content2");
        isTiXingFlag =  bundle.getBoolean("isTiXingFlag");
        settingSwitchButton.setChecked(isTiXingFlag);
        // isTiXingCheck follows the switch; while it is true, taps on mode "3" rows are ignored.
        isTiXingCheck = isTiXingFlag;

        tvTitle.setText(title);

        // Only mode "3" shows the switch row and its divider line.
        if (flag.equals("3")) {
            tixingLl.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }else {
            line.setVisibility(View.GONE);
            tixingLl.setVisibility(View.GONE);
        }



        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(me);
        //设置布局管理器
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        remindRy.setLayoutManager(linearLayoutManager);
        remindAdapter = new RemindAdapter(R.layout.remind_item);
        remindAdapter.setType(flag);
        remindRy.setAdapter(remindAdapter);
        // setData must come after the adapter is created, since it ends with setNewData on it.
        setData();

    }

    boolean isTiXingCheck = false;


    @Override
    public void setEvents() {
        super.setEvents();
        settingSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning the switch on clears the chosen offsets, reports (true, empty list),
                // sends message 101 with tiXin true and marks every row as not selected.
                if (isChecked) {
                    list.clear();
                    sOnResultReturnListener.onReturn2(true, list);
                    ObserverDTO observerDTO = new ObserverDTO();
                    observerDTO.setTiXin(true);
                    SubjectManager.getInstance().sendMsg(101, observerDTO);
                    isTiXingCheck = true;
                    for (int j = 0; j < mapList.size(); j++) {
                        mapList.get(j).put("flag", "2");
                    }
                    remindAdapter.setNewData(mapList);
                } else {
                    // Turning it off selects row 0, adds its label "开始时" to list, sends message
                    // 101 with tiXin false and reports (false, list).
                    list.add("开始时");
                    remindAdapter.getData().get(0).put("flag", "1");
                    remindAdapter.notifyDataSetChanged();

                    ObserverDTO observerDTO = new ObserverDTO();
                    observerDTO.setTiXin(false);
                    SubjectManager.getInstance().sendMsg(101, observerDTO);
                    sOnResultReturnListener.onReturn2(false, list);
                    isTiXingCheck = false;
                }
            }

        });

        remindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Mode "1" rows are indexed as setData adds them. Rows 3 to 6 report their
                    // label followed by a space and position + 1, so a tap on row 5 sends the
                    // "每月(..日)" label with " 6" appended. Other rows report the bare label.
                    if (flag.equals("1")) {

                        if (position == 3) {
                            setItemReturn(position, remindAdapter.getData().get(position).get("content")+" 4");
                        } else if (position == 4) {
                            setItemReturn(position, remindAdapter.getData().get(position).get("content")+" 5");
                        } else if (position == 5) {
                            setItemReturn(position, remindAdapter.getData().get(position).get("content")+" 6");
                        } else if (position == 6) {
                            setItemReturn(position, remindAdapter.getData().get(position).get("content")+" 7");
                        } else {
                            // Single-select: the tapped row is selected and reported only if it
                            // was not selected, and every other row is cleared. A tap on the row
                            // that is already selected reports nothing.
                            for (int j = 0; j < mapList.size(); j++) {
                                if (position == j) {
                                    if (mapList.get(position).get("flag").equals("2")) {
                                        mapList.get(j).put("flag", "1");
                                        sOnResultReturnListener.onReturn(remindAdapter.getData().get(position).get("content"));
                                    }
                                } else {
                                    mapList.get(j).put("flag", "2");
                                }
                                remindAdapter.notifyDataSetChanged();
                            }
                        }

                    } else if (flag.equals("2")) {
                        // Row 0 ("永不") in mode "2" uses the same single-select rule as mode "1".
                        if (position == 0) {
                            for (int j = 0; j < mapList.size(); j++) {
                                if (position == j) {
                                    if (mapList.get(position).get("flag").equals("2")) {
                                        mapList.get(j).put("flag", "1");
                                        sOnResultReturnListener.onReturn(remindAdapter.getData().get(position).get("content"));
                                    }
                                } else {
                                    mapList.get(j).put("flag", "2");
                                }
                                remindAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // The tapped row's label view, which the date picker overwrites with
                            // the chosen date.
                            TextView textView = view.findViewById(R.id.tv_content);

                            // The second row is selected and then opens a date picker. This is
                            // skipped only if that row's own label is "永不".
                            if (!remindAdapter.getData().get(position).get("content").equals("永不")){
                                for (int j = 0; j < mapList.size(); j++) {
                                    if (position == j) {
                                        if (mapList.get(position).get("flag").equals("2")) {
                                            mapList.get(j).put("flag", "1");
                                        }
                                    } else {
                                        mapList.get(j).put("flag", "2");
                                    }
                                    remindAdapter.notifyDataSetChanged();
                                }


                                List<Integer> totalList = new ArrayList<>();
                                totalList.add(0);
                                totalList.add(1);
                                totalList.add(2);
                                new CardDatePickerDialog.Builder(CalendeRemindActivity.this)
                                        .setDisplayType(totalList)
                                        .setBackGroundModel(1)
                                        .showBackNow(false)//不显示现在时间
                                        .setThemeColor(getResources().getColor(R.color.theme))
                                        .setOnChoose("确定", millisecond -> {
                                                    //日期选择结果
                                                    Calendar day = Calendar.getInstance();
                                                    // The Calendar is used only to read DAY_OF_WEEK for
                                                    // the label.
                                                    day.setTimeInMillis(millisecond);

                                                    CharSequence format1 = DateFormat.format("yyyy年MM月dd日", millisecond);

                                                    // The label becomes "时间(" + the date in yyyy年MM月dd日
                                                    // form + "周" + the setWeek1 result + ")".
                                                    textView.setText("时间"+"(" +
                                                            format1 + "周" +setWeek1(String.valueOf(day.get(Calendar.DAY_OF_WEEK)))+ ")");


                                                    CharSequence format2 = DateFormat.format("yyyy-MM-dd", millisecond);
                                                    // The reported string is the date in yyyy-MM-dd
                                                    // form, then " 时间 ", then the new label, so the
                                                    // caller gets both the date and its display text.
                                                    sOnResultReturnListener.onReturn(format2.toString() + " 时间 " + textView.getText().toString());
                                                    // The chooser callback must return a value, so it
                                                    // returns null.
                                                    return null;
                                                }
                                        ).build().show();
                            }



                        }
                    } else if (flag.equals("3")) {
                        // Mode "3" is multi-select and works only while the switch is off. Each
                        // tap toggles its row and adds or removes the row's label in list, and
                        // then the whole list is reported with the switch state.
                        if (!isTiXingCheck) {
                            for (int j = 0; j < mapList.size(); j++) {
                                if (position == j) {
                                    if (mapList.get(position).get("flag").equals("1")) {
                                        mapList.get(j).put("flag", "2");

                                        // Removes every copy of the label. The loop runs backwards
                                        // so that a removal does not shift indexes that are still
                                        // to be checked.
                                        for (int i = list.size() - 1; i >= 0; i--) {
                                            if (list.get(i).equals(remindAdapter.getData().get(position).get("content"))) {
                                                list.remove(i);
                                            }
                                        }
                                    } else {
                                        list.add(remindAdapter.getData().get(position).get("content"));
                                        mapList.get(j).put("flag", "1");

                                    }
                                }


                                remindAdapter.notifyDataSetChanged();
                            }

                            sOnResultReturnListener.onReturn2(isTiXingCheck, list);
                        }
                    }



            }
        });
    }
    /**
     * Labels of the selected mode "3" rows. addMap fills it from content, and taps and the switch
     * keep it up to date.
     */
    private List<String> list  = new ArrayList<>();

    /**
     * Uses the same single-select rule as the row handler but reports the given text instead of
     * the row's label.
     */
    public void setItemReturn(int position,String time){
        for (int j = 0; j < mapList.size(); j++) {
            if (position == j) {
                if (mapList.get(position).get("flag").equals("2")) {
                    mapList.get(j).put("flag", "1");
                    sOnResultReturnListener.onReturn(time);
                }
            } else {
                mapList.get(j).put("flag", "2");
            }
            remindAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the rows for the current mode and hands them to the adapter. Mode "1" labels are
     * built from today's date.
     */
    public void setData() {
        if (flag.equals("1")) {
            Calendar instance = Calendar.getInstance();//获取日期
            mapList.add(addMap("一次性活动"));
            mapList.add(addMap("每天"));
            mapList.add(addMap("周一至周五"));
            mapList.add(addMap("每周(" +"每周的周"+setWeek1(String.valueOf(instance.get(Calendar.DAY_OF_WEEK)))+ ")"));

            mapList.add(addMap("每月("+getWeekAndDay()+")"));

            CharSequence format1 = DateFormat.format("MM-dd", instance.getTimeInMillis());

            CharSequence dayLabel = DateFormat.format("dd日", Calendar.getInstance().getTimeInMillis());


            mapList.add(addMap("每月("+dayLabel.toString()+")"));
            // "MM-dd" is split at the dash and any leading zero is dropped. For example, month
            // text "03" becomes 3 and day text "11" stays 11, so the yearly label reads
            // "每年(3月11日)".
            String monthText = format1.toString().split("-")[0];
            String dayText = format1.toString().split("-")[1];
            int month;

            // 去掉月、日的前导零
            if (monthText.startsWith("0")){
                month = Integer.parseInt(monthText.substring(1));
            }else {
                month = Integer.parseInt(monthText);
            }

            int day;
            if (dayText.startsWith("0")){
                day = Integer.parseInt(dayText.substring(1));
            }else {
                day = Integer.parseInt(dayText);
            }
            mapList.add(addMap("每年(" +month+ "月" +day+ "日)"));

        } else if (flag.equals("2")) {
            // Exactly one of these two rows starts selected. "永不" is selected when content2 is
            // "时间"; otherwise the content2 row is selected.
            mapList.add(addMap2("永不"));
            mapList.add(addMap(content2));
        } else if (flag.equals("3")) {
            // Nine fixed offsets; addMap selects those named in content and adds them to list.
            mapList.add(addMap("开始时"));
            mapList.add(addMap("提前5分钟"));
            mapList.add(addMap("提前10分钟"));
            mapList.add(addMap("提前15分钟"));
            mapList.add(addMap("提前30分钟"));
            mapList.add(addMap("提前1小时"));
            mapList.add(addMap("提前1天"));
            mapList.add(addMap("提前2天"));
            mapList.add(addMap("提前一周"));
        }
        remindAdapter.setNewData(mapList);
    }

    /**
     * Selects the "永不" row only when content2 equals "时间", which is the opposite of the addMap
     * rule for mode "2".
     */
    public Map<String, String> addMap2(String content1) {
        Map<String, String> map = new HashMap<>();
        if (content2.equals("时间")) {
            map.put("content", content1);
            map.put("flag", "1");
        } else {
            map.put("content", content1);
            map.put("flag", "2");
        }
        return map;
    }

    /**
     * Decides whether a new row starts selected. Any flag other than "1", "2" or "3" gives an
     * empty map.
     */
    public Map<String, String> addMap(String content1) {
        Map<String, String> map = new HashMap<>();

        if (flag.equals("3")) {
            if (!StringUtils.isEmpty(content)) {
                map.put("content", content1);
                map.put("flag", "2");
                // Each exact match in content selects the row and appends its label to list. For
                // example, content "开始时,提前1天" selects rows 0 and 7 and leaves those two labels in
                // list.
                String[] strings = content.split(",");

                for (int j = 0; j < strings.length; j++) {
                    if (content1.equals(strings[j])) {
                        list.add(strings[j]);
                        map.put("flag", "1");
                    }
                }


            } else {
                map.put("content", content1);
                map.put("flag", "2");
            }

        } else if (flag.equals("2")) {
            if (!content2.equals("时间")) {
                map.put("content", content1);
                map.put("flag", "1");
            } else {
                map.put("content", content1);
                map.put("flag", "2");
            }
        } else if (flag.equals("1")) {
                // A row starts selected only if its label equals content exactly. Rows 3 to 6
                // contain today's date, so they match only when content has that same text.
                if (content1.equals(content)) {
                    map.put("content", content1);
                    map.put("flag", "1");
                } else {
                    map.put("content", content1);
                    map.put("flag", "2");
                }
        }
        return map;
    }

    /**
     * onReturn carries the single choice from modes "1" and "2"; every call in this class passes a
     * String. onReturn2 carries the switch state and the selected labels.
     */
    public interface OnResultReturnListener {
        void onReturn(Object o);

        void onReturn2(boolean isChecked, List<String> list);
    }


    /**
     * Both the back icon and the title are wired to this handler, but only the back icon has a
     * case: it closes the screen.
     */
    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
