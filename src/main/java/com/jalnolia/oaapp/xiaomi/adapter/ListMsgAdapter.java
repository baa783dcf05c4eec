/*
 * Fills each recycled row of a chat conversation list with a display name, a relative time label,
 * a one-line preview of the last message, and either a personal avatar or a grid of group member
 * names. convert decodes the last message's payload, which is Base64 JSON whose own payload field
 * is again Base64. It then picks a preview label by the message's business type, turning face
 * markers into image spans through handler. For "USER" rows it starts a lookup in http that fills
 * the nickname and avatar later, and a tag on the name view keeps a late response off a row that
 * has since been reused. getNewChatTime and its helpers turn epoch milliseconds into a label whose
 * shape depends on how far the time lies from now.
 */
package com.jalnolia.oaapp.xiaomi.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.bean.CompanyUserIDBean;
import com.jalnolia.oaapp.gif.AnimatedGifDrawable;
import com.jalnolia.oaapp.gif.AnimatedImageSpan;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.xiaomi.bean.CeshiBean1;
import com.jalnolia.oaapp.xiaomi.bean.ListMsgBean;
import com.jalnolia.oaapp.xiaomi.common.UserManager;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each row shows one ListMsgBean.DataBean, and the layout passed to the constructor must contain
 * every view id that convert looks up.
 */
