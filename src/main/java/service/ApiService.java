/*
 * Declares three Retrofit GET calls whose full address the caller passes in through @Url, so no
 * base path is fixed here; each returns an RxJava Observable in a different response envelope.
 */
package service;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity9;
import com.quarinex.common.net.bean.AppBean4Cms;
import com.quarinex.workbench.model.MemberOpsResponse;
import com.quarinex.workbench.model.MemberToolsResponse;
import com.quarinex.workbench.model.OpportunityResultResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The member operations tab: the employee's opportunities, the CMS ops page (background and
 * shortcuts) and the member tool menu.
 */
public interface ApiService {

    /**
     * Retrofit appends empCode to the given url as a query parameter.
     */
    @GET
    Observable<BaseAppEntity<OpportunityResultResponse>> getOpportunityList(@Url String url, @Query("empCode") String empCode);

    /**
     * Sends no parameters beyond the url.
     */
    @GET
    Observable<AppBean4Cms<MemberOpsResponse>> getMemberOps(@Url String url);

    /**
     * Both codes become query parameters, and Retrofit leaves out any that are null.
     */
    @GET
    Observable<BaseDataEntity9<List<MemberToolsResponse>>> getMemberTools(@Url String url, @Query("appTabCodes") String appTabCodes, @Query("appCode") String appCode);
}
