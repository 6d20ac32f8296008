/*
 * Mutable holder for one city name, with a plain getter and setter.
 */
package app.city;

public class CityInfo {

    public String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