public class ListMsgAdapter extends BaseQuickAdapter<ListMsgBean.DataBean, BaseViewHolder> {
    private QunImgAdapter qunImgAdapter;
    /**
     * Set from the "code" field of each lookup response that passes the guard in http, so it holds
     * only the latest one.
     */
    private int code = 0;
    /**
     * helper and item are overwritten at the start of every convert, so they refer only to the
     * most recently bound row.
     */
    BaseViewHolder helper;
    ListMsgBean.DataBean item;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1 and Saturday
     * as 7.
     */
    String[] dayNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public ListMsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ListMsgBean.DataBean item) {
        this.helper = helper;
        this.item = item;
        helper.setText(R.id.tv_name, item.getName());
        // The timestamp string is parsed as epoch milliseconds outside the try below, so a
        // non-numeric value throws out of convert.
        helper.setText(R.id.tv_time, getNewChatTime(Long.parseLong(item.getTimestamp())));
        if (item.getLastMessage().getPayload() != null) {
            // The bytes are turned into text with the platform default charset before being parsed
            // as JSON.
            String s = new String(Base64.decode(item.getLastMessage().getPayload(), Base64.DEFAULT));
            // Any decode or parse failure is swallowed, and tv_con then keeps whatever text the
            // reused row last showed.
            try {
                CeshiBean1 ceshiBean1 = new Gson().fromJson(s, CeshiBean1.class);
                if (ceshiBean1.getPayload() != null) {
                    // The business type is matched with contains, in this order, and the first
                    // match wins. A recall reads "you" or "the other side" depending on whether
                    // the sender is the signed-in account.
                    if (item.getLastMessage().getBizType().contains("TEXT_RECALL")) {
                        if (item.getLastMessage().getFromAccount().equals(UserManager.getInstance().getAccount())) {
                            helper.setText(R.id.tv_con, "你撤回一条消息");
                        } else {
                            helper.setText(R.id.tv_con, "对方撤回一条消息");
                        }
                    } else if (item.getLastMessage().getBizType().contains("YINYONG")) {
                        String con = new String(Base64.decode(ceshiBean1.getPayload(), Base64.DEFAULT));
                        // A quoted reply keeps its parts joined by ",,", and only the first part
                        // is previewed. For example "ok,,earlier text" shows "ok". Text without
                        // ",," is shown whole.
                        String[] split = con.split(",,");
                        helper.setText(R.id.tv_con, split[0]);
                    } else if (item.getLastMessage().getBizType().contains("PIC_FILE")) {
                        String con = new String(Base64.decode(ceshiBean1.getPayload(), Base64.DEFAULT));
                        // The checks run in order, so a payload containing both "pic" and "video"
                        // is labelled as a picture. If no keyword matches, tv_con is not set at
                        // all.
                        if (con.contains("pic")) {
                            helper.setText(R.id.tv_con, "[图片]");
                        } else if (con.contains("video")) {
                            helper.setText(R.id.tv_con, "[视频]");
                        } else if (con.contains("mp3")) {
                            helper.setText(R.id.tv_con, "[语音]");
                        } else if (con.contains("video")) {
                            helper.setText(R.id.tv_con, "[视频]");
                        } else if (con.contains("wenhao")) {
                            helper.setText(R.id.tv_con, "[文件]");
                        }

                    } else if (item.getLastMessage().getBizType().contains("TEXT111")) {
                        helper.setText(R.id.tv_con, "[语音通话]");

                    } else if (item.getLastMessage().getBizType().contains("DITU")) {

                        helper.setText(R.id.tv_con, "[位置]");

                    } else {
                        TextView tv_con = helper.getView(R.id.tv_con);
                        String gif = new String(Base64.decode(ceshiBean1.getPayload(), Base64.DEFAULT));
                        // Only text that contains a face marker goes through handler for span
                        // building, and plain text is set as-is.
                        if (gif.contains("#[face/png/")) {
                            helper.setText(R.id.tv_con, handler(tv_con, new String(Base64.decode(ceshiBean1.getPayload(), Base64.DEFAULT))));
                        } else {
                            helper.setText(R.id.tv_con, new String(Base64.decode(ceshiBean1.getPayload(), Base64.DEFAULT)));
                        }
                    }
                    // Logs the decoded inner payload and its business type at error level each
                    // time the inner payload is present.
                    Log.e("======ssss", new String(Base64.decode(ceshiBean1.getPayload(), Base64.DEFAULT)) + "  " + item.getLastMessage().getBizType());
                }
            } catch (Exception e) {

            }
        }
        TextView tv_tou = helper.getView(R.id.tv_tou);
        LinearLayout ll_qun = helper.getView(R.id.ll_qun);
        TextView tv_name = helper.getView(R.id.tv_name);
        // the row's conversation now: a lookup that returns after the row is reused leaves it alone
        tv_name.setTag(item);
        RoundedImageView iv = helper.getView(R.id.iv);

        // When userType is null, none of the avatar views are touched, so the row keeps the
        // visibility of whatever it showed before.
        if (item.getUserType() != null) {
            if (item.getUserType().equals("USER")) {
                iv.setVisibility(View.GONE);
                tv_tou.setVisibility(View.VISIBLE);
                ll_qun.setVisibility(View.GONE);
                // The initials view is shown first as a placeholder, and http later swaps in the
                // nickname and an initials or image avatar once the response arrives.
                http(item.getName(), tv_name, item, tv_tou, iv, helper);
            } else {

                // An extra containing "userId" is read as a JSON array of maps through the raw
                // ArrayList class, and the first entry's "name" becomes the title. An empty array
                // throws here, outside any try.
                if (item.getExtra().contains("userId")) {
                    ArrayList<Map<String, String>> list = new ArrayList<>();
                    List<Map<String, String>> stuList = new Gson().fromJson(item.getExtra(), list.getClass());
                    Map<String, String> map = stuList.get(0);
                    helper.setText(R.id.tv_name, map.get("name"));
                } else {
                    // The literal text "null" is treated the same as an empty extra, and the
                    // conversation name is used instead.
                    if (item.getExtra().equals("") || item.getExtra().equals("null")) {
                        helper.setText(R.id.tv_name, item.getName());
                    } else {
                        helper.setText(R.id.tv_name, item.getExtra());
                    }
                }


                tv_tou.setVisibility(View.GONE);
                ll_qun.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                RecyclerView recy = helper.getView(R.id.recy);
                // A fresh layout manager and QunImgAdapter are built on every bind, with three
                // member cells per grid row.
                recy.setLayoutManager(new GridLayoutManager(mContext, 3));
                qunImgAdapter = new QunImgAdapter(R.layout.item_qun_img);
                recy.setAdapter(qunImgAdapter);
                String name = item.getName();
                // The group name is taken as member names joined by "、". For "A、 B" this gives two
                // entries, "A" and "B", once spaces are removed, each with an empty image.
                String[] split = name.split("、");

                // at most 10 member avatars in the group icon
                List<Map<String, String>> listQ = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    // Later names are still iterated but never added.
                    if (i < 10) {
                        Map<String, String> map = new HashMap<>();
                        String nnn = split[i].replaceAll(" ", "");
                        map.put("name", nnn);
                        map.put("img", "");
                        listQ.add(map);
                    }
                }
                qunImgAdapter.setNewData(listQ);
            }
        }


    }

    /**
     * Replaces each face marker in content with an image span covering the whole marker. It first
     * tries an animated GIF asset and falls back to the static PNG named inside the marker. Text
     * outside the markers is left unchanged.
     */
    private SpannableStringBuilder handler(final TextView gifTextView, String content) {
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // A marker needs exactly three digits, so other codes stay as plain text. The unescaped
        // "." before png matches any character.
        String regex = "(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)";
        Pattern sinaPatten = Pattern.compile(regex);
        Matcher matcher = sinaPatten.matcher(content);
        while (matcher.find()) {
            String tempText = matcher.group();
            try {
                // For "#[face/png/f_static_012.png]#" the digits "012" are cut out, which gives
                // the asset path "face/gif/f012.gif".
                String key = "face/gif/f" + tempText.substring("#[face/png/f_static_".length(), tempText.length() - ".png]#".length()) + ".gif";
                InputStream is = mContext.getAssets().open(key);
                sb.setSpan(new AnimatedImageSpan(new AnimatedGifDrawable(is, new AnimatedGifDrawable.UpdateListener() {
                    @Override
                    public void update() {
                        // Called as the GIF animates, and it redraws the TextView so each new
                        // frame appears.
                        gifTextView.postInvalidate();
                    }
                })), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                is.close();
            } catch (Exception e) {
                // no animated face available, fall back to the static png
                try {
                    // Dropping the two characters at each end removes "#[" and "]#". The example
                    // above gives "face/png/f_static_012.png".
                    String key = tempText.substring(2, tempText.length() - 2);
                    InputStream is = mContext.getAssets().open(key);
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    ImageSpan span = new ImageSpan(mContext, bitmap);
                    sb.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                // The stack trace of the first failure is printed whether or not the PNG fallback
                // worked.
                e.printStackTrace();

            }
        }
        return sb;
    }

    /**
     * Looks up a company user by the given id, which convert passes as the conversation name. It
     * posts that id as a JSON body, and on success fills tv_name, the initials view or the image
     * view, and writes the user's name and image into item.
     */
    public void http(String companyUserId, final TextView tv_name, final ListMsgBean.DataBean item, final TextView tv_tou, final ImageView iv, final BaseViewHolder helper) {
        // If no token has been stored, the literal "token" is sent.
        String token = Preferences.getInstance().getString(MyApplication.getContext(), "token", "token");

        CompanyUserIDBean companyUserIDBean = new CompanyUserIDBean(companyUserId);
        Gson gson = new Gson();
        String s = gson.toJson(companyUserIDBean);
        String urlCompanyUserId = "http://api.example/Api/V1_0/CompanySystem/CompanyUser/GetOneCompanyUser" + "?token=" + token;
        HttpRequest.JSONPOST(mContext, urlCompanyUserId, s, new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                // Network errors are ignored. So is any response whose row has been rebound to a
                // different item since the request, checked by the identity of the tag that
                // convert set.
                if (error == null && tv_name.getTag() == item) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    // The code is parsed before it is compared, so a missing or non-numeric code
                    // throws inside the callback.
                    code = Integer.parseInt(map.get("code"));
                    if (map.get("code").equals("0")) {
                        // The user fields sit two levels down, under data and then userData, each
                        // of which is parsed from its own JSON string.
                        Map<String, String> map2 = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        Map<String, String> map3 = JSONUtils.parseKeyAndValueToMap(map2.get("userData"));
                        tv_name.setText(map3.get("companyUserNickName"));
                        // Storing name and image on the item lets later readers of the bean use
                        // them without a second lookup.
                        item.setUsername(map3.get("companyUserName"));
                        item.setUserImg(map3.get("companyUserImg"));
                        if (map3.get("companyUserImg").equals("")) {
                            tv_tou.setVisibility(View.VISIBLE);
                            iv.setVisibility(View.GONE);
                            // Names of three or more characters show their last two as initials.
                            // For example "ABCD" becomes "CD", while one- or two-character names
                            // are shown whole.
                            if (map3.get("companyUserName").length() >= 3) {
                                String substring = map3.get("companyUserName").substring(map3.get("companyUserName").length() - 2, map3.get("companyUserName").length());
                                tv_tou.setText(substring);
                            } else {
                                tv_tou.setText(map3.get("companyUserName"));
                            }
                        } else {
                            tv_tou.setVisibility(View.GONE);
                            iv.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(map3.get("companyUserImg")).into(iv);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a chat time label. Today gives the period label and the time, for example "下午 14:05".
     * Yesterday gives "昨天 14:05". Two to six days back in the same month and the same WEEK_OF_YEAR
     * gives the weekday name plus the time, except on Sunday. Anything else in the same year shows
     * month and day, and other years add the year.
     */
    public String getNewChatTime(long timesamp) {
        String result = "";
        Calendar todayCalendar = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(timesamp);

        String timeFormat = "M月d日 ";
        String yearTimeFormat = "yyyy年M月d日 ";
        String am_pm = "";
        int hour = otherCalendar.get(Calendar.HOUR_OF_DAY);
        // Hour ranges 0–5, 6–11, 12, 13–17 and 18–23 each get their own period label.
        if (hour >= 0 && hour < 6) {
            am_pm = "凌晨";
        } else if (hour >= 6 && hour < 12) {
            am_pm = "早上";
        } else if (hour == 12) {
            am_pm = "中午";
        } else if (hour > 12 && hour < 18) {
            am_pm = "下午";
        } else if (hour >= 18) {
            am_pm = "晚上";
        }
        // The Chinese period label sits inside the SimpleDateFormat pattern, where
        // non-ASCII-letter characters are copied literally.
        timeFormat += am_pm + "HH:mm";
        yearTimeFormat += am_pm + "HH:mm";

        boolean isSameYear = todayCalendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR);
        if (isSameYear) {
            boolean isSameMonth = isSameYear && todayCalendar.get(Calendar.MONTH) == otherCalendar.get(Calendar.MONTH);
            if (isSameMonth) {
                // The day difference is only computed within the same month. A message from the
                // last day of the previous month therefore shows a full date rather than "昨天", and
                // future times fall to the default branch.
                int dayDiffer = todayCalendar.get(Calendar.DAY_OF_MONTH) - otherCalendar.get(Calendar.DAY_OF_MONTH);
                switch (dayDiffer) {
                    case 0:
                        result = am_pm + " " + getHourAndMin(timesamp);
                        break;
                    case 1:
                        result = "昨天 " + getHourAndMin(timesamp);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // WEEK_OF_YEAR follows the default locale's first day of the week, so
                        // whether a day counts as this week depends on that locale.
                        boolean isSameWeek = otherCalendar.get(Calendar.WEEK_OF_YEAR) == todayCalendar.get(Calendar.WEEK_OF_YEAR);
                        if (isSameWeek) {
                            // DAY_OF_WEEK 1 is Sunday, and in that case the label uses the full
                            // date format instead of a weekday name.
                            if (otherCalendar.get(Calendar.DAY_OF_WEEK) != 1) {
                                result = dayNames[otherCalendar.get(Calendar.DAY_OF_WEEK) - 1] + getHourAndMin(timesamp);
                            } else {
                                result = getTime(timesamp, timeFormat);
                            }
                        } else {
                            result = getTime(timesamp, timeFormat);
                        }
                        break;
                    default:
                        result = getTime(timesamp, timeFormat);
                        break;
                }
            } else {
                result = getTime(timesamp, timeFormat);
            }
        } else {
            result = getYearTime(timesamp, yearTimeFormat);
        }
        return result;
    }


    /**
     * Formats hours and minutes on a 24-hour clock in the default time zone, for example "09:30".
     */
    public String getHourAndMin(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(new Date(time));
    }

    public String getTime(long time, String timeFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat);
        return simpleDateFormat.format(new Date(time));
    }

    public String getYearTime(long time, String yearFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(yearFormat);
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * Formats the timestamp as year-month-day and 24-hour time in the default time zone, for
     * example "2020-01-02 09:30".
     */
    public static String getDateToString(long timeStamp, String format) {
        Date d = new Date(timeStamp);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sf.format(d);
    }

}
