/*
 * A dialog that collects a code from an EditText and hands it to the Signler callback. Confirming
 * with an empty field shows a toast and leaves the dialog open. Confirming with text calls sign
 * but does not dismiss, so the receiver decides when to close it. Cancel dismisses without any
 * callback.
 */
package com.jalnolia.oaapp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolia.oaapp.R;

/**
 * 输入验证码的dialog
 */
public class YanzhengmaDialog extends Dialog {

    private Context context;
    private final Signler signler;

    public YanzhengmaDialog(Context context,Signler signler) {
        super(context, R.style.share_style);//自定义dialog样式的主题
        this.context=context;
        this.signler=signler;

    }

    public interface Signler{
        void sign(String sign);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yanzhengma_dialog);//设置布局

        TextView tv_quxiao=findViewById(R.id.tv_quxiao);
        final EditText et=findViewById(R.id.et);
        TextView tv_queding=findViewById(R.id.tv_queding);

        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the exact empty string is rejected; input made of spaces passes through to
                // sign unchanged.
                if (et.getText().toString().equals("")){

                    Toast.makeText(context,"请输入验证码",Toast.LENGTH_SHORT).show();

                }else {

                    signler.sign(et.getText().toString());

                }

            }
        });

        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });




    }
}
