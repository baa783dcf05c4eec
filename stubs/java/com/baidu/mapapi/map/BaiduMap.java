// Stand-in for the Baidu map SDK's BaiduMap: keeps what it is given (map type, overlays, my-location data and its
// configuration, centre and zoom, info window); the stand-in MapView draws no map tiles.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private LatLng target;
    private float zoom = 12;
    private InfoWindow infoWindow;

    BaiduMap() {
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }
}
