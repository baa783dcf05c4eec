/*
 * Shows a swipeable list of images. Each page is a zoomable PhotoView that Glide loads from the
 * entry of data at its position. A tap is forwarded to the optional onCallBack. A long press opens
 * a TanDialog at the bottom of the screen, and its save action downloads the image into the app's
 * external folder, inserts it into MediaStore and asks the media scanner to index it.
 * instantiateItem adds the view to the container and returns that same view as the page key, which
 * isViewFromObject and destroyItem depend on.
 */
package com.jalnolia.oaapp.xiaomi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.OnDownloadListener;
import com.jalnolia.oaapp.utils.PackageUtils;
import com.jalnolia.oaapp.xiaomi.view.TanDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Each entry is a location Glide can load and that HttpRequest.DOWNLOAD can fetch. getCount
     * reports its size.
     */
    private List<String> data;

    /**
     * This may stay null, in which case taps on a page do nothing.
     */
    private onCallBack callBack;

    public MyPagerAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    public void setCallBack(onCallBack callBack) {
        this.callBack = callBack;

    }


    @Override
    public int getCount() {
        return data.size();
    }

    //判断页面的View是否就是instantiateItem返回的对象
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == o;
    }


    //这个方法用作于创建ViewPager中的控件，container就是ViewPager。
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // A new PhotoView is built each time a page is instantiated. The listeners below capture
        // position to know which entry to save.
        PhotoView iv = new PhotoView(context);
        Glide.with(context).load(data.get(position)).into(iv);
        container.addView(iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onItemClick();
                }
            }
        });


        iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {




                // In the dialog, zhaunfa does nothing and save starts the download.
                final TanDialog tanDialog = new TanDialog(context, new TanDialog.Signler() {
                    @Override
                    public void zhaunfa() {

                    }

                    @Override
                    public void save() {

                        // The target file is <external storage>/xiaomiTongxunDemo/<version
                        // code>/<current millis>.jpg, so repeated saves of the same image produce
                        // separate files.
                        HttpRequest.DOWNLOAD(context, data.get(position), new File(new File(Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/"
                                + PackageUtils.getVersionCode(context) + "/", ""), System.currentTimeMillis() + ".jpg"), new OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                Log.e("========progress", file.getAbsolutePath() + "");
                                Toast.makeText(context, "文件已下载完成：" + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

                                try {
                                    // This copies the downloaded file into the MediaStore image
                                    // collection. A FileNotFoundException is only printed, and the
                                    // scan and toasts still run.
                                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getPath(), null);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // 保存图片后发送广播通知更新数据库
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    String[] path = {file.getAbsolutePath()};
                                    MediaScannerConnection.scanFile(context, path, null, null);
                                } else {
                                    final Intent intent;
                                    if (file.isDirectory()) {
                                        intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                                        intent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
                                        intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
                                    } else {

                                        intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        intent.setData(Uri.fromFile(file));
                                    }
                                    context.sendBroadcast(intent);
                                }
                                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onDownloading(int progress) {
                                Log.e("========progress", progress + "");
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                });
                // The dialog is anchored to the bottom, and a default ColorDrawable replaces the
                // window background.
                Window window = tanDialog.getWindow();
                if (window!=null){
                    window.setGravity(Gravity.BOTTOM);
                    window.setBackgroundDrawable(new ColorDrawable());
                }
                tanDialog.show();

                // Returning false marks the long press as not consumed, so the view may still
                // treat the release as a click.
                return false;
            }
        });


        return iv;
    }

    //移除不再显示的页面
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the PhotoView that instantiateItem added for this page.
        container.removeView((View) object);
    }

    /**
     * Implemented by the host to react to a tap on an image page.
     */
    public interface onCallBack {
        void onItemClick();

    }




}
