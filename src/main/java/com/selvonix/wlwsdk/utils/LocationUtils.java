/*
 * Gets the device position through the AMap location client and reports it either as raw
 * AMapLocation objects or as longitude, latitude and city through LocationListener. The static
 * Context set by init builds every client and geocoder, so init must run before getLocation. One
 * lazily created shared instance owns a single live client, and each getLocation call replaces it
 * and starts a fresh request. When a successful fix has no city, an asynchronous reverse-geocode
 * fills it in before the listener is called.
 */
package com.selvonix.wlwsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class LocationUtils {

    /**
     * Callback for the simplified result: onLocation gets longitude first, then latitude, and a
     * city that may be empty; onFail gets the non-zero AMap error code.
     */
    public interface LocationListener{
        void onLocation(double lon,double lat,String city);

        void onFail(int errorCode);
    }

    private static LocationUtils locationUtils;
    /**
     * Set by init and null until then; every AMap client and geocoder is built from it.
     */
    private static Context mContext;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    public static void init(Context context){
        mContext = context;
    }

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static LocationUtils getInstance(){
        if(locationUtils == null){
            locationUtils = new LocationUtils();
        }
        return locationUtils;
    }


    /**
     * 	返回默认details
     * @param listener
     */
    public void getLocation(AMapLocationListener listener){
        // Passes no LocationListener, so the caller's AMap listener gets each raw AMapLocation and
        // the city lookup below is skipped.
        getLocation(null,listener);
    }
    /**
     * 	返回自定义details
     * @param listener
     */
    public void getLocation(LocationListener listener){
        // Passes no AMap listener, which makes the main overload build the default one that turns
        // results into LocationListener calls.
        getLocation(listener,null);
    }

    public void getLocation(final LocationListener locationListener,AMapLocationListener aMapListener){

        // The default listener is built only when none is supplied, and it calls locationListener,
        // so that listener must then be non-null.
        if(aMapListener==null){
            aMapListener = new AMapLocationListener(){
                @Override
                public void onLocationChanged(final AMapLocation aMapLocation) {
                    int errorCode = aMapLocation.getErrorCode();
                    // Error code 0 means a valid fix; any other value goes straight to onFail.
                    if(errorCode==0){

                        //定位结果没有城市时，通过逆地理编码获取
                        if(TextUtils.isEmpty(aMapLocation.getCity())){
                            GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
                            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                                @Override
                                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                                    // Status 1000 is the only one treated as success; on any other
                                    // status the coordinates are still delivered, with an empty
                                    // city.
                                    if (i == 1000) {
                                        locationListener.onLocation(aMapLocation.getLongitude(),aMapLocation.getLatitude(),regeocodeResult.getRegeocodeAddress().getCity());
                                    }else{
                                        locationListener.onLocation(aMapLocation.getLongitude(),aMapLocation.getLatitude(),"");
                                    }

                                }
                                @Override
                                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                                }
                            });
                            // LatLonPoint takes latitude before longitude, the reverse of
                            // onLocation's argument order.
                            LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            // Reverse-geocodes within a radius of 200 around the fix in AMap
                            // coordinates; the answer arrives later in onRegeocodeSearched.
                            geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP));
                        }else{
                            locationListener.onLocation(aMapLocation.getLongitude(),aMapLocation.getLatitude(),aMapLocation.getCity());
                        }

                    }else{
                        locationListener.onFail(errorCode);
                    }
                }
            };
        }
        // Each call stops and destroys the stored client, then makes a new one in its place.
        // onStopLocation and onDestroyLocation act on that latest client.
        if (mLocationClient != null){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(aMapListener);

        // High-accuracy mode, address lookup so getCity can be filled, and mock locations
        // accepted.
        mLocationOption = new AMapLocationClientOption();
        if(null != mLocationClient){
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setMockEnable(true);
            mLocationClient.setLocationOption(mLocationOption);
        }
        mLocationClient.stopLocation();
        // Results arrive asynchronously in aMapListener.
        mLocationClient.startLocation();
    }


    //停止定位后本地定位服务并不会被销毁
    public void onStopLocation() {
        // Does nothing if getLocation has never run.
        if (mLocationClient != null){
            mLocationClient.stopLocation();
        }
    }

    //销毁定位客户端，同时销毁本地定位服务。
    public void onDestroyLocation() {
        // The field keeps pointing at the destroyed client until the next getLocation replaces it.
        if (mLocationClient != null){
            mLocationClient.onDestroy();
        }
    }



}
