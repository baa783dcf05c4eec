/*
 * Shows a group screen whose title is the "groupName" intent extra, with a white status bar with
 * dark icons and a white navigation bar.
 */
package com.tencent;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qcloud.tim.uikit.R;

public class GroupMaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_ma);

        TextView textView=findViewById(R.id.title);
        textView.setText(getIntent().getStringExtra("groupName"));
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.colorWhite)
                .fitsSystemWindows(true)
                .init();
        Window window = getWindow();
        // Translucent bars must be cleared and system bar backgrounds enabled, or the navigation
        // bar colour set below is not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setNavigationBarColor exists only from API 21, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(Color.parseColor("#FFFFFF"));//底部导航栏
        }
    }
}
