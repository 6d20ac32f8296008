/*
 * Declares Retrofit calls for chat messages, the address book, organizations and members, each
 * returning an RxJava Observable that performs the request when subscribed. Every method takes a
 * full @Url, so the caller chooses the endpoint and the Retrofit base URL is not used for these
 * paths.
 */
package app.chat2;

import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.im.model.LSAddressBookModel;
import com.quarinex.im.model.LSMemberDetialsMode;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.model.LSMessage;
import com.quarinex.im.model.LSOrganizationModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LSChatApi {

    /**
     * Sends customerId and appCode as query parameters; the result is wrapped in BaseDataEntity3
     * rather than BaseDataEntity.
     */
    @GET
    Observable<BaseDataEntity3<List<LSMessage>>> getMessages(@Url String url
            , @Query("customerId") String customerId, @Query("appCode") String appCode);

    @GET
    Observable<BaseDataEntity3<LSAddressBookModel>> getAddressBook(@Url String url);


    @POST
    Observable<BaseDataEntity<List<LSOrganizationModel>>> getOrganizations(@Url String url);

    /**
     * Each map entry becomes one form field in the request body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<List<LSMemberModel>>> getMembers(@Url String url, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<LSMemberDetialsMode>> getMemberDetails(@Url String url, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<List<LSMemberModel>>> getMemberList(@Url String url, @FieldMap Map<String, String> params);

}
