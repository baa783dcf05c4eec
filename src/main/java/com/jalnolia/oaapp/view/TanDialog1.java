/*
 * Confirmation dialog that shows the given text with two buttons: confirm calls Signer.ok and
 * cancel calls Signer.quxiao, and each then dismisses the dialog.
 */
package com.jalnolia.oaapp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnolia.oaapp.R;

public class TanDialog1 extends Dialog {
    private Signer signer;
    private String text;
    /**
     * signer must not be null, because both buttons call it without a check.
     */
    public TanDialog1(Context context,String text,Signer signer) {
        super(context, R.style.share_style);
        this.signer = signer;
        this.text = text;
    }

    public interface Signer{
        void ok();
        void quxiao();
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tan_dialog1);
        TextView tv = this.findViewById(R.id.tv);
        TextView tv_quxiao = this.findViewById(R.id.tv_quxiao);
        TextView tv_queding = this.findViewById(R.id.tv_queding);
        tv.setText(text);

        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signer.ok();
                dismiss();
            }
        });

        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signer.quxiao();
                dismiss();
            }
        });
    }
}
