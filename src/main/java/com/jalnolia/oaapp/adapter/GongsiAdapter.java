/*
 * Lists companies by name and colours the flagged one: flag "1" uses the lanse colour and every
 * other row uses ziti3333.
 */
package com.jalnolia.oaapp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class GongsiAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public GongsiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {

        TextView textView = helper.getView(R.id.tv_name);
        helper.setText(R.id.tv_name, item.get("companyName"));
        // flag must be present in every map, since equals on a missing value throws
        // NullPointerException. Both branches set a colour, so a reused row never keeps a stale
        // one.
        if (item.get("flag").equals("1")) {
            textView.setTextColor(mContext.getResources().getColor(R.color.lanse));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.ziti3333));
        }
    }
}
