/*
 * Loads a paged list of company applications from a JSON POST endpoint and shows it in a
 * pull-to-refresh RecyclerView. initViews reads the type argument, builds the adapter and sends
 * the first request. refresh, getHttp and the refresh and load-more listener each reset or advance
 * the page offset and then call http. The fields state, applyType and type are shared with http,
 * which builds the request body from them, so getHttp sets them before it sends. Tapping a row
 * opens FaqiInfoAty with that row's title and id and the current type.
 */
package com.jalnolia.oaapp.shenpi.fgt;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.ChuliAdapter;
import com.jalnolia.oaapp.base.BaseFgt;
import com.jalnolia.oaapp.bean.QiyeShenqingBean;
import com.jalnolia.oaapp.shenpi.aty.FaqiInfoAty;
import com.jalnolia.oaapp.utils.JSONUtils;

import java.util.ArrayList;
import java.util.Map;

@Layout(R.layout.fragment_commission)
public class CommissionFragment extends BaseFgt {

    private RecyclerView recy;
    private SmartRefreshLayout refre;
    /**
     * Offset of the first record to request, not a page number; it moves in steps of 10, matching
     * the request length.
     */
    private int page = 0;
    private String state = "99";
    private String applyType = "";
    private int type;
    private ChuliAdapter chuliAdapter;


    @Override
    public void initViews() {
        super.initViews();

        // The fragment needs an arguments bundle carrying an int type; without a bundle this call
        // throws a NullPointerException.
        type = getArguments().getInt("type");
        recy = findViewById(R.id.recy);
        refre = findViewById(R.id.refre);

        //初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        recy.setLayoutManager(layoutManager);
        //设置Adapter
        chuliAdapter = new ChuliAdapter(R.layout.item_chuli);
        chuliAdapter.setType(type+"");
        // While MainActivity.isWang is not "1", types 1, 2 and 3 all get getviewMiyouWIFI as the
        // empty view; other types get no empty view here.
        if(type == 3){
            if(!MainActivity.isWang.equals("1")){
                chuliAdapter.setEmptyView(getviewMiyouWIFI);
            }
        }else if(type == 1||type == 2){
            if(!MainActivity.isWang.equals("1")){
                chuliAdapter.setEmptyView(getviewMiyouWIFI);
            }
        }

        recy.setAdapter(chuliAdapter);


        //加载数据
        page = 0;
        http(page);

        //设置刷新和加载更多
        refre.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after two load-mores starting from 0, the offset is 20, so the request
                // asks for records 20 to 29.
                page = page + 10;
                http(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                http(page);
            }
        });

        chuliAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Title and id are read from the adapter's current data by position, so they
                // always match the row as it was last loaded.
                jump(FaqiInfoAty.class, new JumpParameter()
                        .put("title",chuliAdapter.getData().get(position).get("applyTitle"))
                        .put("type",type)
                        .put("id",chuliAdapter.getData().get(position).get("companyApplyID")));
            }
        });
    }

    /**
     * 给这个碎片中的新数据赋值
     */
    public void refresh() {
        page = 0;
        http(page);
    }

    /**
     * Changes the filters from outside and resets the offset to 0, so the results replace the list
     * instead of being appended.
     */
    public void getHttp(String state, String applyType, int type) {
        page = 0;
        this.state = state;
        this.applyType = applyType;
        this.type = type;
        http(page);
    }

    private void http(int start) {

        QiyeShenqingBean bean = new QiyeShenqingBean();
        bean.setCompanyID(Preferences.getInstance().getString(MyApplication.getContext(), "companyID", "companyID"));
        // Each request asks for 10 records, the same step that onLoadMore adds to the offset.
        bean.setILength(10);
        bean.setIStart(start);
        QiyeShenqingBean.DataBean dataBean = new QiyeShenqingBean.DataBean();

        // For type 2 the state filter goes into meApprovalState and applyState is fixed at "99";
        // for every other type the two fields swap roles.
        if (type == 2) {
            dataBean.setApplyState("99");
            dataBean.setMeApprovalState(state);
        } else {
            dataBean.setApplyState(state);
            dataBean.setMeApprovalState("99");
        }

        dataBean.setType(type);
        dataBean.setApplyType(applyType);
        bean.setData(dataBean);

        HttpRequest.JSONPOST(me, "http://api.service.example/Api/V1_0/CompanySystem/CompanyApply/GetAllCompanyApplyTable?token=" + Preferences.getInstance().getString(me, "token", "token"),
                new Gson().toJson(bean), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {

                        // chuliAdapter is assigned in initViews after refre, so a non-null adapter
                        // also means refre is set.
                        if (chuliAdapter != null) {
                            refre.finishRefresh();
                            refre.finishLoadMore();
                        }
                        if (error == null && chuliAdapter != null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            // Only a code of "0" changes the list, and any other code leaves the
                            // rows as they are; a response without a code key throws here.
                            if (map.get("code").equals("0")) {
                                map = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                                ArrayList<Map<String, String>> lists = JSONUtils.parseKeyAndValueToMapList(map.get("list"));

                                // Once isWang is "1", type 3 switches to the getviewMiyoujilu
                                // empty view and types 1 and 2 switch to getviewMiyoushuju.
                                if(type == 3){
                                    if(MainActivity.isWang.equals("1")){
                                        chuliAdapter.setEmptyView(getviewMiyoujilu);
                                    }
                                }else if(type == 1||type == 2){
                                    if(MainActivity.isWang.equals("1")){
                                        chuliAdapter.setEmptyView(getviewMiyoushuju);
                                    }
                                }

                                // Offset 0 replaces the whole list and a later offset appends to
                                // it; a null list while appending is ignored, so the current rows
                                // stay.
                                if (start == 0) {

                                    chuliAdapter.setNewData(lists);
                                } else {
                                    if (lists == null) {
                                        return;
                                    }
                                    chuliAdapter.addData(lists);
                                }

                            }
                        } else if (error != null && start > 0) {
                            // A failed load-more moves the offset back by 10 so the same records
                            // are asked for again: if start 20 fails, page becomes 10 and the next
                            // load-more requests 20.
                            page = start - 10;
                        }
                    }
                });
    }
}
