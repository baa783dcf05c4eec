// Stand-in for the Baidu map SDK's Point: a position on the map's (spherical Mercator) plane, in metres.
package com.baidu.platform.comapi.basestruct;

public class Point {
    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
