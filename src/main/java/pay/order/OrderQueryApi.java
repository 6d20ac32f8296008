/*
 * Retrofit order query: the caller passes the full URL per call, and order id, partner id and
 * timestamp become query parameters.
 */
package pay.order;

import com.quarinex.cashier.model.Response;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface OrderQueryApi {

    @GET
    Observable<Response> queryOrder(@Url String url, @Query("orderid") String order, @Query("partnerid") String partnerId,
                               @Query("timeStamp") long time);
}
