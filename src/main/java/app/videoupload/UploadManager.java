/*
 * Configures and runs uploads, choosing a path by file type. The constructor copies and validates
 * the builder settings, then creates the shared picture request queue, the signature client and
 * the CosTaskManager that owns COS tasks. uploadFile and uploadSliceFile build an UploadItem, and
 * validateAndUpload checks it and wraps the caller's listener in MainThreadCallback. Photos go
 * straight to the V1 or V2 picture strategy. Other files first fetch a signature; dispatchUpload
 * then sends videos through VideoCoverUploader around a picture strategy and the rest to
 * CosUploadStrategy. Cancel and release act on both the queue and the CosTaskManager.
 */
package app.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quarinex.component.function.net.KidException;

import java.io.File;

import app.net2.SimpleCallback;
import upload2.ApiResponse;
import app.upload2.CosTaskManager;
import app.upload2.FileType;
import upload2.UploadCredentials;
import app.upload2.UploadItem;
import upload2.VideoUploadApi;
import app.upload3.UploadListener;
import app.upload3.UploadStartListener;
import app.upload3.UploadVersion;
import network2.HttpClientFactory;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * 上传管理器
 * 1.图片走图片上传接口
 * 2.其他文件先获取签名，再上传到腾讯云
 */

public class UploadManager extends UploadDispatcher {
    public VideoUploadApi signatureFetcher;
    public String tencentAppId;
    /**
     * Host put into every picture upload URL, alongside pictureBucket.
     */
    public String pictureDomain;
    public String pictureBucket;
    public String fileUploadApp;
    public String fileUploadSource;
    public String fileUploadSignDomain;
    public Context context;
    /**
     * Owns the COS client that CosUploadStrategy submits to; cancelAll and release cancel its
     * tasks.
     */
    public CosTaskManager uploadRecorder;
    /**
     * Shared by both picture strategies and by cancelAll, cancelUpload and release.
     */
    public RequestQueue requestQueue;
    /**
     * Version used by uploadFile and uploadSliceFile; V1 picks PictureUploadV1 and anything else
     * picks PictureUploadV2.
     */
    public UploadVersion apiVersion =UploadVersion.V1;

    public UploadManager(Builder builder) {
        this.context = Builder.getContext(builder);
        this.callOnMainThread = Builder.isCallOnMainThread(builder);
        this.pictureBucket = Builder.getPictureBucket(builder);
        this.fileUploadApp = Builder.getFileUploadApp(builder);
        this.fileUploadSource = Builder.getFileUploadSource(builder);
        this.fileUploadSignDomain = Builder.getFileUploadSignDomain(builder);
        this.tencentAppId = Builder.getTencentAppId(builder);
        this.retryCount = Builder.getRetryCount(builder);
        this.pictureDomain = Builder.getPictureDomain(builder);
        this.apiVersion=Builder.getApiVersion(builder);
        // Checks run in this order and the first failing one throws IllegalArgumentException;
        // domain and bucket are required even when the manager is not picture-only.
        if (this.context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (TextUtils.isEmpty(this.tencentAppId)) {
            throw new IllegalArgumentException("tencent upload appId must not be null");
        }
        if (TextUtils.isEmpty(this.pictureDomain)) {
            throw new IllegalArgumentException("picture upload domain must not be null");
        }
        if (TextUtils.isEmpty(this.pictureBucket)) {
            throw new IllegalArgumentException("picture upload bucket must not be null");
        }
        // The three file-upload settings are needed only for signed uploads, so a picture-only
        // builder may leave them empty.
        if (!Builder.isPictureOnly(builder)) {
            if (TextUtils.isEmpty(this.fileUploadApp)) {
                throw new IllegalArgumentException("file upload bucket param app must not be null");
            }
            if (TextUtils.isEmpty(this.fileUploadSource)) {
                throw new IllegalArgumentException("file upload bucket param source must not be null");
            }
            if (TextUtils.isEmpty(this.fileUploadSignDomain)) {
                throw new IllegalArgumentException("file upload bucket sign domain must not be null");
            }
        }
        if (callOnMainThread) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }
        // A retry count of 0 or less becomes 3, the builder's default.
        if (retryCount <= 0) {
            retryCount = 3;
        }

        // The queue is created with the final count, so a builder value of -1 yields 3 retries.
        this.requestQueue=HttpClientFactory.createRequestQueueWithRetries(context,retryCount);
        this.signatureFetcher = new VideoUploadApi();
        this.uploadRecorder = new CosTaskManager(context, tencentAppId);
    }

