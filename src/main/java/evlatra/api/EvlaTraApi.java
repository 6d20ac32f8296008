/*
 * Retrofit declarations for form-encoded POST calls whose full URL is passed on each call through
 * @Url and whose body fields come from a string map. Each call returns an RxJava Observable of a
 * BaseEvlaTraDataEntity wrapping its payload: a brand list, string results for binding and for
 * sending or querying print jobs, or a printer status model.
 */
package evlatra.api;

import com.quarinex.bririnex.base.BaseEvlaTraDataEntity;
import com.quarinex.bririnex.model.EvlaTraBrandModel;
import com.quarinex.bririnex.model.PrinterStatusModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface EvlaTraApi {

    @FormUrlEncoded
    @POST
    Observable<BaseEvlaTraDataEntity<List<EvlaTraBrandModel>>> getBrandList(@Url String url,
                                                                                  @FieldMap Map<String, String> params);

    /**
     * 发送打印任务
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEvlaTraDataEntity<String>> bindBririNex(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Same signature shape as bindBririNex, with a string payload; the two differ only in method
     * name and the URL passed in.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEvlaTraDataEntity<String>> sendPrintJob(@Url String url,
                                                                       @FieldMap Map<String, String> params);

    /**
     * 查询打印任务
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEvlaTraDataEntity<String>> queryPrintJob(@Url String url,
                                                               @FieldMap Map<String, String> params);


    /**
     * 查询打印机状态
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEvlaTraDataEntity<PrinterStatusModel>> getPrinterStatus(@Url String url,
                                                                              @FieldMap Map<String, String> params);
}
