/*
 * Shows a list of string maps as member cells followed by one or two extra action cells, where the
 * number of extra cells depends on isQunzhu. getItemCount and onBindViewHolder must agree:
 * positions below list.size() bind a member, and the remaining positions show ll1 or ll2 instead.
 * Every click is forwarded to the Onclick listener with its position and a type string, so the
 * caller tells cells apart by type, not by view. Each item inflates all three containers and only
 * toggles which one is visible.
 */
package com.jalnolia.oaapp.xiaomi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnolia.oaapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QunliaoAdapter extends RecyclerView.Adapter<QunliaoAdapter.ViewHolder> {
    private Context context;
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Defaults to "2", so until setIsQunzhu passes "1" the adapter shows a single trailing cell.
     */
    private String isQunzhu="2";//是否为群主
    public QunliaoAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Both getItemCount and onBindViewHolder read this value, so a change only shows once the
     * adapter is refreshed.
     */
    public void setIsQunzhu(String isQunzhu){
        this.isQunzhu=isQunzhu;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_qunliao, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Positions 0 to list.size()-1 are data rows, so with 4 entries positions 0 to 3 bind
        // members.
        if (position <= list.size() - 1) {
            holder.ll.setVisibility(View.VISIBLE);
            holder.ll1.setVisibility(View.GONE);
            holder.ll2.setVisibility(View.GONE);
            holder.tv_name.setText(list.get(position).get("name"));
            if (list.get(position).get("img")!=null) {
                // An empty image URL hides the picture and shows a text badge built from the name
                // instead.
                if (list.get(position).get("img").equals("")) {
                    holder.iv.setVisibility(View.GONE);
                    holder.tv_tou.setVisibility(View.VISIBLE);
                    // Names of three or more characters are cut to their last two, so "ABCD" shows
                    // "CD", while "AB" is shown whole.
                    if(list.get(position).get("name").length()>=3) {
                        holder.tv_tou.setText(list.get(position).get("name").substring(list.get(position).get("name").length() - 2, list.get(position).get("name").length()));
                    }else{
                        holder.tv_tou.setText(list.get(position).get("name"));
                    }
                } else {
                    holder.iv.setVisibility(View.VISIBLE);
                    holder.tv_tou.setVisibility(View.GONE);
                    // Glide loads the URL into iv asynchronously.
                    Glide.with(context).load(list.get(position).get("img")).into(holder.iv);
                }
            }

            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "3" marks a click on a member row.
                    onclick.click(position,"3");
                }
            });
        } else {
            // With isQunzhu "1" there are two trailing positions, so 4 entries give position 4
            // showing ll1 with type "2" and position 5 showing ll2 with type "1".
            if(isQunzhu.equals("1")) {//群主进入群聊
                if (position == list.size() + 1) {
                    holder.ll.setVisibility(View.GONE);
                    holder.ll1.setVisibility(View.GONE);
                    holder.ll2.setVisibility(View.VISIBLE);
                    holder.ll2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onclick.click(position, "1");
                        }
                    });
                } else if (position == list.size()) {
                    holder.ll.setVisibility(View.GONE);
                    holder.ll1.setVisibility(View.VISIBLE);
                    holder.ll2.setVisibility(View.GONE);
                    holder.ll1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onclick.click(position, "2");
                        }
                    });
                }
            }else{//其他人进群聊
                    // Only one extra position, list.size(), exists in this case, so no position
                    // check is needed.
                    holder.ll.setVisibility(View.GONE);
                    holder.ll1.setVisibility(View.VISIBLE);
                    holder.ll2.setVisibility(View.GONE);
                    holder.ll1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onclick.click(position, "2");
                        }
                    });
            }


        }
    }
    /**
     * Every click handler calls this without a null check, so it has to be set before the user can
     * tap a cell.
     */
    private Onclick onclick;

    /**
     * 设置点击事件
     *
     * @param onclick
     */
    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }


    @Override
    public int getItemCount() {
        // This count must match the branches in onBindViewHolder: two extra cells when "1", one
        // otherwise.
        if ("1".equals(isQunzhu)) {//群主
            return list.size() + 2;
        } else {
            return list.size() + 1;
        }
    }

    /**
     * Looks up the views of item_qunliao once per holder so rebinding only changes text, images
     * and visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView iv;
        TextView tv_tou, tv_name;
        ImageView iv_tianjia;
        LinearLayout ll, ll1, ll2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv_tou = itemView.findViewById(R.id.tv_tou);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_tianjia = itemView.findViewById(R.id.iv_tianjia);
            ll = itemView.findViewById(R.id.ll);
            ll1 = itemView.findViewById(R.id.ll1);
            ll2 = itemView.findViewById(R.id.ll2);
        }
    }

    // 创建点击事件接口
    public interface Onclick {
        /**
         * type is "3" for a member, "2" for the ll1 cell and "1" for the ll2 cell.
         */
        void click(int position, String type);
    }

}
