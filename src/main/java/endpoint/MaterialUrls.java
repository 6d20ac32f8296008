package endpoint;

import app.urls2.ApiUrls;

/**
 * Addresses of the material centre.
 */
public interface MaterialUrls {

    String UPDATE_BROWSE_COUNT = ApiUrls.MAT_UPDATE_BROWSE_COUNT;
}
