/*
 * Builds a contact list grouped by initial letter. Each outer item carries a letter and a JSON
 * string of members, which convert parses with JSONUtils into a nested vertical RecyclerView
 * backed by LianxirenAdapter1. The first row also shows a header with the user's name, department
 * and other-team count, supplied beforehand through setname and setSize. A tap on a nested member
 * is reported through Onclick as the outer and inner positions, so setOnclick must be called
 * before members can be tapped.
 */
package com.jalnolia.oaapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.utils.JSONUtils;

import java.util.ArrayList;
import java.util.Map;

public class LianxirenAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    /**
     * Receives nested member taps; it stays null until setOnclick is called.
     */
    private Onclick onclick;
    /**
     * Number of other teams, shown as "其他团队(n)" in every bound row.
     */
    private int size;
    private String name;
    private String bumen;

    public LianxirenAdapter(int layoutResId) {
        super(layoutResId);
    }
//设置用户名和部门名
    public void setname(String name, String bumen) {
        this.name = name;
        this.bumen = bumen;
    }

    public void setSize(int size) {
        this.size = size;
        // Rebinding every row refreshes the count label, and it also rebuilds each nested list.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, Map<String, String> item) {
        LinearLayout linearLayout = helper.getView(R.id.ll11);
        helper.addOnClickListener(R.id.ll_zuzhi);
        //我的团队
        helper.addOnClickListener(R.id.my_group);
        helper.addOnClickListener(R.id.tuandui_ll);
        TextView tvBumen = helper.getView(R.id.tv_bumen);
        //其他团队数量
        helper.setText(R.id.other_steam, "其他团队(" + size + ")");
        // The "999" letter marks an item that only shows the header block; its letter, nested list
        // and tap wiring are skipped.
        if (item.get("letter").equals("999")) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            // Only position 0 shows the header, so the block appears once at the top and is hidden
            // on every other row.
            if (helper.getPosition() == 0) {
                linearLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_name, name);
                ImageView imageView = helper.getView(R.id.img_bumen);
                helper.setText(R.id.tv_bumen, bumen);
                // Reads back the department text that was just set. "暂无" hides the arrow and
                // leaves ll_bumen without a click listener; any other name shows the arrow and
                // makes that block clickable.
                if (!tvBumen.getText().toString().equals("暂无")) {
                    imageView.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.ll_bumen);
                } else {
                    helper.setText(R.id.tv_bumen, bumen);
                    imageView.setVisibility(View.GONE);
                }
            } else {
                linearLayout.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_letter, item.get("letter"));
            RecyclerView recy = helper.getView(R.id.recy);
            LinearLayoutManager manger = new LinearLayoutManager(mContext);
            manger.setOrientation(RecyclerView.VERTICAL);
            recy.setLayoutManager(manger);
            ArrayList<Map<String, String>> lists = JSONUtils.parseKeyAndValueToMapList(item.get("name"));
            // A fresh inner adapter is created on every bind, so the nested rows always match this
            // item's member list.
            LianxirenAdapter1 lianxirenAdapter1 = new LianxirenAdapter1(R.layout.item_lianxiren);
            recy.setAdapter(lianxirenAdapter1);
            lianxirenAdapter1.setNewData(lists);
            lianxirenAdapter1.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // helper.getPosition() is read when the tap happens, not at bind time, so the
                    // outer index follows the row's current place in the list.
                    onclick.click(helper.getPosition(), position);
                }
            });
        }
    }

    public interface Onclick {
        void click(int parentPosition, int childPosition);
    }

    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }


}
