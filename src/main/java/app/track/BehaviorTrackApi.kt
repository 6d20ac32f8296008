/*
 * Retrofit POST of one operation-log entry as a string map; the address defaults to the tracker's
 * upload URL when omitted.
 */
package app.track

import com.quarinex.common.model.BaseContentEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The operation-log upload of the behaviour tracker.
 */
interface BehaviorTrackApi {

    @POST
    fun syncSysOperatorLog(@Url url: String = TrackUrls.URL_BEHAVIOR_TRACK, @Body map: Map<String, String?>): Observable<BaseContentEntity<Any>>
}
