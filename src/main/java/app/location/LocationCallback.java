/*
 * Receives location results: either an error text, or the shared LocationInfo together with the
 * AMap fix.
 */
package app.location;

import com.amap.api.location.AMapLocation;

public interface LocationCallback {

    void onError(String errorInfo);

    /**
     * The fix argument is null when the answer comes from the stored position rather than a new
     * location run.
     */
    void onLocated(LocationInfo locationInfo, AMapLocation aMapLocation);
}
