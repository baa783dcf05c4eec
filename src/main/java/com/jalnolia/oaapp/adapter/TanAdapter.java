/*
 * Binds each string item to the view with id tv inside the row layout passed to the constructor.
 */
package com.jalnolia.oaapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

/**
 * One choice per row of PersionTanDialog.
 */
public class TanAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
    }
}
