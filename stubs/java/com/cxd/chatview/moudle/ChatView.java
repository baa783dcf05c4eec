// Stand-in for cxd ChatView's ChatView: the bubble layout around a chat message (a rounded bubble unless the layout
// gives it a background).
package com.cxd.chatview.moudle;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ChatView extends RelativeLayout {
    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(6 * getResources().getDisplayMetrics().density);
            bubble.setColor(0xFFF0F0F0);
            setBackground(bubble);
        }
    }
}
