/*
 * Binds each SecondMesbean conversation row of a chat list: the unread badge, the name, a relative
 * time, a preview of the last message and an avatar. Rows whose userType is "USER" get a single
 * avatar, taken from a cached local ".jpg_" file, then a remote userImg, then the name's last
 * characters. Other rows get a three-column grid of member cells fed to a new QunImgAdapter.
 * Contacts from LiebiaoDao.queryTongxunlu() are matched by userId to supply sender and member
 * names. handler turns face tokens in text into gif or png image spans, and getNewChatTime picks
 * the time wording by comparing the message time with the current calendar date.
 */
package com.jalnolia.oaapp.xiaomi.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.baseframework.util.Preferences;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.bean.TongxunCacheBean;
import com.jalnolia.oaapp.gif.AnimatedGifDrawable;
import com.jalnolia.oaapp.gif.AnimatedImageSpan;
import com.jalnolia.oaapp.utils.PackageUtils;
import com.jalnolia.oaapp.xiaomi.bean.LiebiaoDao;
import com.jalnolia.oaapp.xiaomi.bean.ListMsgBean;
import com.jalnolia.oaapp.xiaomi.bean.SecondMesbean;
import com.jalnolia.oaapp.xiaomi.common.UserManager;

import java.io.File;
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

public class ListMsgAdapterCache extends BaseQuickAdapter<SecondMesbean, BaseViewHolder> {
    /**
     * helper is reassigned on every convert call, so it refers to the holder of the row bound most
     * recently.
     */
    ListMsgBean.DataBean item;
    BaseViewHolder helper;
    /**
     * A new QunImgAdapter is created each time a non-USER row is bound, so this field holds only
     * the grid adapter of the last such row.
     */
    private QunImgAdapter qunImgAdapter;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Sunday is 1 and maps to index 0, Saturday is 7
     * and maps to index 6.
     */
    String[] dayNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * item is the row layout resource id handed to BaseQuickAdapter.
     */
    public ListMsgAdapterCache(int item) {
        super(item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondMesbean mesbean) {
        // The contact list is queried again for every bound row and is used below to resolve
        // sender names.
        List<TongxunCacheBean> contacts = LiebiaoDao.queryTongxunlu();
        Log.e("+============sisisi", "" + contacts.toString());

        this.helper = helper;
        TextView tv_shuliang, tv_shuliang1;
        tv_shuliang = helper.getView(R.id.tv_shuliang);
        tv_shuliang1 = helper.getView(R.id.tv_shuliang1);


        // There are two badge views, tv_shuliang for USER rows and tv_shuliang1 for the others.
        // Only the view that matches the row's type is shown or hidden; the other one is left as
        // it was.
        if (mesbean.getRedPoint() != 0) {

            if (mesbean.getUserType().equals("USER")) {
                tv_shuliang.setVisibility(View.VISIBLE);

                helper.setText(R.id.tv_shuliang, mesbean.getRedPoint() + "");


            } else {
                tv_shuliang1.setVisibility(View.VISIBLE);

                helper.setText(R.id.tv_shuliang1, mesbean.getRedPoint() + "");

            }

        } else {
            if (mesbean.getUserType().equals("USER")) {
                tv_shuliang.setVisibility(View.GONE);
            } else {
                tv_shuliang1.setVisibility(View.GONE);

            }
        }


        helper.setText(R.id.tv_name, mesbean.getUserName());
        // The timestamp is stored as a string of epoch milliseconds and is parsed before
        // formatting.
        helper.setText(R.id.tv_time, getNewChatTime(Long.parseLong(mesbean.getTimestamp())));

        TextView tv_from = helper.getView(R.id.tv_from);


        // For non-USER rows the prefix "name：" comes from the contact whose userId equals
        // fromAccount. The loop does not break, so the last match wins. If no contact matches,
        // tv_from keeps its previous text.
        if (!mesbean.getUserType().equals("USER")) {
            tv_from.setVisibility(View.VISIBLE);
            for (int i = 0; i < contacts.size(); i++) {

                if (contacts.get(i).getUserId().equals(mesbean.getFromAccount())) {

                    helper.setText(R.id.tv_from, contacts.get(i).getUserName() + "：");

                }
            }



        } else {
            tv_from.setVisibility(View.GONE);
        }


        // The preview is chosen by the first bizType test that matches. Most tests use contains,
        // but QUN_YAO_QING and QUN_TI_REN must match exactly.
        if (mesbean.getPayload() != null) {
            String[] yinyong;
            String payload = new String(mesbean.getPayload());
            // Any exception in the preview logic is swallowed, leaving tv_con as it was.
            try {
                if (mesbean.getBizType().contains("TEXT_RECALL")) {
                    // A recall is shown as "you recalled" when the sender is the logged-in
                    // account, and otherwise as "the other party recalled".
                    if (mesbean.getFromAccount().equals(UserManager.getInstance().getAccount())) {
                        helper.setText(R.id.tv_con, "你撤回一条消息");
                    } else {
                        helper.setText(R.id.tv_con, "对方撤回一条消息");
                    }
                } else if (mesbean.getBizType().contains("QUN_XIN_XI")) {
                    helper.setText(R.id.tv_con, "修改群名为 \"" + payload + "\"");
                } else if (mesbean.getBizType().contains("YINYONG")) {
                    // A YINYONG payload is split on ",,". Only the first part is shown, and it is
                    // passed through handler so that faces render.
                    yinyong = payload.split(",,");
                    helper.setText(R.id.tv_con, handler((TextView) helper.getView(R.id.tv_con), yinyong[0]));
                } else if (mesbean.getBizType().contains("PIC_FILE")) {
                    // The substring tests run in order, so a payload containing both "pic" and
                    // ".mp4" shows [图片]. A payload that matches none of them leaves tv_con
                    // unchanged.
                    if (payload.contains("pic")) {
                        helper.setText(R.id.tv_con, "[图片]");
                    } else if (payload.contains("video")) {
                        helper.setText(R.id.tv_con, "[视频]");
                    } else if (payload.contains(".mp4")) {
                        helper.setText(R.id.tv_con, "[视频]");

                    } else if (payload.contains("mp3")) {
                        helper.setText(R.id.tv_con, "[语音]");
                    } else if (payload.contains("video")) {
                        helper.setText(R.id.tv_con, "[视频]");
                    } else if (payload.contains("wenhao")) {
                        helper.setText(R.id.tv_con, "[文件]");
                    }
                } else if (mesbean.getBizType().equals("QUN_YAO_QING")) {
                    helper.setText(R.id.tv_con, "[邀请信息]");
                } else if (mesbean.getBizType().equals("QUN_TI_REN")) {
                    helper.setText(R.id.tv_con, "[踢出信息]");
                } else if (mesbean.getBizType().contains("TEXT111")) {
                    helper.setText(R.id.tv_con, "[语音通话]");

                } else if (mesbean.getBizType().contains("DITU")) {
                    helper.setText(R.id.tv_con, "[位置]");

                } else {
                    TextView tv_con = helper.getView(R.id.tv_con);
                    // Plain text goes through handler only when it contains a face token prefix.
                    // Otherwise it is set as is.
                    if (payload.contains("#[face/png/")) {
                        helper.setText(R.id.tv_con, handler(tv_con, payload));
                    } else {
                        helper.setText(R.id.tv_con, payload);
                    }
                }
            } catch (Exception e) {

            }
        }

        TextView tv_tou = helper.getView(R.id.tv_tou);


        RelativeLayout qun, rl_user;

        rl_user = helper.getView(R.id.rl_user);
        qun = helper.getView(R.id.ll_qun);
        RoundedImageView iv;
        iv = helper.getView(R.id.iv);

        if (mesbean.getUserType() != null) {
            if (mesbean.getUserType().equals("USER")) {
                iv.setVisibility(View.GONE);

                tv_tou.setVisibility(View.VISIBLE);
                qun.setVisibility(View.GONE);
                rl_user.setVisibility(View.VISIBLE);
                String pic;
                // This picks the peer's account. If the stored companyUserID equals toAccount, the
                // message was addressed to this user and the peer is fromAccount; otherwise the
                // peer is toAccount. When the preference is unset, its default "companyUserID" is
                // compared.
                if (Preferences.getInstance().getString(mContext, "companyUserID", "companyUserID").equals(mesbean.getToAccount())) {
                    // The cached avatar path is external storage, then /xiaomiTongxunDemo/, then
                    // the app version code, then "/<account>.jpg_".
                    pic = Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/"
                            + PackageUtils.getVersionCode(mContext) + "/" + mesbean.getFromAccount() + ".jpg_";
                } else {
                    pic = Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/"
                            + PackageUtils.getVersionCode(mContext) + "/" + mesbean.getToAccount() + ".jpg_";
                }
                if (fileIsExists(pic)) {
                    tv_tou.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(pic).into(iv);
                } else {
                    // Without a local file, an empty userImg falls back to name text and a
                    // non-empty one is loaded by Glide as a URL. A null userImg changes neither
                    // view.
                    if (mesbean.getUserImg() != null) {
                        if (mesbean.getUserImg().equals("")) {
                            tv_tou.setVisibility(View.VISIBLE);
                            iv.setVisibility(View.GONE);
                            if (mesbean.getUserName() != null) {
                                // Names of three or more characters show their last two, so "张小明"
                                // becomes "小明". Shorter names are shown whole.
                                if (mesbean.getUserName().length() >= 3) {
                                    tv_tou.setText(mesbean.getUserName().substring(mesbean.getUserName().length() - 2, mesbean.getUserName().length()));
                                } else {
                                    tv_tou.setText(mesbean.getUserName());
                                }
                            }
                        } else {

                            tv_tou.setVisibility(View.GONE);
                            iv.setVisibility(View.VISIBLE);

                            Glide.with(mContext).load(mesbean.getUserImg()).into(iv);

                        }
                    }
                }

            } else {
                // The group title is extra unless it is empty or the literal string "null", in
                // which case qunName is used.
                if (mesbean.getExtra().equals("") || mesbean.getExtra().equals("null")) {
                    helper.setText(R.id.tv_name, mesbean.getQunName());
                } else {
                    helper.setText(R.id.tv_name, mesbean.getExtra());

                }
                tv_tou.setVisibility(View.GONE);
                qun.setVisibility(View.VISIBLE);
                rl_user.setVisibility(View.GONE);
                iv.setVisibility(View.GONE);
                RecyclerView rv_qunimg = helper.getView(R.id.recy);
                // The layout manager and adapter are rebuilt on every bind of a group row.
                rv_qunimg.setLayoutManager(new GridLayoutManager(mContext, 3));
                qunImgAdapter = new QunImgAdapter(R.layout.item_qun_img);
                rv_qunimg.setAdapter(qunImgAdapter);






                List<TongxunCacheBean> memberContacts;
                memberContacts = LiebiaoDao.queryTongxunlu();

                String[] name = mesbean.getQunName().split("、");
                String mStringMemberId;

                // toAccount holds comma-separated member ids, and spaces are removed before
                // splitting, so "a, b,c" becomes ["a","b","c"].
                mStringMemberId = mesbean.getToAccount().replaceAll(" ", "");//替换成空

                String[] strIds = mStringMemberId.split(",");
                List<Map<String, String>> datas = new ArrayList<>();
                // 最多取前10个成员，按通讯录补上名字
                try {
                    for (int j = 0; j < strIds.length; j++) {
                        // Only ids at indexes 0–9 get a cell. "img" is always empty here, so
                        // QunImgAdapter shows either the member's local avatar file or a name
                        // character.
                        if (j < 10) {
                            Map<String, String> map = new HashMap<>();

                            map.put("img", "");
                            map.put("userid", strIds[j]);

                            // The member name comes from the last matching contact. With no match,
                            // the map has no "name" key and the cell shows no name text.
                            for (int k = 0; k < memberContacts.size(); k++) {
                                if (strIds[j].equals(memberContacts.get(k).getUserId())) {
                                    map.put("name", memberContacts.get(k).getUserName());
                                }
                            }


                            datas.add(map);
                        }

                    }
                } catch (Exception e) {

                }
                // setNewData replaces the grid contents with the at most ten cells built above.
                qunImgAdapter.setNewData(datas);
            }


        }

    }

    /**
     * Returns true only when File.exists reports the path exists. An exception while checking
     * yields false.
     */
    public boolean fileIsExists(String path) {
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * Copies content into a SpannableStringBuilder and covers each face token with an image span,
     * so the token text is drawn as a picture.
     */
    private SpannableStringBuilder handler(final TextView gifTextView, String content) {

        SpannableStringBuilder sb = new SpannableStringBuilder(content);

        // Matches tokens of the form "#[face/png/f_static_" + three digits + "png]#" with one
        // character before "png". The dot is unescaped, so it accepts any character.
        String regex = "(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)";
        Pattern sinaPatten = Pattern.compile(regex);
        Matcher matcher = sinaPatten.matcher(content);

        while (matcher.find()) {
            String faceIndex = matcher.group();
            AnimatedGifDrawable drawable = null;
            try {
                // Removes the 20-character prefix and the 6-character suffix ".png]#". For
                // example, "#[face/png/f_static_012.png]#" gives "012", and the asset
                // "face/gif/f012.gif" is opened.
                String gifIndex = faceIndex.substring("#[face/png/f_static_".length(), faceIndex.length() - 6);
                String gifName = "face/gif/f" + gifIndex + ".gif";

                InputStream is = mContext.getAssets().open(gifName);
                // Each frame update calls postInvalidate, which may be called off the UI thread,
                // so the TextView redraws as the gif animates.
                drawable = new AnimatedGifDrawable(is, new AnimatedGifDrawable.UpdateListener() {
                    @Override
                    public void update() {
                        gifTextView.postInvalidate();
                    }
                });
                // The span covers the whole token, from matcher.start() to matcher.end().
                sb.setSpan(new AnimatedImageSpan(drawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                is.close();
            } catch (Exception e) {
                // 没有对应的 gif 时退回静态 png
                faceIndex = faceIndex.substring("#[".length(), faceIndex.length() - 2);
                InputStream is = null;
                try {
                    is = mContext.getAssets().open(faceIndex);
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    ImageSpan imageSpan = new ImageSpan(mContext, bitmap);

                    sb.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                e.printStackTrace();
            }
        }
        return sb;
    }


    // 生成聊天列表显示的时间文本
    public String getNewChatTime(long timesamp) {
        String result = "";
        Calendar todayCalendar = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(timesamp);
        // The %s is filled with the period-of-day word before the string is used as a
        // SimpleDateFormat pattern. Chinese characters are not pattern letters, so they print
        // literally.
        String timeFormat = "M月d日 %sHH:mm";
        String yearTimeFormat = "yyyy年M月d日 %sHH:mm";
        String am = "";
        int hour = otherCalendar.get(Calendar.HOUR_OF_DAY);
        // Hour buckets are 0–5 凌晨, 6–11 早上, 12 中午, 13–17 下午 and 18–23 晚上.
        if (hour >= 0 && hour < 6) {
            am = "凌晨";
        } else if (hour >= 6 && hour < 12) {
            am = "早上";
        } else if (hour == 12) {
            am = "中午";
        } else if (hour > 12 && hour < 18) {
            am = "下午";
        } else if (hour >= 18) {
            am = "晚上";
        }
        timeFormat = String.format(timeFormat, am);
        yearTimeFormat = String.format(yearTimeFormat, am);
        boolean yearTemp = todayCalendar.get(Calendar.YEAR)
                == otherCalendar.get(Calendar.YEAR);
        if (yearTemp) {
            boolean monthTemp = todayCalendar.get(Calendar.MONTH)
                    == otherCalendar.get(Calendar.MONTH);
            if (monthTemp) {
                int temp = todayCalendar.get(Calendar.DATE)
                        - otherCalendar.get(Calendar.DATE);
                switch (temp) {
                    case 0:
                        // The same day shows the period word, a space and HH:mm, for example 14:05
                        // gives "下午 14:05".
                        result = am+" "+getHourAndMin(timesamp);
                        break;

                    case 1:
                        result = "昨天 " + getHourAndMin(timesamp);
                        break;

                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // Two to six days back shows a weekday name followed directly by HH:mm,
                        // but only when both dates fall in the same WEEK_OF_MONTH. A Sunday
                        // (DAY_OF_WEEK 1) uses the month-day format instead.
                        int dayOfWeek = otherCalendar.get(Calendar.WEEK_OF_MONTH);
                        int todayDayOfWeek = todayCalendar.get(Calendar.WEEK_OF_MONTH);
                        if (dayOfWeek == todayDayOfWeek) {
                            int dayOfWeekIndex = otherCalendar.get(Calendar.DAY_OF_WEEK);
                            if (dayOfWeekIndex != 1) {
                                result = dayNames[dayOfWeekIndex - 1] + getHourAndMin(timesamp);
                            } else {
                                result = getTime(timesamp, timeFormat);
                            }
                        } else {
                            result = getTime(timesamp, timeFormat);
                        }
                        break;

                    // Covers gaps of seven or more days, and negative gaps from timestamps later
                    // than today.
                    default:
                        result = getTime(timesamp, timeFormat);
                        break;
                }
            } else {
                result = getTime(timesamp, timeFormat);
            }
        } else {
            // A different year adds the year, as in "2023年5月4日 早上08:10".
            result = getYearTime(timesamp, yearTimeFormat);
        }
        return result;
    }

    // 根据时间戳获取时间的：时分
    public String getHourAndMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(time));
    }

    // 获得某天时间 返回：几月几日 几点几分
    public String getTime(long timesamp, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(timesamp));
    }

    // 获得某年时间 返回：几年几月几日 几点几分
    public String getYearTime(long timesamp, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(timesamp));
    }


    /**
     * Formats milSecond with the fixed pattern yyyy-MM-dd HH:mm in the default time zone.
     */
    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


}
