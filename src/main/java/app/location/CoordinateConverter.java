/*
 * Shifts a latitude/longitude pair by a fixed polar-coordinate offset and returns the result as
 * text fields of a new LocationInfo.
 */
package app.location;

public class CoordinateConverter {

    // Offsets the coordinates with the BD-09 formula; returns null if the conversion fails.
    public static LocationInfo convert(double lat, double lon) {
        double d = (lon * lon) + (lat * lat);
        LocationInfo maps = null;
        try {

            // Works in polar form: radius from d, angle from atan2, each nudged by a small trig
            // term before fixed offsets are added; lat=lon=0 gives lon 0.0065, lat 0.006.
            double sqrt = Math.sqrt(d) + (Math.sin(lat * 52.35987755982988d) * 2.0E-5d);
            double atan2 = Math.atan2(lat, lon) + (Math.cos(lon * 52.35987755982988d) * 3.0E-6d);
            lon = (Math.cos(atan2) * sqrt) + 0.0065d;
            lat = (sqrt * Math.sin(atan2)) + 0.006d;
            LocationInfo lcoationInfo = new LocationInfo();
            lcoationInfo.setLatitude(String.valueOf(lat));
            lcoationInfo.setLongitude(String.valueOf(lon));


            return lcoationInfo;
        } catch (Throwable th) {

            return maps;
        }
    }
}
