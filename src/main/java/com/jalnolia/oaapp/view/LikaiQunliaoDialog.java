/*
 * Shows a two-choice dialog that calls Signler.sign only when tv_likai is tapped, then dismisses.
 * The tv_quxiao text and the ll container both dismiss without a callback, so the caller hears
 * nothing unless tv_likai is chosen.
 */
package com.jalnolia.oaapp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolia.oaapp.R;

public class LikaiQunliaoDialog extends Dialog {
    private Signler signler;
    private Context context;

    public LikaiQunliaoDialog(Context context, Signler signler) {
        super(context, R.style.share_style);
        this.context = context;
        this.signler = signler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.likai_qunliao_dialog);
        TextView tv_likai = findViewById(R.id.tv_likai);
        TextView tv_quxiao = findViewById(R.id.tv_quxiao);
        LinearLayout ll = findViewById(R.id.ll);
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Tapping the container dismisses. Child views with their own listeners still take their
        // own taps first.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_likai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // sign runs before dismiss, while the dialog is still attached.
                signler.sign();
                dismiss();
            }
        });
    }

    public interface Signler {
        void sign();
    }
}
