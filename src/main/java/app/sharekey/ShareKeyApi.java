package app.sharekey;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.share.sharekey.ShareKeyRequest;
import com.quarinex.common.share.sharekey.ShareKeyResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * ShareKey 相关API接口
 */
public interface ShareKeyApi {
    
    /**
     * 向服务器请求ShareKey
     * 
     * @param url 请求地址
     * @param request 请求参数
     * @return Observable<BaseAppEntity<ShareKeyResponse>> 响应数据
     */
    @POST
    Observable<BaseAppEntity<ShareKeyResponse>> fetchShareKey(@Url String url, @Body ShareKeyRequest request);
}