    /**
     * Entry point once credentials exist; uploadWithSignature calls it with the fetched data.
     */
    public static void startUpload(UploadManager manager, UploadItem item, UploadCredentials credentials, UploadVersion version,UploadListener callback) {
        manager.dispatchUpload(item, credentials, version,callback);
    }

    private UploadStartListener createStrategy(UploadVersion version){
        // Only V1 maps to PictureUploadV1; V2 or a null version maps to PictureUploadV2.
        return version == UploadVersion.V1 ? new PictureUploadV1(this) : new PictureUploadV2(this);
    }

    private void validateAndUpload(UploadItem item,UploadVersion version,UploadListener listener) {
        // Every path below, including the early errors, reports through this wrapper, so failures
        // also reach MediaUtils.reportError.
        MainThreadCallback callback = new MainThreadCallback(listener);
        if (item == null) {
            callback.onUploadFailed(0, "文件信息错误");
            return;
        }
        if (TextUtils.isEmpty(item.localPath)) {
            callback.onUploadFailed(0, "文件路径为空");
            return;
        }
        File file = new File(item.localPath);
        // A missing file fails here before any network work; for non-photos that is before the
        // signature is fetched.
        if (!file.exists()) {
            callback.onUploadFailed(0, "文件不存在: " + item.localPath);
            return;
        }
        // Any type other than PHOTO, videos included, needs a signature first.
        if (item.fileType == FileType.PHOTO) {
            uploadPhoto(item,version,callback);
        } else {
            uploadWithSignature(item,version,callback);
        }
    }

    /**
     * 视频与其他文件分别选择上传策略
     */

    private void dispatchUpload(UploadItem item, UploadCredentials credentials, UploadVersion version,UploadListener listener) {
        UploadStartListener startListner=null;
        // Videos use the picture strategy for the current version wrapped in VideoCoverUploader;
        // every other non-photo file goes directly to COS.
        if (item.fileType == FileType.VIDEO) {
            startListner=createStrategy(version);
            startListner=new VideoCoverUploader(this,startListner);
        } else {
            startListner=new CosUploadStrategy(this);
        }
        startListner.onTaskCreate(item,credentials,listener);
    }

    /**
     * 按接口版本选择图片上传方式
     */

    private void uploadPhoto(UploadItem item,UploadVersion version,UploadListener callback) {
        // Credentials are null because the picture strategies never read them.
        createStrategy(version).onTaskCreate(item,null,callback);
    }

    @Override
    public boolean isFileUploaded(String s) {
        // Returns true only when the stored value is Boolean.TRUE, which MainThreadCallback writes
        // on success.
        if (hasTask(s)) {
            return Boolean.TRUE.equals(taskMap.get(s));
        }
        return false;
    }

    @Override
    public boolean isFileUploading(String s) {
        if (hasTask(s)) {
            // True only for a String value; a finished path holds Boolean.TRUE and so reads as not
            // uploading.
            return taskMap.get(s) instanceof String;
        }
        return false;
    }

    public RequestQueue getPictureUploadRequestQueue() {
        return requestQueue;
    }

    @Override
    public String uploadFileSimple(FileType fileType, String path, UploadListener listener) {
        return uploadFile(fileType, path, null, listener);
    }

    @Override
    public String uploadFile(FileType fileType, String localFilePath, String cloudFilePath, UploadListener callback) {
        // finished is not set here, unlike in uploadSliceFile, and CosUploadStrategy uses that
        // flag to choose its request form.
        UploadItem item = new UploadItem();
        item.fileType = fileType;
        item.localPath = localFilePath;
        item.setCloudFileName(cloudFilePath);
        validateAndUpload(item,apiVersion,callback);
        return null;
    }

