/*
 * Shows and edits the signed-in user's profile. On start, initViews fills the screen from stored
 * preferences and from a server lookup; when offline it falls back to a cached avatar file or to
 * the nickname's last two characters. Tapping the avatar or the initials text opens a
 * gallery-or-camera dialog. The picked image is passed through the file and fileID fields along
 * onActivityResult, shangchaun, xiugai and Memer_Http1, which upload it, set it as the logo,
 * re-read the user and re-download the avatar cache. Other rows open other screens or text editors
 * whose results are posted and saved to preferences. setEvents uses the adapter created in
 * initViews, so initViews must run first.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.UriUtils;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.OnPermissionResponseListener;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.OnDownloadListener;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nanchen.compresshelper.CompressHelper;
import com.tencent.SetRemarActivity;
import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.TuanduiAdapter;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.PetitionIDBean;
import com.jalnolia.oaapp.utils.IsHaveNetUtils;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.PackageUtils;
import com.jalnolia.oaapp.view.MyScrollView;
import com.jalnolia.oaapp.view.TanDialog1;
import com.jalnolia.oaapp.view.XuanzeTuDialog;
import com.jalnolia.oaapp.xiaomi.bean.LiebiaoDao;
import com.jalnolia.oaapp.xiaomi.utils.LogUtil;
import com.jalnolia.oaapp.xiaomi.utils.PictureFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen's layout comes from this annotation rather than from a setContentView call in this
 * class.
 */
@Layout(R.layout.aty_persion)
public class PersionAty extends BaseAty {

