/*
 * Runs an out-of-office clock-in screen that shows a Baidu map centred on one location fix, lets
 * the user take one photo and type a remark, then submits a clock record. `initViews` reads the
 * launch parameters `button`, `type`, `count` and `time`, starts the location client and starts a
 * one-second clock that is drawn on the submit button. The location listener stores the latest
 * coordinates and address, and the submit request later reads them. Tapping the clock button
 * checks the photo and remark, may ask for confirmation based on the launch parameters and the
 * current time, and then calls `daka`. `daka` uploads the photo, and only if that succeeds does
 * `addHttp` post the record and close the screen with a result.
 */
package com.jalnolia.oaapp.gongzuo.aty;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.OpenableColumns;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.Point;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.UriUtils;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.OnPermissionResponseListener;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.utils.SoftHideKeyBoardUtil;
import com.jalnolia.oaapp.view.TanDialog1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Layout(R.layout.aty_waiqin)
public class WaiqinAty extends BaseAty implements SensorEventListener {

    @BindView(R.id.mapview)
    MapView mMapView;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_paizhao)
    LinearLayout llPaizhao;

    @BindView(R.id.iv_paizhao)
    ImageView ivPaizhao;

    @BindView(R.id.et)
    EditText et;

    @BindView(R.id.iv_xianshi)
    RoundedImageView ivXianshi;

    @BindView(R.id.iv_dingwei)
    ImageView ivDingwei;

    @BindView(R.id.tv_weizhi)
    TextView tvWeizhi;

    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.tv_time)
    TextView mTime_tv;

    private BaiduMap mBaiduMap;                /*地图对象*/

    private InfoWindow mInfoWindow;    /*气泡信息框*/

    /**
     * Radius in metres: `mHandler` compares the measured distance against it.
     */
    private int DISTANCE = 200; /*检验的距离*/

    // 定位相关
    private LocationClient client;
    /**
     * Rebuilt on every fix and every accepted heading change, then pushed to the map's my-location
     * layer.
     */
    private MyLocationData locData;
    private LocationClientOption mOption;
    private SensorManager mSensorManager;
    /**
     * Stays at 0.0 until the first fix arrives, so the recentre button and the submitted
     * `lat`/`lng` use 0.0 before that.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private int mCurrentDirection = 0;

    /**
     * The photo chosen in `onActivityResult`; while it is null, the clock button refuses to
     * submit.
     */
    private File file;


    /**
     * Set only in `handleMessage`, from the latest fix.
     */
    private LatLng mDestinationPoint;
    private double mDistance = 0.0; /*只当前位置和目的地之间的距离*/

    private float mZoomScale = 0.0f;  /*地图跟随使用*/
    private LatLng mCenterPos;

    /**
     * Last compass reading seen by `onSensorChanged`, whether or not it changed the displayed
     * heading.
     */
    private Double lastX = 0.0;

    /**
     * Launch parameters that pick the confirmation prompt in the clock button handler; all three
     * are compared with `equals`, so each must be present when that handler runs.
     */
    private String button, type, count;
    /**
     * Launch parameter holding schedule entries; each map must hold a `timestamp` in epoch
     * milliseconds, which is compared with `System.currentTimeMillis()`.
     */
    private List<Map<String, String>> time;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        SoftHideKeyBoardUtil.assistActivity(me);
        button = getParameter().getString("button");
        type = getParameter().getString("type");
        count = getParameter().getString("count");
        // Unchecked cast: the list entries are assumed to be string maps.
        time = (List<Map<String, String>>) getParameter().get("time");

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Removes the map view's child at index 1 from its own layout, which assumes the view has
        // at least two children when this runs.
        mMapView.removeViewAt(1);
        // Starts location here, so the first fix can arrive at any time after this line and writes
        // straight into the views bound above.
        getLocationClientOption();

        // Starts the self-reposting clock `Runnable`, which keeps running until `onDestroy`
        // removes it.
        mHandler.post(run);

        tvTitle.setText("外勤打卡");

        // Reads the countdown length in seconds from the launch parameters.
        Jishi(getParameter().getInt("value"));

        et.setFilters(new InputFilter[]{inputFilter});
    }

    int value;

    /**
     * Animates an int from 5 down to 0 over `seconds * 1000` ms with linear timing and stores each
     * frame in `value`; for example, 10 seconds gives about one step every 2 seconds.
     */
    public void Jishi(int seconds) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(5, 0);
        valueAnimator.setDuration(seconds * 1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = (int) animation.getAnimatedValue();
            }
        });
        valueAnimator.start();
    }

    InputFilter inputFilter = new InputFilter() {


        // Matches surrogate pairs in U+1F000–U+1F7FF and symbols in U+2600–U+27FF; both flags have
        // no effect on these ranges.
        public Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // `find` checks the whole inserted chunk, so one match drops everything typed or
            // pasted in that edit, not just the matching character.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            // Returning null keeps the inserted text unchanged.
            return null;

        }
    };

    private void setCircleOptions() {/*在目的地画一个圆 用来检测当前位置和目的地的距离*/
        if (mDestinationPoint == null)
            return;

        CircleOptions circleOpts = new CircleOptions()
                .fillColor(0x4057FFF8)
                .center(mDestinationPoint)
                .stroke(new Stroke(1, 0xB6FFFFFF))
                .radius(DISTANCE);
        mBaiduMap.addOverlay(circleOpts);
    }

    public void getLocationClientOption() {/*发起定位*/
        mOption = new LocationClientOption();
        // High-accuracy mode uses GPS and network sources together.
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//优先使用高精度模式
        mOption.setCoorType("bd09ll");                    //设置返回值的坐标类型。
        // A scan span of 0 asks for a single fix, so normally only one location callback arrives.
        mOption.setScanSpan(0);                           //设置发起定位请求的间隔时间为0，即只定位一次
        mOption.setIsNeedAddress(true);                   //返回的定位结果包含地址信息
        mOption.setIsNeedLocationDescribe(true);          //返回的定位结果包含位置语义化信息
        mOption.setNeedDeviceDirect(true);                //返回的定位结果包含手机机头的方向
        mOption.setLocationNotify(true);                  //可选，设置是否当GPS有效时按照1S1次频率输出GPS结果
        mOption.setIgnoreKillProcess(true);               //可选，定位SDK内部是一个Service，并放到了独立进程。设置是否在stop的时候杀死这个进程
        // Overrides the earlier `setIsNeedLocationDescribe(true)`, because the last call wins.
        mOption.setIsNeedLocationDescribe(false);         //可选，是否需要位置描述信息
        mOption.setIsNeedLocationPoiList(false);          //可选，是否需要位置POI信息
        mOption.SetIgnoreCacheException(false);           //可选，设置是否收集Crash信息
        mOption.setOpenGps(true);                         //可选，设置是否使用gps
        mOption.setIsNeedAltitude(false);                 //可选，设置定位结果中是否包含海拔信息

        client = new LocationClient(this);
        client.setLocOption(mOption);
        // Registered before `start()` so the first result is not missed; `onDestroy` unregisters
        // it.
        client.registerLocationListener(locationListener);
        client.start();
    }

    /**
     * Ensures that only the first fix moves the camera, so later fixes do not undo the user's
     * panning or zooming.
     */
    private boolean isFirstIn = true;

    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Coordinates are bd09ll because of the option set above, which keeps them in the
            // map's own system.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            //设置定位数据


            tvWeizhi.setText(location.getAddrStr());

            // Uses the last heading from `onSensorChanged`, or 0 if none has arrived.
            locData = new MyLocationData.Builder()
                    .direction(mCurrentDirection)   //此处设置开发者获取到的方向信息
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            //设置自定义图标
            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.ic_dingwei_lan);
            // NORMAL mode leaves the camera where it is, and `true` shows the heading arrow on the
            // custom icon.
            MyLocationConfiguration config
                    = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL,
                    true, mCurrentMarker);



            mBaiduMap.setMyLocationConfiguration(config);
            //更新地图
            if (isFirstIn) {
                // Zoom 18 is close street level, centred on the fix.
                MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                        .target(new LatLng(mCurrentLat, mCurrentLon)).zoom(18.0f).build());
                mBaiduMap.setMapStatus(msu);
                isFirstIn = false;
            }

            // Hands the fix to `mHandler`, which computes the distance to `mDestinationPoint` on
            // the handler's thread.
            Message message = new Message();
            message.obj = location;
            mHandler.sendMessage(message);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Assumes every message carries a `BDLocation`; only the location listener sends
            // messages here.
            BDLocation location = (BDLocation) msg.obj;
            LatLng mLocation = new LatLng(location.getLatitude(), location.getLongitude());
            // Scales both coordinates by 1.0001. At latitude 30.0, longitude 120.0 this gives
            // 30.003, 120.012, roughly 1.2 km away, so the `DISTANCE` test below sees a distance
            // well over 200 m and keeps the location layer on.
            mDestinationPoint = new LatLng(location.getLatitude() * 1.0001, location.getLongitude() * 1.0001);
            // Straight-line distance in metres between the two points.
            mDistance = DistanceUtil.getDistance(mDestinationPoint, mLocation);
            // The my-location layer is hidden inside the 200 m radius and shown outside it.
            if (mDistance <= DISTANCE) {
                mBaiduMap.setMyLocationEnabled(false);
            } else {
                mBaiduMap.setMyLocationEnabled(true);
            }
        }
    };

    private void setTextOption(LatLng point, String txt, String textColor) {/*覆盖物中的文字*/
        if (point == null)
            return;

        TextView view = new TextView(getApplicationContext());
        view.setPadding(0, 23, 0, 0);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        view.setText(txt);
        view.setTextColor(Color.parseColor(textColor));
        mInfoWindow = new InfoWindow(view, point, 170);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    private void setMarkerOptions(LatLng point, int id) {
        if (point == null)
            return;

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(id);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);
    }


    private void setMapZoomScale(LatLng point) {
        if (mDestinationPoint == null) {
            mZoomScale = getZoomScale(point);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, mZoomScale));
        } else {
            mZoomScale = getZoomScale(point);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(mCenterPos, mZoomScale));
        }
    }

    private float getZoomScale(LatLng pointA) {/*以两点中心设置缩放值*/

        List<Double> x = new ArrayList();
        List<Double> y = new ArrayList();
        if (pointA != null) {
            x.add(pointA.longitude);
            y.add(pointA.latitude);
        }

        if (mDestinationPoint != null) {
            x.add(mDestinationPoint.longitude);
            y.add(mDestinationPoint.latitude);
        }

        //取得xy轴上的最大和最小值
        double maxX = x.get(0);
        double minX = x.get(0);
        double maxY = y.get(0);
        double minY = y.get(0);

        for (int i = 0; i < x.size(); i++) {
            maxX = Math.max(maxX, x.get(i));
            minX = Math.min(minX, x.get(i));

        }
        for (int j = 0; j < y.size(); j++) {
            maxY = Math.max(maxY, y.get(j));
            minY = Math.min(minY, y.get(j));
        }

        int distance = (int) getDistance(new LatLng(maxY, maxX), new LatLng(minY, minX));

        mCenterPos = new LatLng((maxY + minY) / 2, (maxX + minX) / 2);

        int[] distances = new int[]{2500000, 2000000, 1000000, 500000, 200000, 100000, 50000, 25000,
                20000, 10000, 5000, 2000, 1000, 500, 100, 50, 20, 0};

        int i;
        for (i = 0; i < 18; i++) {
            if (distances[i] < distance) {
                break;
            }
        }

        return i + 4;
    }

    public double getDistance(LatLng pointA, LatLng pointB) {
        double distance = -1;
        if (pointA == null || pointB == null) {
            return distance;
        }
        Point mapPointA = CoordUtil.ll2point(pointA);
        Point mapPointB = CoordUtil.ll2point(pointB);

        if (mapPointA == null || mapPointB == null) {
            return distance;
        } else {
            distance = CoordUtil.getDistance(mapPointA, mapPointB);
        }
        return distance;
    }

    //实现SensorEventListener接口的两个重写的方法
    @Override
    public void onSensorChanged(SensorEvent event) {/*定位方向传感器*/
        double x = event.values[SensorManager.DATA_X];

        // `lastX` is always overwritten below, so the threshold applies to each pair of readings
        // and not to the last accepted heading. For example, 90.0 → 90.8 → 91.6 never updates,
        // because each step is 0.8.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .direction(mCurrentDirection).latitude(mCurrentLat).longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }


        lastX = x;

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public static final int REQUEST_CODE_IMAGE = 0x0000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code passed to `ImageSelector` in the photo button handler; only that
        // result takes this branch.
        if (requestCode == 111 && data != null) {
            // Only the first path is used, since the selector is started in take-photo-only mode.
            ArrayList<String> paths = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            Log.e("=========img", paths.get(0) + "111");
            Uri uri = UriUtils.getImageContentUri(me, paths.get(0));
            // Swaps the camera placeholder for the preview image.
            ivPaizhao.setVisibility(View.GONE);
            ivXianshi.setVisibility(View.VISIBLE);
            Glide.with(me).load("" + uri).into(ivXianshi);
            try {
                // If the copy fails, `getFilePathForN` returns null and the `File` constructor
                // throws; the catch absorbs that, and `file` keeps its previous value.
                file = new File(getFilePathForN(me, uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other request code, or a null intent, is read as a PictureSelector result; each
            // entry overwrites `file`, so the last one wins.
            List<LocalMedia> selecList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selecList) {
                ivXianshi.setVisibility(View.VISIBLE);
                ivPaizhao.setVisibility(View.GONE);
                Glide.with(me).load("" + localMedia.getPath()).into(ivXianshi);
                file = new File(localMedia.getPath());
            }
        }
    }


    /**
     * Copies the content behind `uri` into the app's private files directory under its display
     * name and returns the copy's path, or null on any failure.
     */
    private static String getFilePathForN(Context context, Uri uri) {
        try {
            Cursor returnCursor = context.getContentResolver().query(uri, null, null, null,
                    null);
            /*
             * 读取文件名，并把内容复制到应用私有目录下的同名文件中
             * */
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            // Keeps only the final name component of the display name.
            String name = new File(returnCursor.getString(nameIndex)).getName();
            File baseDir = context.getFilesDir().getCanonicalFile();
            File file = new File(baseDir, name);
            // Rejects the copy when the canonical target is not directly inside the files
            // directory, and returns null without writing anything.
            if (!baseDir.equals(file.getCanonicalFile().getParentFile())) {
                returnCursor.close();
                return null;
            }
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(file);
            int read = 0;
            int maxBufferSize = 1024 * 1024;
            // The buffer size only affects how many bytes each `read` call fetches; the loop below
            // still copies the whole stream.
            int bytesAvailable = inputStream.available();
            // available() may report 0, keep at least one byte so read() can make progress
            int bufferSize = Math.max(1, Math.min(bytesAvailable, maxBufferSize));

            final byte[] buffers = new byte[bufferSize];
            // Reads until end of stream (-1), writing exactly the number of bytes each read
            // returned.
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            // These closes run only when the copy finishes without an exception.
            returnCursor.close();
            inputStream.close();
            outputStream.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void setEvents() {
        super.setEvents();

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mTime_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: a photo is required first, then a non-empty remark;
                // only then does the schedule logic run.
                if (file == null) {
                    Toast.makeText(me, "请选择照片", Toast.LENGTH_SHORT).show();
                } else if (et.getText().toString().equals("")) {
                    Toast.makeText(me, "请输入备注说明", Toast.LENGTH_SHORT).show();
                } else {
                    // When `button` is "2", the prompts below concern clocking out; any other
                    // value goes to the late-check-in branch.
                    if (button.equals("2")) {
                        // With `type` "3", clocking out always asks for confirmation first.
                        if (type.equals("3")) {
                            tishi("确定在当前时间进行下班打卡？");
                        } else if (type.equals("1") || type.equals("2")) {
                            // Count "0" always confirms; count "1" confirms only before the last
                            // scheduled `timestamp`, and after it uploads directly.
                            if (count.equals("0")) {
                                tishi("确定在当前时间进行下班打卡？");
                            } else if (count.equals("1")) {
                                if (System.currentTimeMillis() < Long.parseLong(time.get(time.size() - 1).get("timestamp"))) {
                                    // `isGengxin` "1" gives the early-leave prompt; any other
                                    // value gives the update prompt, which embeds the `time1`
                                    // parameter. Either way the string must be present, since
                                    // `equals` is called on it.
                                    if (getParameter().getString("isGengxin").equals("1")) {
                                        tishi("当前时间早于考勤组下班时间，确定下班打卡？");
                                    } else {
                                        tishi("是否确认将下班卡时间由【" + getParameter().getString("time1") + "已打卡】更新为当前打卡时间");
                                    }
                                } else {
                                    daka();
                                }
                            } else if (count.equals("2")) {
                                // Count "2": the first window is between `time[0]` and `time[1]`;
                                // inside it the user is asked to confirm.
                                if (System.currentTimeMillis() > Long.parseLong(time.get(0).get("timestamp"))
                                        && System.currentTimeMillis() < Long.parseLong(time.get(1).get("timestamp"))) {
                                    if (System.currentTimeMillis() < Long.parseLong(time.get(1).get("timestamp"))) {
                                        if (getParameter().getString("isGengxin").equals("1")) {
                                            tishi("当前时间早于考勤组下班时间，确定下班打卡？");
                                        } else {
                                            tishi("是否确认将下班卡时间由【" + getParameter().getString("time1") + "已打卡】更新为当前打卡时间");
                                        }
                                    } else {
                                        daka();
                                    }
                                } else if (time.size() > 3 && System.currentTimeMillis() > Long.parseLong(time.get(2).get("timestamp"))
                                        && System.currentTimeMillis() < Long.parseLong(time.get(3).get("timestamp"))) {
                                    if (System.currentTimeMillis() < Long.parseLong(time.get(time.size() - 1).get("timestamp"))) {
                                        if (getParameter().getString("isGengxin").equals("1")) {
                                            tishi("当前时间早于考勤组下班时间，确定下班打卡？");
                                        } else {
                                            tishi("是否确认将下班卡时间由【" + getParameter().getString("time1") + "已打卡】更新为当前打卡时间");
                                        }
                                    } else {
                                        daka();
                                    }
                                } else {
                                    daka();
                                }
                            } else {
                                daka();
                            }
                        } else {
                            daka();
                        }
                    } else {
                        if (type.equals("1") || type.equals("2")) {
                            // Check-in with count "1" or a two-entry schedule: after `time[0]` the
                            // user is asked to confirm a late clock-in.
                            if (count.equals("1")) {
                                if (System.currentTimeMillis() > Long.parseLong(time.get(0).get("timestamp"))) {
                                    tishi("确定要打迟到卡吗？");
                                } else {
                                    daka();
                                }
                            } else if (count.equals("2")) {
                                if (time.size() == 2) {
                                    if (System.currentTimeMillis() > Long.parseLong(time.get(0).get("timestamp"))) {
                                        tishi("确定要打迟到卡吗？");
                                    } else {
                                        daka();
                                    }
                                } else {
                                    // With more entries, an immediate upload requires the current
                                    // time to be at or before both `time[0]` and `time[2]`. For
                                    // example, with 9:00 and 13:30, a tap at 8:55 uploads directly
                                    // and a tap at 9:05 prompts.
                                    if (System.currentTimeMillis() <= Long.parseLong(time.get(0).get("timestamp")) && System.currentTimeMillis() <= Long.parseLong(time.get(2).get("timestamp"))) {
                                        daka();
                                    } else {
                                        tishi("确定要打迟到卡吗？");
                                        Log.e("=========1111", System.currentTimeMillis() + "");
                                    }
                                }
                            } else {
                                daka();
                            }
                        } else {
                            daka();
                        }
                    }
                }

            }
        });

        llPaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage and camera permissions are requested together; the photo picker opens
                // only when the request succeeds, and a refusal does nothing.
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new OnPermissionResponseListener() {
                    @Override
                    public void onSuccess(String[] permissions) {
                        // Result code 111 routes the photo to the first branch of
                        // `onActivityResult`.
                        ImageSelector.builder().onlyTakePhoto(true).start(me, 111);
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        });

        ivDingwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Animates to the last fix and keeps the current zoom.
                MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(new LatLng(mCurrentLat, mCurrentLon));
                mBaiduMap.animateMapStatus(status);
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
     * Shows a confirmation dialog with the given text; OK starts the upload through `daka`, and
     * cancel leaves everything unchanged.
     */
    public void tishi(String title) {
        TanDialog1 tan = new TanDialog1(me, title, new TanDialog1.Signer() {

            @Override
            public void ok() {
                daka();
            }

            @Override
            public void quxiao() {

            }
        });
        tan.show();
    }

    /**
     * 提交外勤打卡记录
     */
    private void addHttp(String path) {

        // Second step of submission: sends the server path returned by the upload, together with
        // the last fix, the displayed address and the remark.
        HttpRequest.POST(me,
                "http://attendance.api.example/api/Clock/add",
                new Parameter()
                        .add("user_id", Preferences.getInstance().getString(me, "companyUserID", "companyUserID"))
                        .add("user_name", Preferences.getInstance().getString(me, "companyUserName", "companyUserName"))
                        .add("clock_type", "3")
                        .add("file", path)
                        .add("address", tvWeizhi.getText().toString())
                        .add("lng", mCurrentLon + "")
                        .add("lat", mCurrentLat + "")
                        .add("field_remark", et.getText().toString())
                        .add("wify", "")
                        .add("company_id", Preferences.getInstance().getString(me, "companyID", "companyID")),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // A network error leaves the screen open and shows no message.
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            // Code "0" means success: the caller receives `flag` "111" through
                            // `setResponse` and the screen closes; any other code shows a failure
                            // toast.
                            if (map.get("code").equals("0")) {
                                setResponse(new JumpParameter().put("flag", "111"));
                                finish();
                            } else {
                                toast("打卡失败");
                            }
                        }
                    }
                });

    }

    /**
     * First step of submission: uploads `file` as multipart, then passes the returned `data.path`
     * to `addHttp`.
     */
    private void daka() {
        HttpRequest.POST(
                me,
                "http://attendance.api.example/api/Upload/uploadFile",
                new Parameter()
                        .add("file", file),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            // `data` is a nested JSON object, so it is parsed a second time to
                            // read `path`.
                            Map<String, String> dataMap = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                            // On any code other than "0", or on a network error, nothing happens
                            // and the user gets no feedback.
                            if (map.get("code").equals("0")) {
                                addHttp(dataMap.get("path"));
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (locationListener != null) {
            // Detaches the listener before stopping the client, so no fix reaches views that are
            // being torn down.
            client.unRegisterLocationListener(locationListener);
        }

        if (client != null && client.isStarted()) {
            client.stop();
        }

        mMapView.onDestroy();
        // Nulled after `onDestroy` so it is not used again; `onResume`/`onPause` must not run
        // after this.
        mMapView = null;
        // Stops the one-second ticker; otherwise `run` would keep reposting itself and writing to
        // `mTime_tv`.
        mHandler.removeCallbacks(run);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches this activity from `mSensorManager` when it leaves the screen.
        mSensorManager.unregisterListener(this);
    }

    private Runnable run = new Runnable() {
        @Override
        public void run() {
            // Shows 24-hour time with seconds, for example 14:05:09.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            //获取当前时间
            Date curDate = new Date(System.currentTimeMillis());
            String str = formatter.format(curDate);
            mTime_tv.setText(str + "  外勤打卡");
            // Reposts itself every 1000 ms through `mHandler`, so the label updates once a second
            // until `onDestroy` removes it.
            mHandler.postDelayed(run, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
