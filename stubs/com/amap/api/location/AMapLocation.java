// Stand-in for AMapLocation of the AMap location SDK (com.amap.api.location), of which no version is served. Written from the app's callers (app.location.*,
// BSMapFragment, BaseH5Activity): a position fix, an android.location.Location as the map's
// location source expects, with an error code (0 = success) and the address parts. It is made
// from a platform fix, or from an error.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private String address;
    private String province;
    private String city;
    private String district;
    private String street;
    private String adCode;

    public AMapLocation(Location fix) {
        super(fix);
        this.errorCode = 0;
        this.errorInfo = "success";
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("none");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** Sets the address parts, for example from android.location.Geocoder. */
    public void setAddress(String address, String province, String city, String district, String street, String adCode) {
        this.address = address;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.adCode = adCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAdCode() {
        return adCode;
    }
}
