// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout: hosts one content view; a vertical drag down while the
// content is at its top calls onRefresh, a drag up at its bottom calls onLoadMore (when load-more is enabled).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int NONE = 0, REFRESH = 1, LOAD_MORE = 2;

    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean loadMoreSetByHand;
    private boolean refreshing, loading;
    private float downY;
    private int pull = NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSetByHand = true;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Also turns load-more on, unless setEnableLoadMore chose otherwise. */
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        if (!loadMoreSetByHand) enableLoadMore = listener != null;
        return this;
    }

    /**
     * Any drag past the touch slop counts here, while SmartRefreshLayout needs the header pulled
     * past its trigger height before a release starts a refresh.
     */
    private int pullOf(float y) {
        float dy = y - downY;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) return REFRESH;
        if (dy < -touchSlop && enableLoadMore && (content == null || !content.canScrollVertically(1))) return LOAD_MORE;
        return NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = pullOf(ev.getY());
        }
        return pull != NONE;
    }

    /**
     * Nothing moves on screen in this stub; SmartRefreshLayout drags the content and shows a
     * header or footer during the pull.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == NONE) pull = pullOf(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (pull == REFRESH && !refreshing && refreshListener != null) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (pull == LOAD_MORE && !loading && loadMoreListener != null) {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
                pull = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pull = NONE;
                return true;
            default:
                return true;
        }
    }
}
