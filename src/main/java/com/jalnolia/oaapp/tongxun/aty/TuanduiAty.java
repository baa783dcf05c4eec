/*
 * Company info screen with a back arrow and one action. Tapping tvGuanli opens TongxunluInfoAty
 * through jump without passing any extras, and the back arrow finishes this screen. Views are
 * bound in initViews before the title is set, so tvTitle is available when its text is assigned.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kongzue.baseframework.interfaces.Layout;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;

@Layout(R.layout.aty_tuandui)
public class TuanduiAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_guanli)
    TextView tvGuanli;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        tvTitle.setText("企业信息");
    }

    @Override
    public void setEvents() {
        super.setEvents();
        tvGuanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(TongxunluInfoAty.class);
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
