// Stand-in for XTabLayout (com.androidkun:XTabLayout): a row of tabs made from a ViewPager's page titles; a click on a
// tab shows its page, and the tab of the page shown is marked (coloured text and a line under it).
package com.androidkun.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tabs share the width equally and never scroll in this stub, unlike the library's view, which
 * extends HorizontalScrollView and offers a scrollable mode.
 */
public class XTabLayout extends LinearLayout {
    private static final int SELECTED = 0xFF3F8CFF, NORMAL = 0xFF666666;

    private final Paint line = new Paint();
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    /**
     * This stub reads no XML attributes: text colours, the 15sp size and the indicator line are
     * fixed, whereas the library styles them from its xTab attributes.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        line.setColor(SELECTED);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        this.viewPager = viewPager;
        adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (XTabLayout.this.viewPager == viewPager) {
                        mark(position);
                    }
                }
            });
        }
        buildTabs();
    }

    private void buildTabs() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mark(viewPager.getCurrentItem());
    }

    private void mark(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED : NORMAL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            if (tab.isSelected()) {
                float h = 2 * getResources().getDisplayMetrics().density;
                canvas.drawRect(tab.getLeft() + tab.getWidth() / 4f, getHeight() - h,
                        tab.getRight() - tab.getWidth() / 4f, getHeight(), line);
            }
        }
    }
}
