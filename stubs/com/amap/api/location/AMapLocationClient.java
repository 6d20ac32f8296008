// Stand-in for AMapLocationClient of the AMap location SDK (com.amap.api.location), of which no version is served. Written from the
// app's caller (app.location.LocationManager2): started, it asks the platform's location service for
// fixes from every enabled provider at the option's interval and hands each to the listener; with no
// location permission (error 12) or no enabled provider (error 13) it hands over an error instead.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class AMapLocationClient {
    private final LocationManager manager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new AMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        boolean requested = false;
        try {
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, option.getInterval(), 0, platformListener, Looper.getMainLooper());
                requested = true;
            }
        } catch (SecurityException e) {
            deliver(new AMapLocation(12, "缺少定位权限"));
            return;
        }
        if (!requested) {
            deliver(new AMapLocation(13, "定位服务未开启"));
        }
    }

    public void stopLocation() {
        manager.removeUpdates(platformListener);
    }

    public void destroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
