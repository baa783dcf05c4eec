/*
 * Works the same way as NoticFgt. The one difference is the fixed "title" string it passes when a
 * row is tapped. A paged list for one article class is loaded through http: offset 0 replaces the
 * adapter's rows and any larger offset appends them. The shared iStart field goes back to 0 on
 * refresh, resume and each Sousuobean search event, and grows by 10 on load more. The search text
 * in title is kept so that later pages use the same filter.
 */
package com.jalnolia.oaapp.gongzuo.fgt;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.jalnolia.oaapp.adapter.NoticAdapter;
import com.jalnolia.oaapp.base.BaseFgt;
import com.jalnolia.oaapp.bean.NoticListBean;
import com.jalnolia.oaapp.bean.Sousuobean;
import com.jalnolia.oaapp.gongzuo.aty.NoticInfoAty;
import com.jalnolia.oaapp.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(R.layout.fgt_notic)
public class NoticFgt2 extends BaseFgt {
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.sma)
    SmartRefreshLayout sma;
    private NoticAdapter noticAdapter;
    private String title = "", articleClassID;
    private int iStart = 0;
    List<String> list = new ArrayList<>();

    public NoticFgt2() {
    }

    /**
     * The class ID goes into the arguments bundle under "s" as well as the field, so the value
     * survives when the fragment is recreated with the empty constructor.
     */
    public NoticFgt2(String articleClassID) {
        this.articleClassID = articleClassID;
        Bundle args = new Bundle();
        args.putString("s", articleClassID);
        setArguments(args);
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this, rootView);
        // Assumes arguments exist; in this class only the one-argument constructor provides them,
        // and getArguments() is null without them.
        articleClassID = getArguments().getString("s");
        // Paired with the unregister in onDestroy; search posts are delivered to sousuo on the
        // main thread while registered.
        EventBus.getDefault().register(this);
        LinearLayoutManager manager = new LinearLayoutManager(me);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        noticAdapter = new NoticAdapter(R.layout.item_notic);
        if (MainActivity.isWang.equals("1")){
            //网络连接成功
            noticAdapter.setEmptyView(getviewMiyouxiaoxi);
        }else {
            //无网络连接
            noticAdapter.setEmptyView(getviewMiyouWIFI);
        }
        recy.setAdapter(noticAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sousuo(Sousuobean sousuobean) {
        title = sousuobean.getS();
        // A new search restarts at offset 0, so its results replace the current rows rather than
        // being added below them.
        iStart = 0;
        http(iStart, 10, title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The offset given as a parameter, not the field, decides in the callback whether rows are
     * replaced or appended, so a reply is handled by the offset it was requested with.
     */
    private void http(int iStart, int pageSize, String title) {
        list.clear();
        list.add(articleClassID);
        NoticListBean bean = new NoticListBean(iStart, pageSize, Preferences.getInstance().getString(me, "companyID", "companyID"), list, title);
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyArticle/getAllArticleTable?token=" + Preferences.getInstance().getString(MyApplication.getContext(), "token", "token"),
                new Gson().toJson(bean),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // Both the refresh and the load-more indicator are closed on every reply,
                        // because either gesture may have started this request.
                        sma.finishLoadMore();
                        sma.finishRefresh();
                        // When the request fails, the field is moved back by pageSize. Example:
                        // failing at offset 30 sets it to 20, and the next load more asks for 30
                        // again; offset 0 stays 0.
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map.get("code").equals("0")) {
                                Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                                ArrayList<Map<String, String>> listData = JSONUtils.parseKeyAndValueToMapList(data.get("listData"));
                                // Offset 0 replaces the list; for example offset 10 appends rows
                                // 11 to 20. Replies whose code is not "0" change nothing.
                                if (iStart == 0) {
                                    noticAdapter.setNewData(listData);
                                } else {
                                    if (listData == null) {
                                        return;
                                    }
                                    noticAdapter.addData(listData);
                                }
                            }
                        } else {
                            // the page was not loaded: the next load more asks for it again
                            NoticFgt2.this.iStart = iStart == 0 ? 0 : iStart - pageSize;
                        }
                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming always reloads the first page with the current title, so pages appended before
        // pausing are dropped.
        iStart = 0;
        http(iStart, 10, title);
    }

    @Override
    public void setEvents() {
        super.setEvents();
        noticAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the tapped row's map by position and passes its ID, title, publish time
                // and source, together with a fixed "title" string.
                jump(NoticInfoAty.class, new JumpParameter().put("id", noticAdapter.getData().get(position).get("articleID"))
                        .put("name", noticAdapter.getData().get(position).get("articleTitle"))
                        .put("shijian", noticAdapter.getData().get(position).get("articlePublicTime"))
                        .put("laiyuan", noticAdapter.getData().get(position).get("articleSource"))
                        .put("title", "公告"));
            }
        });
        sma.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The step of 10 must match the page size passed to http, or pages would overlap
                // or leave gaps.
                iStart = iStart + 10;
                http(iStart, 10, title);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                iStart = 0;
                http(iStart, 10, title);
            }
        });
    }
}
