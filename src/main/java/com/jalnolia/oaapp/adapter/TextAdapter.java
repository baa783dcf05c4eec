/*
 * Binds each row's department name and marks the final row of a list whose length the caller
 * passes through setSize, hiding that row's icon and greying its text.
 */
package com.jalnolia.oaapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class TextAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    /**
     * Expected item count, set by the caller; it stays 0 until setSize is called, and then no row
     * matches the last-row test, so every row keeps the icon and theme color.
     */
    private int size;

    public TextAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Map<String,String> item) {
        final ImageView iv_gou = helper.getView(R.id.iv);
        final TextView tv_name = helper.getView(R.id.tv_name);
        helper.setText(R.id.tv_name,item.get("companyDepartmentName"));
        // The last row is the one whose position plus one equals size: with size 3, position 2 is
        // hidden and greyed, while positions 0 and 1 stay visible.
        if (size == helper.getPosition()+1){
            iv_gou.setVisibility(View.GONE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.hui9999));
        }else {
            iv_gou.setVisibility(View.VISIBLE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.theme));
        }
    }

}
