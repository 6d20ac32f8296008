/*
 * Batches exposure records in a static in-memory list and uploads them as one JSON array; the list
 * is restored from ReportPreferences on first use. splitBySku turns one record that holds several
 * skuid entries into one record per SKU and feeds each to flushIfNeeded. flushIfNeeded drops
 * records already acknowledged, then merges an end time into a matching open record or appends the
 * new one. On a flushing call it uploads when the list grows past maxCount or spans more than
 * maxInterval seconds, and it always uploads when the user exits. A successful upload resets both
 * thresholds and stores its mark time as the acknowledged end; a failed one widens the threshold
 * that fired.
 */
package statistics.exposure;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import app.common2.Logger;

import com.alibaba.fastjson.JSON;
import com.quarinex.statistics.bean.TrackerRespModel;

import app.net2.ServiceFactory;

import tracking.ExposureItem;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import report.validation.ReportPreferences;
import report.validation.ReportValidator;

public class ExposureTracker {

    public static String logPrefix = "EXPOSE ";

    /**
     * Single worker thread, so tasks queued by reportAsync and flushInBackground run one at a
     * time, in the order they were submitted.
     */
    public static ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * Captures the value after "skuid":, quoted or not, lazily up to the next comma or closing
     * brace; for {"skuid":"A1","n":2} group 1 is A1, and for {"skuid":7} it is 7.
     */
    public static final String SKU_PATTERN = "\"skuid\":\"?(.*?)\"?[,}]";
    public static final int DEFAULT_INTERVAL = 10;
    public static final int DEFAULT_COUNT = 20;
    public static final int MAX_LIST_SIZE = 1000;
    public static final int TYPE_TIME = 0;
    public static final int TYPE_COUNT = 1;
    public static final int TYPE_EXIT = 2;
    /**
     * Live thresholds. They start at the defaults, grow after failed uploads, and return to the
     * defaults after a success or when the list overflows.
     */
    public static int maxInterval = 10;
    public static int maxCount = 20;
    /**
     * Null until the first flushIfNeeded call loads it from preferences; every static method here
     * shares it.
     */
    public static List<ExposureItem> pendingList = null;
    /**
     * When either flag is set, reportAsync drops maxCount to zero, so the next flushing call
     * uploads any non-empty list.
     */
    public static boolean forceUpload = false;
    public static boolean pendingUpload = false;
    public static String trackUrl = "https://track.example/exposure";

    public static void reportImmediately(Context context, ExposureItem exposureItem) {

        splitBySku(context,exposureItem);
    }

    public static void reportExposure(Context context, ExposureItem exposureItem, boolean flush) {
        flushIfNeeded(context, exposureItem, flush);
    }

    public static String getLogPrefix() {
        return logPrefix;
    }

    public static int setMaxInterval(int v) {
        maxInterval = v;
        return v;
    }

    public static int setMaxCount(int v) {
        maxCount = v;
        return v;
    }

    public static void onReportFailure(int type) {
        logReportFailure(type);
    }




    public static void splitBySku(Context context, ExposureItem expItem) {
        if(expItem == null || TextUtils.isEmpty(expItem.getData())) {
            return;
        }
        // Defaults: skip nothing, no SKU limit, row 1. hasSkuColumn becomes false when the item
        // has no column of at least 1.
        int skuStartIndex = 0;
        int skuMaxNum = Integer.MAX_VALUE;
        int skuRow = 1;
        int skuColumn = 0;
        boolean hasSkuColumn = true;
        String topicId;
        String tabName;
        Pattern pattern = Pattern.compile(SKU_PATTERN);
        Matcher matcher = pattern.matcher(expItem.getData());
        Integer startIndex = expItem.getStartIndex();
        if(startIndex  != null && startIndex >=0) {
            skuStartIndex = startIndex;
        }
        Integer maxNum = expItem.getMaxnum();
        if(maxNum != null && maxNum >=1) {
            skuMaxNum = maxNum;
        }
        Integer row = expItem.getRow();
        if(row != null && row >=1) {
            skuRow = row;
        }
        Integer column = expItem.getColumn();
        if(column == null || column < 1) {
            hasSkuColumn = false;
        }
        topicId = expItem.getMsgId();
        tabName = expItem.getTabName();
        // tail gets _msgId and then _tabName, each only when it is non-empty.
        String tail = "";
        if(!TextUtils.isEmpty(topicId))
            tail = tail + "_" + topicId ;
        if(!TextUtils.isEmpty(tabName))
            tail = tail + "_" + tabName;

        List<ExposureItem> items = new ArrayList<>();
        int currentIndex = 0;
        int currentValidIndex = 0;
        // Example: startIndex 1, row 2, no column, msgId m and SKUs A, B, C give B_2-1_m and
        // C_2-2_m. A is skipped, and the column is the 1-based count of kept SKUs.
        while (matcher.find()) {
            if(skuStartIndex > currentIndex) {
                currentIndex ++;
                continue;
            }
            currentValidIndex ++;
            // With maxnum 2, the third kept SKU ends the loop.
            if(currentValidIndex > skuMaxNum) {
                break;
            }
            String skuId = matcher.group(1);
            String data = skuId + "_" + skuRow + "-" + (hasSkuColumn ? column : currentValidIndex) + tail;
            // The source item is rewritten and cloned once per SKU. The layout fields were already
            // read into locals and the matcher scans the original string, so clearing them changes
            // no later iteration. A null clone is skipped.
            expItem.setData(data);
            expItem.setRow(null);
            expItem.setMaxnum(null);
            expItem.setStartIndex(null);
            expItem.setColumn(null);
            expItem.setMsgId(null);
            expItem.setTabName(null);
            ExposureItem item = expItem.clone();
            if(item != null) {
                items.add(item);
            }
            currentIndex ++;
        }

        // Only the last split item may trigger an upload; the others are only merged into the
        // list. When nothing matched, nothing is cached.
        int size = items.size();
        for (int i = 0; i < size; i ++) {
            if(i == size - 1) {
                flushIfNeeded(context,items.get(i),true);
            } else {
                flushIfNeeded(context,items.get(i),false);
            }
        }

    }

