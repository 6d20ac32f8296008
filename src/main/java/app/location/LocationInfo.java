/*
 * Mutable holder of a geocoded position as text: administrative names, an address and two
 * coordinate pairs. LocationManager2 keeps one shared instance and overwrites all of its fields on
 * each successful fix, so callbacks read the latest values. Fields are public, so the getters and
 * setters are optional, and every field stays null until a fix arrives.
 */
package app.location;

public class LocationInfo {
    public String address;
    public String city;
    /**
     * Filled from the fix's ad code.
     */
    public String cityCode;
    public String district;
    /**
     * Coordinates as received from the fix, in decimal text; a null or empty latitude is what
     * LocationManager2 treats as no stored position.
     */
    public String latitude;
    public String longitude;
    /**
     * Set from CoordinateConverter's output for the same fix.
     */
    public String marslatitude;
    public String marslongitude;
    public String province;
    public String street;

    public String getAddress() {
        return this.address;
    }

    public String getCity() {
        return this.city;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getDistrict() {
        return this.district;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getMarslatitude() {
        return this.marslatitude;
    }

    public String getMarslongitude() {
        return this.marslongitude;
    }

    public String getProvince() {
        return this.province;
    }

    public String getStreet() {
        return this.street;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMarslatitude(String marslatitude) {
        this.marslatitude = marslatitude;
    }

    public void setMarslongitude(String marslongitude) {
        this.marslongitude = marslongitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
