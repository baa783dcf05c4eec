// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: one item layout, convert() per bind, a live
// data list, an empty view shown while the list is empty, item and item-child click listeners.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private FrameLayout emptyLayout;
    private View emptyView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** The adapter's own list: changes to it show after a notify. */
    public List<T> getData() {
        return data;
    }

    public void addData(Collection<? extends T> newData) {
        // The whole list is rebound through notifyDataSetChanged. The library instead notifies
        // only the inserted range, so this stub plays no insert animation.
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        if (emptyLayout != null) {
            emptyLayout.removeAllViews();
            attachEmptyView();
        }
        notifyDataSetChanged();
    }

    private void attachEmptyView() {
        if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        emptyLayout.addView(emptyView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    private boolean showsEmptyView() {
        return emptyView != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            emptyLayout = new FrameLayout(mContext);
            attachEmptyView();
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return (K) new BaseViewHolder(emptyLayout);
        }
        // This always builds a plain BaseViewHolder and casts it to K, whereas the library creates
        // the subclass's own holder type by reflection. An adapter that declares a custom K
        // subclass therefore fails with a ClassCastException once the holder is used as that type.
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) return;
        convert(holder, data.get(position));
    }
}
