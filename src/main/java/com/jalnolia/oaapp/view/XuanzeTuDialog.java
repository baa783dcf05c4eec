/*
 * A picker dialog anchored to the bottom of the screen that reports which option was tapped
 * through the Signliner callback, then closes. onCreate places the window at the bottom with a
 * custom animation and a transparent status bar. It then routes all four clickable views to one
 * onClick. Tapping the view with id view, tapping the cancel text, or pressing the back key all
 * report quxiao.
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

/**
 * 选择图片的dialog
 * */
public class XuanzeTuDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final Signliner signliner;

    public XuanzeTuDialog(Context context,Signliner signliner) {
        super(context, R.style.share_style);
        this.context=context;
        this.signliner=signliner;

    }

    /**
     * Receives the user's choice. Each method is called once per tap, just before the dialog
     * dismisses.
     */
    public interface Signliner{
        void xiangce();
        void xiangji();
        void quxiao();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports the back key the same way as the cancel text. The dismiss after it closes the
        // dialog even when super does not, which happens if the dialog is not cancelable.
        signliner.quxiao();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xuanze_tu_dialog2);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialogWindow.getAttributes();

        // 透明状态栏
        if (Build.VERSION.SDK_INT >= 21) {

            // These flags let the window draw behind a translucent status bar, and the transparent
            // colour removes the tint that flag adds.
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialogWindow.setStatusBarColor(Color.TRANSPARENT);

            // 通过反射去掉 DecorView 的半透明状态栏颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // From Android N the decor view keeps its own semi-transparent status bar
                    // colour, and reflection overwrites that hidden field. Any failure is ignored,
                    // so the dialog still shows, just with the default tint.
                    Class cls = Class.forName("com.android.internal.policy.DecorView");
                    Field field = cls.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(),Color.TRANSPARENT);//改为透明

                } catch (Exception e) {   }
            }
        }


        View view=findViewById(R.id.view);
        TextView tv_quxiao=findViewById(R.id.tv_quxiao);
        TextView tv_xiangce=findViewById(R.id.tv_xiangce);
        TextView tv_xiangji=findViewById(R.id.tv_xiangji);

        // The view with id view is handled exactly like the cancel text, so tapping it cancels.
        view.setOnClickListener(this);
        tv_quxiao.setOnClickListener(this);
        tv_xiangce.setOnClickListener(this);
        tv_xiangji.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Every branch calls its callback before dismiss, so the receiver runs while the dialog is
        // still showing.
        switch (v.getId()){

            case R.id.view:
                signliner.quxiao();
                dismiss();
                break;

            case R.id.tv_quxiao:
                signliner.quxiao();
                dismiss();
                break;

            case R.id.tv_xiangce:
                signliner.xiangce();
                dismiss();
                break;

            case R.id.tv_xiangji:
                signliner.xiangji();
                dismiss();
                break;
        }

    }
}
