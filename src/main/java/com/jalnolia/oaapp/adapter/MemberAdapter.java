/*
 * Binds group members: each row shows the member's "name" and loads its "img" URL with Glide, or
 * shows the bundled login_log image when that URL is an empty string.
 */
package com.jalnolia.oaapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

import java.util.Map;

/**
 * 群成员
 */
public class MemberAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public MemberAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String,String> stringStringMap) {
        ImageView imageView=baseViewHolder.itemView.findViewById(R.id.member_iv);
        // The "img" key must be present, because equals is called on its value. An empty string
        // selects the default image.
        if (!stringStringMap.get("img").equals("")){
            Glide.with(mContext).load(stringStringMap.get("img")).into(imageView);
        }else{
            imageView.setImageResource(R.mipmap.login_log);
        }
        baseViewHolder.setText(R.id.member_name,stringStringMap.get("name"));
    }
}