    /**
     * 合并数据
     */
    public static void mergeIntoCache(ExposureItem bean) {

        // Runs before the null checks, so it sees every bean, a null one included.
        ReportValidator.checkExposeData(forceUpload, bean);

        if (pendingList == null || bean == null) {
            return;
        }

        int len = pendingList.size();
        boolean isMerged = false;
        // Only a record that carries an end time can merge, and the search covers at most the
        // newest 29 entries; with 40 entries it checks indices 39 down to 11.
        if (len > 0 && !TextUtils.isEmpty(bean.getEndtime())) {
            for (int i = len - 1; i > len - 30 && i >= 0; --i) {
                ExposureItem bak = pendingList.get(i);
                if (bak == null) {
                    continue;
                }
                // The newest entry with equal data decides. If it has no end time, it takes this
                // bean's end time and the bean is not added. If it already has one, the search
                // stops and the bean is appended.
                if (TextUtils.equals(bak.getData(), bean.getData())) {
                    if (TextUtils.isEmpty(bak.getEndtime())) {
                        bak.setEndtime(bean.getEndtime());
                        isMerged = true;
                        Logger.info(logPrefix + "合并 数据1条");
                        break;
                    } else {
                        break;
                    }
                } else {
                    continue;
                }
            }
        }
        if (!isMerged) {
            Logger.info(logPrefix + "新增数据1条");
            pendingList.add(bean);
        }
    }

    /**
     * 从缓存中读取数据
     */
    public static List<ExposureItem> loadCache(Context context) {
        // Local variable that shadows the static field; the caller assigns the returned list.
        List<ExposureItem> pendingList;
        try {
            String json = ReportPreferences.getReportExposeLog(context);
            pendingList = JSON.parseArray(json, ExposureItem.class);
            if (pendingList == null) {
                pendingList = new ArrayList<>();
            }
        } catch (Throwable e) {
            pendingList = new ArrayList<>();
        } finally {
            // Runs even when parsing fails, so the stored log is emptied once read, and the data
            // lives only in memory until saveCache writes it back.
            ReportPreferences.setReportExposeLog(context, "");
        }

        return pendingList;
    }

    public static void logReportFailure(int type) {
        switch (type) {
            case TYPE_TIME:
                // A failure triggered by age adds 10 seconds, and one triggered by count adds 20
                // items; after two count failures maxCount is 60. A failure on exit changes
                // neither.
                maxInterval += 10;
                Logger.info(logPrefix + "曝光上报失败,变更时间线长度");
                break;
            case TYPE_COUNT:
                Logger.info(logPrefix + "曝光上报失败,变更曝光数量");
                maxCount += 20;
                break;
            case TYPE_EXIT:
                Logger.info(logPrefix + "曝光上报失败,用户退出");
                break;
        }
        Logger.info(logPrefix + "曝光上报失败,时间线长度：" + maxInterval + "日志长度：" + maxCount);
    }

