/*
 * Binds member maps into rows: the name, a badge when "companyAdminState" is "1", a line joining
 * department, station title and duty, and an avatar. The avatar is the image loaded with Glide
 * when "companyUserImg" is non-empty, and otherwise a text view with the name or its last two
 * characters. setUserStationMold and setCompanyUserDuties turn numeric code strings into the
 * Chinese labels shown on that line.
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

public class BumenXinxiAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public BumenXinxiAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        RoundedImageView iv = helper.getView(R.id.iv);
        TextView tv = helper.getView(R.id.tv_tou);
        TextView tv_fuze = helper.getView(R.id.tv_fuze);
        // The map must hold "companyAdminState", since equals is called on it; both branches set
        // visibility so a recycled row does not keep the badge.
        if (item.get("companyAdminState").equals("1")){
            tv_fuze.setVisibility(View.VISIBLE);
        }else{
            tv_fuze.setVisibility(View.GONE);
        }
        TextView tv_zhiwei = helper.getView(R.id.tv_zhiwei);
        // Parts are joined with single spaces and an unmapped code gives an empty part, so
        // department "Sales" with mold "2" and duties "0" shows "Sales 经理 ".
        tv_zhiwei.setText(item.get("companyDepartmentName")+" "+setUserStationMold(item.get("companyUserStationMold"))+" "+setCompanyUserDuties(item.get("companyUserDuties")));
        helper.setText(R.id.tv_name,item.get("companyUserName"));
        // A null image and an empty image both fall back to the text avatar; only a non-empty
        // value is loaded through Glide.
        if(item.get("companyUserImg")!=null){
            if(item.get("companyUserImg").equals("")){
                iv.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
                // Names of three or more characters keep their last two, so a five-character name
                // shows its fourth and fifth characters; shorter names show whole.
                if (item.get("companyUserName").length()>=3){
                    helper.setText(R.id.tv_tou,item.get("companyUserName").substring(item.get("companyUserName").length()-2,item.get("companyUserName").length()));
                }else{
                    helper.setText(R.id.tv_tou,item.get("companyUserName"));
                }

            }else{
                // Both views get their visibility set before loading, so a recycled row shows only
                // one avatar form.
                iv.setVisibility(View.VISIBLE);
                tv.setVisibility(View.GONE);
                Glide.with(mContext).load(item.get("companyUserImg")).into(iv);
            }
        }else{
            iv.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            if (item.get("companyUserName").length()>=3){
                helper.setText(R.id.tv_tou,item.get("companyUserName").substring(item.get("companyUserName").length()-2,item.get("companyUserName").length()));
            }else{
                helper.setText(R.id.tv_tou,item.get("companyUserName"));
            }
        }
    }

    /**
     * Integer.valueOf parses the code, so null maps to 0 and then to an empty string, 1 to 8 map
     * to station titles, any other number also gives an empty string, and non-numeric text throws
     * NumberFormatException.
     */
    public String setUserStationMold(String mold){
        int num=0;
        if(mold!=null){
            num=Integer.valueOf(mold);
        }
        if(num==0){
            return "";
        }else if(num==1){
            return "普通员工";
        }else if(num==2){
            return "经理";
        }else if(num==3){
            return "组长";
        }else if(num==4){
            return "部长";
        }else if(num==5){
            return "总监";
        }else if(num==6){
            return "管理层";
        }else if(num==7){
            return "高级管理者";
        }else if(num==8){
            return "总经理";
        }
        return "";
    }

    /**
     * Same scheme as setUserStationMold with codes 1 to 10: null, 0 and out-of-range numbers give
     * an empty string, and non-numeric text throws NumberFormatException.
     */
    public String setCompanyUserDuties(String duties){
        int num=0;
        if(duties!=null){
            num=Integer.valueOf(duties);
        }
        if (num==0){
            return "";
        }else if(num==1){
            return "财务";
        }else if(num==2){
            return "人事";
        }else if(num==3){
            return "出纳";
        }else if(num==4){
            return "销售";
        }else if(num==5){
            return "客服";
        }else if(num==6){
            return "质检";
        }else if(num==7){
            return "研发";
        }else if(num==8){
            return "行政";
        }else if(num==9){
            return "设计";
        }else if(num==10){
            return "产品";
        }
        return "";
    }
}
