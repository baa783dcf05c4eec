// Stand-in for Youth Banner 1.x's Banner: a ViewPager of images shown through the given ImageLoader, with a row of
// indicator dots, playing itself every delayTime ms when auto-play is on.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds settings chained before start(), which builds one ImageView per image filled by the image
 * loader and gives the pages to the pager; selecting a page repaints the dots, and a runnable
 * steps to the next page every delayTime ms, wrapping to the first, while attached with two or
 * more pages.
 */
public class Banner extends FrameLayout {
    private static final int CIRCLE_INDICATOR = 1, LEFT = 5, CENTER = 6, RIGHT = 7;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<Object> images = new ArrayList<>();
    private final List<ImageView> pages = new ArrayList<>();
    private ImageLoader imageLoader;
    private int bannerStyle = CIRCLE_INDICATOR;
    private int delayTime = 2000;
    private boolean autoPlay = true;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        // The banner's own XML attributes, such as delay time or auto-play, are not read in this
        // stub, unlike the library, which takes them from the layout.
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setIndicatorGravity(CENTER);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot make " + transformer, e);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        indicator.setGravity(type == LEFT ? Gravity.START | Gravity.CENTER_VERTICAL
                : type == RIGHT ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        return this;
    }

    /** Builds the pages from the images (each shown by the image loader) and starts playing. */
    public Banner start() {
        removeCallbacks(next);
        pages.clear();
        indicator.removeAllViews();
        for (Object image : images) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), image, page);
            }
            pages.add(page);
            // Only the circle style draws dots in this stub; the library's number and title styles
            // show nothing here.
            if (bannerStyle == CIRCLE_INDICATOR && images.size() > 1) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.setMargins(dp(3), 0, dp(3), 0);
                indicator.addView(dot, lp);
            }
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        markDot(0);
        if (autoPlay) {
            postDelayed(next, delayTime);
        }
        return this;
    }

    private void markDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay && pages.size() > 1) {
            removeCallbacks(next);
            postDelayed(next, delayTime);
        }
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
