package app.tracking;

import android.content.Intent;

import com.quarinex.component.function.statistic.ReportPoint;

import tracking.ExposureItem;

/**
 * The statistics client the pages report to.
 */
public interface StatsReporter {

    void reportLaunch(String launchClass, String openUrl, String biztype);

    void reportEvent(String event, String param);

    void reportBehavior(String behaviortype, String action, String actionid, String actionparam);

    void setUserId(String uid);

    void reportTrackEvent(TrackEvent.EventType type, TrackEvent event);

    void reportClick(String bussinessType, String clickId, String clickId1, String page, String clickParam, String posid);

    void flush();

    void reportExposure(ExposureItem exposureParam);

    /**
     * An item's exposure on a page: shown (show time) or hidden again (hide time).
     */
    void track(track.TrackEvent event);

    /**
     * A record an H5 page built itself, as JSON.
     */
    void insertRecord(String data);

    String getPVId();

    String getSessionId();

    void reportPageStart(String from, String to, String fromUrl, String toUrl);

    void putReportPoint(Intent intent, ReportPoint point);

    ReportPoint getReportPoint(String point);
}
