/*
 * Bottom-sheet filter dialog with two three-column grids: one of fixed status options built from
 * the type passed in, and one of application types fetched from the server. Each grid holds string
 * maps whose "flag" entry is "1" for the picked row and "2" for the rest, so a tap reflags every
 * row and records the choice in the id or name field. Both fields are seeded from the state and
 * applyType given to the constructor, so the caller's current filter shows as preselected. Confirm
 * hands id and name to Signliner.sign, while closing by the backdrop view, the close icon or the
 * back key calls quxiao instead.
 */
package com.jalnolia.oaapp.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.ShaixuanAdapter;
import com.jalnolia.oaapp.adapter.ShaixuanAdapter1;
import com.jalnolia.oaapp.bean.CompanyIDBean;
import com.jalnolia.oaapp.utils.JSONUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShaixuanDialog extends Dialog {

    private final Signliner signliner;
    private final Activity context;
    private ShaixuanAdapter shaixuanAdapter;
    private ShaixuanAdapter1 shaixuanAdapter1;
    private int type;
    private String applyType;
    private String state;
    /**
     * Selected status id. "99" is the id of the 全部 row in the status grid, so it stands when state
     * matches no row.
     */
    private String id = "99";
    /**
     * Selected application type. Empty means the 全部 row, that is, no type filter.
     */
    private String name = "";

    /**
     * applyType and state must not be null, since both are later compared with equals. type
     * decides which status set recy_init builds.
     */
    public ShaixuanDialog(Activity context, int type, String applyType, String state, Signliner signliner) {
        super(context, R.style.share_style);
        this.context = context;
        this.type = type;
        this.applyType = applyType;
        this.state = state;
        this.signliner = signliner;
    }

    @Override
    public void onBackPressed() {
        // super performs the default cancel, then quxiao is reported, the same as on the other
        // close paths.
        super.onBackPressed();
        signliner.quxiao();
        dismiss();
    }

    public interface Signliner {
        void sign(String id,String name);

        void quxiao();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.shaixuan_dialog);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.getAttributes();
        // From Lollipop on, the window draws the status bar itself and it is set to transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On Nougat and later the decor view applies its own semi-transparent status-bar
                // tint. Its private field is overwritten by reflection, and any failure is
                // ignored, which leaves that tint in place.
                try {
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
        }
        RecyclerView recy = this.findViewById(R.id.recy);
        RecyclerView recy1 = this.findViewById(R.id.recy1);
        ImageView iv_guanbi = this.findViewById(R.id.iv_guanbi);
        TextView tv_sure = this.findViewById(R.id.tv_sure);

        // Tapping this view cancels, just as the close icon does.
        View view = this.findViewById(R.id.view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭当前
                signliner.quxiao();
                dismiss();
            }
        });
        recy.setLayoutManager(new GridLayoutManager(context, 3));
        shaixuanAdapter = new ShaixuanAdapter(R.layout.item_shaixuan);
        recy.setAdapter(shaixuanAdapter);
        recy.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recy1.setLayoutManager(new GridLayoutManager(context, 3));
        shaixuanAdapter1 = new ShaixuanAdapter1(R.layout.item_shaixuan);
        recy1.setAdapter(shaixuanAdapter1);
        recy1.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The status grid is filled synchronously here, after its adapter exists. The type grid
        // waits for http().
        recy_init();

        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭当前
                signliner.quxiao();
                dismiss();
            }
        });
        shaixuanAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared first so that only the tapped row stays marked.
                for (int i = 0; i < shaixuanAdapter1.getData().size(); i++) {
                    shaixuanAdapter1.getData().get(i).put("flag", "2");
                }
                shaixuanAdapter1.getData().get(position).put("flag", "1");
                // The 全部 row carries no real type, so it maps to an empty name. Any other row's
                // applyType text becomes the filter.
                if (shaixuanAdapter1.getData().get(position).get("applyType").equals("全部")) {
                    name = "";
                } else {
                    name = shaixuanAdapter1.getData().get(position).get("applyType");
                }
                shaixuanAdapter1.notifyDataSetChanged();

            }
        });

        shaixuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the type grid, the id is stored even for 全部, whose id "99" is also the
                // default.
                for (int i = 0; i < shaixuanAdapter.getData().size(); i++) {
                    shaixuanAdapter.getData().get(i).put("flag", "2");
                }
                id = shaixuanAdapter.getData().get(position).get("id");
                shaixuanAdapter.getData().get(position).put("flag", "1");
                shaixuanAdapter.notifyDataSetChanged();


            }
        });
        // The request starts only after both adapters and their listeners exist, because its
        // callback writes into shaixuanAdapter1.
        http();
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // id and name hold the last taps, or the preselection if the user changed nothing.
                signliner.sign(id, name);
                dismiss();
            }
        });
    }

    /**
     * Posts the company id read from preferences as JSON, with the stored token in the query, and
     * fills the type grid from the response's data list. On a transport error, or a code other
     * than "0", the grid stays empty and name keeps its current value.
     */
    private void http() {
        HttpRequest.JSONPOST(context, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyApply/listCompanyApplyType?token="+Preferences.getInstance().getString(MyApplication.getContext(), "token", "token"), new Gson().toJson(new CompanyIDBean(Preferences.getInstance().getString(MyApplication.getContext(), "companyID", "companyID"))), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if(error==null){
                    Map<String, String> objectMap = JSONUtils.parseKeyAndValueToMap(response);
                    if(objectMap.get("code").equals("0")){
                        List<Map<String, String>> list = JSONUtils.parseKeyAndValueToMapList(objectMap.get("data"));
                        // A synthetic 全部 row is put at index 0, and every row, the server rows
                        // included, starts unflagged.
                        Map<String, String> map = new HashMap<>();
                        map.put("applyType","全部");
                        map.put("flag","2");
                        list.add(0,map);
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).put("flag","2");
                        }
                        // An empty applyType selects 全部. Otherwise the row whose applyType equals
                        // it is flagged and name is set to it. If no row matches, nothing is
                        // flagged and name is unchanged.
                        if(applyType.equals("")){
                            list.get(0).put("flag","1");
                        }else{
                            for (int i = 0; i < list.size(); i++) {
                                if(applyType.equals(list.get(i).get("applyType"))){
                                    list.get(i).put("flag","1");
                                    name = list.get(i).get("applyType");
                                }
                            }
                        }
                        shaixuanAdapter1.setNewData(list);
                    }
                }
            }
        });
    }

    /**
     * Builds the status grid. Types 1 and 3 get seven rows (全部 with id "99", then ids "1" to "6"),
     * and any other type gets three (全部 "99", then "0" and "1").
     */
    private void recy_init() {
        List<Map<String, String>> data = new ArrayList<>();
        if (type == 1 || type == 3) {
            Map<String, String> map0 = new HashMap<>();
            map0.put("name", "全部");
            map0.put("flag", "2");
            map0.put("id", "99");
            data.add(map0);


            Map<String, String> map3 = new HashMap<>();
            map3.put("name", "待提交");
            map3.put("flag", "2");
            map3.put("id", "1");
            data.add(map3);

            Map<String, String> map4 = new HashMap<>();
            map4.put("name", "审批中");
            map4.put("flag", "2");
            map4.put("id", "2");
            data.add(map4);

            Map<String, String> map5 = new HashMap<>();
            map5.put("name", "已完成");
            map5.put("flag", "2");
            map5.put("id", "3");
            data.add(map5);

            Map<String, String> map6 = new HashMap<>();
            map6.put("name", "已驳回");
            map6.put("flag", "2");
            map6.put("id", "4");
            data.add(map6);

            Map<String, String> map8 = new HashMap<>();
            map8.put("name", "已撤销");
            map8.put("flag", "2");
            map8.put("id", "5");
            data.add(map8);

            Map<String, String> map9 = new HashMap<>();
            map9.put("name", "处理中");
            map9.put("flag", "2");
            map9.put("id", "6");
            data.add(map9);
        } else {
            Map<String, String> map0 = new HashMap<>();
            map0.put("name", "全部");
            map0.put("flag", "2");
            map0.put("id", "99");
            data.add(map0);


            Map<String, String> map1 = new HashMap<>();
            map1.put("name", "未处理");
            map1.put("flag", "2");
            map1.put("id", "0");
            data.add(map1);

            Map<String, String> map2 = new HashMap<>();
            map2.put("name", "已处理");
            map2.put("flag", "2");
            map2.put("id", "1");
            data.add(map2);
        }

        // Preselects the row whose id equals state and copies that id into the field. For example,
        // type 1 with state "2" flags the 审批中 row and sets id to "2". With no match, nothing is
        // flagged and id stays "99".
        for (int i = 0; i < data.size(); i++) {
            if(state.equals(data.get(i).get("id"))){
                data.get(i).put("flag","1");
                id = data.get(i).get("id");
            }
        }

        shaixuanAdapter.setNewData(data);


    }
}
