/*
 * Binds a selectable member row for group screens. The row shows a detail line of department,
 * position and duty labels, a selection icon chosen from the flag value, and an avatar that is
 * either a Glide image or a two-character text badge. Taps on either avatar view go to the base
 * adapter's child-click listener. The label lookups use this class's own setUserStationMold and
 * setCompanyUserDuties.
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
import com.jalnolia.oaapp.utils.StringUtils;

import java.util.Map;

public class LianxirenAdapter1Qun extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public LianxirenAdapter1Qun(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Map<String, String> item) {
        // Both avatar views register for child clicks because only one of them is visible in a
        // row, chosen below by the image value.
        helper.addOnClickListener(R.id.tv_tou);
        helper.addOnClickListener(R.id.iv1);

        final TextView tv_tou = helper.getView(R.id.tv_tou);
        final ImageView iv = helper.getView(R.id.iv);
        final RoundedImageView iv1 = helper.getView(R.id.iv1);
        final TextView tv_name = helper.getView(R.id.tv_zhiwei);
        // The whole detail line depends on the department name alone. When StringUtils.isEmpty
        // reports it empty, the line is hidden even if position or duty codes are set.
        if (!StringUtils.isEmpty(item.get("companyDepartmentName"))) {
            tv_name.setVisibility(View.VISIBLE);
            // The parts are joined by single spaces: department "研发部" with codes "1" and "7" gives
            // "研发部 普通员工 研发". A zero code leaves an empty slot between spaces.
            tv_name.setText(item.get("companyDepartmentName")+" "+setUserStationMold(item.get("companyUserStationMold"))+" "+setCompanyUserDuties(item.get("companyUserDuties")));
        } else {
            tv_name.setVisibility(View.GONE);
        }
        // "1" and "3" choose the two tick images, and anything else chooses the fallback image.
        // With no flag, the icon keeps whatever image it had before.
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
        helper.setText(R.id.tv_name, item.get("companyUserName"));
        // companyUserImg must be present, because equals is called on it without a null check. An
        // empty string selects the badge; any other value goes to Glide.
        if (item.get("companyUserImg").equals("")) {
            iv1.setVisibility(View.GONE);
            tv_tou.setVisibility(View.VISIBLE);
            // A three-character name such as "王小明" shows "小明"; a two-character name shows as is.
            // The name must be present for length() to run.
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
    /**
     * Maps position codes 1 to 8 to labels after Integer.valueOf. A null value, 0, or a number
     * outside that range gives "", and text that is not an integer throws NumberFormatException.
     */
    public String setUserStationMold(String companyUserStationMold) {
        String companyUserStationMold1="";
        int companyUserStationMold2 = 0;
        if (companyUserStationMold != null) {
            companyUserStationMold2 = Integer.valueOf(companyUserStationMold);
        }
        if (companyUserStationMold2 == 0) {
            companyUserStationMold1 = "";
        } else if (companyUserStationMold2 == 1) {
            companyUserStationMold1 = "普通员工";
        } else if (companyUserStationMold2 == 2) {
            companyUserStationMold1 = "经理";
        } else if (companyUserStationMold2 == 3) {
            companyUserStationMold1 = "组长";
        } else if (companyUserStationMold2 == 4) {
            companyUserStationMold1 = "部长";
        } else if (companyUserStationMold2 == 5) {
            companyUserStationMold1 = "总监";
        } else if (companyUserStationMold2 == 6) {
            companyUserStationMold1 = "管理层";
        } else if (companyUserStationMold2 == 7) {
            companyUserStationMold1 = "高级管理者";
        } else if (companyUserStationMold2 == 8) {
            companyUserStationMold1 = "总经理";
        }
        return companyUserStationMold1;
    }
    /**
     * Maps duty codes 1 to 10 to labels in the same way, so "10" gives "产品". A null value, 0, or
     * an unmatched number returns "", and non-numeric text throws NumberFormatException.
     */
    public String setCompanyUserDuties(String companyUserDuties) {
        String companyUserDuties1="";
        int companyUserDuties2 = 0;
        if (companyUserDuties != null) {
            companyUserDuties2 = Integer.valueOf(companyUserDuties);
        }
        if (companyUserDuties2 == 0) {
            companyUserDuties1 = "";
        } else if (companyUserDuties2 == 1) {
            companyUserDuties1 = "财务";
        } else if (companyUserDuties2 == 2) {
            companyUserDuties1 = "人事";
        } else if (companyUserDuties2 == 3) {
            companyUserDuties1 = "出纳";
        } else if (companyUserDuties2 == 4) {
            companyUserDuties1 = "销售";
        } else if (companyUserDuties2 == 5) {
            companyUserDuties1 = "客服";
        } else if (companyUserDuties2 == 6) {
            companyUserDuties1 = "质检";
        } else if (companyUserDuties2 == 7) {
            companyUserDuties1 = "研发";
        } else if (companyUserDuties2 == 8) {
            companyUserDuties1 = "行政";
        }else if (companyUserDuties2 == 9) {
            companyUserDuties1 = "设计";
        }else if (companyUserDuties2 == 10) {
            companyUserDuties1 = "产品";
        }
        return companyUserDuties1;
    }
}
