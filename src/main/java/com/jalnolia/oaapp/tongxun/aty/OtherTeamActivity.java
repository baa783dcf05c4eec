/*
 * Lists the user's companies from the back end and opens OtherZuzhiAty for one of them from either
 * of two buttons in its row. Both jumps carry the company's id and name; they differ only in the
 * id and flag they add.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.OtherTeamAdapter;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;

import java.util.List;
import java.util.Map;

/**
 * 其他团队: the companies I belong to; each opens its organisation (OtherZuzhiAty) from the top or from my department.
 */
@Layout(R.layout.aty_other_team)
public class OtherTeamActivity extends BaseAty {
    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView recy;
    private OtherTeamAdapter otherTeamAdapter;

    @Override
    public void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        recy = findViewById(R.id.recy);
        // The title comes from the caller's "title" parameter.
        tvTitle.setText(getParameter().getString("title"));
        recy.setLayoutManager(new LinearLayoutManager(me));
        otherTeamAdapter = new OtherTeamAdapter(R.layout.other_them_item);
        recy.setAdapter(otherTeamAdapter);
        // The body is empty; the token in the query is the only input.
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/GetCompanyList?token=" + token, "",
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            // Other codes, or request errors, leave the list empty.
                            if (map.get("code").equals("0")) {
                                // data is an array of company maps, each one a row in the adapter.
                                List<Map<String, String>> data = JSONUtils.parseKeyAndValueToMapList(map.get("data"));
                                otherTeamAdapter.setNewData(data);
                            }
                        }
                    }
                });
    }

    @Override
    public void setEvents() {
        super.setEvents();
        // These are child clicks, not row clicks: only the two buttons act, and a tap elsewhere in
        // the row does nothing.
        otherTeamAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, String> company = otherTeamAdapter.getData().get(position);
                // put returns the same parameter, so the chained puts below add to it.
                JumpParameter parameter = new JumpParameter().put("companyID", company.get("companyID"))
                        .put("companyName", company.get("companyName"));
                if (view.getId() == R.id.ll_zuzhi) {
                    // From the top of the organisation: id "0" with flag "1".
                    jump(OtherZuzhiAty.class, parameter.put("id", "0").put("flag", "1"));
                } else if (view.getId() == R.id.ll_bumen) {
                    // From my department in that company: its companyDepartmentID with flag "2".
                    jump(OtherZuzhiAty.class, parameter.put("id", company.get("companyDepartmentID")).put("flag", "2"));
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
