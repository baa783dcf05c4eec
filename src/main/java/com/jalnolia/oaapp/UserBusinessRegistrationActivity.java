/*
 * Lets the user choose between a company path and an employee path: tapping the company row or box
 * opens EnterpriseActivity, tapping the employee row or box opens PersonActivity, and the two
 * CheckBoxes are kept to at most one checked. The back button depends on the "index" extra read in
 * initViews: with 2 it clears the stored token, finishes every activity and opens LoginAty,
 * otherwise it just finishes this screen. setEvents uses the views and index that initViews fills,
 * so initViews has to run first.
 */
package com.jalnolia.oaapp;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.AppManager;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.Preferences;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.login.LoginAty;

/**
 * The base framework inflates this layout, so every id looked up in initViews must exist in it.
 */
@Layout(R.layout.activity_user_business_registration)
public class UserBusinessRegistrationActivity extends BaseAty {

    private ImageView iv_back;
    private LinearLayout myGongsi;
    private LinearLayout myYuangong;
    private CheckBox gongsi;
    private CheckBox yuangong;
    /**
     * Read from the launching intent's "index" extra, 0 when absent; only the value 2 turns the
     * back button into a logout.
     */
    private int index;

    @Override
    public void initViews() {
        super.initViews();
        iv_back= findViewById(R.id.iv_back);
        myGongsi= findViewById(R.id.my_gongsi);
        myYuangong= findViewById(R.id.my_yuangong);
        gongsi= findViewById(R.id.gongsi_check);
        yuangong= findViewById(R.id.yuangong_check);
        index=this.getIntent().getIntExtra("index",0);
    }
    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
    }

    @Override
    public void setEvents() {
        super.setEvents();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(index==2){
                    // Clears the "token" preferences and then writes an empty token into them, so
                    // a later read finds no login.
                    Preferences.getInstance().cleanAll(me,"token");
                    Preferences.getInstance().set(MyApplication.getContext(),"token","token","");
                    // All open activities are finished before the login screen opens, so back from
                    // login cannot return into them.
                    AppManager.getInstance().killAllActivity();
                    jump(LoginAty.class);
                }else{
                    finish();
                }

            }
        });
        myGongsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row click sets both boxes explicitly, so the pair acts as a single choice
                // whatever state it was in.
                jump(EnterpriseActivity.class);
                gongsi.setChecked(true);
                yuangong.setChecked(false);
            }
        });
        myYuangong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(PersonActivity.class);
                yuangong.setChecked(true);
                gongsi.setChecked(false);
            }
        });
        // A click on a CheckBox has already toggled it before this listener runs, so only the
        // other box is cleared; tapping an already checked box unchecks it while still opening the
        // screen.
        gongsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(EnterpriseActivity.class);
                yuangong.setChecked(false);
            }
        });
        yuangong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(PersonActivity.class);
                gongsi.setChecked(false);
            }
        });
    }
}
