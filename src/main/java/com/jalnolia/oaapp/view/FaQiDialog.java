/*
 * Shows a bottom sheet whose content is inflated from faqi_dialog in the constructor, so callers
 * can reach it through getCustomView and fill it or attach listeners before showing. onCreate
 * installs that same view as content, applies the window animation and status-bar styling, and
 * wires the R.id.view area to cancel. That tap and back press both report quxiao to the Signliner
 * before dismissing.
 */
package com.jalnolia.oaapp.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalnolia.oaapp.R;

import java.lang.reflect.Field;

public class FaQiDialog extends Dialog {
    private final Activity context;
    private final Signliner signliner;
    private View inflate;

    public FaQiDialog(Activity context, Signliner signliner) {
        super(context, R.style.share_style);
        this.context = context;
        this.signliner = signliner;
        // Inflating here rather than in onCreate means the view already exists before the first
        // show, which getCustomView relies on.
        inflate = LayoutInflater.from(context).inflate(R.layout.faqi_dialog, null);
    }

    /**
     * Returns the same view that onCreate installs as content, so changes made through it appear
     * in the displayed dialog.
     */
    public View getCustomView() {
        return inflate;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        signliner.quxiao();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflate);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.getAttributes();
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);

            //android N 及以上去掉状态栏的半透明遮罩
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Same reflective clearing of the status-bar mask as in the other dialogs. Any
                // failure is ignored and the default mask remains.
                try {
                    Class<?> decorViewClass = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClass.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                } catch (Exception e) {
                }

            }
        }


        // Only this area is wired here. Other controls in the layout are left to the caller
        // through getCustomView.
        View view = inflate.findViewById(R.id.view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signliner.quxiao();
                dismiss();
            }
        });


    }

    public interface Signliner {
        void quxiao();
    }

}
