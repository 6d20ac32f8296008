package base;

/**
 * What an H5 page gets back from a location request.
 */
public class LocationPayload {

    /**
     * The located point as the page reads it: latitude, longitude and address.
     */
    public static class Info {
        public String lat;
        public String lng;
        public String address;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
