/*
 * Binds plain strings into list rows, hiding the text view for an empty string and showing the
 * string otherwise.
 */
package com.jalnolia.oaapp.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

public class BianqianAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BianqianAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.zhiwei);
        // Items must be non-null since equals is called on them; visibility is set in both
        // branches so a recycled row does not keep the previous state.
        if (item.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            helper.setText(R.id.zhiwei, item);
        }

    }
}
