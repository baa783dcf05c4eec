/*
 * Binds a contact row with a name and an avatar, caching avatars as files under external storage
 * in a folder named by the app version code and the user id. If the cached file exists, Glide
 * loads it directly. Otherwise a background thread calls HttpRequest.DOWNLOAD; on success the
 * picture is shown if the view still belongs to that user, and a TongxunCacheBean is stored
 * through LiebiaoDao. The view tag set in convert ties a finished download back to the correct
 * row.
 */
package com.jalnolia.oaapp.adapter;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.OnDownloadListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.bean.TongxunCacheBean;
import com.jalnolia.oaapp.utils.PackageUtils;
import com.jalnolia.oaapp.xiaomi.bean.LiebiaoDao;

import java.io.File;
import java.util.Map;

public class LianxirenAdapter1 extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public LianxirenAdapter1(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Map<String, String> item) {

        final TextView tv_tou = helper.getView(R.id.tv_tou);
        final RoundedImageView iv = helper.getView(R.id.iv);
        // Whose picture the view shows now; a download started by an earlier bind checks it.
        iv.setTag(R.id.iv, item.get("companyUserID"));
        helper.setText(R.id.tv_name, item.get("companyUserName"));
        // A null or empty image value selects the text badge; only a non-empty URL reaches the
        // cache and download path.
        if (item.get("companyUserImg") == null || item.get("companyUserImg").equals("")) {
            iv.setVisibility(View.GONE);
            tv_tou.setVisibility(View.VISIBLE);
            // Names of length three or more show their last two characters, so "李小龙" gives "小龙".
            // Shorter names show whole, and the name must be present.
            if(item.get("companyUserName").length()>=3){
                helper.setText(R.id.tv_tou,item.get("companyUserName").substring(item.get("companyUserName").length()-2,item.get("companyUserName").length()));
            }else {
                helper.setText(R.id.tv_tou,item.get("companyUserName"));
            }
        } else {
            iv.setVisibility(View.VISIBLE);
            tv_tou.setVisibility(View.GONE);
            // 本地缓存的头像文件
            String path = Environment.getExternalStorageDirectory().getPath()
                    + "/" + "xiaomiTongxunDemo" + "/" + PackageUtils.getVersionCode(mContext) + "/" + item.get("companyUserID") + ".jpg_";
            // The ".jpg_" file name is built again in xiazai1, so both places must change together
            // or lookups will miss downloaded files.
            if (!fileIsExists(path)) {
                // Each bind that finds no file on disk starts its own thread and download request,
                // even for the same user.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        xiazai1(item.get("companyUserImg"), item.get("companyUserName"), iv, item.get("companyUserID"), helper.getPosition());
                    }
                }).start();

            } else {
                RequestOptions options = new RequestOptions();
                // The options here are empty, so Glide's default caching applies, unlike the NONE
                // strategy used right after a download.
                Glide.with(mContext).load(path).apply(options).into(iv);
            }
        }
    }

    //判断文件是否存在
    public boolean fileIsExists(String strFile) {
        // Returns true only when File.exists reports the file; any exception thrown while checking
        // counts as missing, which sends the caller to download.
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

    private void xiazai1(String companyUserImg, final String companyUserName, final RoundedImageView iv, final String companyUserID, final int position) {
        // Writes the download into the version-code folder as companyUserID + ".jpg_", the same
        // path that convert checks with fileIsExists.
        HttpRequest.DOWNLOAD(mContext, companyUserImg, new File(new File(Environment.getExternalStorageDirectory().getPath()
                + "/" + "xiaomiTongxunDemo" + "/" + PackageUtils.getVersionCode(mContext) + "/", ""), companyUserID + ".jpg_"), new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Log.e("========progress", file.getAbsolutePath() + "");
                RequestOptions options = new RequestOptions();
                // The source is already a local file, so Glide keeps no extra disk copy. A view
                // reused for another person by now keeps that person's picture.
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                if (TextUtils.equals(companyUserID, (String) iv.getTag(R.id.iv))) {
                    Glide.with(mContext).load(file.getAbsolutePath()).apply(options).into(iv);
                }
                final String cachePath = Environment.getExternalStorageDirectory().getPath() + "/" + "xiaomiTongxunDemo"
                        + "/" + PackageUtils.getVersionCode(mContext) + "/" + companyUserID + ".jpg_";
                // Records the name, cached path and id through LiebiaoDao. cachePath is the same path the
                // download wrote to.
                TongxunCacheBean tongxunCacheBean = new TongxunCacheBean();
                tongxunCacheBean.setUserName(companyUserName);
                tongxunCacheBean.setUserImg(cachePath);
                tongxunCacheBean.setUserId(companyUserID);
                LiebiaoDao.insertTongxunlu(tongxunCacheBean);
                Log.e("+================", LiebiaoDao.queryTongxunlu().toString());
            }

            @Override
            public void onDownloading(int progress) {
                // Progress is only logged; the row shows nothing until the download succeeds.
                Log.e("========progress", progress + "");
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // Failure is only logged and no record is stored, so the row keeps its current
                // state.
                Log.e("========progress", "下载失败");
            }
        });
    }
}
