/*
 * Singleton around an AMap location client that stores each successful fix in one shared
 * LocationInfo and fans results out to registered LocationCallbacks. initialize must run first: it
 * builds the instance, its list and info, and the client with an anonymous listener; before that
 * getInstance returns null and the static dispatchers throw. A request either answers at once from
 * the stored position or queues the callback and starts locating, after which the listener fills
 * the info and notifies every queued callback. Static helpers also compute coordinate offsets for
 * points inside a fixed bounding box.
 */
package app.location;

import android.content.Context;
import android.text.TextUtils;

import app.common2.AmountFormatter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import app.util4.Logger;

import static java.lang.Math.abs;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class LocationManager2 {
    /**
     * Created only when initialize gets a non-null context; startLocation and stopLocation need it
     * set.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption clientOption = null;
    public LocationInfo locationInfo = null;
    public AMapLocationListener locationListener = null;
    /**
     * Callbacks are never removed after dispatch, so each later fix notifies them again until
     * release clears the list; a callback added twice is called twice.
     */
    public List<LocationCallback> listeners;
    /**
     * Instance methods also read this static field rather than this, so all state lives on this
     * one object.
     */
    public static LocationManager2 instance;

    public static final double PI = Math.PI;
    public static final double EARTH_RADIUS = 6378245.0;
    public static final double ECCENTRICITY_SQUARED = 0.006693421622965943;

    public static LocationManager2 getInstance() {
        return instance;
    }

    public static LocationInfo getInfoOf(LocationManager2 locationManager2) {
        return locationManager2.locationInfo;
    }

    public static void notifySuccess(AMapLocation aMapLocation) {
        LocationManager2.dispatchSuccess(aMapLocation);
    }

    public static void notifyError(Boolean isCompletion, String errorInfo) {
        LocationManager2.dispatchError(isCompletion, errorInfo);
    }

    /**
     * Synchronized so concurrent first calls build one instance; later calls ignore their context,
     * even if the first one was null and no client exists.
     */
    public static synchronized LocationManager2 initialize(Context context) {

        if (instance == null) {
            instance = new LocationManager2();
            instance.locationInfo = new LocationInfo();
            instance.listeners = new ArrayList<>();
            initLocation(context);
        }
        return instance;
    }

    /**
     * Requires instance already set; with a null context only the listener is built and nothing is
     * wired to it.
     */
    public static void initLocation(Context context) {
        instance.locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                try {
                    if (aMapLocation == null) {
                        Logger.log("定位失败,amapLocation为空");
                        notifyError(Boolean.FALSE, "定位失败,amapLocation为空");
                    } else if (aMapLocation.getErrorCode() == 0) {
                        Logger.log("定位成功" + aMapLocation.getAddress());
                        Logger.log("火星坐标系定位的经度纬度:" + AmountFormatter.format(aMapLocation.getLatitude() + ";" + aMapLocation.getLongitude()));
                        // If convert returns null, the dereferences below throw and the catch
                        // reports that as an error.
                        LocationInfo convert = CoordinateConverter.convert(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        LocationManager2.getInfoOf(LocationManager2.getInstance()).setProvince(aMapLocation.getProvince());
                        getInfoOf(getInstance()).setCity(aMapLocation.getCity());
                        getInfoOf(getInstance()).setCityCode(aMapLocation.getAdCode());
                        getInfoOf(getInstance()).setDistrict(aMapLocation.getDistrict());
                        getInfoOf(getInstance()).setStreet(aMapLocation.getStreet());
                        // Raw fix coordinates go to latitude and longitude, the converted pair to
                        // the mars fields.
                        getInfoOf(getInstance()).setLatitude(aMapLocation.getLatitude() + "");
                        getInfoOf(getInstance()).setLongitude(aMapLocation.getLongitude() + "");
                        getInfoOf(getInstance()).setMarslatitude(convert.getLatitude() + "");
                        getInfoOf(getInstance()).setMarslongitude(convert.getLongitude() + "");
                        getInfoOf(getInstance()).setAddress(aMapLocation.getAddress());
                        Logger.log("定位地址", aMapLocation.getAddress());
                        Logger.log("定位的城市信息是:" + AmountFormatter.format(getInfoOf(getInstance()).getCity()));
                        Logger.log("省份市区街道:" + AmountFormatter.format(getInstance().formatAddress(getInfoOf(getInstance()))));
                        Logger.log("百度坐标系定位的经度纬度:" + AmountFormatter.format(getInfoOf(getInstance()).getLatitude() + ";" + getInfoOf(getInstance()).getLongitude()));
                        notifySuccess(aMapLocation);
                    } else {
                        Logger.log("定位失败:" + AmountFormatter.format(aMapLocation.getErrorInfo()));
                        notifyError(Boolean.FALSE, AmountFormatter.format(aMapLocation.getErrorInfo()));
                    }
                } catch (Throwable th) {
                    Logger.log("定位失败:" + AmountFormatter.format(th.getMessage()));
                    notifyError(Boolean.FALSE, AmountFormatter.format(th.getMessage()));
                }
            }
        };
        Logger.log("KidLocationManager.initLocation : " + context);
        if (context != null) {
            instance.locationClient = new AMapLocationClient(context.getApplicationContext());
            instance.clientOption = new AMapLocationClientOption();
            instance.clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            instance.clientOption.q(true);
            instance.clientOption.v(true);
            instance.clientOption.p(false);
            instance.clientOption.j(2000L);
            instance.clientOption.m(false);
            instance.locationClient.setLocationOption(instance.clientOption);
            instance.locationClient.setLocationListener(instance.locationListener);
        }
    }

    /**
     * TRUE suppresses every onError, so only FALSE delivers the message, and the listener always
     * passes FALSE; a null flag throws on unboxing. Null entries are skipped.
     */
    public static void dispatchError(Boolean isCompletion, String errorInfo) {
        for (LocationCallback aMapLocationCallback : instance.listeners) {
            if (aMapLocationCallback != null) {
                if (!isCompletion) {
                    aMapLocationCallback.onError(errorInfo);
                }
            }
        }
        Logger.log("清理定位回调");
    }

    /**
     * Passes the shared info itself, so callbacks also see later overwrites.
     */
    public static void dispatchSuccess(AMapLocation AMapLocation) {
        for (LocationCallback listener : instance.listeners) {
            if (listener != null) {
                listener.onLocated(instance.locationInfo, AMapLocation);
            }
        }
    }

    /**
     * With isCache true and a non-empty latitude, the callback is answered at once with a null fix
     * and not stored (a null callback then throws). Otherwise a non-null callback is stored and a
     * location run started; a null one is ignored.
     */
    private void addListener(LocationCallback aMapLocationCallback, Boolean isCache) {

        if (!TextUtils.isEmpty(instance.locationInfo.getLatitude()) && isCache) {
            aMapLocationCallback.onLocated(instance.locationInfo, null);
        } else if (aMapLocationCallback != null) {
            instance.listeners.add(aMapLocationCallback);
            startLocation();
        }
    }

    /**
     * x and y are offsets from a reference point (transformToMars passes longitude-105 and
     * latitude-35); at x=y=0 every sine term is zero, so this returns -100.
     */
    public static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Same shape as transformLat, but the last two sine series use x; at x=y=0 it returns 300.
     */
    public static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    public void stopLocation() {

        instance.locationClient.stopLocation();
    }

    public LocationInfo getLocationInfo() {
        return instance.locationInfo;
    }

    public void requestCached(LocationCallback aMapLocationCallback) {

        addListener(aMapLocationCallback, true);
    }

    /**
     * Always registers and starts locating, even when a position is stored.
     */
    public void requestFresh(LocationCallback aMapLocationCallback) {
        addListener(aMapLocationCallback, false);
    }

    /**
     * Joins parts without separators; a null part is appended as "null", and a null locationInfo
     * throws inside the try and yields "".
     */
    public String formatAddress(LocationInfo locationInfo) {
        try {
            return new StringBuffer().append(locationInfo.getProvince()).append(locationInfo.getCity()).append(locationInfo.getDistrict()).append(locationInfo.getStreet()).toString();
        } catch (Throwable th) {
            return "";
        }
    }

    public void startLocation() {
        Logger.log("定位启动");
        instance.locationClient.startLocation();
    }

    /**
     * Destroys the client and drops all callbacks, but instance stays set, so initialize returns
     * this same object and builds no new client.
     */
    public void release() {
        if (instance.locationClient != null) {
            instance.locationClient.destroy();
        }
        if (instance.listeners != null) {
            instance.listeners.clear();
        }
    }

    // Shifts the point in place; points outside the bounds are returned unchanged.
    public LatLonPoint transformToMars(LatLonPoint latLonPoint) {
        double latitude = latLonPoint.getLatitude();
        double longitude = latLonPoint.getLongitude();
        if (isOutOfChina(latitude, longitude)) {
            return latLonPoint;
        }
        double transformLat = transformLat(longitude - 105.0d, latitude - 35.0d);
        double transformLng = transformLng(longitude - 105.0d, latitude - 35.0d);
        // d is latitude in radians; d2 and sqrt scale the offsets to that latitude, and dividing
        // by cos(d) makes the longitude shift grow toward the poles.
        double d = (latitude / 180.0d) * PI;
        double sin = Math.sin(d);
        double d2 = 1.0d - ((ECCENTRICITY_SQUARED * sin) * sin);
        double sqrt = Math.sqrt(d2);
        double offsetLng = (transformLng * 180.0d) / ((EARTH_RADIUS / sqrt) * Math.cos(d) * PI);
        // The latitude divisor uses d2*sqrt, that is d2 to the power 1.5, where the longitude uses
        // sqrt alone.
        latLonPoint.setLatitude(latitude + (transformLat * 180.0d) / ((6.335552717000426E06 / (d2 * sqrt)) * PI));
        latLonPoint.setLongitude(longitude + offsetLng);
        return latLonPoint;
    }

    /**
     * Strict comparisons make points exactly on an edge count as inside; lat 35, lon 105 is
     * inside, lon 140 outside.
     */
    public static boolean isOutOfChina(double lat, double lon) {
        return lon < 72.004D || lon > 137.8347D || lat < 0.8293D || lat > 55.8271D;
    }
}
