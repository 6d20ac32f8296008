package statistics.exposure;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.statistics.bean.ReportPointItem;
import com.quarinex.statistics.bean.TrackerRespModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.common2.Logger;
import app.net2.ServiceFactory;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import report.validation.ReportPreferences;
import report.validation.ReportValidator;

/**
 * Sends the report points (launch, page, click) that ReportTracker builds to the flow server at
 * tenant. Points wait in a static list, persisted through ReportPreferences, and are posted as one
 * JSON array when the list passes maxCount, when the newest is more than maxInterval seconds after
 * the oldest, or on flushReport. Points sent successfully leave the list; on failure they stay for
 * the next upload. The settings are static and set by ReportTracker.Builder.build().
 */
public class ReportUploader {

    public static final int DEFAULT_COUNT = 20;
    public static final int DEFAULT_INTERVAL = 10;
    public static final String KEY_USER_ID = "report_user_id";

    /** Validation failures throw only in debug mode. */
    public static boolean debugMode = false;
    /** Page points (logtype "10000") are dropped unless page tracking is on. */
    public static boolean pageTrackEnabled = false;
    public static String tenant;
    public static int maxCount = DEFAULT_COUNT;
    public static int maxInterval = DEFAULT_INTERVAL;
    public static List<ReportPointItem> pendingList = null;

    /** One worker, so points are stored and sent in the order they were reported. */
    public static ExecutorService executor = Executors.newFixedThreadPool(1);

    public static void report(final Context context, final ReportPointItem item) {
        if (item == null) {
            return;
        }
        if (!pageTrackEnabled && "10000".equals(item.getLogtype())) {
            return;
        }
        ReportValidator.throwIfInvalidPoint(debugMode, item);
        if (TextUtils.isEmpty(item.getSsouserid())) {
            item.setSsouserid(ReportPreferences.getPreferences(context).getString(KEY_USER_ID, null));
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                add(context, item);
            }
        });
    }

    /**
     * The user id put on points that were built without one.
     */
    public static void saveUserId(Context context, String uid) {
        ReportPreferences.getPreferences(context).edit().putString(KEY_USER_ID, uid).apply();
    }

    /**
     * Sends every waiting point now.
     */
    public static void flushReport(final Context context) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                load(context);
                upload(context, new ArrayList<>(pendingList));
            }
        });
    }

    public static synchronized void load(Context context) {
        if (pendingList != null) {
            return;
        }
        try {
            pendingList = JSON.parseArray(ReportPreferences.getReportLogNew(context), ReportPointItem.class);
        } catch (Throwable e) {
            pendingList = null;
        }
        if (pendingList == null) {
            pendingList = new ArrayList<>();
        }
    }

    public static synchronized void add(Context context, ReportPointItem item) {
        load(context);
        pendingList.add(item);
        save(context);
        long first = parseTime(pendingList.get(0).getFronttime());
        long last = parseTime(item.getFronttime());
        if (pendingList.size() > maxCount || last - first > maxInterval * 1000L) {
            upload(context, new ArrayList<>(pendingList));
        }
    }

    public static synchronized void save(Context context) {
        ReportPreferences.setReportLogNew(context, pendingList.isEmpty() ? "" : JSON.toJSONString(pendingList));
    }

    public static synchronized void remove(Context context, List<ReportPointItem> sent) {
        pendingList.removeAll(sent);
        save(context);
    }

    public static void upload(final Context context, final List<ReportPointItem> items) {
        if (items.isEmpty() || TextUtils.isEmpty(tenant)) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(items));
        ServiceFactory.create(TrackerApi.class)
                .reportExposureBatch(tenant, body).subscribe(new Consumer<TrackerRespModel>() {
            @Override
            public void accept(TrackerRespModel model) throws Exception {
                Logger.info("report " + items.size() + " points sent");
                maxCount = DEFAULT_COUNT;
                maxInterval = DEFAULT_INTERVAL;
                ReportPreferences.setReportLogEndTime(context, items.get(items.size() - 1).getFronttime());
                remove(context, items);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.info("report upload failed: " + throwable);
                maxCount += DEFAULT_COUNT;
                maxInterval += DEFAULT_INTERVAL;
            }
        });
    }

    public static long parseTime(String time) {
        try {
            return Long.parseLong(time);
        } catch (Exception e) {
            return 0;
        }
    }
}
