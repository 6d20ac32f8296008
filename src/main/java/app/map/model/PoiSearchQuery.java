/*
 * Mutable holder pairing a search center with a keyword string; both public fields start null and
 * are read and written without validation.
 */
package app.map.model;

import com.amap.api.maps2d.model.LatLng;

public class PoiSearchQuery
{

    public LatLng center;
    public String keywords;

    public PoiSearchQuery()
    {
    }

    public LatLng getCenter()
    {
        return center;
    }

    public String getKeywords()
    {
        return keywords;
    }

    public void setCenter(LatLng latlng)
    {
        center = latlng;
    }

    public void setKeywords(String s)
    {
        keywords = s;
    }
}
