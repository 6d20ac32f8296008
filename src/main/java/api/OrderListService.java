/*
 * Retrofit calls for online-order printing. Each call is aimed at a full address passed through
 * @Url, such as the OrderApiPaths constants, and returns an RxJava Observable.
 */
package api;

import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.lsgc.order.LSOrderListModel;
import com.quarinex.lsgc.order.LSOrderPrintEndcallModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Online orders to print and their print state.
 */
public interface OrderListService {

    /**
     * Order list query, with the params map sent as form fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity4<LSOrderListModel>> getOrderList(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Reports orders as printed, again through form fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity4<LSOrderPrintEndcallModel>> postPrintEnd(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Printer status, sent as the ip, type and statusId query parameters.
     */
    @GET
    Observable<BaseDataEntity3> getPrinterStatus(@Url String url, @Query("ip") String ip, @Query("type") String type, @Query("statusId") String statusId);

    /**
     * Posts a ready-built RequestBody unchanged, so the body's own media type is kept.
     */
    @POST
    Observable<BaseDataEntity3<String>> post(@Url String url, @Body RequestBody body);
}
