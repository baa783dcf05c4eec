/*
 * Shows a vertical list of ActionItem rows in a PopupWindow, placed below an anchor view and
 * offset from the right edge of the screen. Callers add items with addAction or empty the list
 * with cleanAction, and both mark the list dirty. show copies the items into the RecyclerView
 * adapter only while the list is dirty, then positions the window. Tapping a row dismisses the
 * popup and passes the matching ActionItem and its index to the registered listener.
 */
package com.jalnolia.oaapp.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.PopuAdapter;
import com.jalnolia.oaapp.utils.Util;

import java.util.ArrayList;

public class TitlePopup extends PopupWindow {
    /**
     * Pixel amount taken from the screen width, together with the anchor width and 30 more, to get
     * the popup's x offset in show.
     */
    protected final int LIST_PADDING = 270;
    private Rect mRect = new Rect();
    private final int[] mLocation = new int[2];
    private int popupGravity = Gravity.NO_GRAVITY;
    private int mScreenWidth, mScreenHeight;
    /**
     * Set whenever the item list changes. show pushes the list to the adapter only while this is
     * true.
     */
    private boolean mIsDirty;

    private ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();
    private Context mContext;
    private OnItemOnClickListener mItemOnClickListener;
    private PopuAdapter popuAdapter;
    private RecyclerView recy;

    public TitlePopup(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TitlePopup(Context context, int width, int height) {
        this.mContext = context;
        // 设置可以获得焦点
        setFocusable(true);
        // 设置弹窗内可点击
        setTouchable(true);
        // 设置弹窗外可点击
        setOutsideTouchable(true);

        // 获得屏幕宽度
        mScreenWidth = Util. getScreenWidth(mContext);
        mScreenHeight = Util. getScreenHeight(mContext);

        // 设置弹窗的宽度和高度
        setWidth(width);
        setHeight(height);
        // 设置弹窗的背景
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.title_popup,null));
        // Measures the content at its natural size before the popup is ever shown.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        initUI();
    }

    private void initUI() {
        recy = getContentView().findViewById(R.id.recy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(linearLayoutManager);
        popuAdapter = new PopuAdapter(R.layout.item_popu);
        recy.setAdapter(popuAdapter);

        popuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup is dismissed first, then the item is looked up by the same index.
                // Adapter rows line up with mActionItems because show pushes that list.
                dismiss();

                if (mItemOnClickListener != null)
                    mItemOnClickListener.onItemClick(mActionItems.get(position), position);
            }
        });

    }


    /**
     * 显示弹窗列表界面
     */
    public void show(View view) {
        // 获得位置
        view. getLocationOnScreen(mLocation);
        // 设置矩形的大小
        mRect.set(mLocation[0], mLocation[1], mLocation[1]+ view.getWidth(),mLocation[1]+ view.getHeight());

        // populateActions clears the dirty flag, so the adapter is refreshed once per change
        // rather than on every show.
        if (mIsDirty) {
            populateActions();
            popuAdapter.setNewData(mActionItems);
        }

        // x is the screen width minus LIST_PADDING, the anchor width and 30. For a 1080 px screen
        // and a 100 px anchor that gives 1080-270-100-30 = 680, and y is the anchor's bottom edge
        // on screen.
        Log.e("+========",view.getWidth()+"   "+mRect.bottom+"    "+mScreenWidth);
        // 显示的坐标
        showAtLocation(view,
                popupGravity,
                mScreenWidth - LIST_PADDING - view.getWidth() - 30,
                mRect.bottom);
    }

    private void populateActions() {
        mIsDirty = false;

    }

    public void addAction(ActionItem action) {
        if (action != null) {
            mActionItems.add(action);
            mIsDirty = true;
        }
    }

    public void cleanAction() {
        // Marks the list dirty only if something was removed, so clearing an empty list does not
        // force a refresh.
        if (!mActionItems.isEmpty()) {
            mActionItems.clear();
            mIsDirty = true;
        }
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    public ActionItem getAction(int position) {
        if (position < 0 || position >= mActionItems.size())
            return null;
        return mActionItems.get(position);
    }


    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }


    public interface OnItemOnClickListener {
        public void onItemClick(ActionItem item, int position);
    }

}
