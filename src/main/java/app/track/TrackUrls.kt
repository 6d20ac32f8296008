/*
 * Builds the operation-log endpoint from the configured host once, on first access.
 */
package app.track

import app.config.Urls

object TrackUrls {

    val URL_BEHAVIOR_TRACK: String by lazy {
        "${Urls.Endpoints.hostUrl}preportdi/api/common/system/syncSysOperatorLog.do"
    }

}
