/*
 * Lists company applications in a paged, pull-to-refresh RecyclerView, ten records per request,
 * with an optional filter dialog. The launch parameters give the title and a numeric type. Type
 * decides whether the current state filter is sent as ApplyState or as MeApprovalState, and it is
 * also passed to the adapter, the dialog and the detail screen. http(start) builds a
 * QiyeShenqingBean body, posts it with the token, and on code "0" replaces the list when start is
 * 0 or appends to it otherwise. onResume, refresh, load-more and a confirmed filter each reset or
 * advance page before calling http.
 */
package com.jalnolia.oaapp.shenpi.aty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.wang.avi.AVLoadingIndicatorView;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.ChuliAdapter;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.QiyeShenqingBean;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.view.ShaixuanDialog;

import java.util.ArrayList;
import java.util.Map;

@Layout(R.layout.aty_faqi)
public class FaqiAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.tv_shaixuan)
    TextView tvShaixuan;
    @BindView(R.id.refre)
    SmartRefreshLayout refre;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;

    private ChuliAdapter chuliAdapter;
    /**
     * Offset of the first record requested; load-more adds 10, while refresh, resume and a
     * confirmed filter reset it to 0.
     */
    private int page = 0;
    private String title;
    /**
     * Filter state, "99" by default and "0" for the title "待办事项".
     */
    private String state = "99";
    /**
     * Apply-type filter, empty until the dialog sets it.
     */
    private String applyType = "";
    private int type;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        title = getParameter().getString("name");
        tvTitle.setText(title);
        // Exact title match; the filter button is hidden for this title, so state stays "0" for
        // every request.
        if (title.equals("待办事项")) {
            tvShaixuan.setVisibility(View.GONE);
            state = "0";
        }
        LinearLayoutManager manager = new LinearLayoutManager(me);
        manager.setOrientation(RecyclerView.VERTICAL);
        recy.setLayoutManager(manager);

        type = getParameter().getInt("type");
        chuliAdapter = new ChuliAdapter(R.layout.item_chuli);
        chuliAdapter.setType(type + "");
        // The two branches do the same thing. For types 1, 2 and 3 the spinner starts only when
        // MainActivity.isWang is "1"; otherwise the adapter shows the getviewMiyouWIFI empty view.
        // Any other type value does neither.
        if (type == 3) {
            if (MainActivity.isWang.equals("1")) {
                start();
            } else {
                chuliAdapter.setEmptyView(getviewMiyouWIFI);
            }
        } else if (type == 1 || type == 2) {
            if (MainActivity.isWang.equals("1")) {
                start();
            } else {
                chuliAdapter.setEmptyView(getviewMiyouWIFI);
            }
        }
        recy.setAdapter(chuliAdapter);

        refre.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the offset before the request; if the request fails, http
                // steps it back.
                page += 10;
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
                // Passes the tapped row's applyTitle and companyApplyID, plus this screen's type,
                // to FaqiInfoAty.
                jump(FaqiInfoAty.class, new JumpParameter().put("title", chuliAdapter.getData().get(position).get("applyTitle")).put("type", type).put("id",chuliAdapter.getData().get(position).get("companyApplyID")));
            }
        });
    }

    /**
     * Makes the loading spinner visible and starts it; stop hides it again after a response.
     */
    public void start() {
        avi.setVisibility(View.VISIBLE);
        avi.show();
    }

    public void stop() {
        avi.hide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from offset 0 each time the screen comes to the foreground, and this also covers
        // the first display.
        page = 0;
        http(page);
    }

    private void http(int start) {
        QiyeShenqingBean bean = new QiyeShenqingBean();
        // The company id is read from preferences, with the string "companyID" as the fallback
        // default.
        bean.setCompanyID(Preferences.getInstance().getString(MyApplication.getContext(), "companyID", "companyID"));
        // Requests a window of ten records from start; for example, the second load-more sends
        // IStart 20 and ILength 10.
        bean.setILength(10);
        bean.setIStart(start);
        QiyeShenqingBean.DataBean dataBean = new QiyeShenqingBean.DataBean();
        // For type 2 the state filter goes into MeApprovalState and ApplyState is "99"; for any
        // other type the two are swapped.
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
        // The body is the bean serialized with Gson, and the token is appended as a query
        // parameter.
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyApply/GetAllCompanyApplyTable?token=" + token, new Gson().toJson(bean), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                // Both refresh and load-more indicators and the spinner are stopped on every
                // response, whether it succeeded or failed.
                refre.finishRefresh();
                refre.finishLoadMore();
                stop();
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    // Any code other than "0" leaves the list unchanged.
                    if (map.get("code").equals("0")) {
                        Map<String, String> mapData = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        ArrayList<Map<String, String>> arr = JSONUtils.parseKeyAndValueToMapList(mapData.get("list"));
                        // When isWang is "1", a response switches the empty view to
                        // getviewMiyoujilu for type 3 or getviewMiyoushuju for types 1 and 2.
                        if (type == 3) {
                            if (MainActivity.isWang.equals("1")) {
                                chuliAdapter.setEmptyView(getviewMiyoujilu);
                            }
                        } else if (type == 1 || type == 2) {
                            if (MainActivity.isWang.equals("1")) {
                                chuliAdapter.setEmptyView(getviewMiyoushuju);
                            }
                        }

                        // Offset 0 replaces the data. A later page is appended, and a null list
                        // for such a page is ignored.
                        if (start == 0) {
                            chuliAdapter.setNewData(arr);
                        } else {
                            if (arr == null) {
                                return;
                            }
                            chuliAdapter.addData(arr);
                        }
                    }
                } else if (start > 0) {
                    // On a failed load-more the offset goes back, for example from 20 to 10, so
                    // the next load-more asks for the same window again.
                    page = start - 10;
                }
            }
        });
    }

    @Override
    public void setEvents() {
        super.setEvents();
        tvShaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // view1 is shown while the dialog is open, and either callback hides it again.
                view1.setVisibility(View.VISIBLE);
                new ShaixuanDialog(me, type, applyType, state, new ShaixuanDialog.Signliner() {
                    @Override
                    public void sign(String states, String shenpiType) {
                        view1.setVisibility(View.GONE);
                        // The confirmed values replace the filter, and the list reloads from
                        // offset 0.
                        state = states;
                        applyType = shenpiType;
                        page = 0;
                        http(page);
                    }

                    @Override
                    public void quxiao() {
                        view1.setVisibility(View.GONE);
                    }
                }).show();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
