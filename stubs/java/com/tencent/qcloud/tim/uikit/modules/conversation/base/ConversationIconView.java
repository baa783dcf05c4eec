/*
 * Stand-in for TUIKit's ConversationIconView (TUIKit is not served here): a round-cornered picture of a chat;
 * shows the first of the given picture addresses, or a plain placeholder when there is none.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

import java.util.List;

public class ConversationIconView extends ImageView {
    private int radius;

    public ConversationIconView(Context context) {
        super(context);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setIconUrls(List iconUrls) {
        if (iconUrls != null) {
            for (Object url : iconUrls) {
                if (url != null && !url.toString().isEmpty()) {
                    GlideEngine.loadImage(this, url.toString(), null);
                    return;
                }
            }
        }
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setColor(Color.parseColor("#3B7CFF"));
        placeholder.setCornerRadius(radius);
        setImageDrawable(placeholder);
    }
}
