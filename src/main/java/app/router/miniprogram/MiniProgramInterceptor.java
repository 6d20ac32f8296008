/*
 * Router interceptor that turns postcards with destination key openminip into WeChat mini program
 * launches and lets every other route continue. With a username extra, it launches that mini
 * program at once, copying the route path's query. Without one, it fetches the platform's auth
 * apps on an IO thread. It then takes the first entry's user name and launches on the main thread,
 * adding signed-in user fields to the query. Both branches interrupt the route. launchMiniProgram
 * gets the WeChat app id from config, or from manifest meta-data, before sending the request.
 */
package app.router.miniprogram;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.account.SdkRegistry;
import app.auth.api.AuthAppApi;
import app.bootstrap.AppInitializer;
import app.common2.ImageFileUtils;
import app.config.Urls;
import app.config7.AppConfig;
import app.net2.ServiceFactory;

import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.template.IInterceptor;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import account.SessionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>功  能：小程序拦截器</p>
 */
public class MiniProgramInterceptor implements IInterceptor {

    /**
     * Only the openminip destination is consumed. In the fetch branch the route is interrupted
     * right after subscribing, so navigation does not wait for the network reply.
     */
    @SuppressLint("CheckResult")
    @Override
    public void process(final Context context, final Postcard postcard, InterceptorCallback callback) {

        if (TextUtils.equals(postcard.getDestinationKey(), "openminip")) {
            Bundle extras = postcard.getExtras();
            String userName = extras.getString("username");
            // mptype defaults to the string 0. launchMiniProgram parses it and also falls back to
            // 0 when it is not a number.
            final String mpType = extras.getString("mptype", "0");

            if (TextUtils.isEmpty(userName)) {
                //微信原始ID
                Map<String, String> params = new HashMap<>();
                params.put("_platform_num", SessionManager.getInstance().getPlatformNum());
                // Without a username, the mini program id comes from the auth apps returned for
                // the session's platform number.
                ServiceFactory.create(AuthAppApi.class)
                        .fetchAuthApps(Urls.appInfoUrl, params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<AuthAppModel>() {
                            @Override
                            public void accept(AuthAppModel authAppModel) throws Exception {

                                List<AuthAppModel.Data> dataArrayList = authAppModel.getData();
                                // An empty list, a null first entry or an empty user name ends the
                                // chain silently, with no launch and no message.
                                if (dataArrayList == null || dataArrayList.isEmpty()) return;
                                AuthAppModel.Data authAppBean = dataArrayList.get(0);
                                if (authAppBean == null) return;
                                // The first entry's user name is the mini program id. The launch
                                // that follows uses the application context and adds the signed-in
                                // user's fields to the query.
                                String thirdPartyName = authAppBean.getUserName();
                                if (TextUtils.isEmpty(thirdPartyName)) return;

                                //跳转小程序
                                launchMiniApp(AppInitializer.getInstance().getApplication(), buildQuery(postcard.getPath(), true), thirdPartyName, mpType);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed fetch shows the error message as a toast and launches
                                // nothing.
                                SdkRegistry.getInstance().getToast().showText(AppInitializer.getInstance().getApplication(), throwable.getMessage());
                            }
                        });
                callback.onInterrupt(null);
            } else {
                // A username from the extras launches directly, with only the path's own query and
                // no user fields.
                launchMiniProgram(context, buildQuery(postcard.getPath(), false), userName, mpType);
                callback.onInterrupt(null);
            }
        } else {
            callback.onContinue(postcard);
        }
    }

    /**
     * withLogin adds the signed-in user's fields, which only the platform's own mini program gets.
     */
    private String buildQuery(String path, boolean withLogin) {
        Uri uri = Uri.parse(path);
        Set<String> queryParameters = uri.getQueryParameterNames();

        StringBuilder sb = new StringBuilder();
        // Copies each query key except cmd and renames tocmd to cmd; a repeated key appears once,
        // with its first value. For example, ?cmd=a&tocmd=b c&id=7 becomes cmd=b%20c&id=7.
        for (String key : queryParameters) {
            if (TextUtils.equals(key, "cmd")) {
                continue;
            }
            // The separator goes only between entries, so the string never starts with &.
            if (!TextUtils.isEmpty(sb)) {
                sb.append("&");
            }
            if (TextUtils.equals(key, "tocmd")) {
                sb.append("cmd=");
                sb.append(Uri.encode(uri.getQueryParameter(key)));
            } else {
                sb.append(key);
                sb.append("=");
                sb.append(Uri.encode(uri.getQueryParameter(key)));
            }
        }

        // Login fields are appended as stored, without Uri.encode, after any copied parameters.
        if (withLogin) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append("&");
            }
            sb.append("userId=");
            sb.append(SessionManager.getInstance().getLsLoginInfoModel().getUserId());
            sb.append("&deptCode=");
            sb.append(SessionManager.getInstance().getLsLoginInfoModel().getDeptCode());
            sb.append("&code=");
            sb.append(SessionManager.getInstance().getLsLoginInfoModel().getCode());
            sb.append("&mobile=");
            sb.append(SessionManager.getInstance().getLsLoginInfoModel().getMobile());
            sb.append("&token=");
            sb.append(SessionManager.getInstance().getLsLoginInfoModel().getToken());
            sb.append("&sessionid=");
            sb.append(SdkRegistry.getInstance().getTrackClient().getSessionId());
        }

        String pathn = uri.getPath();
        // 没有页面路径时默认拉起小程序首页
        sb.insert(0, (TextUtils.isEmpty(pathn) ? "/pages/index/index" : pathn).concat("?"));
        return sb.toString();

    }

    /**
     * Passes straight through to launchMiniProgram with the same arguments.
     */
    public static void launchMiniApp(Context context, String path, String thirdPartyName, String mpType) {
        launchMiniProgram(context, path, thirdPartyName, mpType);
        return;
    }

    public static void launchMiniProgram(Context context, String path, String thirdPartyName, String mpType) {
        // The app id comes from AppConfig first, and from the manifest meta-data key weixin_key
        // only when that is empty.
        String appid = AppConfig.ThirdPartyIds.getWxAppId();
        if (TextUtils.isEmpty(appid)) {
            //如果内存中没有保存appid则从清单文件获取
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                appid = appInfo.metaData.getString("weixin_key");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Neither source gave an id, so a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(appid)) {
            SdkRegistry.getInstance().getToast().showText(context, "微信appId错误");
            return;
        }

        IWXAPI wixinApi = WXAPIFactory.createWXAPI(context, appid);
        boolean installed = wixinApi.isWXAppInstalled();
        // When WeChat is not installed, only a toast is shown.
        if (!installed) {
            ImageFileUtils.showToast(context, "抱歉，您还未安装微信");
        } else {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = thirdPartyName; // 填小程序原始id
            req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            try {
                // Null or non-numeric mpType text falls back to type 0.
                req.miniprogramType = Integer.parseInt(mpType);
            } catch (Exception e) {
                req.miniprogramType = 0;
            }
            try {
                // Errors from sendReq are printed and swallowed, so callers get no failure signal.
                wixinApi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
