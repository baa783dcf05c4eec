/*
 * Shows the approval modules of the selected company in a list, with a header that shows the
 * signed-in user's avatar or initials and a plus button that opens a popup menu. initViews sets up
 * the list and fills it from the local DAO cache when there is no network. Each BumenXinxiBean
 * event stores the company ID and calls http and Memer_Http: http lists the server's modules and
 * rewrites the cache, downloading button logos, while Memer_Http refreshes the header and the
 * saved profile. Rows are string maps whose "flag" entry toggles between "1" and "2" on click.
 */
package com.jalnolia.oaapp.shenpi.fgt;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.ShenpiAdapter;
import com.jalnolia.oaapp.base.BaseFgt;
import com.jalnolia.oaapp.bean.BumenXinxiBean;
import com.jalnolia.oaapp.bean.CompanyIDBean;
import com.jalnolia.oaapp.bean.ShenpiBean;
import com.jalnolia.oaapp.bean.ShenpiMokuaiBean;
import com.jalnolia.oaapp.shenpi.aty.FaqiAty;
import com.jalnolia.oaapp.shenpi.aty.QianchengAty;
import com.jalnolia.oaapp.tongxun.aty.CardAty;
import com.jalnolia.oaapp.tongxun.aty.PersionAty;
import com.jalnolia.oaapp.utils.IsHaveNetUtils;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.PackageUtils;
import com.jalnolia.oaapp.view.ActionItem;
import com.jalnolia.oaapp.view.CustomerToast;
import com.jalnolia.oaapp.view.TitlePopup;
import com.jalnolia.oaapp.xiaomi.bean.LiebiaoDao;
import com.jalnolia.oaapp.xiaomi.ui.FaqiQunliaoAty;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view resource comes from the Layout annotation; rootView and me, used throughout, are
 * inherited from BaseFgt.
 */
@Layout(R.layout.fgt_shenpi)
public class ShenpiFgt extends BaseFgt {

