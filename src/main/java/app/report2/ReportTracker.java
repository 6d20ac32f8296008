/*
 * Builds report points for launches, page starts, clicks, events and behaviors through
 * ReportPointBuilder and hands them to ReportUploader; MobclickAgent is configured on launch and
 * also receives page starts and plain events, while exposures go to ExposureTracker. Builder.build
 * writes shared static settings on ReportUploader and ExposureTracker before constructing the
 * tracker, which may report a launch at once. reportPageStart stores its item in currentPageItem,
 * and reportEvent reads that item's biztype and user id. Within this class, sessionId and pvId are
 * assigned only by the constructor when it reports a launch.
 */
package app.report2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.function.statistic.ReportPoint;
import com.quarinex.component.util.model.OrderPathListModel;
import com.quarinex.statistics.bean.ReportPointItem;
import com.umeng.analytics.MobclickAgent;

import auth.AuthProvider;
import app.tracking.StatsReporter;
import app.tracking.TrackEvent;

import java.util.List;

import app.account.SdkRegistry;
import app.stats.ReportPointBuilder;
import statistics.exposure.ExposureTracker;
import statistics.exposure.ReportUploader;
import tracking.ExposureItem;

/**
 * Sends each point to MobclickAgent and/or ReportUploader. Every item built here gets platformId,
 * appId, appName, sessionId and pvId copied from these fields at send time.
 */
@Deprecated
public class ReportTracker implements StatsReporter{

    public Context context;
    public String appId;
    public String platformId;
    /**
     * Last page item built by reportPageStart, null until the first page start; it is replaced on
     * every page start.
     */
    public ReportPointItem currentPageItem = null;
    public String guid;
    public String sdkKey;
    public boolean debugMode;
    public String channel;
    /**
     * Lookup table for getReportPoint; when null, every lookup returns null.
     */
    public ArrayMap<String, ReportPoint> reportPoints;
    public AuthProvider authProvider;
    /**
     * Both stay null unless the constructor reports a launch, in which case they are built from
     * the current time in milliseconds.
     */
    public String sessionId;
    public String pvId;
    public String appName;
    public List<OrderPathListModel.OrderPathModel> orderPaths;

