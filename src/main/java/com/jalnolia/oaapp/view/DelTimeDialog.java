/*
 * Presents a bottom-anchored sheet with three choices, forwards the user's pick to a Signliner
 * callback, then closes itself. The caller supplies the callback at construction. onCreate
 * inflates the layout, styles the window and routes each option's click to onClick, which maps
 * view ids to xiangji, xiangce or quxiao. Back press and taps on the R.id.view area are both
 * treated as cancel, so they also report quxiao.
 */
package com.jalnolia.oaapp.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnolia.oaapp.R;

import java.lang.reflect.Field;

public class DelTimeDialog extends Dialog implements View.OnClickListener {
    private final Signliner signliner;
    private final Context context;

    public DelTimeDialog(Context context, Signliner signliner) {
        super(context, R.style.share_style);
        this.context = context;
        this.signliner = signliner;
    }

    /**
     * Calls quxiao before dismissing so the caller learns the sheet was closed without a choice.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        signliner.quxiao();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xuanze_tu_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.getAttributes();
        // From API 21 the window takes over drawing the system-bar background and marks the status
        // bar translucent with a transparent colour.
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            //android N 及以上去掉状态栏的半透明遮罩
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Reflection on a hidden framework field clears the semi-transparent mask the
                // system draws under a translucent status bar. If the class or field is absent,
                // the exception is swallowed and the default mask stays.
                try {
                    Class<?> decorViewClass = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClass.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                } catch (Exception e) {
                }

            }
        }
        View view = findViewById(R.id.view);
        TextView tvQuxiao = findViewById(R.id.tv_quxiao);
        TextView tvXiangce = findViewById(R.id.tv_xiangce);
        TextView tvXiangji = findViewById(R.id.tv_xiangji);
        view.setOnClickListener(this);
        tvQuxiao.setOnClickListener(this);
        tvXiangce.setOnClickListener(this);
        tvXiangji.setOnClickListener(this);
    }

    /**
     * Each option invokes its callback before dismiss, so the callback runs while the dialog is
     * still showing. Ids not listed fall through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_xiangji:
                signliner.xiangji();
                dismiss();
                break;
            case R.id.tv_xiangce:
                signliner.xiangce();
                dismiss();
                break;
            case R.id.tv_quxiao:
                signliner.quxiao();
                dismiss();
                break;
            case R.id.view:
                signliner.quxiao();
                dismiss();
                break;
        }

    }
    /**
     * Callback for the three outcomes, invoked from click or back handling on the UI thread.
     */
    public interface Signliner {
        void xiangce();

        void xiangji();

        void quxiao();
    }
}
