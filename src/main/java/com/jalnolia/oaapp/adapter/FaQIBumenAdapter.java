/*
 * Binds department maps like a name and count row, registers the iv child for click handling, and
 * sets a check icon and an arrow icon from the "flag" value.
 */
package com.jalnolia.oaapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class FaQIBumenAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public FaQIBumenAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.addOnClickListener(R.id.iv);
        helper.setText(R.id.tv_name,item.get("label"));
        helper.setText(R.id.tv_num,"（"+item.get("userNum")+"）");
        ImageView check = helper.getView(R.id.iv1);
        ImageView arrow = helper.getView(R.id.next_img);
        // Flag "1" sets the grey arrow and the check mark, "3" changes only the check icon, and
        // any other value resets both; a missing flag leaves both icons as the recycled row had
        // them.
        if(item.get("flag")!=null){
            if(item.get("flag").equals("1")){
                arrow.setImageResource(R.mipmap.arrow_right_bold_hui);
                check.setImageResource(R.mipmap.duihao_ico);
            }else if(item.get("flag").equals("3")){
                check.setImageResource(R.mipmap.iv_duigou_qianse);
            }else{
                arrow.setImageResource(R.mipmap.arrow_right_bold);
                check.setImageResource(R.mipmap.ic_huiyuan);
            }
        }
    }
}
