/*
 * Binds article notices: title, publish time and source go straight to text views, and the row
 * image depends on "articleImageList". That entry is parsed as one JSON object. When the parser
 * returns a map, its "fileUrl" is loaded with Picasso and the image is shown. When the entry is
 * absent or the parser returns null, the image is hidden.
 */
package com.jalnolia.oaapp.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.utils.JSONUtils;

import java.util.Map;

public class NoticAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public NoticAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        helper.setText(R.id.tv_title,item.get("articleTitle"));
        helper.setText(R.id.tv_time,item.get("articlePublicTime"));
        helper.setText(R.id.tv_company,item.get("articleSource"));

        RoundedImageView iv = helper.getView(R.id.iv);
        // Every branch sets the visibility, so a recycled row that was hidden for one article
        // shows again for the next one that has an image.
        if (item.get("articleImageList")!=null){
            Map<String, String> image = JSONUtils.parseKeyAndValueToMap(item.get("articleImageList"));
            if (image!=null){
                Picasso.with(mContext).load(image.get("fileUrl")).into(iv);
                iv.setVisibility(View.VISIBLE);
            }else{
                iv.setVisibility(View.GONE);
            }
        }else {
            iv.setVisibility(View.GONE);
        }
    }
}
