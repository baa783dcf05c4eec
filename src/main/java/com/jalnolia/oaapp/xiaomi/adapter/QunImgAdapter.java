/*
 * Binds one cell of a group avatar grid from a map with the keys "userid", "img" and "name". If a
 * local "<userid>.jpg_" file exists under the app's external version folder, it is shown through
 * Glide. Otherwise a non-empty "img" is loaded as a URL, or a single name character is shown
 * instead of an image.
 */
package com.jalnolia.oaapp.xiaomi.adapter;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.utils.PackageUtils;

import java.io.File;
import java.util.Map;

public class QunImgAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    public QunImgAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * Returns true only when File.exists reports the path exists. Any exception while checking
     * yields false.
     */
    public boolean fileIsExists(String path) {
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
    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        ImageView imageView = helper.getView(R.id.iv);
        TextView tv = helper.getView(R.id.tv);
        String pic;
            // Same layout as the single-chat avatar path: external storage, /xiaomiTongxunDemo/,
            // the version code, then "/<userid>.jpg_".
            pic = Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/"
                    + PackageUtils.getVersionCode(mContext) + "/" + item.get("userid") + ".jpg_";
          if(fileIsExists(pic)){
              imageView.setVisibility(View.VISIBLE);
              tv.setVisibility(View.GONE);
              RequestOptions requestOptions = new RequestOptions();
              // The disk cache is skipped for this local file, so Glide reads the file from its
              // path instead of a stored disk copy.
              requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
              Glide.with(mContext).load(pic).apply(requestOptions).into(imageView);
          }else {
              if (item != null) {
                  // An empty "img" switches the cell to text mode.
                  if (item.get("img").equals("")) {
                      imageView.setVisibility(View.GONE);
                      tv.setVisibility(View.VISIBLE);
                      if (item.get("name") != null) {
                          // Names of two or more characters show only their last character, so
                          // "张三" becomes "三". One-character names are shown whole. A missing name
                          // leaves the text view unchanged.
                          if (item.get("name").length() >= 2) {
                              tv.setText(item.get("name").substring(item.get("name").length() - 1, item.get("name").length()));
                          } else {
                              tv.setText(item.get("name"));
                          }
                      }
                  } else {
                      imageView.setVisibility(View.VISIBLE);
                      tv.setVisibility(View.GONE);
                      // A non-empty "img" is loaded by Glide as a remote or local image source.
                      Glide.with(mContext).load(item.get("img")).into(imageView);
                  }
              }
          }

    }
}
