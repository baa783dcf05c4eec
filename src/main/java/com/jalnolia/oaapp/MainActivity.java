/*
 * Hosts the six main tabs in a pager that cannot be swiped. The bottom bar is built in code from
 * the title list, and tapping a tab selects its page and recolours the bar. On start the screen
 * resets the online flag, starts MyService and logs in the MIMC user for the stored companyUserID.
 * It also registers a connectivity receiver that updates the static isWang flag and passes each
 * change on to the work tab. onDestroy unregisters that receiver.
 */
package com.jalnolia.oaapp;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.Preferences;
import com.jalnolia.oaapp.adapter.FragmentAdp;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.gongzuo.fgt.WorkFgt;
import com.jalnolia.oaapp.home.fgt.HomeFgt;
import com.jalnolia.oaapp.my.MyFgt;
import com.jalnolia.oaapp.netlinster.NetStateReceiver;
import com.jalnolia.oaapp.netlinster.NetWorkState;
import com.jalnolia.oaapp.richen.CalendeFragment;
import com.jalnolia.oaapp.shenpi.fgt.ShenpiFgt;
import com.jalnolia.oaapp.tongxun.fgt.TongxunFgt;
import com.jalnolia.oaapp.view.NoSlidingViewPager;
import com.jalnolia.oaapp.xiaomi.common.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the tab fragments in a pager that does not swipe, chosen from the bottom bar.
 */
@Layout(R.layout.activity_main)
public class MainActivity extends BaseAty {
    /** "1" while online; a tab that finds no network sets "2" and shows what it saved. */
    public static String isWang = "1";
    private NoSlidingViewPager viewpager;
    private LinearLayout llTab;
    /**
     * fragments and titles are parallel lists: the tab at position i uses fragment i and title i,
     * so both must grow together.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Kept in a field rather than created inline, so the network receiver talks to the same work
     * tab instance the pager shows.
     */
    private final WorkFgt workFgt = new WorkFgt();
    /** The online state follows the network, and the work tab reloads when it comes back. */
    private final NetStateReceiver netStateReceiver = new NetStateReceiver() {
        @Override
        public void onNetWorkStateChange(NetWorkState netWorkState) {
            // Example: losing every network gives NONE, so isWang becomes "2"; any other state
            // sets it back to "1".
            isWang = netWorkState == NetWorkState.NONE ? "2" : "1";
            workFgt.onNetWorkStateChange(netWorkState);
        }
    };

    @Override
    public void initViews() {
        super.initViews();
        // Reset on each creation because the static flag outlives the activity and may still hold
        // "2" from an earlier run.
        isWang = "1";
        // Signed in: the message service and its MIMC user, which the logout stops again.
        startService(new Intent(me, MyService.class));
        // When the preference is missing, the literal default "companyUserID" is used as the user
        // id.
        UserManager.getInstance().newMIMCUser(Preferences.getInstance().getString(me, "companyUserID", "companyUserID")).login();
        viewpager = findViewById(R.id.viewpager);
        llTab = findViewById(R.id.ll_tab);
        // The tabs, in bar order: home, work, approvals, schedule, contacts, me.
        fragments.add(new HomeFgt()); titles.add("首页");
        fragments.add(workFgt); titles.add("工作");
        fragments.add(new ShenpiFgt()); titles.add("审批");
        fragments.add(new CalendeFragment()); titles.add("日程");
        fragments.add(new TongxunFgt()); titles.add("通讯录");
        fragments.add(new MyFgt()); titles.add("我的");
        // A limit of 5 with six pages keeps every tab's fragment alive once created, so switching
        // tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(new FragmentAdp(getSupportFragmentManager(), fragments, titles));
        for (int i = 0; i < titles.size(); i++) {
            // Copied to a final local so each click listener keeps its own position instead of the
            // loop variable.
            final int index = i;
            TextView tab = new TextView(me);
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Width 0 with weight 1 shares the bar equally, so each of the six tabs gets a sixth
            // of the width.
            llTab.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // The empty check guards select; selecting 0 shows the first page and colours its tab as
        // active.
        if (!titles.isEmpty()) select(0);
        registerReceiver(netStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register in initViews; without it the
        // receiver would stay registered past the activity.
        unregisterReceiver(netStateReceiver);
        super.onDestroy();
    }

    private void select(int index) {
        // Passing false switches pages without the slide animation.
        viewpager.setCurrentItem(index, false);
        // Recolours every tab: the chosen index gets blue and all others grey, e.g. select(2)
        // makes 审批 blue and the other five grey.
        for (int i = 0; i < llTab.getChildCount(); i++) {
            ((TextView) llTab.getChildAt(i)).setTextColor(Color.parseColor(i == index ? "#3B7CFF" : "#666666"));
        }
    }
}
