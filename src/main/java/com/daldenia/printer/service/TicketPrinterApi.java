/*
 * Retrofit endpoints that return RxJava Observables: a ticket list query and a printed-state
 * report, both posted as forms, and a printer lock lookup.
 */
package com.daldenia.printer.service;

import com.daldenia.printer.model.OrderListModel;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.TicketPrinterEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** Order tickets to print, the report of printed ones, and the Wi-Fi printer's lock. */
public interface TicketPrinterApi {

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity4<OrderListModel>> queryPrintItems(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity4<Boolean>> reportOrderPrintState(@Url String url, @FieldMap Map<String, String> params);

    /**
     * lockKey carries the printer's ip, and all three values ride in the query string, so this
     * POST needs no form encoding.
     */
    @POST
    Observable<TicketPrinterEntity> getPrinterStatus(@Url String url, @Query("lockKey") String ip, @Query("expireSeconds") String expireSeconds,
                                                     @Query("lockType") String lockType);
}
