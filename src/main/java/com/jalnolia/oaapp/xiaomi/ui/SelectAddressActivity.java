/*
 * Lets the user choose a place for the calling screen, either by typing a name or by taking the
 * device's located address. initViews starts a Baidu location client, and its listener fills the
 * shared lat, lon and address fields and shows them in tvAddress. Tapping tvAddress copies the
 * located address into the name field. The OK button sends back the typed name, or the address if
 * nothing was typed, together with the coordinates. The client runs from initViews until onDestroy
 * stops it.
 */
package com.jalnolia.oaapp.xiaomi.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.kongzue.baseframework.interfaces.Layout;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;

/**
 * Place picker: the place is a name the user types, or the device's located address. The result goes back with
 * resultCode 0 and the extras url, lat, lon, name, adress.
 */
@Layout(R.layout.activity_select_address)
public class SelectAddressActivity extends BaseAty {
    private ImageView ivBack;
    private TextView tvOk;
    private EditText etName;
    private TextView tvAddress;
    private LocationClient client;
    /**
     * These three fields stay "" until the first location arrives, so OK pressed before any fix
     * sends empty lat and lon.
     */
    private String lat = "";
    private String lon = "";
    private String address = "";

    /**
     * The client's callback posts its work to the UI thread, so the fields and tvAddress are only
     * written there, the same thread the click handlers read them on.
     */
    private BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The doubles become strings by concatenation; a latitude of 39.9 is sent as
                    // "39.9".
                    lat = location.getLatitude() + "";
                    lon = location.getLongitude() + "";
                    // A null address is stored as "", so the equals("") checks here and in the
                    // click handlers never see null.
                    address = location.getAddrStr() == null ? "" : location.getAddrStr();
                    // With no address text, the label shows the coordinates instead, e.g.
                    // "39.9,116.4", so a fix is visible even when it has no address.
                    tvAddress.setText(address.equals("") ? lat + "," + lon : address);
                }
            });
        }
    };

    @Override
    public void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.iv_back);
        tvOk = findViewById(R.id.tv_ok);
        etName = findViewById(R.id.et_name);
        tvAddress = findViewById(R.id.tv_address);

        // bd09ll asks for Baidu's latitude/longitude coordinates, and setIsNeedAddress is what
        // makes getAddrStr return text.
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client = new LocationClient(this);
        client.setLocOption(option);
        // The listener is registered before start so the first fix is delivered to it.
        client.registerLocationListener(listener);
        client.start();
    }

    @Override
    public void setEvents() {
        super.setEvents();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any address is known, a tap leaves the name field as it is.
                if (!address.equals("")) etName.setText(address);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                // An empty or blank typed name falls back to the located address; only when both
                // are empty does the user get the toast and stay on the screen.
                if (name.equals("")) name = address;
                if (name.equals("")) {
                    toast("请输入地点");
                    return;
                }
                Intent data = new Intent();
                // url is always empty, and the chosen name is sent under both name and adress.
                data.putExtra("url", "");
                data.putExtra("lat", lat);
                data.putExtra("lon", lon);
                data.putExtra("name", name);
                data.putExtra("adress", name);
                setResult(0, data);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The client is stopped before the activity is torn down; it was created in initViews, so
        // it exists by the time onDestroy runs.
        client.stop();
        super.onDestroy();
    }
}
