/*
 * Binds schedule search results, putting each row's "cotent" value into the content text view; a
 * row without that key shows empty text.
 */
package com.jalnolia.oaapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class SearchScheduleAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public SearchScheduleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {

        helper.setText(R.id.content,item.get("cotent"));
    }
}
