/*
 * Binds attendance rows in pairs by position: even rows show a "上班" time and odd rows a "下班" time,
 * with marks for late, early leave, missing card and "out_field" "3". The last row, found through
 * the count passed to setSize, gets a clickable "更新打卡" text when it holds a punch. Each row's
 * container width comes from the screen width, with a narrower offset when that last row also
 * shows early leave. getScreenWidth reads the display width used for that sizing.
 */
package com.jalnolia.oaapp.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class DakaAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    /**
     * Total row count given through setSize; convert compares the position with size-1 to find the
     * last row, so with the default 0 no row matches.
     */
    private int size=0;
    public DakaAdapter( int layoutResId) {
        super(layoutResId);
    }
    public void setSize(int size){
        this.size=size;
    }
    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // The tv_gengxin click is registered on every row, though only the last row with a punch
        // gets text.
        helper.addOnClickListener(R.id.tv_gengxin);
        // A reused row view still shows the marks of the row it showed before: clear them first.
        helper.setText(R.id.tv_zaotui, "");
        helper.setText(R.id.tv_gengxin, "");
        TextView tv_waiqin = helper.getView(R.id.tv_waiqin);
        // When "out_field" is absent the visibility is left as it was.
        if(item.get("out_field")!=null){
            if(item.get("out_field").equals("3")){
                tv_waiqin.setVisibility(View.VISIBLE);
            }else{
                tv_waiqin.setVisibility(View.GONE);
            }
        }
        int width=getScreenWidth(mContext);
        RelativeLayout rl = helper.getView(R.id.rl);
        ViewGroup.LayoutParams lp = rl.getLayoutParams();
        // Even positions are labeled 上班 and odd positions 下班; the map must hold "time", "late" or
        // "early", and "daka", since equals is called on them.
        if(helper.getPosition()%2==0){
            helper.setText(R.id.tv_time_shang,"上班"+item.get("time"));
            if(item.get("late").equals("0")){
                helper.setText(R.id.tv_zaotui,"迟到");
            }
            // Width in pixels: on a 1080-pixel screen 1080/2-90 gives 450.
            lp.width=width/2-90;
            rl.setLayoutParams(lp);
        }else{
            helper.setText(R.id.tv_time_shang,"下班"+item.get("time"));
            if(item.get("early").equals("0")&&!item.get("daka").equals("")){
                helper.setText(R.id.tv_zaotui,"早退");
            }
            // Only the last row with a punch gets 更新打卡; when that row also shows 早退, its container
            // widens to width/2-45, 495 on a 1080-pixel screen instead of 450.
            if(helper.getPosition()==size-1){
                if(!item.get("daka").equals("")) {
                    helper.setText(R.id.tv_gengxin, "更新打卡");
                    if(item.get("early").equals("0")&&!item.get("daka").equals("")){
                        lp.width = width / 2 - 45;
                        rl.setLayoutParams(lp);
                    }else{
                        lp.width = width / 2 - 90;
                        rl.setLayoutParams(lp);
                    }
                }else{
                    lp.width = width / 2 - 90;
                    rl.setLayoutParams(lp);
                }
            }else{
                lp.width = width / 2 - 90;
                rl.setLayoutParams(lp);
            }
        }

        ImageView im = helper.getView(R.id.iv_shang);
        // An empty "daka" means no punch; card_no "1" also marks the card as missing. tv_zaotui is
        // set only in some branches, so otherwise it stays empty.
        if(item.get("daka").equals("")){
            helper.setText(R.id.tv_shang,"未打卡");
            im.setVisibility(View.GONE);
            if(item.get("card_no").equals("1")){
                helper.setText(R.id.tv_zaotui,"缺卡");
            }
        }else{
            helper.setText(R.id.tv_shang,""+item.get("daka"));
            im.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the default display's width through WindowManager on each call, and convert calls it
     * once per bound row.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
