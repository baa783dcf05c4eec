// Stand-in for WaveSideBar (com.gjiazhe.wavesidebar): a vertical bar of index letters; touching (or sliding onto) a
// letter, or clicking it, calls the OnSelectIndexItemListener with that letter.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Built from a column of TextViews in fixed grey 11sp text, with no wave effect; the library's
 * WaveSideBar is a single drawn View whose letters bulge out in a wave around the finger.
 */
public class WaveSideBar extends LinearLayout {
    private OnSelectIndexItemListener listener;
    private int touched = -1;

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void setIndexItems(String... indexItems) {
        removeAllViews();
        for (final String item : indexItems) {
            TextView letter = new TextView(getContext());
            letter.setText(item);
            letter.setGravity(Gravity.CENTER);
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            letter.setTextColor(0xFF969696);
            letter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(item);
                }
            });
            addView(letter, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            return true;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (event.getY() >= child.getTop() && event.getY() < child.getBottom()) {
                if (i != touched) {
                    touched = i;
                    select(((TextView) child).getText().toString());
                }
                break;
            }
        }
        return true;
    }

    private void select(String item) {
        if (listener != null) {
            listener.onSelectIndexItem(item);
        }
    }
}
