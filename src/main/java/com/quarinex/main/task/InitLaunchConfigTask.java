/*
 * Loads the app-setting configuration, and sometimes the platform business info, during startup on
 * the main process, and blocks the calling thread until that work finishes. Outside the package
 * that isTargetPackage checks for, two requests run in parallel on io threads. A CountDownLatch of
 * 2 is counted down once by each request's success or error consumer, so await returns only after
 * both have ended either way. Inside that package, no request is made: the same data.appSetting
 * object is read from the JSON_LAUNCH_CONFIG meta-data entry. In both cases the appSetting JSON
 * text is stored in SessionManager.
 */
package com.quarinex.main.task;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.model.BusniessModel;
import com.quarinex.component.function.net.KWKeepRespModel;

import app.core.AppContext;

import startup.LaunchProcess;
import startup.StartupTask;

import app.network2.RetrofitClient;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CountDownLatch;

import app.common3.PreferenceHelper;

import base.BaseModel;

import app.splash.api.SplashApi;
import app.api.ApiUrls;
import app.config.Urls;
import account.SessionManager;
import app.util.AppMetaData;
import app.config5.PackageChecker;

public class InitLaunchConfigTask extends StartupTask implements BaseModel {

    /**
     * Set in run only after getConfig returns, and only when a non-null Application is passed;
     * otherwise it keeps its previous value.
     */
    public Context mContext;

    public InitLaunchConfigTask() {
        super(true, LaunchProcess.MAIN);
        setPriority(10);
    }

    @SuppressLint("CheckResult")
    private void getConfig() {
        if (!PackageChecker.isTargetPackage(AppContext.getInstance().getContext())) {
            SplashApi splashApi = RetrofitClient.create2(SplashApi.class);
            // One count per request. If a count were missing, await would return before the other
            // request had been stored.
            final CountDownLatch latch = new CountDownLatch(2);
            splashApi.fetchKeepStatus(ApiUrls.launchConfigUrl)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<KWKeepRespModel, String>() {
                        @Override
                        public String apply(KWKeepRespModel respBody) throws Exception {
                            // Reads the raw response body as a string. Any exception thrown here
                            // or in the next map goes to the error consumer, which still counts
                            // the latch down.
                            return respBody.getBody().string();
                        }
                    }).map(new Function<String, String>() {
                @Override
                public String apply(String s) throws Exception {
                    JSONObject jb = JSON.parseObject(s);
                    // Keeps only data.appSetting and re-serializes it. For example,
                    // {"data":{"appSetting":{"a":1}}} yields {"a":1}. A missing "data" or
                    // "appSetting" key throws, and the response is then handled as an error.
                    return jb.getJSONObject("data").getJSONObject("appSetting").toJSONString();
                }
            }).subscribe(new Consumer<String>() {
                @Override
                public void accept(String value) throws Exception {
                    SessionManager.getInstance().setAppSettingConfig(value);
                    latch.countDown();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    latch.countDown();
                }
            });

            splashApi.fetchBusinessInfo(Urls.platformBusinessUrl).subscribeOn(Schedulers.io()).subscribe(new Consumer<BusniessModel>() {
                @Override
                public void accept(BusniessModel busniessModel) throws Exception {
                    if (busniessModel != null && busniessModel.getData() != null) {
                        // Stores the whole model as JSON, not just its data, and only when data is
                        // non-null. An empty response leaves the previous preference value in
                        // place.
                        PreferenceHelper.putString("key_business_tag", JSON.toJSONString(busniessModel));
                    }
                    latch.countDown();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    latch.countDown();
                }
            });

            // Blocks until both consumers have run. An interruption is printed and getConfig
            // returns without waiting further.
            try {
                latch.await();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {// read the launch config from the app meta-data instead of requesting it
            final CountDownLatch latch = new CountDownLatch(1);
            // Parsing here runs on the calling thread. A malformed or incomplete
            // JSON_LAUNCH_CONFIG value throws out of getConfig, because no error consumer catches
            // it.
            String appData = AppMetaData.getAppMetaData().optString("JSON_LAUNCH_CONFIG");
            if (!TextUtils.isEmpty(appData)) {
                JSONObject jb = JSON.parseObject(appData);
                String appSetting = jb.getJSONObject("data").getJSONObject("appSetting").toJSONString();
                if (!TextUtils.isEmpty(appSetting)) {
                    SessionManager.getInstance().setAppSettingConfig(appSetting);
                }
            }
            // The latch is counted down right away, so the await below returns at once; this
            // branch is already synchronous.
            latch.countDown();
            try {
                latch.await();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void run(String processName, Application applicationContext) {
        // Runs before mContext is assigned, so nothing inside getConfig can rely on mContext.
        getConfig();
        if (applicationContext != null)
            mContext = applicationContext.getApplicationContext();
    }


}
