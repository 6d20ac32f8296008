/*
 * Holds endpoint URLs for store pages, link conversion and live-room data, each built by appending
 * a path to Endpoints.hostUrl once when the class initializes.
 */
package app.config6;

import app.config.Urls;

public class ApiUrls extends Urls {
    public static final String STORE_PAGES_URL = Endpoints.hostUrl + "store/api/pages";
    public static final String LINK_CONVERT_URL = Endpoints.hostUrl + "store/api/pages/linkconvert";
    public static final String LIVE_ROOM_URL = Endpoints.hostUrl + "live/api/v1/app/room";
    public static final String LIVE_GOODS_URL = Endpoints.hostUrl + "live/api/v1/app/activity/goods";
    public static final String LIVE_CONFIG_URL = Endpoints.hostUrl + "cms/publish/998/zhibopeizhi.json";

}
