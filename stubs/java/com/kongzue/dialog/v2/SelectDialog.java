// Stand-in for kongzue Dialog v2's SelectDialog: a confirm dialog (OK runs the listener; cancel closes it).
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SelectDialog {
    public static void show(Context context, String title, String message, DialogInterface.OnClickListener onOkButtonClickListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", onOkButtonClickListener)
                .setNegativeButton("取消", null)
                .show();
    }
}
