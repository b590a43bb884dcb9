// Stand-in for the AMap location SDK (com.amap.api.location): reports the place set by the bxz.location.* system properties instead of the device's.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Settings: bxz.location.lat / lng (default 22.5333 / 113.9305), bxz.location.country (中国),
 * bxz.location.province (广东省), bxz.location.city (深圳市), and
 * bxz.location.error (default 0): a non-zero code makes every fix fail with that code.
 */
public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private Runnable pending;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Delivers one fix to the listener on the main thread. */
    public void startLocation() {
        stopLocation();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (listener != null) {
                    listener.onLocationChanged(currentFix(option.needAddress));
                }
            }
        };
        handler.post(pending);
    }

    public void stopLocation() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation currentFix(boolean withAddress) {
        int error = Integer.parseInt(System.getProperty("bxz.location.error", "0"));
        if (error != 0) {
            return new AMapLocation(error, "no location fix (bxz.location.error)", 0, 0, "", "", "");
        }
        double lat = Double.parseDouble(System.getProperty("bxz.location.lat", "22.5333"));
        double lng = Double.parseDouble(System.getProperty("bxz.location.lng", "113.9305"));
        if (!withAddress) {
            return new AMapLocation(0, "success", lat, lng, "", "", "");
        }
        return new AMapLocation(0, "success", lat, lng, System.getProperty("bxz.location.country", "中国"),
                System.getProperty("bxz.location.province", "广东省"), System.getProperty("bxz.location.city", "深圳市"));
    }
}
