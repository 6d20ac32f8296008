/*
 * Loads page event rules into the shared Warehouse.events map from a bundled asset and a remote
 * source as soon as the manager is built. The constructor starts a background parse of a JSON or
 * Excel asset, or of cached remote copies in default SharedPreferences. It then immediately starts
 * the remote JSON request or Excel download. Each source that yields a non-empty map replaces
 * Warehouse.events whole, so the last background job to finish sets the rules; remote results are
 * cached under "monitor_json" or "monitor_excel" for later launches.
 */
package com.quarinex.monitor.statistics.increment;

import android.app.Application;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.quarinex.monitor.KWMonitorClient;
import com.quarinex.monitor.model.EventInfo;
import com.quarinex.monitor.statistics.core.Warehouse;
import com.quarinex.monitor.statistics.increment.download.MonitorDownloadTask;
import com.quarinex.monitor.statistics.increment.listener.SimpleDownloadListener;
import com.quarinex.monitor.util.MonitorExcelParseUtils;
import com.quarinex.monitor.util.MonitorLogger;

import app.net2.ServiceFactory;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorManager {

    public Builder builder;
    /**
     * Taken from KWMonitorClient.monitorConfig when the instance is created, so that config must
     * be set before build().
     */
    public Application application = KWMonitorClient.monitorConfig.getApplication();

    private MonitorManager(Builder builder) {
        this.builder = builder;
        loadLocal();
        // Called directly with no delay, so the remote request or download starts right after the
        // local parse thread is launched, and the two race to set the rules.
        dispatchType();
    }

    private void dispatchType() {
        if (builder == null || TextUtils.isEmpty(builder.remoteUrl)) {
            return;
        }
        if (builder.isRemoteFile) {
            downloadFile(builder.remoteUrl, builder.versionCode);
        } else {
            requestJson(builder.remoteUrl, builder.versionCode);
        }
    }

    /**
     * MonitorDownloadTask runs on its own thread; a non-empty save path is stored before parsing,
     * and apply() makes it visible in memory at once, so parseLocalFile reads it back. Callback
     * failures are only logged.
     */
    private void downloadFile(String url, final int versionCode) {
        final MonitorDownloadTask task =
                new MonitorDownloadTask(url, new SimpleDownloadListener() {
                    @Override
                    public void onFinish(String savePath) {
                        try {
                            if (!TextUtils.isEmpty(savePath)) {
                                PreferenceManager
                                        .getDefaultSharedPreferences(application)
                                        .edit()
                                        .putString("monitor_excel", savePath)
                                        .apply();
                            }
                            parseLocalFile(savePath, versionCode);
                        } catch (Exception e) {
                            MonitorLogger.printErrorLogger("parse excel error！");
                        }
                    }
                });
        new Thread(task).start();
    }

    /**
     * Expects the version-keyed map at the top level; no wrapper field is unwrapped. Lists under
     * all-digits keys not above versionCode are merged per page class name: for versionCode 2 and
     * keys "1", "2" and "3", only "1" and "2" count. An empty result returns early and keeps the
     * current rules.
     */
    private void parseJson(String jsonData, int versionCode) throws JSONException {
        Map<String, List<EventInfo>> events = new HashMap<>();
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        Map<String, List<EventInfo>> map = JSON.parseObject(jsonData, new TypeReference<Map<String, List<EventInfo>>>() {
        });
        if (map == null || map.size() == 0) {
            return;
        }
        for (Map.Entry<String, List<EventInfo>> entry : map.entrySet()) {
            String monitorVersionCode = entry.getKey();
            List<EventInfo> dataList = entry.getValue();
            if (TextUtils.isEmpty(monitorVersionCode) || dataList == null || dataList.size() == 0) {
                continue;
            }

            // A digits-only key too large for an int makes parseInt throw NumberFormatException
            // out of this method.
            if (TextUtils.isDigitsOnly(monitorVersionCode) && Integer.parseInt(monitorVersionCode) <= versionCode) {
                List<EventInfo> eventInfoList;
                for (EventInfo eventInfo : dataList) {
                    // Events without a page class name cannot be grouped and are dropped.
                    if (TextUtils.isEmpty(eventInfo.getPageClassName())) {
                        continue;
                    }
                    eventInfoList = events.get(eventInfo.getPageClassName());
                    if (eventInfoList == null) {
                        eventInfoList = new ArrayList<>();
                        events.put(eventInfo.getPageClassName(), eventInfoList);
                    }
                    eventInfoList.add(eventInfo);
                }
            }
        }
        if (events.size() == 0) {
            return;
        }
        // The map is replaced, not merged, discarding rules from any earlier load.
        Warehouse.events = events;
    }

    /**
     * Any non-empty path saved under "monitor_excel" is used without checking that the file
     * exists; otherwise fileName is passed as given, which from loadLocal is the asset name
     * "statics.xls". Runs on a new thread; empty results keep the rules and exceptions are logged.
     */
    private void parseLocalFile(String fileName, final int versionCode) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String localFilePath = PreferenceManager.getDefaultSharedPreferences(application).getString("monitor_excel", "");
                    if (TextUtils.isEmpty(localFilePath)) {
                        localFilePath = fileName;
                    }
                    Map<String, List<EventInfo>> map = MonitorExcelParseUtils.readExcel(localFilePath, versionCode);
                    if (map == null || map.size() == 0) {
                        return;
                    }
                    Warehouse.events = map;
                } catch (Exception e) {
                    MonitorLogger.printErrorLogger("parsing excel failed!");
                }
            }
        });
        thread.start();
    }

    /**
     * A non-null response that parses is cached under "monitor_json" for later launches. Errors are ignored,
     * leaving the current rules in place.
     */
    private void requestJson(String url, final int versionCode) {
        final MonitorApi api = ServiceFactory.create(MonitorApi.class);
        api.requestJson(url)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        parseJson(s, versionCode);
                        if (s != null) {
                            PreferenceManager.getDefaultSharedPreferences(application)
                                    .edit()
                                    .putString("monitor_json", s)
                                    .apply();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * When the cached remote JSON is non-empty it is parsed instead of the asset; otherwise the
     * asset is read line by line and joined without separators, which JSON tolerates. Only
     * IOException and JSONException are caught and logged.
     */
    private void parseLocalJson(final AssetManager assetManager, final String fileName, final int versionCode) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String localJson = PreferenceManager.getDefaultSharedPreferences(application).getString("monitor_json", "");
                    if (TextUtils.isEmpty(localJson)) {
                        InputStreamReader inputStreamReader = new InputStreamReader(assetManager.open(fileName), "UTF-8");
                        BufferedReader bufReader = new BufferedReader(inputStreamReader);
                        String line;
                        StringBuilder builder = new StringBuilder();
                        while ((line = bufReader.readLine()) != null) {
                            builder.append(line);
                        }
                        bufReader.close();
                        inputStreamReader.close();
                        localJson = builder.toString();
                    }

                    parseJson(localJson, versionCode);
                } catch (IOException | JSONException e) {
                    MonitorLogger.printErrorLogger("parsing json failed!");
                }
            }
        });
        thread.start();
    }

    /**
     * Starts at most one local parse: whichever of "statics" (JSON) or "statics.xls" (Excel)
     * appears first in the asset root listing, with the labelled break ending the scan. A null
     * builder or an unreadable listing loads nothing.
     */
    public void loadLocal() {
        if (builder == null) {
            return;
        }
        AssetManager assetManager = application.getAssets();
        String[] fileNames = null;
        try {
            fileNames = assetManager.list("");
        } catch (Exception e) {
            MonitorLogger.printErrorLogger("access to asset directory failed!");
        }

        if (fileNames == null) {
            return;
        }

        out:for (String fileName : fileNames) {
            switch (fileName) {
                case "statics": {

                    parseLocalJson(assetManager, fileName, builder.versionCode);
                    break out;
                }
                case "statics.xls": {
                    parseLocalFile(fileName, builder.versionCode);
                    break out;
                }
                default: {

                }
            }
        }
    }

    /**
     * build() starts loading at once, so set the URL and version before calling it.
     */
    public static class Builder {
        public String remoteUrl;
        public boolean isRemoteFile;
        /**
         * Upper version bound for JSON rule keys; the default 0 admits only keys whose value is 0.
         */
        public int versionCode;

        public Builder() {

        }

        /**
         * isFile true picks the Excel download and false the JSON request; an empty URL skips the
         * remote step.
         */
        public Builder remoteUrl(String remoteUrl, boolean isFile) {
            this.isRemoteFile = isFile;
            this.remoteUrl = remoteUrl;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public MonitorManager build() {
            return new MonitorManager(this);
        }
    }


}