    public static void flushInBackground(final Context context) {
        try {
            // A null item takes the exit path in flushIfNeeded, which uploads everything pending.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    reportExposure(context, null, true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除已经发送的但未被删除的数据
     */
    public static void removeExpired(Context context, List<ExposureItem> pendingList) {
        // Past 1000 entries the whole list is dropped and both thresholds are reset, instead of
        // trimming it.
        if (pendingList.size() > MAX_LIST_SIZE) {
            pendingList.clear();
            maxInterval = DEFAULT_INTERVAL;
            maxCount = DEFAULT_COUNT;
            Logger.info(logPrefix + "曝光超过最大限制1000条;MAX_INTERVAL=" + maxInterval + "MAX_COUNT=" + maxCount);
        } else {
            // Entries whose fronttime is at or before the end time stored by the last successful
            // upload were already sent, so they are removed; both values must parse as long.
            String lastEndtime = ReportPreferences.getReportExposeLogEndTime(context);
            if (!TextUtils.isEmpty(lastEndtime)) {
                for (int i = 0; i < pendingList.size(); i++) {
                    ExposureItem item = pendingList.get(i);
                    if (Long.parseLong(item.getFronttime()) <= Long.parseLong(lastEndtime)) {
                        // Decrementing i re-checks the index that the next element has shifted
                        // into.
                        pendingList.remove(i--);
                    }
                }
            }
        }
    }

    /**
     * 将缓存保存起来
     */
    public static String saveCache(Context context) {
        // An empty list clears the stored log and returns an empty string, which uploadExposure
        // ignores.
        if (pendingList == null || pendingList.size() == 0) {
            ReportPreferences.setReportExposeLog(context, "");
            return "";
        }
        String json = JSON.toJSONString(pendingList);
        ReportPreferences.setReportExposeLog(context, json);
        return json;
    }

    public static void reportAsync(final Context context, final ExposureItem bean) {
        if (forceUpload || pendingUpload) {
            maxCount = 0;
        }
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    reportImmediately(context, bean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void flushIfNeeded(Context context, ExposureItem bean, boolean flush) {

        // A null bean means the user is exiting: nothing is merged and all pending records are
        // uploaded.
        boolean isExit = bean == null;

        if (pendingList == null) {
            pendingList = loadCache(context);
        }
        // Drops acknowledged or overflowing records before the new one is merged, so the size
        // checks below count only unsent data.
        removeExpired(context, pendingList);
        if (bean != null) {
            mergeIntoCache(bean);
        }

        Logger.info(logPrefix + "当前合并后数据" + pendingList.size() + "条");

        if (pendingList == null || pendingList.size() == 0) {
            saveCache(context);
            return;
        }

        // 用户退出，直接请求缓存
        if (isExit) {
            Logger.info(logPrefix + "发送到服务器，因为用户退出");
            // The current time becomes the acknowledged end time if the upload succeeds, so every
            // record held now is removed later.
            uploadExposure(context, saveCache(context), System.currentTimeMillis(), TYPE_EXIT);
            return;
        }

        // 当前数据为空
        if (bean == null) {
            return;
        }

        // A non-flushing call leaves the item in memory only; nothing is written back to
        // preferences on this path.
        if (!flush) {
            Logger.info(logPrefix + "本地发送服务器忽略");
            return;
        }

        // 超过了最大数量
        if (pendingList.size() > maxCount) {
            Logger.info(logPrefix + "发送到服务器,超过最大数量" + maxCount);
            // The count check takes precedence over the age check; the bean's fronttime becomes
            // the acknowledged end time.
            uploadExposure(context, saveCache(context), Long.parseLong(bean.getFronttime()), TYPE_COUNT);
        } else if ((Long.parseLong(bean.getFronttime()) - Long.parseLong(pendingList.get(0).getFronttime())) > maxInterval * 1000) {
            Logger.info(logPrefix + "发送到服务器，超过最长时间线" + maxInterval);
            uploadExposure(context, saveCache(context), Long.parseLong(bean.getFronttime()), TYPE_TIME);
        }
    }

    public static void uploadExposure(final Context context, final String json, final Long time, final int type) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The list stays in memory after sending; records leave it only through removeExpired,
        // once a success has stored the end time.
        ServiceFactory.create(TrackerApi.class)
                .reportExposureBatch(trackUrl, body).subscribe(new Consumer<TrackerRespModel>() {
            @Override
            public void accept(TrackerRespModel model) throws Exception {
                Logger.info(getLogPrefix() + "曝光上报成功");
                setMaxInterval(DEFAULT_INTERVAL);
                setMaxCount(DEFAULT_COUNT);
                Logger.info(json);
                // Stored as a decimal string, for removeExpired to compare with each record's
                // fronttime.
                ReportPreferences.setReportExposeLogEndTime(context, "" + String.valueOf(time));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.info(getLogPrefix() + "曝光上报失败3");
                // Passes the trigger type to logReportFailure, which widens the threshold that
                // fired.
                onReportFailure(type);
            }
        });
    }

}