    @BindView(R.id.sc)
    MyScrollView sc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv)
    RoundedImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_dianhua)
    LinearLayout llDianhua;
    @BindView(R.id.tv_qiye)
    TextView tvQiye;
    @BindView(R.id.ll_oa)
    LinearLayout llOa;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Created in initViews and filled with five rows there; a click on any row opens TuanduiAty,
     * whatever its position.
     */
    private TuanduiAdapter tuanduiAdapter;
    @BindView(R.id.ll_geren)
    LinearLayout llGeren;
    @BindView(R.id.ll_shezhi)
    LinearLayout llShezhi;
    @BindView(R.id.ll_shoucang)
    LinearLayout llShoucang;
    @BindView(R.id.ll_dangan)
    LinearLayout llDangan;
    @BindView(R.id.ll_erwema)
    LinearLayout llErwema;
    @BindView(R.id.name)
    LinearLayout name;
    @BindView(R.id.qianming)
    LinearLayout qianming;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.name_content)
    TextView nameContent;
    @BindView(R.id.phone_content)
    TextView phoneContent;
    @BindView(R.id.qian_content)
    TextView qianContent;
    @BindView(R.id.oa_content)
    TextView oaContent;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Made visible whenever the picture dialog opens, and hidden again on cancel or after a
     * permission grant.
     */
    @BindView(R.id.view1)
    View view1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Binds every annotated view field before the lines below use them; without it those
        // fields would still be null here.
        ButterKnife.bind(this);
        tvTitle.setText("个人中心");

        phoneContent.setText(Preferences.getInstance().getString(me, "companyUserPhone", "companyUserPhone"));
        // A stored value equal to the literal text null means the user has no OA number, and 暂无 is
        // shown instead.
        if (!Preferences.getInstance().getString(me, "companyUserOANO", "companyUserOANO").equals("null")){
            oaContent.setText(Preferences.getInstance().getString(me, "companyUserOANO", "companyUserOANO"));
        }else {
            oaContent.setText("暂无");
        }
        LinearLayoutManager manager = new LinearLayoutManager(me);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);

        // Turning off nested scrolling lets the list move together with the outer MyScrollView
        // instead of scrolling on its own.
        recy.setNestedScrollingEnabled(false);
        recy.setOverScrollMode(View.OVER_SCROLL_NEVER);
        sc.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tuanduiAdapter = new TuanduiAdapter(R.layout.item_tuandui);
        recy.setAdapter(tuanduiAdapter);

        // Five empty maps give the adapter five rows; what each row shows depends only on
        // TuanduiAdapter and item_tuandui.
        List<Map<String, String>> mapList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Map<String, String> map = new HashMap<>();
            mapList.add(map);
        }
        tuanduiAdapter.setNewData(mapList);
        nameContent.setText(Preferences.getInstance().getString(me, "companyName", "companyName"));
        // The request is asynchronous, so isHaveNet below runs first and fills the cached values
        // when offline; any later successful response overwrites the name and avatar.
        Memer_Http();
        Log.e("=======8989894444", LiebiaoDao.queryMokuai().toString());

        isHaveNet();
    }

    /**
     * Does something only when there is no network. It then shows the stored nickname and either
     * the cached avatar file or a short text in place of a picture.
     */
    private void isHaveNet() {
        boolean isHaveNet = IsHaveNetUtils.isHaveNet(me);
        if (!isHaveNet) {
            String companyUserNickName = Preferences.getInstance().getString(me, "companyUserNickName", "companyUserNickName");//昵称
            String companyUserImg = Preferences.getInstance().getString(me, "companyUserImg", "companyUserImg");

            tvName.setText(companyUserNickName);
            // An empty stored image URL means the user has no avatar, so text is shown instead of
            // a picture.
            if (companyUserImg.equals("")) {
                //没有头像
                if (companyUserNickName.length() >= 3) {
                    // Names of three or more characters show their last two, e.g. a five-character
                    // nickname ABCDE shows DE; shorter names are shown whole.
                    tv.setText(companyUserNickName.substring(companyUserNickName.length() - 2, companyUserNickName.length()));
                } else {
                    tv.setText(companyUserNickName);
                }

            } else {
                // The same path that xiazai writes to: external storage, then xiaomiTongxunDemo,
                // then the app version code, then the stored companyUserID with the suffix .jpg_.
                // A new version code therefore starts with an empty cache folder.
                String companyUserImgPath = Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/" + PackageUtils.getVersionCode(me) + "/" + Preferences.getInstance().getString(me, "companyUserID", "companyUserID") + ".jpg_";

                boolean fileIsExists = fileIsExists(companyUserImgPath);
                if (!fileIsExists) {
                    //文件不存在
                    if (companyUserNickName.length() >= 3) {
                        tv.setText(companyUserNickName.substring(companyUserNickName.length() - 2, companyUserNickName.length()));
                    } else {
                        tv.setText(companyUserNickName);
                    }
                } else {
                    //文件存在
                    RequestOptions options = new RequestOptions();
                    options.error(R.mipmap.ic_qiye_def);
                    options.placeholder(R.mipmap.ic_qiye_def);

                    // Loads the local file; the default icon is used while loading and if the file
                    // cannot be decoded.
                    Glide.with(me).load(companyUserImgPath)
                            .apply(options).into(iv);

                }
            }
        }


    }

    //查询当前用户信息
    private void Memer_Http() {
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/GetMeCompanyUser?token=" + Preferences.getInstance().getString(MyApplication.getContext(), "token", "token"), "", new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> info = JSONUtils.parseKeyAndValueToMap(response);
                    if (info.get("code").equals("0")) {
                        Map<String, String> info_2 = JSONUtils.parseKeyAndValueToMap(info.get("data"));
                        nameContent.setText(info_2.get("companyUserNickName"));
                        tvName.setText(info_2.get("companyUserNickName"));
                        if (info_2.get("companyUserImg").equals("")) {
                            // The server reports no avatar as an empty companyUserImg, which shows
                            // the bundled login_log image.
                            iv.setImageResource(R.mipmap.login_log);
                        } else {
                            RequestOptions options = new RequestOptions();
                            options.error(R.mipmap.ic_qiye_def);
                            options.placeholder(R.mipmap.ic_qiye_def);
                            // Any exception from starting the load is swallowed, so the image view
                            // keeps whatever it showed before.
                            try {
                                Glide.with(me).load(info_2.get("companyUserImg")).apply(options).into(iv);
                            } catch (Exception e) {

                            }

                        }
                    }
                }
            }
        });


    }

    //查询当前用户信息并重新下载头像
    private void Memer_Http1() {
        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/GetMeCompanyUser?token=" + Preferences.getInstance().getString(MyApplication.getContext(), "token", "token"), "", new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> info = JSONUtils.parseKeyAndValueToMap(response);
                    if (info.get("code").equals("0")) {
                        Map<String, String> info_2 = JSONUtils.parseKeyAndValueToMap(info.get("data"));
                        tvName.setText(info_2.get("companyUserNickName"));
                        if (info_2.get("companyUserImg").equals("")) {
                            iv.setImageResource(R.mipmap.login_log);
                        } else {
                            RequestOptions options = new RequestOptions();
                            options.error(R.mipmap.ic_qiye_def);
                            options.placeholder(R.mipmap.ic_qiye_def);
                            Glide.with(me).load(info_2.get("companyUserImg")).apply(options).into(iv);

                        }
                        // The existence check uses the server's companyUserID, while xiazai names
                        // its file from the stored preference; the two point at the same file when
                        // these IDs match.
                        String companyUserID = info_2.get("companyUserID");
                        String companyUserImg = info_2.get("companyUserImg");
                        String companyUserNickName = info_2.get("companyUserNickName");
                        String companyUserImgPath = Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/" + PackageUtils.getVersionCode(me) + "/" + companyUserID + ".jpg_";

                        boolean fileIsExists = fileIsExists(companyUserImgPath);
                        if (!fileIsExists) {
                            //文件不存在
                            xiazai(companyUserImg, companyUserNickName);
                        } else {
                            //文件存在，删除文件，重新下载
                            File file = new File(companyUserImgPath);
                            file.delete();
                            xiazai(companyUserImg, companyUserNickName);
                        }


                    }
                }
            }
        });
    }

    /**
     * Downloads url into the versioned avatar folder as the stored companyUserID plus .jpg_.
     * Success and progress are only logged. On failure no file is left, so isHaveNet later falls
     * back to showing text offline.
     */
    private void xiazai(final String url, final String name) {

        String avatarDir = Environment.getExternalStorageDirectory().getPath() + "/xiaomiTongxunDemo/" + PackageUtils.getVersionCode(me) + "/";
        HttpRequest.DOWNLOAD(me, url, new File(new File(avatarDir, ""), "" + Preferences.getInstance().getString(me, "companyUserID", "companyUserID") + ".jpg_"), new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Log.e("========progress", file.getAbsolutePath() + "");

            }

            @Override
            public void onDownloading(int progress) {
                Log.e("========progress", progress + "");


            }

            @Override
            public void onDownloadFailed(Exception e) {


            }
        });
    }

    /**
     * Returns true only when the path exists. Any exception while building or checking the File,
     * such as a null path, counts as not existing.
     */
    public boolean fileIsExists(String strFile) {
        boolean exists = true;
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                exists = false;
            }
        } catch (Exception e) {
            exists = false;
        }
        return exists;
    }

    /**
     * The picked image. onActivityResult sets it just before each call to shangchaun, which reads
     * it.
     */
    private File file;

    /**
     * Set from the upload response in shangchaun and read by xiugai, which runs right after it is
     * set.
     */
    private String fileID;

    /**
     * Compresses file to at most 720 by 960 pixels as JPEG at quality 80, in the public Pictures
     * folder, named by the current time in milliseconds. It then posts the result as the multipart
     * field file. On code 0 it shows the uploaded image, keeps its fileID and calls xiugai, so a
     * failed upload stops the chain here.
     */
    private void shangchaun() {
        //压缩图片
        File compressedFile = new CompressHelper.Builder(me)
                .setMaxWidth(720)  // 最大宽度720
                .setMaxHeight(960) // 最大高度960
                .setQuality(80)    // 压缩质量80
                .setFileName(System.currentTimeMillis() + "") // 以当前时间作为文件名
                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build()
                .compressToFile(file);

        // token is not declared in this class, so it is inherited from BaseAty or one of its
        // ancestors.
        HttpRequest.POST(me, "http://api.oa.example/Api/V1_0/Admin/SystemFile/UploadFile?token=" + token, new Parameter().add("file", compressedFile), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> info = JSONUtils.parseKeyAndValueToMap(response);
                    if (info.get("code").equals("0")) {
                        Map<String, String> info_2 = JSONUtils.parseKeyAndValueToMap(info.get("data"));
                        // The token is added with an ampersand, so fileUrl is expected to already
                        // carry a query string.
                        Glide.with(me).load(info_2.get("fileUrl") + "&token=" + token).into(iv);

                        fileID = info_2.get("fileID");

                        xiugai();
                    }
                }
            }
        });
    }

    /**
     * Sends fileID wrapped in a PetitionIDBean as the new logo. On code 0 it calls Memer_Http1 to
     * refresh the name, the avatar and the cached file; on any other outcome it does nothing
     * further.
     */
    public void xiugai() {

        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/UpdateCompanyUserLogo?token=" + token, new Gson().toJson(new PetitionIDBean(fileID)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> info = JSONUtils.parseKeyAndValueToMap(response);
                    if (info.get("code").equals("0")) {
                        JSONUtils.parseKeyAndValueToMap(info.get("data"));
                        Memer_Http1();

                    }
                }
            }
        });
    }

    /**
     * Passed to the gallery pickers. onActivityResult treats every request code other than 111 as
     * a picture-selector result, so this value never needs matching there.
     */
    public static final int REQUEST_CODE_IMAGE = 0;

    /**
     * Two sources feed the upload chain. Request 111 is the camera path: the first returned path
     * is turned into a content Uri and copied into private storage first. Every other request code
     * is read as a PictureSelector result, and each selected item starts its own upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 111 && data != null) {
            List<String> paths = data.getStringArrayListExtra("select_result");

            // Only the first path is used, and the list is assumed to hold at least one entry.
            Log.e("=========img", paths.get(0) + "111");

            Uri imageUri = UriUtils.getImageContentUri(me, paths.get(0));

            Glide.with(me).load(imageUri + "").into(iv);

            try {
                // getFilePathForN returns null on any failure; new File then throws a
                // NullPointerException, which this catch absorbs, so nothing is uploaded.
                file = new File(getFilePathForN(me, imageUri));
                shangchaun();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // file is reassigned on each pass, but shangchaun compresses it before returning, so
            // each upload uses its own image.
            for (LocalMedia media : selectList) {
                LogUtil.d("获取图片路径成功:" + media.getPath());

                Glide.with(me).load(media.getPath() + "").into(iv);

                file = new File(media.getPath());

                shangchaun();
            }
        }
    }

    // 将content uri指向的文件复制到应用私有目录，返回复制后的路径
    private static String getFilePathForN(Context context, Uri uri) {
        try {
            Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            String name = new File(returnCursor.getString(nameIndex)).getName();
            File filesDir = context.getFilesDir();
            File file = new File(filesDir, name);
            File parent = file.getCanonicalFile().getParentFile();
            // Comparing canonical parents rejects names such as .. that would resolve outside
            // filesDir; the thrown IOException is caught below and becomes a null result.
            if (parent == null || !parent.equals(filesDir.getCanonicalFile())) {
                returnCursor.close();
                throw new IOException("Invalid file name: " + name);
            }
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(file);
            int read = 0;
            int maxBufferSize = 1 * 1024 * 1024;
            int bytesAvailable = inputStream.available();
            // The buffer holds what available() reports, capped at 1 MiB, or the full 1 MiB when
            // it reports 0. For example, 300000 available gives a 300000-byte buffer, and 5000000
            // gives 1048576.
            int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, maxBufferSize) : maxBufferSize;
            final byte[] buffers = new byte[bufferSize];
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            returnCursor.close();
            inputStream.close();
            outputStream.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wires the list rows, the initials text tv, the avatar image and the back button. tv and the
     * avatar open the same dialog, but their gallery choice calls openGalleryPic1 and
     * openGalleryPic respectively.
     */
    @Override
    public void setEvents() {
        super.setEvents();
        tuanduiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jump(TuanduiAty.class);
            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view1.setVisibility(View.VISIBLE);
                XuanzeTuDialog dialog = new XuanzeTuDialog(me, new XuanzeTuDialog.Signliner() {
                    @Override
                    public void xiangce() {
                        // Asks for both storage permissions and the camera permission together.
                        // Only when all are granted is the dim view hidden and the gallery opened
                        // with REQUEST_CODE_IMAGE.
                        requestPermission(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                new OnPermissionResponseListener() {
                                    @Override
                                    public void onSuccess(String[] permissions) {
                                        //用户同意了权限
                                        view1.setVisibility(View.GONE);
                                        PictureFileUtil.openGalleryPic1(me, REQUEST_CODE_IMAGE);
                                    }

                                    @Override
                                    public void onFail() {
                                        Log.e("31231", "失败: ");

                                    }
                                });
                    }

                    @Override
                    public void xiangji() {
                        requestPermission(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                new OnPermissionResponseListener() {
                                    @Override
                                    public void onSuccess(String[] permissions) {
                                        //用户同意了权限
                                        view1.setVisibility(View.GONE);
                                        // Request code 111 is what onActivityResult checks to take
                                        // the camera branch.
                                        ImageSelector.builder().onlyTakePhoto(true).start(me, 111);
                                    }

                                    @Override
                                    public void onFail() {

                                    }
                                });
                    }

                    @Override
                    public void quxiao() {
                        view1.setVisibility(View.GONE);
                    }
                });
                dialog.show();
            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view1.setVisibility(View.VISIBLE);
                XuanzeTuDialog dialog = new XuanzeTuDialog(me, new XuanzeTuDialog.Signliner() {
                    @Override
                    public void xiangce() {
                        requestPermission(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                new OnPermissionResponseListener() {
                                    @Override
                                    public void onSuccess(String[] permissions) {
                                        //用户同意了权限
                                        view1.setVisibility(View.GONE);
                                        PictureFileUtil.openGalleryPic(me, REQUEST_CODE_IMAGE);
                                    }

                                    @Override
                                    public void onFail() {

                                    }
                                });
                    }

                    @Override
                    public void xiangji() {
                        requestPermission(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                new OnPermissionResponseListener() {
                                    @Override
                                    public void onSuccess(String[] permissions) {
                                        //用户同意了权限
                                        view1.setVisibility(View.GONE);
                                        ImageSelector.builder().onlyTakePhoto(true).start(me, 111);
                                    }

                                    @Override
                                    public void onFail() {

                                    }
                                });
                    }

                    @Override
                    public void quxiao() {
                        view1.setVisibility(View.GONE);
                    }
                });
                dialog.show();

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends each profile row to its screen or editor. Text edits go through SetRemarActivity with
     * a 20-character limit, and the result comes back in the listener.
     */
    @OnClick({R.id.ll_erwema, R.id.ll_dianhua, R.id.ll_oa, R.id.ll_shezhi, R.id.ll_dangan, R.id.ll_shoucang, R.id.name, R.id.qianming, R.id.tv_name})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_name:
                jump(NichengAty.class);

                break;
            // The new signature only replaces the text on screen; nothing is sent to the server or
            // stored.
            case R.id.qianming:
                //签名
                Bundle bundleqian = new Bundle();
                bundleqian.putString("title", "个性签名");
                bundleqian.putString("init_content", "" + qianContent.getText().toString());
                bundleqian.putInt("limit", 20);
                SetRemarActivity.startTextSelection(this, bundleqian, new SetRemarActivity.OnResultReturnListener() {
                    @Override
                    public void onReturn(Object text) {
                        qianContent.setText(text.toString());

                    }
                });


                break;
            case R.id.name:
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "昵称");
                bundle1.putString("init_content", "" + nameContent.getText().toString());
                bundle1.putInt("limit", 20);
                SetRemarActivity.startTextSelection(this, bundle1, new SetRemarActivity.OnResultReturnListener() {
                    @Override
                    public void onReturn(final Object text) {
                        Map<String, String> map = new HashMap<>();
                        map.put("companyUserNickName", text.toString());
                        // The server's message is shown whatever the outcome. Only on code 0 are
                        // the on-screen name and the stored nickname updated; isHaveNet reads that
                        // stored nickname when offline.
                        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/UpdateCompanyUserNickName?token=" + token, new Gson().toJson(map), new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                if (error == null) {
                                    Map<String, String> info = JSONUtils.parseKeyAndValueToMap(response);
                                    Toast.makeText(me, info.get("message"), Toast.LENGTH_SHORT).show();
                                    if (info.get("code").equals("0")) {
                                        nameContent.setText(text.toString());

                                        Preferences.getInstance().set(me, "companyUserNickName", "companyUserNickName", text.toString());

                                    }
                                }
                            }
                        });


                    }
                });
                break;
            // This row and the archive row below only show a notice dialog whose buttons do
            // nothing.
            case R.id.ll_shoucang:
                TanDialog1 tanDialog1 = new TanDialog1(me, "功能开发中，敬请期待", new TanDialog1.Signer() {
                    @Override
                    public void ok() {
                    }

                    @Override
                    public void quxiao() {

                    }
                });
                tanDialog1.show();
                break;
            case R.id.ll_dangan:
                TanDialog1 tanDialog = new TanDialog1(me, "功能开发中，敬请期待", new TanDialog1.Signer() {
                    @Override
                    public void ok() {
                    }

                    @Override
                    public void quxiao() {

                    }
                });
                tanDialog.show();
                break;
            case R.id.ll_erwema:
                // Opens the card screen for the stored companyUserID.
                jump(CardAty.class, new JumpParameter()
                        .put("id", Preferences.getInstance().getString(me, "companyUserID", "companyUserID"))
                );
                break;
            case R.id.ll_dianhua:
                jump(GenghuanAty.class);
                break;
            case R.id.ll_oa:
                Bundle bundle = new Bundle();
                bundle.putString("title", "信号");
                bundle.putString("init_content", "" + oaContent.getText().toString());
                bundle.putInt("limit", 20);
                // The edited text is checked and sent by updataOa; the screen changes only if the
                // server accepts it.
                SetRemarActivity.startTextSelection(this, bundle, new SetRemarActivity.OnResultReturnListener() {
                    @Override
                    public void onReturn(Object text) {
                        updataOa(text.toString());
                    }
                });
                break;
            case R.id.ll_shezhi:
                jump(GuanyuAty.class);
                break;
        }
    }

    /**
     * Checks the value on the device before sending it. It must be 6 to 20 characters long,
     * inclusive, and start with a character that Character.isLetter accepts. For example, a12345
     * passes, 12345a fails the first-letter rule, and abc fails the length rule. Each failure
     * shows a toast and returns without any request.
     */
    private void updataOa(final String oaNo) {

        if (oaNo.length() < 6 || oaNo.length() > 20) {
            Toast.makeText(me, "信号长度不能小于6个长度或大于20个长度", Toast.LENGTH_SHORT).show();
            return;
        }

        boolean letter = Character.isLetter(oaNo.charAt(0));
        if (letter == false) {
            Toast.makeText(me, "信号必须字母打头", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("companyUserOANO", oaNo);

        HttpRequest.JSONPOST(me, "http://api.oa.example/Api/V1_0/CompanySystem/CompanyUser/UpdateCompanyUserOaNo?token=" + token, new Gson().toJson(map), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> info = JSONUtils.parseKeyAndValueToMap(response);
                    Toast.makeText(me, info.get("message"), Toast.LENGTH_SHORT).show();
                    // On success both the screen and the stored companyUserOANO change; initViews
                    // reads that stored value the next time this screen opens.
                    if (info.get("code").equals("0")) {
                        oaContent.setText(oaNo);
                        Preferences.getInstance().set(me, "companyUserOANO", "companyUserOANO", oaNo);

                    }
                }
            }
        });


    }
}
