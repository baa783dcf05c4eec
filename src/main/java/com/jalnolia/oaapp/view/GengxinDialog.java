/*
 * Shows an app-update prompt built from a JSON response string passed at construction. onCreate
 * parses the response into a string map. When its code is "0", it parses the nested data object to
 * fill the version title and remark and to choose between two backgrounds. The close button only
 * dismisses, while the upgrade button calls the SignListener's shengji before dismissing.
 */
package com.jalnolia.oaapp.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.utils.JSONUtils;

import java.lang.reflect.Field;
import java.util.Map;

public class GengxinDialog extends Dialog implements View.OnClickListener {

    private SignListener signListener;
    private Map<String, String> data;
    /**
     * Raw JSON text, parsed only once onCreate runs.
     */
    private String respone;
    private Context context;

    public GengxinDialog(@NonNull Context context, String respone, @NonNull SignListener signListener) {
        super(context, R.style.share_style);
        this.respone = respone;
        this.signListener = signListener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gengxin_dialog);
        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            //android N 及以上去掉状态栏的半透明遮罩
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    Class<?> decorViewClass = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClass.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                } catch (Exception e) {
                }

            }

        }
        // Listeners are set before parsing, so both buttons respond even when the response code is
        // not "0".
        findViewById(R.id.tv_guanbi).setOnClickListener(this);
        findViewById(R.id.tv_shengji).setOnClickListener(this);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_con = findViewById(R.id.tv_con);
        FrameLayout fra = findViewById(R.id.fra);
        TextView tv_guanbi = findViewById(R.id.tv_guanbi);
        // For any code other than "0", the title, text and background keep their layout defaults.
        Map<String, String> stringStringMap = JSONUtils.parseKeyAndValueToMap(respone);
        if (stringStringMap.get("code").equals("0")) {
            data = JSONUtils.parseKeyAndValueToMap(stringStringMap.get("data"));
            tv_title.setText("发现新版本 （" + data.get("systemAppVersionNO") + "）");
            // State "0" uses the gengxin background and shows the close button. Any other state,
            // for example "1", uses gengxin1 and hides close, so the prompt cannot be dismissed by
            // that button.
            if (data.get("systemAppVersionState").equals("0")){
                fra.setBackgroundResource(R.mipmap.gengxin);
                tv_guanbi.setVisibility(View.VISIBLE);
            }else {
                fra.setBackgroundResource(R.mipmap.gengxin1);
                tv_guanbi.setVisibility(View.GONE);
            }
            tv_con.setText(data.get("systemAppVersionRemark"));
        }

    }


    /**
     * Dismiss comes after shengji, so the callback runs while the prompt is still on screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_guanbi:
                dismiss();
                break;
            case R.id.tv_shengji:
                signListener.shengji();
                dismiss();
                break;
        }
    }

    public interface SignListener {
        void shengji();
    }
}
