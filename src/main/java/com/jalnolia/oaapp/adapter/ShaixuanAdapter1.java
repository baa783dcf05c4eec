/*
 * Binds filter options by "applyType": a row is highlighted with the lanse_4dp background and
 * white text when "flag" is "1". Any other value gets the gray border and dark text. "flag" must
 * be present, and changing the choice is left to whoever edits the flag and refreshes the adapter.
 */
package com.jalnolia.oaapp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class ShaixuanAdapter1 extends BaseQuickAdapter<Map<String,String>,BaseViewHolder> {
    public ShaixuanAdapter1(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        TextView tv = helper.getView(R.id.tv);
        helper.setText(R.id.tv,item.get("applyType"));
        if (item.get("flag").equals("1")){
            tv.setBackgroundResource(R.drawable.lanse_4dp);
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            tv.setBackgroundResource(R.drawable.huise999_biankuang);
            tv.setTextColor(mContext.getResources().getColor(R.color.ziti3333));
        }
    }
}
