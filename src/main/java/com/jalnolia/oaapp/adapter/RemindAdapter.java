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

    public void setType(String string){
        this.type=string;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        TextView view = helper.getView(R.id.tv_time);
        ImageView iv = helper.getView(R.id.iv);
        helper.setText(R.id.tv_content,item.get("content"));
        // "content" must be present. The time line shows only for the content "时间".
        if (item.get("content").equals("时间")){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
        ImageView iv1 = helper.getView(R.id.iv);
        // Without a "flag" the icon is left as the recycled view had it. "1" shows R.mipmap.dui,
        // and any other value shows R.mipmap.ic_huiyuan.
        if (item!=null&&item.get("flag")!=null){
            if (item.get("flag").equals("1")) {
                iv1.setImageResource(R.mipmap.dui);
            }else{
                iv1.setImageResource(R.mipmap.ic_huiyuan);
            }
        }
    }
}
