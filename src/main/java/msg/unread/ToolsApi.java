package msg.unread;

import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.BaseDataEntity9;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.quarinex.tool.model.ELSARIOToolsModel;
import com.quarinex.tool.model.LSHotDefaultKeyModel;
import com.quarinex.tool.model.LSToolsResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Tools home: the user's menus of a tab, the CMS page of the tools home, hot search words and
 * saving the chosen menus.
 */
public interface ToolsApi {

    @GET
    Observable<BaseDataEntity9<List<LSToolsResponse.DailyToolMenu>>> fetchDailyTools(@Url String url, @Query("appTabCodes") String appTabCodes, @Query("appCode") String appCode);

    @GET
    Observable<CMSBaseDataEntity<ELSARIOToolsModel>> fetchB2bTools(@Url String url);

    @GET
    Observable<CMSBaseDataEntity<LSHotDefaultKeyModel>> fetchHotKeywords(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2> postFormData(@Url String url, @FieldMap Map<String, String> params);
}
