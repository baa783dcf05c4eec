// Stand-in for the Baidu map SDK's MapView: a plain view holding a BaiduMap. Like the SDK's, its children are the map
// surface (0) and the logo (1), so a screen may remove the logo with removeViewAt(1).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View surface = new View(context);
        surface.setBackgroundColor(0xFFF2EFE9);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView logo = new TextView(context);
        logo.setText("Baidu");
        logo.setTextColor(0xFF3385FF);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