    @Override
    public void cancelAll() {
        if (requestQueue!=null) {
            // A filter matching every request empties the whole picture queue; COS tasks are then
            // cancelled separately.
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> input) {
                    return true;
                }
            });
        }
        uploadRecorder.cancelAllTasks();
    }

    @Override
    public boolean cancelUpload(FileType type, String key) {
        boolean cancel=true;
        // For photos the key is ignored and every queued picture request is cancelled, including
        // other callers' uploads, and the result is always true.
        if (type == FileType.PHOTO) {
            //图片：取消队列中的所有请求
            if (requestQueue!=null) {
                requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                    @Override
                    public boolean apply(Request<?> input) {
                        return true;
                    }
                });
            }
        } else {
            // cancel stays true when the key is unknown or its value is not a String; otherwise it
            // is the CosTaskManager's answer.
            if (hasTask(key)) {
                Object o = taskMap.get(key);
                if (o instanceof String) {
                    cancel = uploadRecorder.cancelTask((String) o);
                }
            }
        }
        return cancel;
    }

    /**
     * 获取签名后上传到腾讯云
     */

    public void uploadWithSignature(final UploadItem item,final UploadVersion version,final UploadListener listener) {
        signatureFetcher.uploadVideo(fileUploadSignDomain, fileUploadApp, fileUploadSource, new SimpleCallback<ApiResponse>() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // A response that is unsuccessful or has no data goes through onFail, so the
                // caller sees the same signature failure message.
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    startUpload(UploadManager.this,item, apiResponse.getData(),version,listener);
                } else {
                    onFail(new KidException());
                }
            }

            @Override
            public void onFail(KidException e) {
                if (listener != null) {
                    // Any KidException detail is dropped; the listener gets code 0 and a fixed
                    // message.
                    listener.onUploadFailed(0, "签名获取失败");
                }
            }
        });
    }

    @Override
    public void release() {
        if (requestQueue!=null) {
            // Stops the queue's dispatchers, so queued picture requests are no longer processed.
            requestQueue.stop();
        }
        uploadRecorder.cancelAllTasks();
    }

    @Override
    public String uploadSliceFile(FileType fileType, String filePath, String fileName, UploadListener callback) {
        UploadItem item = new UploadItem();
        item.fileType = fileType;
        item.localPath = filePath;
        // Marking the item finished makes CosUploadStrategy build its request with the full
        // constructor.
        item.finished = true;
        item.setCloudFileName(fileName);
        validateAndUpload(item,apiVersion,callback);
        return null;
    }

    /**
     * Mutable settings holder; the UploadManager constructor reads each field through the static
     * getters, and build itself checks nothing.
     */
    public static class Builder {
        public Context context;
        public boolean callOnMainThread;
        /**
         * The default of 3 matches the fallback the manager applies to values of 0 or less.
         */
        public int retryCount = 3;
        public String tencentAppId;
        public String pictureDomain;
        public String pictureBucket;
        public String fileUploadApp;
        public String fileUploadSource;
        public String fileUploadSignDomain;
        /**
         * When true, the manager skips the app, source and sign-domain checks.
         */
        public boolean pictureOnly;
        /**
         * Default V1; setting null leads createStrategy to choose V2.
         */
        public UploadVersion apiVersion = UploadVersion.V1;

        public static Context getContext(Builder builder){
            return builder.context;
        }

        public static boolean isCallOnMainThread(Builder builder){
            return builder.callOnMainThread;
        }

        public static boolean isPictureOnly(Builder builder){
            return builder.pictureOnly;
        }

        public static String getPictureBucket(Builder builder){
            return builder.pictureBucket;
        }

        public static String getFileUploadApp(Builder builder){
            return builder.fileUploadApp;
        }

        public static String getFileUploadSource(Builder builder){
            return builder.fileUploadSource;
        }

        public static String getFileUploadSignDomain(Builder builder){
            return builder.fileUploadSignDomain;
        }

        public static String getTencentAppId(Builder builder){
            return builder.tencentAppId;
        }

        public static int getRetryCount(Builder builder){
            return builder.retryCount;
        }

        public static String getPictureDomain(Builder builder) {
            return builder.pictureDomain;
        }

        public static UploadVersion getApiVersion(Builder builder) {
            return builder.apiVersion;
        }

        public UploadManager build(){
            return new UploadManager(this);
        }

        public Builder setCallOnMainThread(boolean callOnMainThread) {
            this.callOnMainThread = callOnMainThread;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFileUploadApp(String fileUploadApp) {
            this.fileUploadApp = fileUploadApp;
            return this;
        }

        public Builder setFileUploadSource(String fileUploadSource) {
            this.fileUploadSource = fileUploadSource;
            return this;
        }

        public Builder setFileUploadSignDomain(String fileUploadSignDomain) {
            this.fileUploadSignDomain = fileUploadSignDomain;
            return this;
        }

        public Builder setPictureBucket(String pictureBucket) {
            this.pictureBucket = pictureBucket;
            return this;
        }

        public Builder setPictureDomain(String pictureDomain) {
            this.pictureDomain = pictureDomain;
            return this;
        }

        public Builder setApiVersion(UploadVersion apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public Builder setTencentAppId(String tencentAppId) {
            this.tencentAppId = tencentAppId;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setPictureOnly(boolean pictureOnly) {
            this.pictureOnly=pictureOnly;
            return this;
        }
    }
}
