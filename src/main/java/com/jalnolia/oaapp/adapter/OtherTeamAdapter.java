/*
 * Binds company rows with a name, a department line and a collapsible detail area. ll_zuzhi is
 * registered for child clicks on every row. ll_bumen is registered, and its arrow shown, only when
 * the department name is non-empty; an empty name shows "暂无" and hides the arrow. Tapping the name
 * header either collapses the row to 200 px and hides the details, or restores wrap_content and
 * shows them. Which one happens depends on the adapter-wide flag.
 */
package com.jalnolia.oaapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;

import java.util.Map;

public class OtherTeamAdapter extends BaseQuickAdapter<Map<String, String>,BaseViewHolder>{

    /**
     * A single value for the whole adapter, not one per row: 1 makes the next header tap on any
     * row collapse it, and 2 makes it expand. Example: collapsing row A sets 2, so a later tap on
     * the still-expanded row B runs the expand branch and sets 1.
     */
    private int flag=1;

    public OtherTeamAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.addOnClickListener(R.id.ll_zuzhi);

        ImageView img_bumen = helper.getView(R.id.img_bumen);
        helper.setText(R.id.tv_name, item.get("companyName"));
        // The "companyDepartmentName" key must be present, since equals is called on it; an empty
        // string is the no-department case.
        if (!item.get("companyDepartmentName").equals("")) {
            helper.setText(R.id.tv_bumen, item.get("companyDepartmentName"));
            img_bumen.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.ll_bumen);
        }else {
            helper.setText(R.id.tv_bumen,"暂无");
            img_bumen.setVisibility(View.GONE);
        }

        RelativeLayout name_rl = helper.getView(R.id.name_rl);
        LinearLayout detailLayout = helper.getView(R.id.lllll);
        ImageView zhanshi = helper.getView(R.id.zhanshi);

        // The row's own layout params are edited in place when the row is toggled; a view reused
        // for another item starts expanded again.
        RecyclerView.LayoutParams param=(RecyclerView.LayoutParams)helper.itemView.getLayoutParams();
        param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        detailLayout.setVisibility(View.VISIBLE);
        zhanshi.setImageResource(R.mipmap.ic_xiajiantou);

        // toggles between collapsed and expanded item
        name_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag==1) {
                    // Heights in LayoutParams are pixels, so a collapsed row is 200 px tall at any
                    // screen density.
                    param.height = 200;
                    param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    detailLayout.setVisibility(View.GONE);
                    zhanshi.setImageResource(R.mipmap.ic_you_hui);
                    flag=2;
                }else{
                    param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    detailLayout.setVisibility(View.VISIBLE);
                    zhanshi.setImageResource(R.mipmap.ic_xiajiantou);
                    flag=1;
                }
            }
        });
    }
}
