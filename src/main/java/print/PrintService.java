/*
 * Retrofit declaration that posts the given fields form-encoded to a caller-supplied URL and emits
 * the reply as a BaseDataEntity4 wrapping a PrintModel.
 */
package print;

import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.lsgc.ui.h5.service.PrintModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PrintService {


    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity4<PrintModel>> postPrintRequest(@Url String repairUrl, @FieldMap Map<String,String> params);

}
