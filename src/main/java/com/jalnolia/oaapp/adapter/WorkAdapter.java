/*
 * Shows each workbench button's name and loads its logo with Glide into the row's image. The logo
 * value "111" selects the bundled ic_daka mipmap, and any other value is passed to Glide as a load
 * source.
 */
package com.jalnolia.oaapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class WorkAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {


    public WorkAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.tv, item.get("moduleWorkbenchButtonName"));
        // A null logo skips both Glide calls, so only the text is bound for that row.
        if (item.get("moduleWorkbenchButtonLogo") != null) {
            if (item.get("moduleWorkbenchButtonLogo").equals("111")) {
                Glide.with(mContext).load(R.mipmap.ic_daka).into((ImageView) helper.getView(R.id.iv));
            } else {
                Glide.with(mContext).load(item.get("moduleWorkbenchButtonLogo")).into((ImageView) helper.getView(R.id.iv));
            }
        }
    }
}
