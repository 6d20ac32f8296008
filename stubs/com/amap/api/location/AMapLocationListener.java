// Stand-in for AMapLocationListener of the AMap location SDK (com.amap.api.location), of which no version is served. Written from the
// app's caller (app.location.LocationManager2): it receives each fix, or an error, as an AMapLocation.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
