/*
 * Binds a selectable member row. The position text goes in tv_name and the user name in tv_zhiwei,
 * and each is hidden when empty. The row uses the same flag-driven selection icon and
 * image-or-badge avatar as the other member adapters, and both avatar views register for child
 * clicks.
 */
package com.jalnolia.oaapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class LianxirenAdapter2Qun extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public LianxirenAdapter2Qun(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Map<String, String> item) {
        helper.addOnClickListener(R.id.tv_tou);
        helper.addOnClickListener(R.id.iv1);

        final TextView tv_tou = helper.getView(R.id.tv_tou);
        final ImageView iv = helper.getView(R.id.iv);
        final RoundedImageView iv1 = helper.getView(R.id.iv1);
        // companyUserPosition and companyUserName must both be present, because equals is called
        // on them directly. An empty string hides the matching view.
        if (!item.get("companyUserPosition").equals("")) {
            helper.getView(R.id.tv_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_name, item.get("companyUserPosition"));
        } else {
            helper.getView(R.id.tv_name).setVisibility(View.GONE);
        }
        if (!item.get("companyUserName").equals("")) {
            helper.getView(R.id.tv_zhiwei).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_zhiwei, item.get("companyUserName"));
        } else {
            helper.getView(R.id.tv_zhiwei).setVisibility(View.GONE);
        }
        // With no flag key, the selection icon is left untouched; "1" and "3" pick the two tick
        // images.
        if (item.get("flag") != null) {
            if (item.get("flag").equals("1")) {
                iv.setImageResource(R.mipmap.duihao_ico);
            } else {
                if (item.get("flag").equals("3")) {
                    iv.setImageResource(R.mipmap.iv_duigou_qianse);
                } else {
                    iv.setImageResource(R.mipmap.ic_huiyuan);
                }
            }
        }
        // An empty companyUserImg shows a badge of the name's last two characters, so "赵六一"
        // becomes "六一". A missing key throws NullPointerException here.
        if (item.get("companyUserImg").equals("")) {
            iv1.setVisibility(View.GONE);
            tv_tou.setVisibility(View.VISIBLE);
            if(item.get("companyUserName").length()>=3){
                helper.setText(R.id.tv_tou,item.get("companyUserName").substring(item.get("companyUserName").length()-2,item.get("companyUserName").length()));
            }else {
                helper.setText(R.id.tv_tou,item.get("companyUserName"));
            }
        } else {
            iv1.setVisibility(View.VISIBLE);
            tv_tou.setVisibility(View.GONE);
            Glide.with(mContext).load(item.get("companyUserImg")).into(iv1);
        }
    }

}
