// Stand-in for the Baidu location SDK's LocationClientOption. The scan span (below 1000 ms: one fix per start) and
// whether the address is wanted decide what the LocationClient stand-in does; the other options tune the SDK's
// positioning engine, which the stand-in has not (it reports the device's own fix, in the device's coordinates).
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean isNeedAddress;

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setIsNeedAltitude(boolean isNeedAltitude) {
    }

    public void setNeedNewVersionRgc(boolean needNewVersionRgc) {
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }
}
