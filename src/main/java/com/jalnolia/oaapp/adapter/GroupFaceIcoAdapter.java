/*
 * Shows one entry per map, setting the tv_tou text of each row to that entry's name value.
 */
package com.jalnolia.oaapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class GroupFaceIcoAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public GroupFaceIcoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {

        ImageView iv=helper.getView(R.id.iv1);
        TextView tvTou =helper.getView(R.id.tv_tou);

        // A missing name key passes null, which TextView displays as empty text.
        tvTou.setText(item.get("name"));
    }
}
