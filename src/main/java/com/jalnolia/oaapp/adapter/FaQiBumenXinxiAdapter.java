/*
 * Binds one member row per map: the name, a line of department, position and duty labels, an
 * avatar that is either a Glide image or a text badge, an admin marker, and a selection icon.
 * convert reads every value from the item map by key. It calls setUserStationMold and
 * setCompanyUserDuties to turn numeric codes into labels. Taps on the selection icon are
 * registered with the base adapter, so the hosting screen's child-click listener receives them.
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

public class FaQiBumenXinxiAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public FaQiBumenXinxiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Map<String, String> item) {
        final  RoundedImageView iv_touxiang =helper.getView(R.id.iv);
        final  TextView tv_tou =helper.getView(R.id.tv_tou);
        final TextView tv_fuze=helper.getView(R.id.tv_fuze);
        final ImageView xuan=helper.getView(R.id.xuan);
        // Registering the child view here lets the adapter's item-child-click listener fire for
        // the selection icon; this method does not handle the tap itself.
        helper.addOnClickListener(R.id.xuan);
        // companyAdminState must be present in the map, because equals is called on it directly.
        // Only the value "1" shows the admin label; any other value hides it.
        if(item.get("companyAdminState").equals("1")){
            tv_fuze.setVisibility(View.VISIBLE);
        }else {
            tv_fuze.setVisibility(View.GONE);
        }
        TextView tv_we =helper.getView(R.id.tv_zhiwei);
        // The three parts are joined with single spaces, so an empty label leaves an extra space.
        // For example, mold "2" and duties "0" give "<department> 经理 " with a trailing space. A
        // missing department key prints "null".
        tv_we.setText(item.get("companyDepartmentName")+" "+setUserStationMold(item.get("companyUserStationMold"))+" "+setCompanyUserDuties(item.get("companyUserDuties")));
        helper.setText(R.id.tv_name,item.get("companyUserName"));
        // When the image key is missing or its value is empty, the row falls back to a text badge
        // built from the name. Only a non-empty value is handed to Glide.
        if(item.get("companyUserImg")!=null){
            if (item.get("companyUserImg").equals("")){
                iv_touxiang.setVisibility(View.GONE);
                tv_tou.setVisibility(View.VISIBLE);
                // Names of three or more characters show their last two: "张三丰" (length 3) becomes
                // substring(1, 3) = "三丰". Shorter names are shown whole, and companyUserName must
                // not be null.
                if(item.get("companyUserName").length()>=3){
                    helper.setText(R.id.tv_tou,item.get("companyUserName").substring(item.get("companyUserName").length()-2,item.get("companyUserName").length()));
                }else {
                    helper.setText(R.id.tv_tou,item.get("companyUserName"));
                }
            }else {
                iv_touxiang.setVisibility(View.VISIBLE);
                tv_tou.setVisibility(View.GONE);
                Glide.with(mContext).load(item.get("companyUserImg")).into(iv_touxiang);
            }
        }else {
            iv_touxiang.setVisibility(View.GONE);
            tv_tou.setVisibility(View.VISIBLE);
            if(item.get("companyUserName").length()>=3){
                helper.setText(R.id.tv_tou,item.get("companyUserName").substring(item.get("companyUserName").length()-2,item.get("companyUserName").length()));
            }else {
                helper.setText(R.id.tv_tou,item.get("companyUserName"));
            }
        }
        // flag "1" and flag "3" pick the two tick images, and any other value picks the fallback
        // image. When flag is absent the icon is left as the view last had it.
        if (item.get("flag")!=null){
            if(item.get("flag").equals("1")){
                xuan.setImageResource(R.mipmap.duihao_ico);
            }else {
                if(item.get("flag").equals("3")){
                    xuan.setImageResource(R.mipmap.iv_duigou_qianse);
                }else {
                    xuan.setImageResource(R.mipmap.ic_huiyuan);
                }
            }
        }

    }



    /**
     * Parses the code with Integer.valueOf and maps 1 to 8 to position labels, for example "2"
     * gives "经理". A null value, 0, or any number outside 1 to 8 gives "". Text that is not an
     * integer throws NumberFormatException.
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
     * Uses the same parse-and-lookup as setUserStationMold, over duty codes 1 to 10; for example
     * "4" yields "销售". A null value, 0, or an unmatched number returns "", and non-numeric text
     * throws NumberFormatException.
     */
    public String setCompanyUserDuties(String companyUserStationMold) {
        String companyUserStationMold1="";
        int companyUserStationMold2 = 0;
        if (companyUserStationMold != null) {
            companyUserStationMold2 = Integer.valueOf(companyUserStationMold);
        }
        if (companyUserStationMold2 == 0) {
            companyUserStationMold1 = "";
        } else if (companyUserStationMold2 == 1) {
            companyUserStationMold1 = "财务";
        } else if (companyUserStationMold2 == 2) {
            companyUserStationMold1 = "人事";
        } else if (companyUserStationMold2 == 3) {
            companyUserStationMold1 = "出纳";
        } else if (companyUserStationMold2 == 4) {
            companyUserStationMold1 = "销售";
        } else if (companyUserStationMold2 == 5) {
            companyUserStationMold1 = "客服";
        } else if (companyUserStationMold2 == 6) {
            companyUserStationMold1 = "质检";
        } else if (companyUserStationMold2 == 7) {
            companyUserStationMold1 = "研发";
        } else if (companyUserStationMold2 == 8) {
            companyUserStationMold1 = "行政";
        }else if (companyUserStationMold2 == 9) {
            companyUserStationMold1 = "设计";
        }else if (companyUserStationMold2 == 10) {
            companyUserStationMold1 = "产品";
        }
        return companyUserStationMold1;
    }
}
