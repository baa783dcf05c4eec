/*
 * Shows each department map's "label" as the name and its "userNum" in full-width parentheses as
 * the count.
 */
package com.jalnolia.oaapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class BumenAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public BumenAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.tv_name,item.get("label"));
        // A missing "userNum" reads "（null）", because string concatenation turns null into the
        // text null.
        helper.setText(R.id.tv_num,"（"+item.get("userNum")+"）");
    }
}
