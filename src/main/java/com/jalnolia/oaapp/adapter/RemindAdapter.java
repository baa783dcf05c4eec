/*
 * Binds reminder options. Each row shows its "content" and reveals the time view only for the
 * option whose content is "时间". It shows the dui image when "flag" is "1" and ic_huiyuan for any
 * other value. setType only stores the given type.
 */
package com.jalnolia.oaapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class RemindAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    private String type;

    public RemindAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setType(String type){
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        TextView timeView = helper.getView(R.id.tv_time);
        ImageView iv = helper.getView(R.id.iv);
        helper.setText(R.id.tv_content,item.get("content"));
        // "content" must be present, since equals is called on it; each row's visibility is set
        // explicitly for recycled views.
        if (item.get("content").equals("时间")){
            timeView.setVisibility(View.VISIBLE);
        }else{
            timeView.setVisibility(View.GONE);
        }
        // With no "flag" entry, the icon is left as the view already had it.
        if (item!=null&&item.get("flag")!=null){
            if (item.get("flag").equals("1")) {
                iv.setImageResource(R.mipmap.dui);
            }else{
                iv.setImageResource(R.mipmap.ic_huiyuan);
            }
        }
    }
}
