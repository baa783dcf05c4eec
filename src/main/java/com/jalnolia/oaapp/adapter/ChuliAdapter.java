/*
 * Binds approval items into rows: the update time split over two lines, a status label, the title,
 * a short avatar text from the creator's name and the content. The status depends on the mode
 * given through setType: type "2" shows handled or not handled from "meApprovalState", and any
 * other type maps "applyState" 1 to 6 to six labels, each with its own color and background.
 * setType has to be called before rows bind.
 */
package com.jalnolia.oaapp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class ChuliAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    /**
     * Must be set through setType before any row is bound; convert calls equals on it, so null
     * throws.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    public ChuliAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        String updateTime=item.get("updateTime");
        // 去掉秒，日期与时间分两行显示
        String trimmedTime=updateTime.substring(0,updateTime.length()-3);
        // Expects a date, one space and a time ending in seconds: three characters are cut, so
        // 12:30:45 becomes 12:30, and the split puts the date on the first line and the time on
        // the second. A value with no space throws ArrayIndexOutOfBoundsException at
        // dateAndTime[1].
        String[] dateAndTime=trimmedTime.split(" ");
        helper.setText(R.id.tv_time,dateAndTime[0]+"\n"+dateAndTime[1]);
        TextView tvStatus=helper.getView(R.id.tv_status);
        // Type "2" shows only whether the current user has handled the item; any other type shows
        // the applicant-side state.
        if(type.equals("2")){
            if(item.get("meApprovalState").equals("1")){
                helper.setText(R.id.tv_status, "已处理");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.wancheng));
                tvStatus.setBackgroundResource(R.drawable.wancheng10dp);
            }else{
                helper.setText(R.id.tv_status, "未处理");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.bohui));
                tvStatus.setBackgroundResource(R.drawable.bohui10dp);
            }
        }else{
            // "applyState" values outside 1 to 6 leave the status view as it was.
            if(item.get("applyState").equals("1")){
                helper.setText(R.id.tv_status, "待提交");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.daitijiao));
                tvStatus.setBackgroundResource(R.drawable.daitijiao10dp);
            }else if(item.get("applyState").equals("2")){
                helper.setText(R.id.tv_status, "审批中");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.chulizhong));
                tvStatus.setBackgroundResource(R.drawable.daitijiao10dp);
            }else if(item.get("applyState").equals("3")){
                helper.setText(R.id.tv_status, "已完成");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.wancheng));
                tvStatus.setBackgroundResource(R.drawable.wancheng10dp);
            }else if(item.get("applyState").equals("4")){
                helper.setText(R.id.tv_status, "已驳回");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.bohui));
                tvStatus.setBackgroundResource(R.drawable.bohui10dp);
            }else if(item.get("applyState").equals("5")){
                helper.setText(R.id.tv_status, "已撤销");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.chexiao));
                tvStatus.setBackgroundResource(R.drawable.chexiao10dp);
            }else if(item.get("applyState").equals("6")){
                helper.setText(R.id.tv_status, "处理中");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.chulizhong));
                tvStatus.setBackgroundResource(R.drawable.chulizhong10dp);
            }
        }

       helper.setText(R.id.tv_title,item.get("applyTitle"));
       // Avatar text is set only when a creator name exists; a name of three or more characters
       // keeps its last two, so a four-character name shows its third and fourth.
       if(item.get("createCompanyUserName")!=null){
           if(item.get("createCompanyUserName").length()>=3){
               helper.setText(R.id.tv_tou,item.get("createCompanyUserName").substring(item.get("createCompanyUserName").length()-2, item.get("createCompanyUserName").length()));
           }else{
               helper.setText(R.id.tv_tou,item.get("createCompanyUserName"));
           }
       }
        helper.setText(R.id.tv_con,item.get("applyContent"));
    }
}
