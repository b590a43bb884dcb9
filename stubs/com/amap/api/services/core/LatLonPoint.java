// Stand-in for the AMap search SDK (com.amap.api.services): a point given as latitude, longitude.
package com.amap.api.services.core;

public class LatLonPoint {

    public LatLonPoint(double latitude, double longitude) {
    }
}
