/*
 * Requests a share key from the server through Retrofit. It posts a ShareKeyRequest built from a
 * business code, the default source type and a key-info map read from the current session. Every
 * response passes through validateResponse, which either returns true or throws, so the Observable
 * emits a validated entity or fails. getShareKey turns any failure into an entity holding a newly
 * built ShareKeyResponse, while getShareKeyWithParams lets the error reach the subscriber.
 */
package app.sharekey;

import android.text.TextUtils;

import account.SessionManager;
import app.config.Urls;
import app.log.AppLog;
import app.network2.RetrofitClient;
import app.util.AppMetaData;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.share.sharekey.ShareKeyRequest;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.router.Router;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * ShareKey 数据仓库
 * 负责与服务器通信获取ShareKey
 */
public class ShareKeyRepository {

    /**
     * ShareKey 相关常量
     */
    public interface ShareKeyConstants {
        /**
         * BusCode 相关常量
         */
        interface BusCode {
            String SHARE_KEY_DEFAULT = "0001";
            String BUS_CODE_0002 = "0002";
            String BUS_CODE_0003 = "0003";
            String BUS_CODE_0004 = "0004";
            String BUS_CODE_0008 = "0008";
            String BUS_CODE_0014 = "0014";
            String BUS_CODE_0013 = "0013";
        }
        
        /**
         * SourceType 相关常量
         */
        interface SourceType {
            int SOURCE_DEFAULT = 0;
            int SOURCE_ALT = 1;
        }
        
        /**
         * KeyType 字段的取值常量
         */
        interface KeyType {
            int KEY_CODE_1 = 1;
            int KEY_CODE_2 = 2;
            int KEY_CODE_3 = 3;
            int KEY_CODE_4 = 4;
            int KEY_CODE_5 = 5;
            int KEY_CODE_6 = 6;
            int KEY_CODE_7 = 7;
            int KEY_CODE_8 = 8;
            int KEY_CODE_9 = 9;
            int KEY_CODE_10 = 10;
            int KEY_CODE_11 = 11;
            
            int KEY_CODE_10_ALT = 10;    // 另一种同数值的定义
            int KEY_CODE_11_ALT = 11;    // 另一种同数值的定义
        }
    }

    /**
     * 通过参数构建ShareKey请求
     * 
     * @param busCode 业务码
     * @param keyInfo 附加的关键信息，会覆盖默认值
     * @return Observable<BaseAppEntity<ShareKeyResponse>> 响应结果
     */
    public Observable<BaseAppEntity<ShareKeyResponse>> getShareKeyWithParams(String busCode, Map<String, Object> keyInfo) {
        ShareKeyRequest shareKeyRequest = new ShareKeyRequest();
        shareKeyRequest.setBusCode(busCode);
        shareKeyRequest.setSourceType(ShareKeyConstants.SourceType.SOURCE_DEFAULT);
        // getDefaultKeyInfo builds a new map on each call, so putAll only affects this request. A
        // caller key with the same name replaces the default, e.g. passing userId overrides the
        // session value. keyInfo must not be null, since HashMap.putAll throws on null.
        Map<String, Object> map = getDefaultKeyInfo();
        map.putAll(keyInfo);
        shareKeyRequest.setKeyInfo(map);

        return RetrofitClient.create2(ShareKeyApi.class)
                .fetchShareKey(Urls.oneKeyUrl, shareKeyRequest)
                .filter(entity -> validateResponse(entity));
    }

    /**
     * Reads the platform number and login details from SessionManager at call time, so the map
     * reflects the session at the moment the request is built.
     */
    public Map<String, Object> getDefaultKeyInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("appCode", AppMetaData.getString5("BASE_APPCODE"));
        map.put("_platform_num", SessionManager.getInstance().getPlatformNum());
        map.put("deptCode", SessionManager.getInstance().getLsLoginInfoModel().getDeptCode());
        map.put("userId", SessionManager.getInstance().getLsLoginInfoModel().getUserId());
        map.put("", SessionManager.getInstance().getLsLoginInfoModel().getCode());
        return map;
    }

    /**
     * 验证响应结果
     * 
     * @param entity 响应实体
     * @return boolean 是否验证通过
     * @throws Exception 如果验证失败
     */
    private boolean validateResponse(BaseAppEntity<ShareKeyResponse> entity) throws Exception {
        // This check comes before isSuccessful because this code also opens the login route on the
        // application context before failing with the server's message.
        if (entity != null && "1024".equals(entity.getCode())) {
            // 需要登录
            AppLog.debug("");
            Router.getInstance().build("login").navigation(ExApplication.getInstance());
            throw new Exception(entity.getMsg());
        }
        // 验证响应是否成功
        if (!entity.isSuccessful()) {
            throw new Exception("");
        }
        
        // 验证内容是否存在
        if (entity.getContent() == null) {
            throw new Exception("获取ShareKey失败，content为空");
        }

        // Passing every check guarantees that content is present and its result is non-empty,
        // which subscribers of a normal emission can rely on.
        if (TextUtils.isEmpty(entity.getContent().getResult())){
            throw new Exception("获取ShareKey失败,result为空");
        }
        return true;
    }


    /**
     * 默认构建ShareKey请求
     * 
     * @return Observable<BaseAppEntity<ShareKeyResponse>> 响应结果
     */
    public Observable<BaseAppEntity<ShareKeyResponse>> getShareKey() {
        // 创建请求参数
        ShareKeyRequest shareKeyRequest = new ShareKeyRequest();
        shareKeyRequest.setBusCode(ShareKeyConstants.BusCode.SHARE_KEY_DEFAULT);
        shareKeyRequest.setSourceType(ShareKeyConstants.SourceType.SOURCE_DEFAULT);
        // 配置默认的KeyInfo
        shareKeyRequest.setKeyInfo(getDefaultKeyInfo());

        // 发送请求并处理响应
        return RetrofitClient.create2(ShareKeyApi.class)
                .fetchShareKey(Urls.oneKeyUrl, shareKeyRequest)
                .filter(entity -> validateResponse(entity))
                .onErrorReturn(throwable -> {
                    // Logs the failure and emits a fallback whose content is a new
                    // ShareKeyResponse, so this method never reaches onError. Subscribers must
                    // tell the fallback apart from a validated entity by its content.
                    AppLog.debug("getShareKey", throwable);
                    BaseAppEntity<ShareKeyResponse> entity = new BaseAppEntity<>();
                    entity.setContent(new ShareKeyResponse());
                    return entity;
                });
    }
}
