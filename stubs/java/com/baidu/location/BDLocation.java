// Stand-in for the Baidu location SDK's BDLocation: one fix. Without a fix the latitude and longitude are
// Double.MIN_VALUE (4.9E-324), as the SDK reports a failed fix; address fields that are not known are "".
package com.baidu.location;

public class BDLocation {
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    String addrStr = "", country = "", province = "", city = "", district = "", street = "", adCode = "", town = "";

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getTown() {
        return town;
    }
}
