/*
 * Binds one workbench button in ShenpiAdapter's grid: the name goes to the text view and the
 * "moduleWorkbenchButtonLogo" value is loaded into the icon with Glide.
 */
package com.jalnolia.oaapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class ShenpiItemAdapter extends BaseQuickAdapter<Map<String,String>,BaseViewHolder> {
    public ShenpiItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.tv,item.get("moduleWorkbenchButtonName"));
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(mContext).load(item.get("moduleWorkbenchButtonLogo")).into(iv);
    }
}