    /**
     * Request code passed to the scanner in the popup handler and matched again in
     * onActivityResult, so only scan results are handled there.
     */
    private int REQUEST_CODE_SCAN = 111;

    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv)
    RoundedImageView iv;
    @BindView(R.id.tv_tou)
    TextView tvTou;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.sma)
    SmartRefreshLayout sma;

    private LinearLayout.LayoutParams params;

    /**
     * 加号弹窗
     */
    private TitlePopup titlePopup;
    private ShenpiAdapter shenpiAdapter;

    private List<ShenpiBean> shenpiBeans = new ArrayList<>();
    /**
     * Offline rows rebuilt from the cache by isHaveNet; it is cleared at the start of each rebuild
     * so rows from an earlier company do not carry over.
     */
    List<Map<String, String>> dataHuancun = new ArrayList<>();

    @BindView(R.id.ll_faqi)
    LinearLayout llFaqi;
    @BindView(R.id.ll_chuli)
    LinearLayout llChuli;
    @BindView(R.id.ll_chaosong)
    LinearLayout llChaosong;

    /**
     * Scratch list of button maps for one module while building offline rows; it is cleared per
     * module and then serialized into that module's row.
     */
    List<Map<String, String>> dataMoHuancun = new ArrayList<>();

    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;

    @Override
    public void initViews() {
        super.initViews();
        // Registration must happen before a company event can arrive; it is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, rootView);

        // Only pull-to-refresh is enabled, and it calls http again for the current company.
        sma.setEnableLoadMore(false);

        LinearLayoutManager manager = new LinearLayoutManager(me);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        recy.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        shenpiAdapter = new ShenpiAdapter(R.layout.item_shenpi);
        recy.setAdapter(shenpiAdapter);

        // Fills the list and header from local data, but only when the device has no network.
        isHaveNet();

        titlePopup = new TitlePopup(me, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        titlePopup.addAction(new ActionItem(me, "发起群聊", R.mipmap.ic_qunliao));
        titlePopup.addAction(new ActionItem(me, "添加好友", R.mipmap.ic_tianjiahaoyou));
        titlePopup.addAction(new ActionItem(me, "扫一扫", R.mipmap.ic_saoyisao));

        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                // An empty ID list is passed as a Serializable extra along with fixed flag and
                // type values for the group chat screen.
                List<String> id = new ArrayList<>();
                if (position==0){
                    Intent intent = new Intent(getActivity(), FaqiQunliaoAty.class);
                    intent.putExtra("id", (Serializable) id);
                    intent.putExtra("id1","");
                    intent.putExtra("flag", "1");
                    intent.putExtra("type", "TOPIC");
                    startActivity(intent);
                }else if (position!=1){
                    Intent intent = new Intent(me, CaptureActivity.class);
                    ZxingConfig config = new ZxingConfig();
                    config.setShake(true);//是否震动
                    config.setDecodeBarCode(true);//是否扫描条形码
                    config.setReactColor(R.color.touming);
                    config.setFrameLineColor(R.color.touming);
                    config.setScanLineColor(R.color.colorAccent);
                    config.setFullScreenScan(true);//是否全屏扫描
                    intent.putExtra("zxingConfig", config);
                    // The scanned text returns through onActivityResult under REQUEST_CODE_SCAN.
                    startActivityForResult(intent, REQUEST_CODE_SCAN);

                }


            }
        });
    }

    /**
     * Offline path: it sets MainActivity.isWang to "2", which makes the row click handler in
     * setEvents show a toast instead of navigating, then builds rows from cached modules and
     * buttons and draws the header from saved preferences.
     */
    private void isHaveNet() {
        if (!IsHaveNetUtils.isHaveNet(me)) {
            MainActivity.isWang = "2";

            dataHuancun.clear();
            if (MyApplication.getDaoInstant().getShenpiBeanDao().queryBuilder().list().size() != 0
                    && MyApplication.getDaoInstant().getShenpiBeanDao().queryBuilder().list() != null) {
                List<ShenpiBean> savedBeans = MyApplication.getDaoInstant().getShenpiBeanDao().queryBuilder().list();
                // Rows are built from the last saved module to the first. http saves modules by
                // walking the server list backwards, so if the DAO returns rows in insertion order
                // the rebuilt list follows the server order.
                for (int i = savedBeans.size() - 1; i >= 0; i--) {
                    // The saved companyID falls back to the literal "companyID" when unset, so
                    // only modules saved under the current company are shown.
                    if (Preferences.getInstance().getString(me, "companyID", "companyID").equals(savedBeans.get(i).getCompanyID())) {
                        Map<String, String> map = new HashMap<>();
                        map.put("flag", "1");
                        map.put("moduleName", savedBeans.get(i).getModuleName());
                        // A cached button belongs to this row only if both its company ID and its
                        // module ID match the module being built.
                        List<ShenpiMokuaiBean> shenpiMokuaiBeans = MyApplication.getDaoInstant().getShenpiMokuaiBeanDao().queryBuilder().list();
                        dataMoHuancun.clear();
                        for (int j = 0; j < shenpiMokuaiBeans.size(); j++) {
                            if (Preferences.getInstance().getString(me, "companyID", "companyID")
                                    .equals(shenpiMokuaiBeans.get(j).getCompanyID()) && shenpiMokuaiBeans.get(j)
                                    .getModuleID().equals(savedBeans.get(i).getModuleID())) {
                                Map<String, String> map1 = new HashMap<>();
                                map1.put("moduleWorkbenchButtonName", shenpiMokuaiBeans.get(j).getModuleWorkbenchButtonName());
                                map1.put("moduleWorkbenchButtonLogo", shenpiMokuaiBeans.get(j).getModuleWorkbenchButtonLogo());
                                dataMoHuancun.add(map1);
                            }
                        }
                        // Buttons are stored as a JSON string under the same key the server rows
                        // use, so cached and live rows have the same shape.
                        map.put("moduleWorkbenchButtonList", new Gson().toJson(dataMoHuancun));

                        dataHuancun.add(map);

                    }
                }

                // The adapter is only given cached rows when the module table is not empty;
                // otherwise the list keeps whatever it showed before.
                shenpiAdapter.setNewData(dataHuancun);

            }
            String name = Preferences.getInstance().getString(me, "companyUserName", "companyUserName");

            if (Preferences.getInstance().getString(me, "companyUserImg", "companyUserImg").equals("")) {
                iv.setVisibility(View.GONE);
                tvTou.setVisibility(View.VISIBLE);

                // Names of three or more characters show their last two; for example "ABCD" shows
                // "CD" and "ABC" shows "BC". Shorter names are shown whole.
                if (name.length() >= 3) {
                    tvTou.setText(name.substring(name.length() - 2, name.length()));
                } else {
                    tvTou.setText(name);
                }
            } else {

                // Cached avatar path, built from external storage, the app version code and the
                // user ID with a ".jpg_" suffix. The image is shown only if that file exists;
                // otherwise the initials are shown.
                String savePath = Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/" + PackageUtils.getVersionCode(me) + "/" + Preferences.getInstance().getString(me, "companyUserID", "companyUserID") + ".jpg_";
                if (!fileIsExists(savePath)) {
                    iv.setVisibility(View.GONE);
                    tvTou.setVisibility(View.VISIBLE);

                    if (name.length() >= 3) {
                        tvTou.setText(name.substring(name.length() - 2, name.length()));
                    } else {
                        tvTou.setText(name);
                    }
                } else {
                    iv.setVisibility(View.VISIBLE);
                    tvTou.setVisibility(View.GONE);

                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.error(R.mipmap.ic_qiye_def);
                    requestOptions.placeholder(R.mipmap.ic_qiye_def);
                    Glide.with(me).load(savePath)
                            .apply(requestOptions)
                            .into(iv);
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the scanner started with REQUEST_CODE_SCAN is handled.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {

                String content = data.getStringExtra("codedContent");
                // Only content equal to CardAty.CARD_CODE opens the card screen, passing the
                // current user's ID.
                if (content.equals(CardAty.CARD_CODE)) {
                    jump(CardAty.class, new JumpParameter().put("id", Preferences.getInstance().getString(me, "companyUserID", "companyUserID")));
                }
            }
        }
    }

    /**
     * Company chosen by the last event; pull-to-refresh reuses it, and it stays null until the
     * first event arrives.
     */
    private String companyID;

    /**
     * Runs on the main thread because it updates views. It redraws the offline data first, then
     * starts both requests whether or not the network is up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompanySelected(BumenXinxiBean companyInfoEvent) {
        companyID = companyInfoEvent.getCompanyID();
        tvName.setText(companyInfoEvent.getCompanyName());

        isHaveNet();

        http(companyInfoEvent.getCompanyID());
        Memer_Http();
    }

    /**
     * 判断文件是否存在
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Compares canonical paths, with a separator appended to the directory, so that "/a/b" does
     * not match "/a/bc/x". A name such as "../x" resolves outside the directory and is rejected.
     * Any IOException yields false.
     */
    private boolean isInDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Posts the company ID as JSON with the token. On a reply with code "0" it shows the modules,
     * deletes the cached rows for the company stored in Preferences (not the companyid argument),
     * and saves the new modules, buttons and logo paths.
     */
    private void http(String companyid) {
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/GetCompanyUserModuleWorkbenchButtonApproval?token=" + token, new Gson().toJson(new CompanyIDBean(companyid)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    // The refresh spinner is stopped only when the request returned without an
                    // error.
                    sma.finishRefresh();

                    Map<String, String> stringMap = JSONUtils.parseKeyAndValueToMap(response);
                    if (stringMap.get("code").equals("0")) {

                        List<Map<String, String>> mapList = JSONUtils.parseKeyAndValueToMapList(stringMap.get("data"));
                        for (int i = 0; i < mapList.size(); i++) {
                            // Every row starts in flag state "1"; the ll click handler in
                            // setEvents switches it between "1" and "2".
                            mapList.get(i).put("flag", "1");
                        }
                        shenpiAdapter.setNewData(mapList);

                        // Old cached modules and buttons for the stored company are deleted before
                        // the new ones are written, so a refresh replaces them instead of adding
                        // duplicates.
                        if (MyApplication.getDaoInstant().getShenpiBeanDao().queryBuilder().list().size() != 0
                                && Preferences.getInstance().getString(me, "companyID", "companyID") != null
                                && !Preferences.getInstance().getString(me, "companyID", "companyID").equals("")) {
                            List<ShenpiBean> shenpiBeans = MyApplication.getDaoInstant().getShenpiBeanDao().queryRaw("where COMPANY_ID = ?", Preferences.getInstance().getString(me, "companyID", "companyID") + "");
                            for (ShenpiBean deleteData : shenpiBeans) {
                                MyApplication.getDaoInstant().getShenpiBeanDao().delete(deleteData);
                            }
                            List<ShenpiMokuaiBean> shenpiMokuaiBeans = MyApplication.getDaoInstant().getShenpiMokuaiBeanDao().queryRaw("where COMPANY_ID = ?", Preferences.getInstance().getString(me, "companyID", "companyID") + "");
                            for (ShenpiMokuaiBean deleteData : shenpiMokuaiBeans) {
                                MyApplication.getDaoInstant().getShenpiMokuaiBeanDao().delete(deleteData);
                            }
                        }

                        if (Preferences.getInstance().getString(me, "companyID", "companyID") != null
                                && !Preferences.getInstance().getString(me, "companyID", "companyID").equals("")) {
                            // Walks the modules from last to first, which is the order isHaveNet
                            // reverses again when it reads the cache.
                            for (int i = mapList.size() - 1; i >= 0; i--) {
                                // A module is cached only if some LiebiaoDao.queryMokuai() entry
                                // has the current company ID. The break after the first match
                                // saves it at most once; with no match, nothing is saved for that
                                // module.
                                for (int j = 0; j < LiebiaoDao.queryMokuai().size(); j++) {
                                    if (Preferences.getInstance().getString(me, "companyID", "companyID").equals(LiebiaoDao.queryMokuai().get(j).getCompanyID())) {

                                        ShenpiBean shenpiBean = new ShenpiBean();
                                        shenpiBean.setModuleID(mapList.get(i).get("moduleID"));
                                        shenpiBean.setModuleName(mapList.get(i).get("moduleName"));
                                        shenpiBean.setCompanyID(Preferences.getInstance().getString(me, "companyID", "companyID"));

                                        shenpiBeans.add(shenpiBean);

                                        MyApplication.getDaoInstant().getShenpiBeanDao().save(shenpiBean);

                                        // The button list of each module arrives as a nested JSON
                                        // string and is parsed into its own maps.
                                        List<Map<String, String>> modulelist = JSONUtils.parseKeyAndValueToMapList(mapList.get(i).get("moduleWorkbenchButtonList"));
                                        for (int k = 0; k < modulelist.size(); k++) {
                                            ShenpiMokuaiBean shenpiMokuaiBean = new ShenpiMokuaiBean();
                                            shenpiMokuaiBean.setModuleID(modulelist.get(k).get("moduleID"));
                                            shenpiMokuaiBean.setModuleWorkbenchButtonName(modulelist.get(k).get("moduleWorkbenchButtonName"));
                                            shenpiMokuaiBean.setModuleWorkbenchButtonID(modulelist.get(k).get("moduleName"));
                                            shenpiMokuaiBean.setCompanyID(Preferences.getInstance().getString(me, "companyID", "companyID"));

                                            // Each logo file is named after its button name inside
                                            // a folder per version code; savePath and logoFile
                                            // point to the same path.
                                            String savePath = Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/" + PackageUtils.getVersionCode(me) + "/" + modulelist.get(k).get("moduleWorkbenchButtonName") + ".jpg_";
                                            File logoDir = new File(Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/" + PackageUtils.getVersionCode(me) + "/", "");
                                            File logoFile = new File(logoDir, modulelist.get(k).get("moduleWorkbenchButtonName") + ".jpg_");
                                            // A name that resolves outside the logo folder is only
                                            // logged, and the record is saved without a logo path.
                                            if (!isInDirectory(logoDir, logoFile)) {
                                                Log.e("========progress", "下载失败");
                                            } else if (!fileIsExists(savePath)) {
                                                // The download runs through the HTTP library. On
                                                // success the callback writes the file's absolute
                                                // path into the record that the save call below
                                                // stores.
                                                HttpRequest.DOWNLOAD(me, modulelist.get(k).get("moduleWorkbenchButtonLogo"), logoFile, new OnDownloadListener() {
                                                    @Override
                                                    public void onDownloadSuccess(File file) {
                                                        Log.e("========progress", file.getAbsolutePath() + "");
                                                        shenpiMokuaiBean.setModuleWorkbenchButtonLogo(file.getAbsolutePath());
                                                        MyApplication.getDaoInstant().getShenpiMokuaiBeanDao().update(shenpiMokuaiBean);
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
                                            } else {
                                                // A logo already on disk is reused without
                                                // downloading it again.
                                                shenpiMokuaiBean.setModuleWorkbenchButtonLogo(savePath);
                                            }

                                            // Every button record is saved whether or not its logo
                                            // was found, downloaded or rejected.
                                            MyApplication.getDaoInstant().getShenpiMokuaiBeanDao().save(shenpiMokuaiBean);
                                        }
                                        break;
                                    }
                                }
                            }
                            // Dumps both cache tables to the log after the rewrite.
                            Log.e("=======shenopi", MyApplication.getDaoInstant().getShenpiBeanDao().queryBuilder().list().toString());
                            Log.e("=======shenopi1", MyApplication.getDaoInstant().getShenpiMokuaiBeanDao().queryBuilder().list().toString());
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is refreshed each time the fragment resumes, not only when the company
        // changes.
        Memer_Http();
    }

    /**
     * Fetches the current user with the token stored in Preferences and an empty body. On code "0"
     * it shows ll, hides llWifi, saves the name and image URL for the offline header, and draws
     * the header with the same initials rule as isHaveNet, loading the image from the URL.
     */
    private void Memer_Http() {
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/GetMeCompanyUser?token=" + Preferences.getInstance().getString(MyApplication.getContext(), "token", "token"), "", new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {

                    Map<String, String> stringStringMap = JSONUtils.parseKeyAndValueToMap(response);
                    if (stringStringMap.get("code").equals("0")) {
                        ll.setVisibility(View.VISIBLE);
                        llWifi.setVisibility(View.GONE);

                        Map<String, String> infos = JSONUtils.parseKeyAndValueToMap(stringStringMap.get("data"));
                        Preferences.getInstance().set(me, "companyUserName", "companyUserName", infos.get("companyUserName"));
                        Preferences.getInstance().set(me, "companyUserImg", "companyUserImg", infos.get("companyUserImg"));

                        String name = infos.get("companyUserName");
                        // An empty image URL shows the initials; any other value is loaded with
                        // Glide, using the default image as placeholder and on error.
                        if (infos.get("companyUserImg").equals("")) {
                            iv.setVisibility(View.GONE);
                            tvTou.setVisibility(View.VISIBLE);

                            if (name.length() >= 3) {
                                tvTou.setText(name.substring(name.length() - 2, name.length()));
                            } else {
                                tvTou.setText(name);
                            }
                        } else {
                            iv.setVisibility(View.VISIBLE);
                            tvTou.setVisibility(View.GONE);

                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.error(R.mipmap.ic_qiye_def);
                            requestOptions.placeholder(R.mipmap.ic_qiye_def);
                            Glide.with(me).load(infos.get("companyUserImg"))
                                    .apply(requestOptions)
                                    .into(iv);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initViews so no more company events reach this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setEvents() {
        super.setEvents();

        sma.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads using the companyID field, which is set by onCompanySelected.
                http(companyID);
            }
        });

        ivJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titlePopup.show(v);
            }
        });

        shenpiAdapter.setOnclick(new ShenpiAdapter.Onclick() {
            @Override
            public void click(String id, String title) {
                // Opens the module detail only when MainActivity.isWang is "1"; any other value,
                // such as the "2" set by isHaveNet, shows a toast instead.
                if (MainActivity.isWang.equals("1")) {
                    jump(QianchengAty.class, new JumpParameter().put("title", title).put("id", id));
                } else {
                    CustomerToast.showToast(me);
                }

            }
        });
        shenpiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll:
                        // Switches the tapped row's flag between "1" and "2" and then redraws the
                        // whole list.
                        if (shenpiAdapter.getData().get(position).get("flag").equals("1")) {
                            shenpiAdapter.getData().get(position).put("flag", "2");
                        } else {
                            shenpiAdapter.getData().get(position).put("flag", "1");
                        }
                        shenpiAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // The image avatar and the initials view both open the personal info screen, so the header
        // can be tapped in either display mode.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ///查看、编辑个人信息
                jump(PersionAty.class);
            }
        });
        tvTou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ///查看、编辑个人信息
                jump(PersionAty.class);
            }
        });
    }

    @OnClick({R.id.ll_faqi, R.id.ll_chuli, R.id.ll_chaosong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_faqi:
                //我发起的
                jump(FaqiAty.class, new JumpParameter().put("name", "我发起的").put("type", 1));
                break;
            case R.id.ll_chuli:
                //我处理的
                jump(FaqiAty.class, new JumpParameter().put("name", "我处理的").put("type", 2));
                break;
            case R.id.ll_chaosong:
                //抄送我的
                jump(FaqiAty.class, new JumpParameter().put("name", "抄送我的").put("type", 3));
                break;
        }
    }
}
