/*
 * Offers two external map apps plus a cancel option, checking that each app is installed before
 * handing off to a Sigliner callback. If IsInstalled reports the app missing, a short toast
 * appears and the dialog stays open. If it is installed, baidu or gaode is called and the dialog
 * dismisses. Cancel and the R.id.view area dismiss without any callback, so the caller receives
 * nothing on cancellation.
 */
package com.jalnolia.oaapp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.utils.IsInstalled;

public class DituDialog extends Dialog {
    private Sigliner sigliner;
    private Context context;

    public DituDialog(Context context, Sigliner sigliner) {
        super(context, R.style.share_style);
        this.context = context;
        this.sigliner = sigliner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ditu_dialog);
        TextView baidu = findViewById(R.id.tv_baidu);
        TextView gaode = findViewById(R.id.tv_gaode);
        TextView quxiao = findViewById(R.id.tv_quxiao);
        View view = findViewById(R.id.view);
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the app's package name. Returning early leaves the dialog visible
                // so the user can pick the other app or cancel.
                if (!IsInstalled.isInstalled(context, "com.baidu.BaiduMap")) {
                    Toast.makeText(context, "请先安装百度地图客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                sigliner.baidu();
                dismiss();
            }
        });
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!IsInstalled.isInstalled(context, "com.autonavi.minimap")) {
                    Toast.makeText(context, "请先安装高德地图客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                sigliner.gaode();
                dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Like the cancel text, this closes silently, because Sigliner has no cancel method.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface Sigliner {
        void baidu();

        void gaode();
    }


}