    /**
     * Location of the SdkRegistry account; any exception along the call chain is swallowed and
     * yields null, which is then passed to the builder as the location.
     */
    private String getLocation2() {
        try {
            return SdkRegistry.getInstance().getAuthAccount().getLocation();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Prefers a non-empty user id from authProvider; a null provider or an empty id falls back to
     * the getEmpCode value of the SdkRegistry account, and any exception yields null.
     */
    private String resolveUserId() {
        try {

            if (authProvider != null) {
                String s = authProvider.getUserId();
                if (!TextUtils.isEmpty(s)) {
                    return s;
                }
            }

            return SdkRegistry.getInstance().getAuthAccount().getEmpCode();
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void reportLaunch(String launchClass, String openUrl, String biztype) {

        // MobclickAgent is set up here, with its debug flag, automatic activity duration tracking
        // turned off and the normal scenario type, before the launch point is built.
        MobclickAgent.setDebugMode(debugMode);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);

        ReportPointItem item = ReportPointBuilder.getInstance(context, sdkKey, guid).buildSimple("40000", biztype, getLocation2());
        item.setSsouserid(resolveUserId());
        item.setPlatformid(platformId);
        item.setAppid(appId);
        item.setApplication(appName);
        item.setSessionid(sessionId);
        item.setPvid(pvId);

        ReportUploader.report(context, item);

    }

    @Override
    public void reportEvent(String event, String param) {
        // MobclickAgent receives the value under the key param whether or not a page has started.
        ArrayMap<String, String> params=new ArrayMap<>();
        params.put("param",param);
        MobclickAgent.onEvent(context, event, params);
        // The ReportUploader item is sent only after reportPageStart has set currentPageItem; before
        // that the event reaches Umeng alone. The biztype and user id come from that page item,
        // not from a fresh lookup.
        if (currentPageItem != null) {
            ReportPointItem item = ReportPointBuilder.getInstance(context, sdkKey, guid).buildItem("20000", currentPageItem.getBiztype(), event, param, getLocation2());
            item.setSsouserid(currentPageItem.getSsouserid());
            item.setPlatformid(platformId);
            item.setAppid(appId);
            item.setApplication(appName);
            item.setSessionid(sessionId);
            item.setPvid(pvId);
            ReportUploader.report(context, item);
        }

    }


    @Override
    public void reportBehavior(String behaviortype, String action, String actionid, String actionparam) {

        // Behavior point uses logtype 40000 with behaviortype as biztype and empty click id and
        // param; the user id is resolved fresh, so this works before any page start.
        ReportPointItem item = ReportPointBuilder.getInstance(context, sdkKey, guid).buildItem("40000", behaviortype, "", "", getLocation2());
        String userid = resolveUserId();
        item.setSsouserid(userid);
        item.setPlatformid(platformId);
        item.setAppid(appId);
        item.setApplication(appName);
        item.setSessionid(sessionId);
        item.setPvid(pvId);

        ReportUploader.report(context, item);
    }




    @Override
    public void setUserId(String uid) {
        // Only ReportUploader stores this id; resolveUserId reads authProvider and SdkRegistry,
        // not this stored value.
        ReportUploader.saveUserId(context, uid);
    }

    @Override
    public void reportTrackEvent(TrackEvent.EventType type, TrackEvent view) {

        // Any type other than START, CLICK or PAGE, including null, leaves the logtype empty; for
        // example, CLICK gives 20000.
        String logtype = "";
        if (TrackEvent.EventType.START.equals(type)) {
            logtype = "40000";
        } else if (TrackEvent.EventType.CLICK.equals(type)) {
            logtype = "20000";
        } else if (TrackEvent.EventType.PAGE.equals(type)) {
            logtype = "10000";
        }

        ReportPointItem item = ReportPointBuilder.getInstance(context, sdkKey, guid).buildItem(logtype, view.getBussinessType(), view.getClickId(), view.getClickParam(), getLocation2());
        item.setSsouserid(resolveUserId());
        item.setPlatformid(platformId);
        item.setAppid(appId);
        item.setApplication(appName);

        // Page, position and recommendation fields come straight from the view; this is the only
        // builder here that also sets referurl.
        item.setPageparam(view.getPageparam());
        item.setCurpageurl(view.getCurpageurl());
        item.setPositionid(view.getPositionid());
        item.setPositionparam(view.getPositionparam());
        item.setHserecomKey(view.getHserecomKey());
        item.setSessionid(sessionId);
        item.setPvid(pvId);
        item.setReferurl(view.getReferurl());
        ReportUploader.report(context, item);
    }


    @Override
    public void reportClick(String bussinessType, String clickId, String clickId1, String page, String clickParam, String posid) {
        // Click point with logtype 20000, carrying bussinessType, clickId and clickParam and a
        // freshly resolved user id.
        ReportPointItem item = ReportPointBuilder.getInstance(context, sdkKey, guid).buildItem("20000", bussinessType, clickId, clickParam, getLocation2());
        item.setSsouserid(resolveUserId());
        item.setPlatformid(platformId);
        item.setAppid(appId);
        item.setApplication(appName);
        item.setSessionid(sessionId);
        item.setPvid(pvId);

        ReportUploader.report(context, item);


    }


    @Override
    public void flush() {
        // ReportUploader's queue is flushed first, then the exposure flush is started in the
        // background.
        ReportUploader.flushReport(context);
        ExposureTracker.flushInBackground(context);
    }

    @Override
    public void reportExposure(ExposureItem exposureParam) {

        // Sends only when SdkRegistry has an app proxy with exposure enabled and the item has
        // non-empty data; otherwise the call returns quietly.
        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getAppProxy() != null &&
                SdkRegistry.getInstance().getAppProxy().isExposureEnable() && exposureParam != null && !TextUtils.isEmpty(exposureParam.getData())) {

            // The caller's item is changed in place, gaining the tracker's ids, user id and fixed
            // platform and logtype values, before the async hand-off.
            exposureParam.setAppid(appId);
            exposureParam.setGuid(guid);
            exposureParam.setUserid(resolveUserId());
            exposureParam.setPlatformid(platformId);
            exposureParam.setPlatform("02");
            exposureParam.setFronttime("" + (System.currentTimeMillis()));//unix时间戳
            exposureParam.setLogtype("80000");
            ExposureTracker.reportAsync(context, exposureParam);
        }
    }

    @Override
    public void track(track.TrackEvent event) {
        // Sent as an exposure item, stamped with the time it is sent; a hidden item also carries
        // its hide time.
        ExposureItem item = new ExposureItem();
        // Track ids map onto exposure fields: system id to biztype, page id to pagelevelid, block
        // id to viewid and position id to clickid.
        item.setBiztype(event.getSystemId());
        item.setPagelevelid(event.getPageId());
        item.setViewid(event.getBlockId());
        item.setClickid(event.getPositionId());
        item.setData(event.getData());
        item.setRow(event.getRow());
        item.setColumn(event.getColumn());
        item.setMsgId(event.getMsgId());
        item.setEndtime(event.getHideTime());
        reportExposure(item);
    }

    @Override
    public void insertRecord(String data) {
        // The page's own fields are kept; the ids every item carries are copied in as above.
        ReportPointItem item = JSON.parseObject(data, ReportPointItem.class);
        // A null parse result drops the record without reporting anything.
        if (item == null) {
            return;
        }
        item.setPlatformid(platformId);
        item.setAppid(appId);
        item.setApplication(appName);
        item.setSessionid(sessionId);
        item.setPvid(pvId);
        ReportUploader.report(context, item);
    }

    @Override
    public String getPVId() {
        return pvId;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void reportPageStart(String from, String to, String fromUrl, String toUrl) {
        // MobclickAgent gets the page name "to", while the ReportUploader item uses toUrl as its
        // biztype.
        MobclickAgent.onPageStart(to);
        MobclickAgent.onResume(context);
        // Later reportEvent calls inherit this page's biztype, which is toUrl, and its user id
        // until the next page start.
        currentPageItem = ReportPointBuilder.getInstance(context, sdkKey, guid).buildSimple("10000", toUrl, getLocation2());
        currentPageItem.setSsouserid(resolveUserId());
        currentPageItem.setPlatformid(platformId);
        currentPageItem.setAppid(appId);
        currentPageItem.setApplication(appName);
        currentPageItem.setSessionid(sessionId);
        currentPageItem.setPvid(pvId);

        ReportUploader.report(context, currentPageItem);
    }

    @Override
    public void putReportPoint(Intent intent, ReportPoint point) {
        // The intent is changed only when both intent and point are non-null.
        if (intent != null) {
            if (point != null) {
                intent.putExtra("key_page_point", point);
            }
        }
    }

    @Override
    public ReportPoint getReportPoint(String point) {
        if (reportPoints == null) {
            return null;
        }
        return reportPoints.get(point);
    }

    /**
     * pageTrackEnabled, exposureEnabled, tenant and secretKey are applied by build to static
     * settings and are not kept on the instance.
     */
    public ReportTracker(Builder builder) {
        this.context = builder.context;
        this.platformId = builder.platformId;
        this.appId = builder.appId;
        this.sdkKey = builder.sdkKey;
        this.guid = builder.guid;
        this.reportPoints = builder.reportPoints;
        this.channel = builder.channel;
        this.debugMode = builder.debugMode;
        this.authProvider = builder.authProvider;
        this.appName = builder.appName;
        // A launch is reported only when a user id resolves and a start page is set; at 123456 ms
        // the ids become android_sessionid_123456 and android_pvid_123456, though the two clock
        // reads may differ.
        if(!TextUtils.isEmpty(resolveUserId()) && !TextUtils.isEmpty(builder.startPage)){
            sessionId = "android_sessionid_" + System.currentTimeMillis();
            pvId = "android_pvid_" + System.currentTimeMillis();
            // The channel is passed as the biztype, so the launch point carries the channel.
            reportLaunch(builder.startPage, "", channel);
        }
    }

    /**
     * Collects settings for the tracker; build requires a non-empty appId and platformId.
     */
    public static class Builder {
        public Context context;
        public String platformId;
        public String appId;
        public String sdkKey;
        public String secretKey;
        public String guid;
        public String channel;
        public String extra;
        public String tenant;
        public String startPage;
        public String appName;
        public ArrayMap<String, ReportPoint> reportPoints;
        public AuthProvider authProvider;
        public boolean debugMode;
        public boolean pageTrackEnabled;
        public boolean exposureEnabled;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("context == null");
            }
            // Keeps the application context rather than the one passed in; a null context fails
            // immediately.
            this.context = context.getApplicationContext();
        }

        public Builder setPlatformId(String platformId) {
            this.platformId = platformId;
            return this;
        }

        public Builder setAuthProvider(AuthProvider authProvider) {
            this.authProvider = authProvider;
            return this;
        }

        public Builder setExposureEnabled(boolean exposureEnabled) {
            this.exposureEnabled = exposureEnabled;
            return this;
        }

        public Builder setPageTrackEnabled(boolean pageTrackEnabled) {
            this.pageTrackEnabled = pageTrackEnabled;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setSdkKey(String sdkKey) {
            this.sdkKey = sdkKey;
            return this;
        }

        /**
         * Stored as secretKey; build copies it to ExposureTracker.trackUrl only when it is
         * non-empty.
         */
        public Builder setSecretKey(String sdkKey) {
            this.secretKey = sdkKey;
            return this;
        }

        public String getApplication() {
            return this.appName;
        }


        public Builder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setStartPage(String startPage) {
            this.startPage = startPage;
            return this;
        }

        public Builder setTenant(String tenant) {
            this.tenant = tenant;
            return this;
        }

        public Builder setReportPoints(ArrayMap<String, ReportPoint> reportPoints) {
            this.reportPoints = reportPoints;
            return this;
        }

        public ReportTracker build() {

            // These are static settings shared by ReportUploader and ExposureTracker. They are written
            // before validation, so a build that throws has still changed them.
            ExposureTracker.forceUpload = ReportUploader.debugMode = this.debugMode;
            ReportUploader.pageTrackEnabled = this.pageTrackEnabled;
            ExposureTracker.pendingUpload = this.exposureEnabled;
            // An empty tenant or secretKey leaves the earlier static value in place instead of
            // clearing it.
            if (!TextUtils.isEmpty(tenant)) {
                ReportUploader.tenant = this.tenant;
            }

            if (!TextUtils.isEmpty(secretKey)) {
                ExposureTracker.trackUrl = this.secretKey;
            }
            // A null or empty appId or platformId makes build throw IllegalArgumentException.
            if (TextUtils.isEmpty(appId)) {
                throw new IllegalArgumentException("appid is must!");
            }

            if (TextUtils.isEmpty(platformId)) {
                throw new IllegalArgumentException("platformid is must!");
            }

            return new ReportTracker(this);
        }
    }

}
