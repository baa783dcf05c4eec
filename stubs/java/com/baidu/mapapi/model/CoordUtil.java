// Stand-in for the Baidu map SDK's CoordUtil: latitude/longitude to a point on the map's spherical Mercator plane, and
// the great-circle distance in metres between two such points.
package com.baidu.mapapi.model;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.Point;

public class CoordUtil {
    public static Point ll2point(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        double r = DistanceUtil.EARTH_RADIUS;
        return new Point(r * Math.toRadians(latLng.longitude),
                r * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latLng.latitude) / 2)));
    }

    public static double getDistance(Point a, Point b) {
        return DistanceUtil.getDistance(toLatLng(a), toLatLng(b));
    }

    private static LatLng toLatLng(Point p) {
        double r = DistanceUtil.EARTH_RADIUS;
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(p.y / r)) - Math.PI / 2), Math.toDegrees(p.x / r));
    }
}
