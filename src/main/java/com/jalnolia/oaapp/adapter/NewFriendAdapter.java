/*
 * Shows friend applications from the Tencent IM SDK. Each row gets the nickname and add wording,
 * or fallback text when either is empty, plus the avatar or a default image and an agree button.
 * The button's text and colors depend on the application's age and type. The age comes from
 * nowSeconds and getDatePoor: more than 24 whole hours since getAddTime marks the row expired,
 * otherwise the type picks accept, waiting or added. doResponse accepts an application through
 * V2TIMManager and restyles the button on success.
 */
package com.jalnolia.oaapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.jalnolia.oaapp.utils.StringUtils;
import com.jalnolia.oaapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NewFriendAdapter extends BaseQuickAdapter<V2TIMFriendApplication,BaseViewHolder>{

    /**
     * Holds the agree button of the most recently bound row; convert overwrites it on each bind.
     */
    private TextView agree;

    public NewFriendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TIMFriendApplication item) {
        helper.setText(R.id.name, StringUtils.isEmpty(item.getNickname()) ? "我是一个千信云" : item.getNickname());
        helper.setText(R.id.description, StringUtils.isEmpty(item.getAddWording()) ? "暂无验证信息" : item.getAddWording());
        // Registers the button for the adapter's OnItemChildClickListener, so handling the tap is
        // up to whoever sets that listener.
        helper.addOnClickListener(R.id.agree);
        ImageView imageView = helper.getView(R.id.avatar);
        if (!StringUtils.isEmpty(item.getFaceUrl())) {
            Glide.with(mContext).load(item.getFaceUrl()).into(imageView);
        }else{
            imageView.setImageResource(R.mipmap.login_log);
        }

        agree=helper.getView(R.id.agree);

        // Both values are in seconds. getDatePoor(now, addTime) gives the whole hours elapsed, so
        // 26 hours elapsed gives 26.
        long addTime = item.getAddTime();
        long now = nowSeconds();
        long datePoor = getDatePoor(now, addTime);
        int hours = (int) datePoor;
        // Exactly 24 elapsed hours still counts as current, and 25 expires. Because getDatePoor
        // drops minutes, 24h59m gives 24 and is not expired. A future addTime gives a negative
        // value and is not expired either.
        if (hours>24){
            helper.setText(R.id.agree,"已过期");
            agree.setBackground(mContext.getResources().getDrawable(R.drawable.bai_yuanjiao4dp));
            agree.setTextColor(mContext.getResources().getColor(R.color.hei6666));
        }else{
            int applyType = item.getType();

            // Type 1 shows the blue accept style, 2 a waiting label and 3 an added label. Any
            // other type value changes neither the text nor the style.
            switch (applyType){
                case 1:
                    helper.setText(R.id.agree,"接受");
                    agree.setBackground(mContext.getResources().getDrawable(R.drawable.lan_5dp));
                    agree.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
                case 2:
                    helper.setText(R.id.agree,"等待验证");
                    agree.setBackground(mContext.getResources().getDrawable(R.drawable.bai_yuanjiao4dp));
                    agree.setTextColor(mContext.getResources().getColor(R.color.hei6666));
                    break;
                case 3://已添加
                    helper.setText(R.id.agree,"已添加");
                    agree.setBackground(mContext.getResources().getDrawable(R.drawable.bai_yuanjiao4dp));
                    agree.setTextColor(mContext.getResources().getColor(R.color.hei6666));
                    break;

            }
        }
    }

    private void doResponse(TextView agree, V2TIMFriendApplication friendApplication) {
        // The application is accepted with response type 1. On failure the callback does nothing,
        // so the button keeps its previous look.
        V2TIMManager.getFriendshipManager().acceptFriendApplication(friendApplication, 1, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                agree.setText("已添加");
                NewFriendAdapter.this.agree.setBackground(mContext.getResources().getDrawable(R.drawable.bai_yuanjiao4dp));
                NewFriendAdapter.this.agree.setTextColor(mContext.getResources().getColor(R.color.hei6666));
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Parses the string as an int count of seconds and multiplies by 1000L in long arithmetic, so
     * the milliseconds cannot overflow int. The result is formatted in the device's default time
     * zone, e.g. "0" gives 1970年01月01日 08:00:00 in a UTC+8 zone. Non-numeric input throws
     * NumberFormatException.
     */
    public String timet(String time){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        int i = Integer.parseInt(time);
        String timet = sdr.format(new Date(i * 1000L));
        return timet;
    }

    /**
     * Formats the current time to millisecond precision, parses it back and divides the
     * milliseconds by 1000 with truncation, so 5,999 ms gives 5 seconds.
     */
    public long nowSeconds(){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String date = simpleDateFormat.format(new java.util.Date());

        Date d = null;
        try {
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timet1 =d.getTime()/1000;

        return timet1;
    }

    /**
     * Returns the difference between two second timestamps in whole hours.
     */
    public static long getDatePoor(long endDate, long nowDate) {

        // Seconds are scaled to milliseconds and split by day. The days and the hour remainder
        // are returned as hours, so 90000 seconds (1 day 1 hour) gives 25. A negative gap gives a
        // negative hour.
        long diff = (endDate*1000) - (nowDate*1000);
        long day = diff / (24 * 60 * 60 * 1000);
        long dayRest = diff % (24 * 60 * 60 * 1000);
        long hour = dayRest / (60 * 60 * 1000);
        return day * 24 + hour;
    }

}
