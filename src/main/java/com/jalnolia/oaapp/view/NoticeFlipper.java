package com.jalnolia.oaapp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jalnolia.oaapp.R;

import java.util.List;

/**
 * The work tab's notice line: one title at a time, flipping to the next every few seconds; a tap reports the
 * title shown and its position in the list.
 */
public class NoticeFlipper extends ViewFlipper {

    public interface OnItemClickListener {
        void onNoticeClick(int position, TextView tv);
    }

    private OnItemClickListener listener;

    public NoticeFlipper(Context context) {
        this(context, null);
    }

    public NoticeFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows these titles (copied: the caller may change its list afterwards) from the first one. */
    public void startWithList(List<String> list) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final TextView tv = new TextView(getContext());
            tv.setText(list.get(i));
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(getResources().getColor(R.color.ziti3333));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onNoticeClick(position, tv);
                }
            });
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (list.size() > 1) startFlipping();
    }
}
