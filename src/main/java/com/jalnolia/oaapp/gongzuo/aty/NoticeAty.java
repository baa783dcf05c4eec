/*
 * Builds the notice centre. ButterKnife binds the views, and two fragments titled 通知 and 公告 go
 * into a pager linked to the tab strip. Every edit of the search box posts the trimmed text as a
 * Sousuobean on the default EventBus, for whatever subscribes to it. The back arrow closes the
 * screen.
 */
package com.jalnolia.oaapp.gongzuo.aty;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.jalnolia.oaapp.bean.Sousuobean;
import com.jalnolia.oaapp.gongzuo.fgt.NoticFgt;
import com.jalnolia.oaapp.gongzuo.fgt.NoticFgt2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The notice centre: work notices (通知) and announcements (公告) of the current company in two tabs; the search box
 * filters both by title.
 */
@Layout(R.layout.aty_notice)
public class NoticeAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.et)
    EditText et;
    private List<String> listTitle = new ArrayList<>();
    private List<Fragment> list = new ArrayList<>();

    @Override
    public void initViews() {
        super.initViews();
        // Must run before any bound field is used; until then ivBack, tvTitle and the other fields
        // are null.
        ButterKnife.bind(this);
        tvTitle.setText("通知公告");
        // Each fragment is built with its own fixed id string. list and listTitle must stay in the
        // same order because FragmentAdp pairs them by position.
        list.add(new NoticFgt("81ebb6eb68c44c9ea0fd4677bd8cea30"));
        list.add(new NoticFgt2("91fa884a93b045868ba47efe78e584bb"));
        listTitle.add("通知");
        listTitle.add("公告");
        viewpager.setAdapter(new FragmentAdp(getSupportFragmentManager(), list, listTitle));
        // With two pages and a limit of 2, neither page's fragment is destroyed while the other is
        // shown.
        viewpager.setOffscreenPageLimit(list.size());
        // The tab labels come from the adapter's getPageTitle, so listTitle supplies the text
        // shown in the strip.
        xTablayout.setupWithViewPager(viewpager);
    }

    @Override
    public void setEvents() {
        super.setEvents();
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posts on every change, including clearing the box, which posts an empty string;
                // trimming turns "  abc " into "abc".
                EventBus.getDefault().post(new Sousuobean(s.toString().trim()));
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
