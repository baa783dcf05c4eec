/*
 * Binds popup menu entries: each ActionItem's mTitle goes to the text view and its mDrawable is
 * loaded into the icon through Glide.
 */
package com.jalnolia.oaapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.view.ActionItem;

public class PopuAdapter extends BaseQuickAdapter<ActionItem, BaseViewHolder> {

    public PopuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActionItem item) {
        helper.setText(R.id.tv,item.mTitle);
        ImageView imageView = helper.getView(R.id.iv);
        Glide.with(mContext).load(item.mDrawable).into(imageView);

    }
}
