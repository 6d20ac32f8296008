/*
 * Holds a navigation request: a target LatLng and a style number that setNaviStyle keeps within 0
 * to 8.
 */
package app.map.model;

import com.amap.api.maps2d.model.LatLng;

public class NaviPara
{

    @Deprecated
    public static final int NAVI_STYLE_0 = 0;
    @Deprecated
    public static final int NAVI_STYLE_1 = 1;
    @Deprecated
    public static final int NAVI_STYLE_2 = 2;
    @Deprecated
    public static final int NAVI_STYLE_3 = 3;
    @Deprecated
    public static final int NAVI_STYLE_4 = 4;
    @Deprecated
    public static final int NAVI_STYLE_5 = 5;
    @Deprecated
    public static final int NAVI_STYLE_6 = 6;
    @Deprecated
    public static final int NAVI_STYLE_7 = 7;
    @Deprecated
    public static final int NAVI_STYLE_8 = 8;
    /**
     * Starts at 0. setNaviStyle stores only 0 to 8, matching the nine deprecated constants, but
     * this public field can also be assigned any int directly.
     */
    public int naviStyle;
    /**
     * Null until set, and never checked.
     */
    public LatLng targetPoint;

    public NaviPara()
    {
        naviStyle = 0;
    }

    public int getNaviStyle()
    {
        return naviStyle;
    }

    public LatLng getTargetPoint()
    {
        return targetPoint;
    }

    public void setNaviStyle(int i)
    {
        // Out-of-range input is ignored without error. For example, with the style at 3,
        // setNaviStyle(9) or setNaviStyle(-1) leaves it at 3.
        if (i >= 0 && i < 9)
            naviStyle = i;
    }

    public void setTargetPoint(LatLng latlng)
    {
        targetPoint = latlng;
    }
}
