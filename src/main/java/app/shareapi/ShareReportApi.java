/*
 * Three form-encoded POSTs to one fixed host, each taking a field map. The first reports an
 * activity share, the second returns a poster image as a raw ResponseBody that the caller must
 * read and close, and the third submits share-image fields and gets back a parsed
 * KwCmsWeChatResponseModel. All three return RxJava Observables.
 */
package app.shareapi;

import okhttp3.ResponseBody;

import com.quarinex.kwmoduleshare.model.KwCmsWeChatResponseModel;
import com.quarinex.kwmoduleshare.model.KwRkShareReportRespModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShareReportApi {

    @FormUrlEncoded
    @POST("https://digital.mallsite.example/event/activity/reportActivityShare")
    Observable<KwRkShareReportRespModel> reportActivityShare(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("https://digital.mallsite.example/pic/shareImage/posterImageV2")
    Observable<ResponseBody> fetchPosterImage(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("https://digital.mallsite.example/pic/shareImage")
    Observable<KwCmsWeChatResponseModel> uploadShareImage(@FieldMap Map<String, String> fields);

}
