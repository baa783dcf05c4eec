/*
 * Hosts three CommissionFragment tabs in a SlidingTabLayout pager and lets a filter dialog reload
 * the tab that is showing. A page listener keeps the field type in step with the selected page,
 * mapping page 0 to 2, page 1 to 1 and page 2 to 3. The filter click passes type, applyType and
 * state to ShaixuanDialog; on confirmation it stores the chosen values and calls getHttp on the
 * fragment that matches type. The three fragment fields are created in initViews and must exist
 * before the filter is used.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.kongzue.baseframework.interfaces.Layout;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.shenpi.fgt.CommissionFragment;
import com.jalnolia.oaapp.view.ShaixuanDialog;

import java.util.ArrayList;

/**
 * 企业审批
 */
@Layout(R.layout.activity_commission)
public class CommissionActivity extends BaseAty {
    @BindView(R.id.commission_tablayout)
    SlidingTabLayout commissionTablayout;
    @BindView(R.id.commission_vp)
    ViewPager commissionVp;
    @BindView(R.id.tv_shaixuan)
    TextView tvShaixuan;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Kept as fields so the filter callback can reach the fragment of the current tab; they sit at
     * pager positions 0, 1 and 2.
     */
    private CommissionFragment commissionFragment1, commissionFragment2, commissionFragment3;
    /**
     * Shared filter state, starting at "99"; it is passed into each new dialog and replaced by the
     * dialog's confirm callback.
     */
    private String state = "99";
    private String applyType = "";
    /**
     * Type of the selected tab; it starts at 2 because the first page, which is shown first, has
     * type 2.
     */
    private int type = 2;


    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        String[] titles = {"我处理的", "我发起的", "抄送我的"};
        //构建一个Fragment 集合
        ArrayList<Fragment> list = new ArrayList<Fragment>();
        //循环创建Fragment对象
        for (int i = 1; i < titles.length + 1; i++) {
            //遍历Fragment 的个数 创建Fragment 对象
            if (i == 1) {
                // For i = 1 the type argument is i + 1 = 2, for i = 2 it is i - 1 = 1, and for i =
                // 3 it is 3. Pages 0, 1 and 2 therefore get types 2, 1 and 3, the same mapping
                // that onPageSelected applies.
                commissionFragment1 = new CommissionFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", i + 1);
                commissionFragment1.setArguments(bundle);
                list.add(commissionFragment1);
            } else if (i == 2) {
                commissionFragment2 = new CommissionFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", i - 1);
                commissionFragment2.setArguments(bundle);
                list.add(commissionFragment2);
            } else {
                commissionFragment3 = new CommissionFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", i);
                commissionFragment3.setArguments(bundle);
                list.add(commissionFragment3);
            }
        }
        // A limit of 3 keeps all three pages loaded, whatever page is shown.
        commissionVp.setOffscreenPageLimit(3);
        // SlidingTabLayout builds and sets the pager's adapter from these titles and fragments, so
        // no separate adapter is set here.
        commissionTablayout.setViewPager(commissionVp, titles, this, list);
        commissionVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting the second tab (position 1) sets type 1, so a later filter
                // reloads commissionFragment2.
                if (position == 0) {
                    type = 2;
                } else if (position == 1) {
                    type = 1;
                } else if (position == 2) {
                    type = 3;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setEvents() {
        super.setEvents();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvShaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dims the window to 0.6 alpha while the dialog is open; both callbacks restore it
                // to 1.
                backgroundAlpha(0.6f);
                new ShaixuanDialog(me, type, applyType, state, new ShaixuanDialog.Signliner() {
                    @Override
                    public void sign(String state, String shenpiType) {
                        backgroundAlpha(1f);
                        // Qualified with CommissionActivity.this because the callback parameter
                        // state hides the field.
                        CommissionActivity.this.state = state;
                        applyType = shenpiType;
                        // Only the current tab's fragment reloads. The other tabs keep their
                        // earlier results, although state and applyType are shared and go into the
                        // next dialog whichever tab opens it.
                        if (type == 2) {
                            commissionFragment1.getHttp(state, shenpiType, type);
                        } else if (type == 1) {
                            commissionFragment2.getHttp(state, shenpiType, type);
                        } else if (type == 3) {
                            commissionFragment3.getHttp(state, shenpiType, type);
                        }
                    }

                    @Override
                    public void quxiao() {
                        backgroundAlpha(1f);
                    }
                }).show();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
