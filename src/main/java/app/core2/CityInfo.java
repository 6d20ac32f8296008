/*
 * Mutable holder of a city's name and code, exposed both as public fields and through plain
 * getters and setters.
 */
package app.core2;

public class CityInfo {
    public String cityName;
    public String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
