/*
 * Lists attachments, showing only each map's fileName value in the row's name text view.
 */
package com.jalnolia.oaapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class FujianAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public FujianAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // A missing fileName key passes null, which TextView shows as empty text.
        helper.setText(R.id.name,item.get("fileName"));
    }
}
