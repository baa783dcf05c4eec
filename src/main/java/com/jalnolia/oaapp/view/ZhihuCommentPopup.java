/*
 * A bottom popup for choosing two filters, a status and an apply type, each shown as a
 * three-column grid. recy_init builds the status rows locally from type and state. The apply-type
 * rows come from a POST in http, with an extra all row inserted first. Each row is a string map
 * whose flag is "1" when selected and "2" otherwise, and each click handler leaves exactly one
 * flagged row in its grid and records the choice in id or name. Tapping the confirm text passes id
 * and name to the ShaixuanDialog.Signliner and dismisses.
 */
package com.jalnolia.oaapp.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.ShaixuanAdapter;
import com.jalnolia.oaapp.adapter.ShaixuanAdapter1;
import com.jalnolia.oaapp.bean.CompanyIDBean;
import com.jalnolia.oaapp.utils.JSONUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhihuCommentPopup extends BottomPopupView {

    private ShaixuanAdapter shaixuanAdapter;
    private ShaixuanAdapter1 shaixuanAdapter1;
    private final Context context;
    /**
     * 1 or 3 selects the seven-row status set; any other value selects the three-row set.
     */
    private int type;//状态判断的依据
    private String applyType;
    private String state;
    private final ShaixuanDialog.Signliner signliner;
    /**
     * "99" is the id of the all row in both status sets. Confirming without a status pick
     * therefore sends all, unless state preselected another row.
     */
    private String id="99";
    /**
     * Empty means no apply-type filter, and it is the value the all row maps to.
     */
    private String name="";

    /**
     * applyType and state must be non-null, since equals is called on them when rows are
     * preselected.
     */
    public ZhihuCommentPopup(Context context, int type, String applyType, String state, ShaixuanDialog.Signliner signliner){

        super(context);
        this.context=context;
        this.type=type;
        this.applyType = applyType;
        this.state = state;
        this.signliner=signliner;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recy=findViewById(R.id.recy);
        RecyclerView recy1=findViewById(R.id.recy1);
        ImageView iv_guanbi=findViewById(R.id.iv_guanbi);
        TextView tv_sure=findViewById(R.id.tv_sure);

        // Both adapters must exist before recy_init and http run, because those methods fill them.
        recy.setLayoutManager(new GridLayoutManager(context, 3));
        shaixuanAdapter = new ShaixuanAdapter(R.layout.item_shaixuan);
        recy.setAdapter(shaixuanAdapter);
        recy.setOverScrollMode(View.OVER_SCROLL_NEVER);

        recy1.setLayoutManager(new GridLayoutManager(context, 3));
        shaixuanAdapter1 = new ShaixuanAdapter1(R.layout.item_shaixuan);
        recy1.setAdapter(shaixuanAdapter1);
        recy1.setOverScrollMode(View.OVER_SCROLL_NEVER);

        recy_init();

        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        //点击item事件
        shaixuanAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Resetting every row first keeps a single highlighted item. The all row is
                // recognised by its label and maps back to an empty name.
                for (int i=0;i<shaixuanAdapter1.getData().size();i++){
                    shaixuanAdapter1.getData().get(i).put("flag","2");
                }

                shaixuanAdapter1.getData().get(position).put("flag","1");

                if (shaixuanAdapter1.getData().get(position).get("applyType").equals("全部")){

                    name="";

                }else {

                    name=shaixuanAdapter1.getData().get(position).get("applyType");

                }

                shaixuanAdapter1.notifyDataSetChanged();

            }
        });

        //点击item事件
        shaixuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Unlike the apply-type grid, this grid stores the tapped row's id, for example
                // "3" for the row built with id "3".
                for (int i=0;i<shaixuanAdapter.getData().size();i++){
                    shaixuanAdapter.getData().get(i).put("flag","2");
                }

                id=shaixuanAdapter.getData().get(position).get("id");
                shaixuanAdapter.getData().get(position).put("flag","1");

                shaixuanAdapter.notifyDataSetChanged();

            }
        });

        // The apply-type grid is filled only inside the response callback. A transport error or a
        // code other than "0" leaves it empty.
        http();


        tv_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever id and name hold at this moment, which are the defaults "99" and
                // "" if nothing was picked or preselected.
                signliner.sign(id,name);

                dismiss();
            }
        });

    }

    private void http(){

        // The token goes in the query string, and the company ID goes in the JSON body built from
        // CompanyIDBean; both are read from Preferences.
        HttpRequest.JSONPOST(context,"http://api.oa-app.example/Api/V1_0/CompanySystem/CompanyApply/listCompanyApplyType"+ "?token=" + Preferences.getInstance().
                getString(MyApplication.getContext(), "token", "token"), new Gson().toJson(new CompanyIDBean(Preferences.getInstance().
                getString(MyApplication.getContext(), "companyID", "companyID"))), new ResponseListener() {
            @Override
            public void onResponse(String s, Exception e) {

                if (e==null){

                    Map<String, String> map= JSONUtils.parseKeyAndValueToMap(s);

                    if (map.get("code").equals("0")){

                        List<Map<String, String>> list=JSONUtils.parseKeyAndValueToMapList(map.get("data"));

                        Map<String, String> map1 = new HashMap<>();
                        map1.put("applyType", "全部");
                        map1.put("flag", "2");

                        // Inserting at index 0 makes the all row the first cell in the grid.
                        list.add(0,map1);

                        // This loop also overwrites any flag the server rows carried, so only the
                        // preselection below decides which row is highlighted.
                        for (int i=0;i<list.size();i++){

                            list.get(i).put("flag", "2");

                        }

                        // An empty applyType preselects the all row. Otherwise every row whose
                        // applyType matches is flagged and name takes that value; if nothing
                        // matches, no row is highlighted and name stays empty.
                        if (applyType.equals("")){

                            list.get(0).put("flag", "1");

                        }else {

                            for (int i=0;i<list.size();i++){

                                if (applyType.equals(list.get(i).get("applyType"))){

                                    list.get(i).put("flag", "1");

                                    name=list.get(i).get("applyType");
                                }

                            }

                        }

                        shaixuanAdapter1.setNewData(list);

                    }


                }

            }
        });

    }

    private void recy_init(){

        List<Map<String, String>> list = new ArrayList<>();

        // Types 1 and 3 get seven statuses with ids 99 and 1 to 6, none of them preflagged. Other
        // types get three rows with ids 99, 0 and 1, with the all row preflagged.
        if (type==1||type==3){

            Map<String, String> map = new HashMap<>();
            map.put("name", "全部");
            map.put("flag", "2");
            map.put("id", "99");
            list.add(map);

            Map<String, String> map1 = new HashMap<>();
            map1.put("name", "待提交");
            map1.put("flag", "2");
            map1.put("id", "1");
            list.add(map1);

            Map<String, String> map2 = new HashMap<>();
            map2.put("name", "审批中");
            map2.put("flag", "2");
            map2.put("id", "2");
            list.add(map2);

            Map<String, String> map3 = new HashMap<>();
            map3.put("name", "已完成");
            map3.put("flag", "2");
            map3.put("id", "3");
            list.add(map3);

            Map<String, String> map4 = new HashMap<>();
            map4.put("name", "已驳回");
            map4.put("flag", "2");
            map4.put("id", "4");
            list.add(map4);

            Map<String, String> map5 = new HashMap<>();
            map5.put("name", "已撤销");
            map5.put("flag", "2");
            map5.put("id", "5");
            list.add(map5);

            Map<String, String> map6 = new HashMap<>();
            map6.put("name", "处理中");
            map6.put("flag", "2");
            map6.put("id", "6");
            list.add(map6);

        }else {

            Map<String, String> map = new HashMap<>();
            map.put("name", "全部");
            map.put("flag", "1");
            map.put("id", "99");
            list.add(map);

            Map<String, String> map1 = new HashMap<>();
            map1.put("name", "未处理");
            map1.put("flag", "2");
            map1.put("id", "0");
            list.add(map1);

            Map<String, String> map2 = new HashMap<>();
            map2.put("name", "已处理");
            map2.put("flag", "2");
            map2.put("id", "1");
            list.add(map2);

        }

        // state is compared with each row id. For type 1 and state "3", the row with id "3" is
        // flagged and id becomes "3"; with no match, id keeps "99".
        for (int i=0;i<list.size();i++){

            if (state.equals(list.get(i).get("id"))){

                list.get(i).put("flag","1");
                id=list.get(i).get("id");

            }

        }

        shaixuanAdapter.setNewData(list);

    }


    @Override
    protected void onShow() {

        super.onShow();
        Log.e("tag", "知乎评论 onShow");

    }

    @Override
    protected void onDismiss() {

        Log.e("tag", "知乎评论 onDismiss");

    }

    @Override
    protected int getImplLayoutId() {
        // Supplies the content layout that holds the views onCreate looks up.
        return R.layout.custom_bottom_popup;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 70% of the screen height, so a 2000 px screen gives at most 1400 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }


}
