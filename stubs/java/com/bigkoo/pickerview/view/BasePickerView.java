// Stand-in for Android-PickerView's BasePickerView: a dialog at the bottom of the screen with a title bar (cancel,
// title, submit) over a row of wheels; submit reports the selection to the listener and closes the picker.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView extends Dialog {
    protected final PickerOptions options;
    protected final LinearLayout wheels;

    BasePickerView(PickerOptions options) {
        super(options.context);
        this.options = options;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(options.bgColorTitle);
        Button cancel = new Button(options.context);
        cancel.setText(options.textContentCancel);
        cancel.setTextColor(options.textColorCancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(options.context);
        title.setText(options.textContentTitle);
        title.setTextColor(options.textColorTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        Button submit = new Button(options.context);
        submit.setText(options.textContentConfirm);
        submit.setTextColor(options.textColorConfirm);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        wheels = new LinearLayout(options.context);
        wheels.setBackgroundColor(options.bgColorWheel);
        root.addView(bar);
        root.addView(wheels);
        setContentView(root);
        setCanceledOnTouchOutside(options.cancelable);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /** Reports the selection to the listener. */
    protected abstract void returnData();

    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        // Content text size reaches the wheels only from API 29, where NumberPicker gained
        // setTextSize. Below that, this stub ignores textSizeContent, unlike the library's own
        // wheel view, which uses it on every Android version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                    getContext().getResources().getDisplayMetrics()));
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }
}
