/*
 * Binds one company member per row: the name, a tv_fuze label that is shown only when
 * companyAdminState is "1", and an avatar. The avatar is a Glide-loaded image when companyUserImg
 * holds a non-empty value; otherwise a text badge showing part of the name is used instead.
 */
package com.jalnolia.oaapp.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class XinxiAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public XinxiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Map<String,String> item) {

        final RoundedImageView iv = helper.getView(R.id.iv);
        final TextView tv_tou = helper.getView(R.id.tv_tou);
        final TextView tv_fuze = helper.getView(R.id.tv_fuze);
        // companyAdminState must be present: the equals call is made on the map value directly,
        // and any value other than "1" hides tv_fuze.
        if (item.get("companyAdminState").equals("1")){
            tv_fuze.setVisibility(View.VISIBLE);
        }else {
            tv_fuze.setVisibility(View.GONE);
        }


        helper.setText(R.id.tv_name, item.get("companyUserName"));
        // A null and an empty companyUserImg both lead to the same text badge; the two branches
        // repeat the same steps.
        if (item.get("companyUserImg") != null) {
            if (item.get("companyUserImg").equals("")) {
                iv.setVisibility(View.GONE);
                tv_tou.setVisibility(View.VISIBLE);
                // Names of three or more characters are cut to their last two, so "ABCD" gives
                // "CD". Shorter names are shown whole, so "AB" stays "AB". companyUserName must be
                // non-null here.
                if (item.get("companyUserName").length() >= 3) {
                    helper.setText(R.id.tv_tou, item.get("companyUserName").substring(item.get("companyUserName").length() - 2, item.get("companyUserName").length()));
                } else {
                    helper.setText(R.id.tv_tou, item.get("companyUserName"));
                }
            } else {
                iv.setVisibility(View.VISIBLE);
                tv_tou.setVisibility(View.GONE);
                // Only a non-empty image value reaches Glide. The image view is made visible and
                // the text badge hidden first, so the two never show together.
                Glide.with(mContext).load(item.get("companyUserImg")).into(iv
                );
            }
        } else {
            iv.setVisibility(View.GONE);
            tv_tou.setVisibility(View.VISIBLE);
            if (item.get("companyUserName").length() >= 3) {
                helper.setText(R.id.tv_tou, item.get("companyUserName").substring(item.get("companyUserName").length() - 2, item.get("companyUserName").length()));
            } else {
                helper.setText(R.id.tv_tou, item.get("companyUserName"));
            }
        }

    }
}
