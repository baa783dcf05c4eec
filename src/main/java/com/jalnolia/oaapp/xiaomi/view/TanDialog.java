/*
 * A bottom dialog of three actions on an image. Forward and save first call the caller's Signler,
 * then close the dialog; cancel only closes it.
 */
package com.jalnolia.oaapp.xiaomi.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalnolia.oaapp.R;

/**
 * Bottom dialog of an image: forward, save, cancel. Forward and save report to Signler, then the
 * dialog closes.
 */
public class TanDialog extends Dialog {
    private final Signler signler;

    public TanDialog(Context context, Signler signler) {
        // The dialog takes its window look from the share_style theme.
        super(context, R.style.share_style);
        this.signler = signler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tan_dialog);
        findViewById(R.id.tv_zhuanfa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the caller acts while the dialog is still
                // showing.
                signler.zhaunfa();
                dismiss();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signler.save();
                dismiss();
            }
        });
        findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Implemented by whoever opens the dialog; each method is called at most once per tap, and
     * nothing is called on cancel.
     */
    public interface Signler {
        void zhaunfa();

        void save();
    }
}
