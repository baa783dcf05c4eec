/*
 * Shows the activity_person layout; its one wired behaviour is a back icon that closes the screen.
 * setEvents uses the iv_back reference found in initViews, so initViews must have run first.
 */
package com.jalnolia.oaapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.jalnolia.oaapp.base.BaseAty;

@Layout(R.layout.activity_person)
public class PersonActivity extends BaseAty {


    private ImageView iv_back;



    @Override
    public void initViews() {
        super.initViews();
        iv_back = findViewById(R.id.iv_back);
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
    }

    @Override
    public void setEvents() {
        super.setEvents();

        // Tapping back just finishes the activity, returning to whatever screen lies beneath it.
        iv_back.setOnClickListener(new View.OnClickListener() {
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
