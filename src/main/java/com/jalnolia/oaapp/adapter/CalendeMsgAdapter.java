/*
 * Fills each schedule row from its map: "companyUserScheduleStartTime" goes into start_tim,
 * "companyUserScheduleStopTime" into over_tim and "companyUserScheduleTitle" into calende_content.
 * The three fields are handled independently, so a missing field blanks only its own view.
 */
package com.jalnolia.oaapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.utils.StringUtils;

import java.util.Map;

public class CalendeMsgAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    /**
     * The layout passed in must contain the start_tim, over_tim and calende_content views that
     * convert looks up.
     */
    public CalendeMsgAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        // A field that is null or empty shows blank, so a recycled row keeps no text from the item it
        // last showed.
        if(!StringUtils.isEmpty(item.get("companyUserScheduleStartTime"))){
            helper.setText(R.id.start_tim,item.get("companyUserScheduleStartTime"));
        }else{
            helper.setText(R.id.start_tim,"");
        }
        if(!StringUtils.isEmpty(item.get("companyUserScheduleStopTime"))){
            helper.setText(R.id.over_tim,item.get("companyUserScheduleStopTime"));
        }else{
            helper.setText(R.id.over_tim,"");
        }
        if(!StringUtils.isEmpty(item.get("companyUserScheduleTitle"))){
            helper.setText(R.id.calende_content,item.get("companyUserScheduleTitle"));
        }else{
            helper.setText(R.id.calende_content,"");
        }
    }
}
