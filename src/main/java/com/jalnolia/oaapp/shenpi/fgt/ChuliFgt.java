/*
 * Shows a vertical list of eight empty map entries through the adapter once the fragment's views
 * exist; recy is bound to its view first, then given a layout manager, the adapter and the
 * placeholder data.
 */
package com.jalnolia.oaapp.shenpi.fgt;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kongzue.baseframework.interfaces.Layout;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.ChuliAdapter;
import com.jalnolia.oaapp.base.BaseFgt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Layout(R.layout.fgt_chuli)
public class ChuliFgt extends BaseFgt {

    @BindView(R.id.recy)
    RecyclerView recy;


    @Override
    public void initViews() {
        super.initViews();
        // Binding has to come before any use of recy, otherwise the field is still null when the
        // layout manager is set.
        ButterKnife.bind(this,rootView);


        //初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(me);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        recy.setLayoutManager(layoutManager);

        ChuliAdapter chuliAdapter = new ChuliAdapter(R.layout.item_chuli);
        recy.setAdapter(chuliAdapter);

        // Eight empty maps give the adapter eight rows to render with no real values behind them.
        List list = new ArrayList<>();
        for (int i=0;i<8;i++){
            list.add(new HashMap());
        }

        chuliAdapter.setNewData(list);
    }

    @Override
    public void setEvents() {
        super.setEvents();


    }

}
