/*
 * Shows a two-tab pager of ChuliFgt pages under a title taken from the launch parameter "name",
 * and picks the tab labels from that same title. initViews builds matching fragment and label
 * lists, hands them to FragmentAdp and links the XTabLayout to the pager. setEvents makes the
 * filter text open a ShaixuanDialog and the back icon finish the activity. Both methods use the
 * ButterKnife-bound view fields.
 */
package com.jalnolia.oaapp.shenpi.aty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.kongzue.baseframework.interfaces.Layout;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.FragmentAdp;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.shenpi.fgt.ChuliFgt;
import com.jalnolia.oaapp.view.ShaixuanDialog;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.aty_chuli)
public class ChuliAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shaixuan)
    TextView tvShaixuan;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab labels, index-aligned with the fragments in list; FragmentAdp receives both lists, so
     * they must keep the same length.
     */
    private List<String> listTitle = new ArrayList<>();
    private List<Fragment> list = new ArrayList<>();

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        tvTitle.setText(getParameter().getString("name"));
        // Both lists are cleared first, so a repeated initViews call does not append a second pair
        // of pages.
        list.clear();
        listTitle.clear();
        list.add(new ChuliFgt());
        list.add(new ChuliFgt());
        // Only the exact title "我处理的" gets the labels "待我处理的" and "我已处理的"; any other title gets
        // "全部" and "未读".
        if (getParameter().getString("name").equals("我处理的")) {
            listTitle.add("待我处理的");
            listTitle.add("我已处理的");
        } else {
            listTitle.add("全部");
            listTitle.add("未读");
        }
        FragmentAdp adp = new FragmentAdp(getSupportFragmentManager(), list, listTitle);
        viewpager.setAdapter(adp);
        // The limit equals the page count (2), so neither page is dropped while off screen.
        viewpager.setOffscreenPageLimit(list.size());
        // The tab strip reads its tab titles from the adapter that was set on the pager just
        // above.
        xTablayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setEvents() {
        super.setEvents();
        tvShaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter dialog with type 0 and an empty apply type and state.
                new ShaixuanDialog(me, 0, "", "", new ShaixuanDialog.Signliner() {
                    @Override
                    public void sign(String state, String type) {

                    }

                    @Override
                    public void quxiao() {

                    }
                }).show();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
