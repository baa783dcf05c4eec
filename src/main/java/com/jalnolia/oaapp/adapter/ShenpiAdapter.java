/*
 * Shows approval modules as expandable sections. Each row shows moduleName and registers ll for
 * child clicks. When flag is "1", the nested grid and the up arrow show; otherwise the grid is
 * hidden and a down arrow shows, so expanding means changing flag elsewhere and refreshing. Each
 * bind parses moduleWorkbenchButtonList into a new four-column grid of ShenpiItemAdapter buttons.
 * A tap on a button passes its id and name to the Onclick callback.
 */
package com.jalnolia.oaapp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.utils.JSONUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 审批-我的
 */
public class ShenpiAdapter extends BaseQuickAdapter<Map<String,String>,BaseViewHolder> {

    public ShenpiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.addOnClickListener(R.id.ll);
        helper.setText(R.id.tv,item.get("moduleName"));
        ImageView iv = helper.getView(R.id.iv);
        RecyclerView recy = helper.getView(R.id.recy);
        // "flag" must be present, since equals is called on it; each bind sets the grid's
        // visibility and the arrow explicitly.
        if (item.get("flag").equals("1")){
            recy.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.ic_xiangshang);
        }else {
            recy.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.ic_xiangxia);
        }
        ArrayList<Map<String, String>> mapArrayList = JSONUtils.parseKeyAndValueToMapList(item.get("moduleWorkbenchButtonList"));

        // Four columns per grid row, so nine buttons take three rows laid out as 4, 4 and 1.
        recy.setLayoutManager(new GridLayoutManager(mContext,4));
        ShenpiItemAdapter shenpiItemAdapter = new ShenpiItemAdapter(R.layout.item_shenpi_item);
        recy.setAdapter(shenpiItemAdapter);
        shenpiItemAdapter.setNewData(mapArrayList);


        shenpiItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setOnclick must be called before a button is tapped. The id and name come from
                // the inner adapter's data at the tapped position.
                onclick.click(shenpiItemAdapter.getData().get(position).get("moduleWorkbenchButtonID"),  shenpiItemAdapter.getData().get(position).get("moduleWorkbenchButtonName"));
            }
        });
    }

    private Onclick onclick;

    /**
     * Receives the tapped workbench button's id and name.
     */
    public interface Onclick{
        void click(String id,String name);
    }

    public void setOnclick(Onclick onclick){
        this.onclick=onclick;
    }
}
