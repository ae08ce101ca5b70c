/*
 * Keeps the device's latitude and longitude in a lazily created singleton for later reads, such as
 * the push-token upload. init picks the network provider, or else GPS. With both location
 * permissions granted, it uses the last known fix or registers a one-shot listener that stores the
 * first fix. getLat and getLon return 0.0 until a fix is stored. Nothing is requested when no
 * provider is enabled or either permission is missing.
 */
package com.dortemex.usedcar.auction.core.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

public class LocationUtils {

    private static volatile LocationUtils instance;
    private Context mContext;
    private LocationManager locationManager;
    private String locationProvider = null;
    private double lat;
    private double lon;

    private LocationUtils() {
        this.mContext = mContext;


    }

    public static LocationUtils getInstance() {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.mContext = context;
        //获取地理位置管理器
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // Network wins over GPS when both are enabled. With neither, init returns and the
        // coordinates keep their earlier values.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            return;
        }

        // Both fine and coarse permission must be granted. If either is missing, init ends
        // silently with no fix and no error.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                getAddress(location);
            } else {
                // Zero minimum time and distance ask for every update; the listener removes
                // itself after the first fix.
                locationManager.requestLocationUpdates(locationProvider, 0, 0, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        if (location != null) {
                            getAddress(location);
                            locationManager.removeUpdates(this);
                        }
                    }

                    @Override
                    public void onStatusChanged(String s, int i, Bundle bundle) {

                    }

                    @Override
                    public void onProviderEnabled(String s) {

                    }

                    @Override
                    public void onProviderDisabled(String s) {

                    }
                });
            }
        }
    }

    /**
     * Stores the fix's coordinates in the fields that getLat and getLon read, and logs them. A
     * null location leaves the previous values in place.
     */
    private void getAddress(Location location) {
        if (location != null) {
            //如果不为空,显示地理位置经纬度
            lat = location.getLatitude();
            lon = location.getLongitude();
            //直接显示经纬度
            Log.i("测试", lat + "");
            Log.i("测试", lon + "");
        }
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
