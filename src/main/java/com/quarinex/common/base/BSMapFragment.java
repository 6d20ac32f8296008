/*
 * Base fragment that shows an AMap 2D map and drives device location for it. onCreate fetches the
 * system LocationManager, onCreateView inflates the layout and starts the MapView, and
 * onViewCreated takes the map, styles it in setupMap, registers this fragment as the map's
 * LocationSource and then asks for location permission. With permission granted and location
 * services on, requestLocation asks a LocationManager2 client for a fresh fix; with services off
 * it opens system settings, and onActivityResult checks again. Fixes and errors go to the optional
 * MapLocationCallback, and fixes also go to the map's OnLocationChangedListener and move the
 * camera onto the position.
 */
package com.quarinex.common.base;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.daldenia.component.R;

import app.location.LocationCallback;
import app.location.LocationInfo;
import app.location.LocationManager2;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.UiSettings;

import com.amap.api.location.AMapLocationListener;

import app.permission.PermissionCallback;
import app.permission.PermissionConstants;
import app.permission.PermissionRequest;

/**
 * 地图基类，已经集成了地图初始化的功能。
 */
public abstract class BSMapFragment<V extends BSBaseView, P extends BSBasePresenter<V>> extends BSBaseFragment<V, P> implements LocationSource, AMapLocationListener {

    /**
     * Assigned in onCreateView; the fragment's resume, pause, save-state and destroy callbacks are
     * forwarded to it, and it must exist before onViewCreated reads the map from it.
     */
    public MapView mapView;
    /**
     * Null until onViewCreated, so both camera moves assume a fix never arrives before the view
     * exists.
     */
    public AMap aMap;
    public UiSettings uiSettings;
    // 定位需要的声明
    public LocationManager2 locationClient;// 定位服务的客户端，onDestroy时释放
    /**
     * Optional; every notification is null-checked, so with no listener set, results and errors
     * are simply dropped.
     */
    public MapLocationCallback locationListener;
    /**
     * Set by activate and cleared by deactivate; fixes are forwarded to the map only while it is
     * non-null.
     */
    public LocationSource.OnLocationChangedListener sourceListener;

    /**
     * Fetched in onCreate; checkLocationEnabled depends on it, so location checks must not run
     * before onCreate.
     */
    public LocationManager locationManager;


