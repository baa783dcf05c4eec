/*
 * Runs the work tab: a drop-down list of the user's companies, a four-column grid of workbench
 * buttons, an image banner, a flipping line of notice titles and the user's avatar or initials.
 * When online, http() loads the companies, picks the saved or the first one, writes it to
 * Preferences and calls http1. After a successful button response, http1 starts httpGonggao and
 * httpLunbo, and each response is also written to local tables keyed by COMPANY_ID. When offline,
 * isHaveNet and a company click rebuild the same views from those tables through mokuai,
 * lunboHuancun and gonggao. Every step reads the "companyID" preference, so it must be set before
 * those loads run, and each change of company is posted as a BumenXinxiBean on EventBus.
 */
package com.jalnolia.oaapp.gongzuo.fgt;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.adapter.ImageAdapter;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.OnDownloadListener;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.GongsiAdapter;
import com.jalnolia.oaapp.adapter.WorkAdapter;
import com.jalnolia.oaapp.base.BaseFgt;
import com.jalnolia.oaapp.bean.BumenXinxiBean;
import com.jalnolia.oaapp.bean.CompanyUserIDBean;
import com.jalnolia.oaapp.bean.GonggaoBean;
import com.jalnolia.oaapp.bean.GongzuoBean;
import com.jalnolia.oaapp.bean.LunboBean;
import com.jalnolia.oaapp.bean.MokuaiBean;
import com.jalnolia.oaapp.bean.NoticListBean;
import com.jalnolia.oaapp.bean.RizhiButton;
import com.jalnolia.oaapp.bean.WorkBean;
import com.jalnolia.oaapp.gongzuo.aty.DakaAty;
import com.jalnolia.oaapp.gongzuo.aty.NoticInfoAty;
import com.jalnolia.oaapp.gongzuo.aty.NoticeAty;
import com.jalnolia.oaapp.netlinster.NetWorkState;
import com.jalnolia.oaapp.shenpi.aty.QianchengAty;
import com.jalnolia.oaapp.tongxun.aty.PersionAty;
import com.jalnolia.oaapp.utils.IsHaveNetUtils;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.PackageUtils;
import com.jalnolia.oaapp.view.CustomerToast;
import com.jalnolia.oaapp.view.NoticeFlipper;
import com.jalnolia.oaapp.xiaomi.bean.LiebiaoDao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Layout(R.layout.fgt_work)
public class WorkFgt extends BaseFgt {
    @BindView(R.id.sma)
    SmartRefreshLayout sma;
    @BindView(R.id.recy1)
    RecyclerView recy1;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_wang)
    LinearLayout llWang;
    @BindView(R.id.ll_gengduo)
    LinearLayout llGengduo;
    @BindView(R.id.tv_daka)
    TextView tvDaka;
    @BindView(R.id.noticeFlipper)
    NoticeFlipper noticeFlipper;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_gongsi)
    LinearLayout llGongsi;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_gonggao)
    TextView tvGonggao;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv1)
    RoundedImageView iv1;
    @BindView(R.id.tv_tou)
    TextView tvTou;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.ll)
    LinearLayout ll;


    /**
     * Company whose buttons a pull-to-refresh reloads. It is set by http() and by an online
     * company click, and stays null until one of them has run.
     */
    private String companyid;
    private WorkAdapter workAdapter;
    private GongsiAdapter gongsiAdapter;
    /**
     * Notice rows from the last online notice response. The flipper click indexes it by position,
     * which works because httpGonggao builds listGonggao from it in the same order. http1 clears
     * it before it asks for new notices.
     */
    private List<Map<String, String>> listData = new ArrayList<>();

    /**
     * Banner article rows from the last banner response. Each row holds an articleImageList object
     * that is parsed again when the banner and the cache are built.
     */
    private List<Map<String, String>> lunboData = new ArrayList<>();
    private List<WorkBean> workBeans = new ArrayList<>();
    private List<LunboBean> lunboBeans = new ArrayList<>();
    private List<GonggaoBean> gonggaoBeans = new ArrayList<>();
    /**
     * Scratch list of article type IDs sent as the request filter. httpGonggao and httpLunbo both
     * clear and refill it, but each request body is serialized by Gson at the call, so the second
     * refill does not change the first body.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Placeholder titles shown by the flipper while the notice request is pending; http1 appends
     * one entry per successful button response.
     */
    private List<String> listGong = new ArrayList<>();
    /**
     * Titles currently shown by the flipper, rebuilt from the cache by gonggao or from the server
     * by httpGonggao.
     */
    private List<String> listGonggao = new ArrayList<>();
    /**
     * Button rows rebuilt from the cached WorkBean table for the current company while offline.
     */
    private List<Map<String, String>> mokuaiData = new ArrayList<>();
    /**
     * Company rows built from the cached company table by isHaveNet, with the same keys as the
     * server rows so GongsiAdapter can show either.
     */
    private List<Map<String, String>> dataCompany = new ArrayList(); //点击公司的数据
    /**
     * Banner sources: URLs or local file paths, or the bundled banner drawable ID when the server
     * returns no banner articles, which is why the element type is Object.
     */
    private List<Object> images = new ArrayList<>();
    /**
     * True while the company drop-down and its mask are shown. The header click toggles it, and
     * the mask click and a company pick reset it.
     */
    private boolean flag = false;
    /**
     * Holds the most recent arrow rotation; each call of jiantouDonghua replaces it.
     */
    private ObjectAnimator animator;

    /**
     * Company rows from the last successful GetCompanyList response. The same list is handed to
     * gongsiAdapter, so an online click position indexes both alike, and it is null until that
     * response arrives.
     */
    private List<Map<String, String>> data;
    private LinearLayout.LayoutParams params;

    private ImageAdapter imageAdapter;

    @Override
    public void initViews() {


        super.initViews();
        // Binding must come before any @BindView field is used below, or those fields are still
        // null.
        ButterKnife.bind(this, rootView);
        //禁加载更多
        sma.setEnableLoadMore(false);

        //公司
        LinearLayoutManager manager = new LinearLayoutManager(me);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);

        gongsiAdapter = new GongsiAdapter(R.layout.item_gongsi);
        recy.setAdapter(gongsiAdapter);
        recy.setOverScrollMode(View.OVER_SCROLL_NEVER);


        //功能
        GridLayoutManager manager1 = new GridLayoutManager(me, 4);
        recy1.setLayoutManager(manager1);
        recy1.setOverScrollMode(View.OVER_SCROLL_NEVER);

        workAdapter = new WorkAdapter(R.layout.item_shenpi_item);
        recy1.setAdapter(workAdapter);
        // Offline, this fills every view from the local tables first. Online, it does nothing, and
        // the request below fills the views.
        isHaveNet();


        // Sent whatever the connectivity is; if the request fails, the callback skips all work, so
        // anything loaded from the cache stays on screen.
        http();

        noticeFlipper.setOnItemClickListener(new NoticeFlipper.OnItemClickListener() {
            @Override
            public void onNoticeClick(int position, TextView tv) {
                // The placeholder title has no article behind it, so clicks on it are ignored.
                if (!tv.getText().toString().equals("暂无消息")) {

                    if (!IsHaveNetUtils.isHaveNet(me)) {

                        // Offline, the current company's cached notices are read, and the row is
                        // picked from the end. gonggao lists titles in reverse table order, so
                        // with three saved rows position 0 maps to index 2 and position 2 to index
                        // 0.
                        List<GonggaoBean> saved = MyApplication.getDaoInstant().getGonggaoBeanDao().queryRaw("where COMPANY_ID = ?", Preferences.getInstance().getString(me, "companyID", "companyID"));
                        GonggaoBean bean = saved.get(saved.size() - 1 - position);


                        jump(NoticInfoAty.class, new JumpParameter()
                                .put("id", bean.getArticleID())
                                .put("name", bean.getArticleTitle())
                                .put("shijian", bean.getArticlePublicTime())
                                .put("laiyuan", bean.getArticleSource())
                                .put("title", "通知公告")
                        );

                    } else {
                        // Online, the position indexes listData directly, because the flipper
                        // titles were built from it in order.
                        jump(NoticInfoAty.class, new JumpParameter()
                                .put("id", listData.get(position).get("articleID"))
                                .put("name", listData.get(position).get("articleTitle"))
                                .put("shijian", listData.get(position).get("articlePublicTime"))
                                .put("laiyuan", listData.get(position).get("articleSource"))
                                .put("title", "通知公告")
                        );
                    }


                }
            }
        });

        // "111" is a placeholder for the attendance statistics button name and ID until http1
        // finds that button in a response and overwrites both keys.
        Preferences.getInstance().set(me, "moduleWorkbenchButtonName", "moduleWorkbenchButtonName", "111");
        Preferences.getInstance().set(me, "moduleWorkbenchButtonID", "moduleWorkbenchButtonID", "111");
    }


    //无网络
    private void isHaveNet() {
        if (!IsHaveNetUtils.isHaveNet(me)) {

            MainActivity.isWang = "2";

            //如果是第一次进，而且没网，就不读缓存
            if (LiebiaoDao.queryMokuai().size() != 0 && LiebiaoDao.queryMokuai() != null) {

                //从缓存获取更多 模块表

                List<MokuaiBean> list = LiebiaoDao.queryMokuai();

                for (int i = 0; i < list.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("companyName", list.get(i).getCompanyName()); // 获取公司名字
                    map.put("companyID", list.get(i).getCompanyID()); // companyID
                    map.put("companyDepartmentName", list.get(i).getCompanyDepartmentName());
                    map.put("companyDepartmentID", list.get(i).getCompanyDepartmentID());

                    // The saved company ID picks which cached row gets flag "1", the value this
                    // class uses for the selected row. It also sets the title and is announced to
                    // listeners; every other row gets "2".
                    if (Preferences.getInstance().getString(me, "companyID", "companyID").equals(list.get(i).getCompanyID())) {
                        map.put("flag", "1");
                        tvName.setText(list.get(i).getCompanyName());
                        // The current company, told once the tabs made after this one listen.
                        final BumenXinxiBean current = new BumenXinxiBean(list.get(i).getCompanyDepartmentName(), list.get(i).getCompanyDepartmentID(), list.get(i).getCompanyName(), list.get(i).getCompanyID());
                        // Posting through the main looper delays the event to a later main-thread
                        // message instead of sending it during initViews.
                        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(current));
                    } else {
                        map.put("flag", "2");
                    }
                    dataCompany.add(map);


                }

                //添加数据到 公司
                gongsiAdapter.setNewData(dataCompany);

                //模块缓存
                mokuai();

                //轮播图缓存
                lunboHuancun();

                //从缓存获取公告
                gonggao();

            }

            // The nickname and image were stored by Memer_Http on an earlier successful response;
            // offline, this is the only source for them.
            String name = Preferences.getInstance().getString(me, "companyUserNickName", "companyUserNickName");
            if (Preferences
                    .getInstance().getString(me, "companyUserImg", "companyUserImg").equals("")) {
                //如果该公司没头像
                iv1.setVisibility(View.GONE);
                tvTou.setVisibility(View.VISIBLE);
                // Initials use the last two characters of names of three or more characters, so a
                // three-character name shows its second and third characters; shorter names are
                // shown whole.
                if (name.length() >= 3) {
                    tvTou.setText(name.substring(name.length() - 2, name.length()));
                } else {
                    tvTou.setText(name);
                }
            } else {
                //有头像
                String path = Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/" + PackageUtils.getVersionCode(me) + "/" + Preferences
                        .getInstance().getString(me, "companyUserID", "companyUserID") + ".jpg_";
                if (!fileIsExists(path)) {

                    //头像不存在
                    iv1.setVisibility(View.GONE);
                    tvTou.setVisibility(View.VISIBLE);
                    if (name.length() >= 3) {
                        tvTou.setText(name.substring(name.length() - 2, name.length()));
                    } else {
                        tvTou.setText(name);
                    }

                } else {
                    iv1.setVisibility(View.VISIBLE);
                    tvTou.setVisibility(View.GONE);
                    // The default company picture covers both the time while loading and a failed
                    // load.
                    RequestOptions options = new RequestOptions();
                    options.error(R.mipmap.ic_qiye_def);
                    options.placeholder(R.mipmap.ic_qiye_def);
                    Glide.with(me).load(path).apply(options).into(iv1);
                }
            }

        }
    }

    //查公告
    private void gonggao() {
        // Cleared first so repeated calls, such as on each offline company click, do not add to
        // the old titles.
        listGonggao.clear();
        //从缓存获取公告
        for (int j = 0; j < LiebiaoDao.queryMokuai().size(); j++) {
            if (Preferences.getInstance().getString(me, "companyID", "companyID").equals(LiebiaoDao.queryMokuai().get(j).getCompanyID())) {
                List<GonggaoBean> list = MyApplication.getDaoInstant().getGonggaoBeanDao().queryBuilder().list();
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (Preferences.getInstance().getString(me, "companyID", "companyID").equals(list.get(i).getCompanyID())) {
                        listGonggao.add(list.get(i).getArticleTitle());
                    }
                }
            }
        }

        // With no matching company row the list stays empty and the flipper is started with no
        // titles.
        noticeFlipper.startWithList(listGonggao);
    }

    //查轮播图
    private void lunboHuancun() {
        // Cleared so that switching company offline replaces the banner instead of adding to it.
        images.clear();

        // Same pattern as gonggao: banner file paths of the current company are collected in
        // reverse table order, and then the banner is restarted.
        for (int j = 0; j < LiebiaoDao.queryMokuai().size(); j++) {
            if (Preferences.getInstance().getString(me, "companyID", "companyID").equals(LiebiaoDao.queryMokuai().get(j).getCompanyID())) {
                List<LunboBean> list = MyApplication.getDaoInstant().getLunboBeanDao().queryBuilder().list();
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (Preferences.getInstance().getString(me, "companyID", "companyID").equals(list.get(i).getCompanyID())) {
                        images.add(list.get(i).getFileUrl());
                    }
                }
            }
        }

        lunbo();
    }

    //模块缓存
    private void mokuai() {
        // Cleared so each offline company switch shows only that company's buttons.
        mokuaiData.clear();
        // Reads buttons for the current company in reverse table order. http1 saves them from last
        // to first, with the clock-in button saved last, so it comes back at position 0 as the
        // click handler expects. Cached rows carry only a name and a logo path, or "111" for
        // clock-in.
        for (int j = 0; j < LiebiaoDao.queryMokuai().size(); j++) {
            if (Preferences.getInstance().getString(me, "companyID", "companyID").equals(LiebiaoDao.queryMokuai().get(j).getCompanyID())) {
                List<WorkBean> list = MyApplication.getDaoInstant().getWorkBeanDao().queryBuilder().list();
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (Preferences.getInstance().getString(me, "companyID", "companyID").equals(list.get(i).getCompanyID())) {
                        Map<String, String> map = new HashMap<>();
                        map.put("moduleWorkbenchButtonName", list.get(i).getModuleWorkbenchButtonName());
                        map.put("moduleWorkbenchButtonLogo", list.get(i).getModuleWorkbenchButtonLogo());
                        mokuaiData.add(map);
                    }
                }
            }
        }
        workAdapter.setNewData(mokuaiData);
    }

    //公告
    private void httpGonggao(String tag) {
        // Three fixed article type IDs form the filter; the request also carries the current
        // company ID from Preferences.
        list.clear();
        //公告ID
        list.add("91fa884a93b045868ba47efe78e584bb");
        list.add("81ebb6eb68c44c9ea0fd4677bd8cea30");
        list.add("178b1fda9f374c6b8b0918b0fc5d0745");

        NoticListBean bean = new NoticListBean(0, 10, Preferences.getInstance().getString(me, "companyID", "companyID"), list, "");


        HttpRequest.JSONPOST(me,
                "http://api.office.example/Api/V1_0/CompanySystem/CompanyArticle/getAllArticleTable?token=" + Preferences.getInstance().getString(me, "token", "token"),
                new Gson().toJson(bean), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            // Any code other than "0" is ignored, leaving the placeholder title in
                            // the flipper.
                            if (map.get("code").equals("0")) {
                                Map<String, String> dataMap = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                                listData.clear();
                                // The field is given a new list, so the clear above only empties
                                // the old one.
                                listData = JSONUtils.parseKeyAndValueToMapList(dataMap.get("listData"));


                                listGonggao.clear();
                                for (int i = 0; i < listData.size(); i++) {
                                    listGonggao.add(listData.get(i).get("articleTitle"));
                                }
                                // Titles appear in server order, matching listData positions for
                                // the click handler.
                                noticeFlipper.startWithList(listGonggao);

                                //清除原有的通知表
                                List<GonggaoBean> list = MyApplication.getDaoInstant().getGonggaoBeanDao().queryBuilder().list();
                                // Cached notices of the current company are deleted first so the
                                // table holds only this response. This runs only when the table
                                // has rows and a company is selected.
                                if (list.size() != 0 && Preferences.getInstance().getString(me, "companyID", "companyID") != null && !Preferences.getInstance().getString(me, "companyID", "companyID").equals("")) {
                                    for (GonggaoBean old : MyApplication.getDaoInstant().getGonggaoBeanDao().queryRaw("where COMPANY_ID = ?", Preferences.getInstance().getString(me, "companyID", "companyID") + "")) {
                                        MyApplication.getDaoInstant().getGonggaoBeanDao().delete(old);
                                    }
                                }

                                if (Preferences.getInstance().getString(me, "companyID", "companyID") != null && !Preferences.getInstance().getString(me, "companyID", "companyID").equals("")) {

                                    //默认存
                                    for (int i = listData.size() - 1; i >= 0; i--) {
                                        for (int j = 0; j < LiebiaoDao.queryMokuai().size(); j++) {
                                            if (Preferences.getInstance().getString(me, "companyID", "companyID").equals(LiebiaoDao.queryMokuai().get(j).getCompanyID())) {
                                                //默认存默认公司

                                                GonggaoBean bean1 = new GonggaoBean();
                                                bean1.setArticleID(listData.get(i).get("articleID"));
                                                bean1.setArticleTitle(listData.get(i).get("articleTitle"));
                                                bean1.setArticlePublicTime(listData.get(i).get("articlePublicTime"));
                                                bean1.setArticleSource(listData.get(i).get("articleSource"));
                                                bean1.setCompanyID(Preferences.getInstance().getString(me, "companyID", "companyID"));

                                                gonggaoBeans.add(bean1);

                                                MyApplication.getDaoInstant().getGonggaoBeanDao().save(bean1);
                                            }
                                        }
                                    }

                                }


                            }

                        }
                    }
                });
    }

    //轮播图
    private void httpLunbo(String tag) {
        // A single fixed article type ID selects the banner articles for the current company.
        list.clear();
        list.add("ea19d691687843a68e4863cab1de1603");
        NoticListBean bean = new NoticListBean(0, 10, Preferences.getInstance().getString(me, "companyID", "companyID"), list, "");

        HttpRequest.JSONPOST(me,
                "http://api.office.example/Api/V1_0/CompanySystem/CompanyArticle/getAllArticleTable?token=" + Preferences.getInstance().getString(MyApplication.getContext(), "token", "token"),
                new Gson().toJson(bean), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map.get("code").equals("0")) {
                                Map<String, String> dataMap = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                                lunboData.clear();
                                lunboData = JSONUtils.parseKeyAndValueToMapList(dataMap.get("listData"));

                                images.clear();

                                // When the server returns no banner articles, the bundled banner
                                // drawable is the only entry, and the cache is not touched.
                                if (lunboData.size() == 0) {
                                    images.add(R.mipmap.banner);

                                } else {

                                    for (int i = 0; i < lunboData.size(); i++) {
                                        // Each article's articleImageList is parsed as one object,
                                        // and its fileUrl is the banner source.
                                        Map<String, String> image = JSONUtils.parseKeyAndValueToMap(lunboData.get(i).get("articleImageList"));
                                        images.add(image.get("fileUrl"));
                                        Log.e("+======image", image.get("fileUrl"));
                                    }

                                    // The banner is restarted with the server URLs before caching
                                    // starts, so the display does not wait for downloads.
                                    lunbo();

                                    //清除原有的轮播表
                                    List<LunboBean> list = MyApplication.getDaoInstant().getLunboBeanDao().queryBuilder().list();
                                    // The current company's cached banner rows are deleted before
                                    // new ones are saved, as for notices.
                                    if (list.size() != 0 && Preferences.getInstance().getString(me, "companyID", "companyID") != null && !Preferences.getInstance().getString(me, "companyID", "companyID").equals("")) {
                                        for (LunboBean old : MyApplication.getDaoInstant().getLunboBeanDao().queryRaw("where COMPANY_ID = ?", Preferences.getInstance().getString(me, "companyID", "companyID") + "")) {
                                            MyApplication.getDaoInstant().getLunboBeanDao().delete(old);
                                        }
                                    }

                                    if (Preferences.getInstance().getString(me, "companyID", "companyID") != null && !Preferences.getInstance().getString(me, "companyID", "companyID").equals("")) {

                                        //默认存
                                        for (int i = lunboData.size() - 1; i >= 0; i--) {
                                            Map<String, String> image = JSONUtils.parseKeyAndValueToMap(lunboData.get(i).get("articleImageList"));

                                            for (int j = 0; j < LiebiaoDao.queryMokuai().size(); j++) {
                                                if (Preferences.getInstance().getString(me, "companyID", "companyID").equals(LiebiaoDao.queryMokuai().get(j).getCompanyID())) {
                                                    //默认存默认公司

                                                    LunboBean bean1 = new LunboBean();
                                                    bean1.setCompanyID(Preferences.getInstance().getString(me, "companyID", "companyID"));
                                                    // The local copy is named fileName plus ".jpg_" in
                                                    // the versioned folder. An existing file is used at
                                                    // once; otherwise the row is saved now without a
                                                    // path, and saved again with the path if the
                                                    // download succeeds.
                                                    String path = Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/" + PackageUtils.getVersionCode(me) + "/" + image.get("fileName") + ".jpg_";
                                                    if (!fileIsExists(path)) {
                                                        //下载轮播图
                                                        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/" + PackageUtils.getVersionCode(me) + "/", "");
                                                        File target = new File(folder, image.get("fileName") + ".jpg_");
                                                        // fileName comes from the server, so the target is
                                                        // checked to resolve inside the folder; if it does
                                                        // not, no download starts and the row keeps no path.
                                                        if (isInsideFolder(folder, target)) {
                                                            HttpRequest.DOWNLOAD(me, image.get("fileUrl"), target, new OnDownloadListener() {
                                                                @Override
                                                                public void onDownloadSuccess(File file) {
                                                                    Log.e("========progress", file.getAbsolutePath() + "");
                                                                    // Sets the downloaded file's absolute path on the
                                                                    // row already saved below and saves it again, so the
                                                                    // offline banner can load it.
                                                                    bean1.setFileUrl(file.getAbsolutePath());
                                                                    MyApplication.getDaoInstant().getLunboBeanDao().save(bean1);

                                                                }

                                                                @Override
                                                                public void onDownloading(int progress) {
                                                                    Log.e("========progress", progress + "");
                                                                }

                                                                @Override
                                                                public void onDownloadFailed(Exception e) {
                                                                    // A failed download leaves the cached row without a
                                                                    // file path.
                                                                    Log.e("========progress", "下载失败");
                                                                }
                                                            });
                                                        }
                                                    } else {
                                                        bean1.setFileUrl(path);
                                                    }
                                                    lunboBeans.add(bean1);
                                                    MyApplication.getDaoInstant().getLunboBeanDao().save(bean1);
                                                }
                                            }
                                        }

                                    }


                                }


                            }

                        }
                    }
                });

    }


    //判断文件是否位于指定目录内
    private boolean isInsideFolder(File folder, File file) {
        // Compares canonical paths, so "." and ".." parts are resolved before the check. The
        // separator is appended so a sibling folder sharing the prefix does not pass: for folder
        // /a/b, the base is /a/b/ and /a/bc/x fails. Any IOException counts as outside.
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    //判断文件是否存在
    public boolean fileIsExists(String path) {
        // Returns false both for a missing file and for any exception raised while checking, so
        // callers treat both as "not cached".
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    //移动办公功能
    private void http1(String companyID) {

        // Uses the token field from BaseFgt, while the other requests read the token from
        // Preferences.
        HttpRequest.JSONPOST(me,
                "http://api.office.example/Api/V1_0/CompanySystem/CompanyUser/GetCompanyUserModuleWorkbenchButton?token=" + token,
                new Gson().toJson(new GongzuoBean(companyID, 99)), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // Finishes the refresh before checking the result, so the spinner stops on
                        // failures too.
                        sma.finishRefresh();
                        if (error == null) {

                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map.get("code").equals("0")) {
                                workBeans.clear();
                                // The grid rows are the server's buttons with a local clock-in
                                // entry placed first, so position 0 is always clock-in in the
                                // online grid.
                                List<Map<String, String>> buttonList = JSONUtils.parseKeyAndValueToMapList(map.get("data"));

                                Map<String, String> dakaButton = new HashMap<>();

                                dakaButton.put("moduleWorkbenchButtonName", "考勤打卡");
                                // "111" stands in for a logo URL on the local clock-in entry; the
                                // caching step below also skips its download.
                                dakaButton.put("moduleWorkbenchButtonLogo", "111");


                                buttonList.add(0, dakaButton);

                                workAdapter.setNewData(buttonList);

                                String type = "2";
                                String uuid = "";
                                // A button named "日志" sets type "1" and its ID; without one, type
                                // stays "2" with an empty ID. If several match, the last one wins.
                                // Listeners receive the result through RizhiButton.
                                for (int i = 0; i < buttonList.size(); i++) {
                                    if (buttonList.get(i).get("moduleWorkbenchButtonName").equals("日志")) {
                                        uuid = buttonList.get(i).get("moduleWorkbenchButtonID");
                                        type = "1";
                                    }
                                }

                                EventBus.getDefault().post(new RizhiButton(type, uuid));


                                // Emptied before the new notice request so a flipper click cannot
                                // index a stale list.
                                listData.clear();
                                //清除原有的模块表
                                if (Preferences.getInstance().getString(me, "companyID", "companyID") != null && !Preferences.getInstance().getString(me, "companyID", "companyID").equals("")) {
                                    // The current company's cached buttons are deleted before the
                                    // new set is saved.
                                    for (WorkBean old : MyApplication.getDaoInstant().getWorkBeanDao().queryRaw("where COMPANY_ID = ?", Preferences.getInstance().getString(me, "companyID", "companyID") + "")) {
                                        MyApplication.getDaoInstant().getWorkBeanDao().delete(old);
                                    }

                                    Log.e("===========listDelte", MyApplication.getDaoInstant().getWorkBeanDao().queryRaw("where COMPANY_ID = ?", Preferences.getInstance().getString(me, "companyID", "companyID") + "") + "");

                                }


                                // A placeholder title is shown until httpGonggao replaces the
                                // flipper list.
                                listGong.add("暂无消息");
                                noticeFlipper.startWithList(listGong);


                                // Notices and banner are requested only after a successful button
                                // response; they read the company ID from Preferences, which
                                // callers set before calling http1.
                                httpGonggao("1");
                                httpLunbo("2");


                                if (Preferences.getInstance().getString(me, "companyID", "companyID") != null && !Preferences.getInstance().getString(me, "companyID", "companyID").equals("")) {

                                    //默认存
                                    for (int i = buttonList.size() - 1; i >= 0; i--) {
                                        for (int j = 0; j < LiebiaoDao.queryMokuai().size(); j++) {
                                            if (Preferences.getInstance().getString(me, "companyID", "companyID").equals(LiebiaoDao.queryMokuai().get(j).getCompanyID())) {
                                                //默认存默认公司

                                                WorkBean bean1 = new WorkBean();
                                                bean1.setModuleWorkbenchButtonID(buttonList.get(i).get("moduleWorkbenchButtonID"));
                                                bean1.setModuleWorkbenchButtonName(buttonList.get(i).get("moduleWorkbenchButtonName"));
                                                bean1.setCompanyID(Preferences.getInstance().getString(me, "companyID", "companyID"));

                                                String path = Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/" + PackageUtils.getVersionCode(me) + "/" + buttonList.get(i).get("moduleWorkbenchButtonName") + ".jpg_";
                                                if (!fileIsExists(path)) {
                                                    if (!buttonList.get(i).get("moduleWorkbenchButtonName").equals("考勤打卡")) {
                                                        //下载模块图标
                                                        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/" + PackageUtils.getVersionCode(me) + "/", "");
                                                        File target = new File(folder, buttonList.get(i).get("moduleWorkbenchButtonName") + ".jpg_");
                                                        // The button name comes from the server, so the icon
                                                        // target must resolve inside the cache folder before
                                                        // it is downloaded.
                                                        if (isInsideFolder(folder, target)) {
                                                            HttpRequest.DOWNLOAD(me, buttonList.get(i).get("moduleWorkbenchButtonLogo"), target, new OnDownloadListener() {
                                                                @Override
                                                                public void onDownloadSuccess(File file) {
                                                                    Log.e("========progress", file.getAbsolutePath() + "");

                                                                    bean1.setModuleWorkbenchButtonLogo(file.getAbsolutePath());
                                                                    MyApplication.getDaoInstant().getWorkBeanDao().save(bean1);

                                                                }

                                                                @Override
                                                                public void onDownloading(int progress) {
                                                                    Log.e("========progress", progress + "");
                                                                }

                                                                @Override
                                                                public void onDownloadFailed(Exception e) {
                                                                    Log.e("========progress", "下载失败");
                                                                }
                                                            });
                                                        }
                                                    } else {
                                                        bean1.setModuleWorkbenchButtonLogo("111");
                                                    }

                                                } else {
                                                    bean1.setModuleWorkbenchButtonLogo(path);
                                                }

                                                workBeans.add(bean1);

                                                MyApplication.getDaoInstant().getWorkBeanDao().save(bean1);

                                            }
                                        }
                                    }

                                }

                                // Stores the name and ID of the "考勤统计" button, replacing the "111"
                                // placeholders; if several match, the last one wins, and with none
                                // the placeholders stay.
                                for (int i = 0; i < buttonList.size(); i++) {
                                    if (buttonList.get(i).get("moduleWorkbenchButtonName").equals("考勤统计")) {
                                        Preferences.getInstance().set(me, "moduleWorkbenchButtonName", "moduleWorkbenchButtonName", buttonList.get(i).get("moduleWorkbenchButtonName"));
                                        Preferences.getInstance().set(me, "moduleWorkbenchButtonID", "moduleWorkbenchButtonID", buttonList.get(i).get("moduleWorkbenchButtonID"));
                                    }
                                }

                            }
                        }
                    }
                });
    }


    @Override
    public void onResume() {
        // User data is reloaded on every resume, so profile changes made on other screens show
        // when returning.
        super.onResume();

        Memer_Http();
    }

    /**
     * Sends two independent requests with no set order between them. The first finds the entry
     * matching the current companyID among the user's companies and stores companyUserName. The
     * second stores the user's profile in Preferences, which isHaveNet reads offline, and redraws
     * the avatar or initials.
     */
    public void Memer_Http() {

        HttpRequest.JSONPOST(me, "http://api.office.example/Api/V1_0/CompanySystem/CompanyUser/GetOneCompanyUser?token=" + Preferences.getInstance()
                        .getString(MyApplication.getContext(), "token", "token"),
                new Gson().toJson(new CompanyUserIDBean(Preferences.getInstance()
                        .getString(me, "companyUserID", "companyUserID"))), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            final Map<String, String> resultMap = JSONUtils.parseKeyAndValueToMap(response);
                            if (resultMap.get("code").equals("0")) {
                                Map<String, String> dataMap = JSONUtils.parseKeyAndValueToMap(resultMap.get("data"));
                                // 個人信息
                                JSONUtils.parseKeyAndValueToMap(dataMap.get("userData"));
                                List<Map<String, String>> companyData = JSONUtils.parseKeyAndValueToMapList(dataMap.get("companyData"));

                                //保存当前公司下的用户名
                                for (int i = 0; i < companyData.size(); i++) {
                                    String curSelectCoptID = Preferences.getInstance()
                                            .getString(me, "companyID", "companyID");
                                    // The stored company ID is checked for null before comparing,
                                    // and only the matching company's user name is saved.
                                    if (curSelectCoptID != null && curSelectCoptID.equals(companyData.get(i).get("companyID"))) {
                                        Preferences.getInstance().set(me, "companyUserName",
                                                "companyUserName", companyData.get(i).get("companyUserName"));
                                    }
                                }

                            }
                        }
                    }
                });


        HttpRequest.JSONPOST(me, "http://api.office.example/Api/V1_0/CompanySystem/CompanyUser/GetMeCompanyUser?token=" + Preferences.getInstance()
                        .getString(MyApplication.getContext(), "token", "token"),
                "", new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            final Map<String, String> resultMap = JSONUtils.parseKeyAndValueToMap(response);
                            if (resultMap.get("code").equals("0")) {
                                // Both views are checked for null before use; on success the main
                                // layout is shown and the layout held in llWifi is hidden.
                                if (ll != null) {
                                ll.setVisibility(View.VISIBLE);
                            }
                            if (llWifi!=null){
                                llWifi.setVisibility(View.GONE);
                            }


                                Map<String, String> dataMap = JSONUtils.parseKeyAndValueToMap(resultMap.get("data"));


                                //用户信息
                                Preferences.getInstance().set(me, "companyUserImg", "companyUserImg",
                                        dataMap.get("companyUserImg"));
                                Preferences.getInstance().set(me, "companyUserID", "companyUserID",
                                        dataMap.get("companyUserID"));
                                Preferences.getInstance().set(me, "companyUserNickName",
                                        "companyUserNickName", dataMap.get("companyUserNickName"));
                                Preferences.getInstance().set(me, "companyUserOANO",
                                        "companyUserOANO", dataMap.get("companyUserOANO"));
                                Preferences.getInstance().set(me, "companyUserPhone",
                                        "companyUserPhone", dataMap.get("companyUserPhone"));


                                String name = dataMap.get("companyUserNickName");
                                // An empty image value falls back to initials, with the same
                                // two-character rule as isHaveNet; otherwise Glide loads the URL
                                // with the default company picture as placeholder and error image.
                                if (dataMap.get("companyUserImg").equals("")) {
                                    //如果该公司没头像
                                    iv1.setVisibility(View.GONE);
                                    tvTou.setVisibility(View.VISIBLE);
                                    if (name.length() >= 3) {
                                        tvTou.setText(name.substring(name.length() - 2, name.length()));
                                    } else {
                                        tvTou.setText(name);
                                    }
                                } else {
                                    //有头像
                                    iv1.setVisibility(View.VISIBLE);
                                    tvTou.setVisibility(View.GONE);
                                    RequestOptions options = new RequestOptions();
                                    options.error(R.mipmap.ic_qiye_def);
                                    options.placeholder(R.mipmap.ic_qiye_def);
                                    Glide.with(me).load(dataMap.get("companyUserImg")).apply(options).into(iv1);
                                }


                            }
                        }
                    }
                });

    }

    /**
     * Only the "WIFI" and "GPRS" states reload the company list and user data; "NONE" and any
     * other name do nothing.
     */
    public void onNetWorkStateChange(NetWorkState netWorkState) {
        if (!netWorkState.name().equals("NONE")) {
            if (netWorkState.name().equals("WIFI")) {
                //连接wifi
                http();
                Memer_Http();
            } else if (netWorkState.name().equals("GPRS")) {
                //连接移动网络
                http();
                Memer_Http();

            }
        }
    }

    //公司列表
    private void http() {

        HttpRequest.JSONPOST(me, "http://api.office.example/Api/V1_0/CompanySystem/CompanyUser/GetCompanyList?token=" + Preferences.getInstance()
                        .getString(MyApplication.getContext(), "token", "token"),
                "", new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            final Map<String, String> resultMap = JSONUtils.parseKeyAndValueToMap(response);
                            if (resultMap.get("code").equals("0")) {

                                data = JSONUtils.parseKeyAndValueToMapList(resultMap.get("data"));


                                if (data.size() > 0) {
                                    Preferences.getInstance().set(MyApplication.getContext(), "isCorporation", "isCorporation", "1");
                                } else {
                                    Preferences.getInstance().set(MyApplication.getContext(), "isCorporation", "isCorporation", "2");
                                }


                                // Every row starts unselected; the chosen row is set to "1" below
                                // on the same map objects the adapter holds.
                                for (int i = 0; i < data.size(); i++) {
                                    data.get(i).put("flag", "2");
                                }

                                gongsiAdapter.setNewData(data);


                                // The cached company table is written only when it is empty, so it
                                // keeps the first list received. WId is the row position and UUID
                                // repeats the company ID.
                                if (LiebiaoDao.queryMokuai().size() == 0) {
                                    for (int i = 0; i < data.size(); i++) {

                                        MokuaiBean bean = new MokuaiBean();
                                        bean.setCompanyDepartmentID(data.get(i).get("companyDepartmentID"));
                                        bean.setCompanyDepartmentName(data.get(i).get("companyDepartmentName"));
                                        bean.setCompanyID(data.get(i).get("companyID"));
                                        bean.setUUID(data.get(i).get("companyID"));
                                        bean.setWId(Long.parseLong("" + i));
                                        bean.setCompanyName(data.get(i).get("companyName"));

                                        LiebiaoDao.insertMokuai(bean);
                                    }
                                }


                                if (data.size() != 0) {


                                    // With a saved company, only a row whose ID matches is
                                    // selected and loaded. If no row matches, nothing is selected
                                    // and no buttons are requested. Without a saved company, the
                                    // first row is chosen and stored.
                                    if (Preferences.getInstance().getString(me, "companyID", "companyID") != null && !Preferences.getInstance().getString(me, "companyID", "companyID").equals("")) {

                                        String savedCompanyID = Preferences.getInstance().getString(me, "companyID", "companyID");
                                        for (int i = 0; i < data.size(); i++) {
                                            if (savedCompanyID.equals(data.get(i).get("companyID"))) {
                                                data.get(i).put("flag", "1");
                                                tvName.setText(data.get(i).get("companyName"));

                                                // Writes back the saved ID together with the current
                                                // name and department, so changes made on the server
                                                // reach Preferences.
                                                Preferences.getInstance().set(me, "companyID", "companyID", data.get(i).get("companyID"));
                                                Preferences.getInstance().set(me, "companyName", "companyName", data.get(i).get("companyName"));
                                                Preferences.getInstance().set(me, "companyDepartmentID", "companyDepartmentID", data.get(i).get("companyDepartmentID"));
                                                Preferences.getInstance().set(me, "companyDepartmentName", "companyDepartmentName", data.get(i).get("companyDepartmentName"));

                                                companyid = data.get(i).get("companyID");
                                                http1(data.get(i).get("companyID"));

                                                EventBus.getDefault().post(new BumenXinxiBean(data.get(i).get("companyDepartmentName"), data.get(i).get("companyDepartmentID"), data.get(i).get("companyName"), data.get(i).get("companyID")));


                                            }
                                        }

                                    } else {


                                        data.get(0).put("flag", "1");
                                        tvName.setText(data.get(0).get("companyName"));

                                        Preferences.getInstance().set(me, "companyID", "companyID", data.get(0).get("companyID"));
                                        Preferences.getInstance().set(me, "companyName", "companyName", data.get(0).get("companyName"));
                                        Preferences.getInstance().set(me, "companyDepartmentID", "companyDepartmentID", data.get(0).get("companyDepartmentID"));
                                        Preferences.getInstance().set(me, "companyDepartmentName", "companyDepartmentName", data.get(0).get("companyDepartmentName"));

                                        companyid = data.get(0).get("companyID");
                                        http1(data.get(0).get("companyID"));
                                        EventBus.getDefault().post(new BumenXinxiBean(data.get(0).get("companyDepartmentName"), data.get(0).get("companyDepartmentID"), data.get(0).get("companyName"), data.get(0).get("companyID")));

                                    }


                                }


                            }
                        }
                    }
                })

        ;
    }


    /**
     * Restarts the banner with the current images list. Style 1 and indicator gravity 6 are passed
     * as given, slides advance every 3000 ms and autoplay is on.
     */
    private void lunbo() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6).start();
    }


    /**
     * Gives the company list a fall-down entry animation; it is set again each time the drop-down
     * opens.
     */
    private void initAinm() {//执行动画

        //设置动画
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.item_animation_fall_down);
        //设置布局动画的类型
        LayoutAnimationController controller = new LayoutAnimationController(animation);

        recy.setLayoutAnimation(controller);

    }

    @Override
    public void setEvents() {
        // Refresh reloads only the buttons, and with them notices and banner, for companyid; it
        // does not reload the company list.
        super.setEvents();

        //刷新
        sma.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                http1(companyid);
            }
        });
        //更多
        llGengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(NoticeAty.class);
            }
        });


        //功能
        workAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Position 0 is the clock-in entry both online and from the cache, and it opens
                // clock-in without a network check. Any other button opens its module only when
                // MainActivity.isWang is "1", otherwise a toast is shown.
                if (position == 0) {
                    jump(DakaAty.class);
                } else {

                    if (MainActivity.isWang.equals("1")) {
                        jump(QianchengAty.class, new JumpParameter().put("title", workAdapter.getData().get(position).get("moduleWorkbenchButtonName"))
                                .put("id", workAdapter.getData().get(position).get("moduleWorkbenchButtonID")));
                    } else {
                        CustomerToast.showToast(me);
                    }


                }
            }
        });


        // A pick clears every row's flag, marks the chosen row and redraws the list. It stores the
        // company in Preferences and resets the attendance statistics placeholders. It then
        // reloads the content from the cache offline or from the server online, and closes the
        // drop-down.
        gongsiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < gongsiAdapter.getData().size(); i++) {
                    gongsiAdapter.getData().get(i).put("flag", "2");
                }
                gongsiAdapter.getData().get(position).put("flag", "1");
                gongsiAdapter.notifyDataSetChanged();

                tvName.setText(gongsiAdapter.getData().get(position).get("companyName"));

                Preferences.getInstance().set(me, "companyID", "companyID", gongsiAdapter.getData().get(position).get("companyID"));
                Preferences.getInstance().set(me, "companyName", "companyName", gongsiAdapter.getData().get(position).get("companyName"));
                Preferences.getInstance().set(me, "companyDepartmentID", "companyDepartmentID", gongsiAdapter.getData().get(position).get("companyDepartmentID"));
                Preferences.getInstance().set(me, "companyDepartmentName", "companyDepartmentName", gongsiAdapter.getData().get(position).get("companyDepartmentName"));

                Preferences.getInstance().set(me, "moduleWorkbenchButtonName", "moduleWorkbenchButtonName", "111");
                Preferences.getInstance().set(me, "moduleWorkbenchButtonID", "moduleWorkbenchButtonID", "111");


                if (!IsHaveNetUtils.isHaveNet(me)) {
                    // Offline, the three cache loaders read the companyID stored just above, so it
                    // must be written before they run.
                    mokuai();
                    lunboHuancun();
                    gonggao();

                    EventBus.getDefault().post(new BumenXinxiBean(gongsiAdapter.getData().get(position).get("companyDepartmentName"), gongsiAdapter.getData().get(position).get("companyDepartmentID"), gongsiAdapter.getData().get(position).get("companyName"), gongsiAdapter.getData().get(position).get("companyID")));

                } else {
                    // data is null until a company list has been received online; in that case the
                    // pick only updates the header and preferences.
                    if (data != null) {
                        companyid = data.get(position).get("companyID");
                        http1(data.get(position).get("companyID"));


                        EventBus.getDefault().post(new BumenXinxiBean(data.get(position).get("companyDepartmentName"), data.get(position).get("companyDepartmentID"), data.get(position).get("companyName"), data.get(position).get("companyID")));

                    }
                }

                recy.setVisibility(View.GONE);
                // Qualified with WorkFgt.this because the callback's view parameter hides the mask
                // field here.
                WorkFgt.this.view.setVisibility(View.GONE);
                flag = false;
                iv.setImageResource(R.mipmap.ic_xiajiantou);

                // Rotates the arrow from 180 back to 0 degrees to match the closed list.
                jiantouDonghua(180, 0);

            }
        });
        //点击遮罩收起公司列表
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the mask closes the drop-down the same way a company pick does.
                view.setVisibility(View.GONE);
                recy.setVisibility(View.GONE);
                flag = false;
                iv.setImageResource(R.mipmap.ic_xiajiantou);
                jiantouDonghua(180, 0);
            }
        });

        //点击展开或收起公司列表
        llGongsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // When open, the list and mask are hidden and the arrow turns back; when closed,
                // the animation is set first so the rows animate as the list appears.
                if (flag) {
                    view.setVisibility(View.GONE);
                    recy.setVisibility(View.GONE);
                    flag = false;
                    iv.setImageResource(R.mipmap.ic_xiajiantou);

                    jiantouDonghua(180, 0);
                } else {
                    initAinm();

                    view.setVisibility(View.VISIBLE);
                    recy.setVisibility(View.VISIBLE);
                    flag = true;
                    jiantouDonghua(0, 180);
                }


            }
        });


        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(PersionAty.class);
            }
        });


        tvTou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(PersionAty.class);
            }
        });


    }

    //箭头动画
    private void jiantouDonghua(final float from, float to) {
        // Animates the arrow's rotation property from one angle to the other over 500 ms; callers
        // pass 0 to 180 to open and 180 to 0 to close.
        animator = ObjectAnimator.ofFloat(iv, "rotation", from, to);
        animator.setDuration(500);
        animator.start();

    }


    /**
     * Banner image loader that hands each entry to Glide as a String, which covers both URLs and
     * local file paths.
     */
    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((String) path).into(imageView);
        }
    }


}