    /**
     * On API 28 and above the platform's single location switch decides; below that, location
     * counts as enabled if either the GPS or the network provider is on.
     */
    private boolean checkLocationEnabled() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        } else {
            return locationManager.isProviderEnabled(locationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(locationManager.NETWORK_PROVIDER);
        }
    }

    private void requestLocation() {
        if (locationClient == null) {
            locationClient = LocationManager2.initialize(getContext());
        }
        // A single fresh fix is requested; each call registers a new callback object on the shared
        // client.
        locationClient.requestFresh(new LocationCallback() {
            @Override
            public void onLocated(LocationInfo location, AMapLocation aMapLocation) {
                if (locationListener != null) {
                    locationListener.onLocationSuccess(location);
                }
                if (sourceListener != null) {
                    sourceListener.onLocationChanged(aMapLocation);
                }
                // LocationInfo holds coordinates as strings, so they are parsed here; a null or
                // non-numeric value makes parseDouble throw. The camera centres on the fix at zoom
                // 18.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude())), 18));
            }

            @Override
            public void onError(String error) {
                if (locationListener != null) {
                    locationListener.onLocationError(error);
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.base_map_activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mapView = (MapView) view.findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        aMap = mapView.getMap();
        setupMap();
        // The permission request starts once the map is set up, so a granted result can move the
        // camera right away.
        PermissionRequest.withActivity(getActivity())
                .setPermissions(PermissionConstants.LOCATION)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(String[] permissions, int[] requestCodes) {
                        // Goes through the static helpers because inside the anonymous callback
                        // the fragment is reached as BSMapFragment.this.
                        if (isLocationEnabled(BSMapFragment.this)) {
                            startLocating(BSMapFragment.this);
                        } else {
                            // onActivityResult checks this request code and ignores any other
                            // result this fragment receives.
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                        }
                    }

                    @Override
                    public void onPermissionsDenied(String[] permissions, int[] requestCodes) {
                        if (locationListener != null) {
                            locationListener.onPermissionDenied("没有开启定位权限");
                        }
                    }
                }).request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings screen opened above uses request code 0; any other result leaves
        // location untouched.
        if (requestCode != 0) {
            return;
        }
        // Services are checked again after the user returns from settings; still off, the listener
        // gets an error instead of a fix.
        if (checkLocationEnabled()) {
            requestLocation();
        } else {
            if (locationListener != null) {
                locationListener.onLocationError("位置服务没有开启，请在设置里开启位置服务");
            }
        }
    }


    /**
     * Receives outcomes from both paths: requestLocation's callback and onLocationChanged.
     */
    public interface MapLocationCallback {
        void onLocationSuccess(LocationInfo locationInfo);

        void onLocationError(String error);

        void onPermissionDenied(String error);
    }

    public void setListener(MapLocationCallback listener) {
        this.locationListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Both checks cover a fragment torn down before onCreateView or before any location
        // request ran.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (locationClient != null) {
            locationClient.release();
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        this.sourceListener = onLocationChangedListener;

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is the success branch. For example, a fix at 39.9 / 116.4 becomes a
            // LocationInfo with latitude "39.9" and longitude "116.4", and the camera uses zoom
            // 19, one step closer than requestLocation's 18.
            if (amapLocation.getErrorCode() == 0) {
                if (sourceListener != null) {
                    sourceListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 19));
                if (locationListener != null) {
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.setAddress(amapLocation.getAddress());
                    locationInfo.setLongitude(String.valueOf(amapLocation.getLongitude()));
                    locationInfo.setLatitude(String.valueOf(amapLocation.getLatitude()));
                    locationListener.onLocationSuccess(locationInfo);
                }
            } else {
                // Other codes become text such as "定位失败," + code + ": " + info, passed to
                // onLocationError.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                if (locationListener != null) {
                    locationListener.onLocationError(errText);
                }
            }
        } else {
            if (locationListener != null) {
                locationListener.onLocationError("定位失败");
            }
        }
    }

    @Override
    public void deactivate() {
        this.sourceListener = null;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The static accessors take the raw fragment type and reach its fields and private methods
     * from outside the instance.
     */
    public static MapLocationCallback getLocationListener(BSMapFragment fragment) {
        return fragment.locationListener;
    }

    public static LocationSource.OnLocationChangedListener getSourceListener(BSMapFragment fragment) {
        return fragment.sourceListener;
    }

    /**
     * 开始定位
     */
    public static void startLocating(BSMapFragment fragment) {
        fragment.requestLocation();
    }

    public static boolean isLocationEnabled(BSMapFragment fragment) {
        return fragment.checkLocationEnabled();
    }

    /**
     * 进行地图的初始化操作
     */
    private void setupMap() {
        // The style is built fully and applied before setLocationSource and setMyLocationEnabled,
        // so the location marker uses it from the start.
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false); // 设置放大缩小按钮是否显示
        uiSettings.setMyLocationButtonEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        BitmapDescriptor descriptor = getLocationDrawable();
        if (descriptor != null) {
            myLocationStyle.myLocationIcon(descriptor); // 设置自定义的可以展示的bitmap
            // With a custom icon, the stroke and the accuracy fill are given colour 0, which as an
            // ARGB int has zero alpha; without one the library defaults stay.
            myLocationStyle.strokeColor(0);
            myLocationStyle.radiusFillColor(0);
        }
        myLocationStyle.myLocationType(2);
        myLocationStyle.interval(2000);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
        aMap.setLocationSource(this); // 设置定位监听
        aMap.setMyLocationEnabled(true); // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
    }


    /**
     * 如果地图中间是非定位图标的话，可以重写这个方法显示新的图标
     */
    public BitmapDescriptor getLocationDrawable() {
        // Returning null keeps the map library's default location marker.
        return null;
    }
}
