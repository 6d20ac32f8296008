/*
 * Uploads a photo to the picture service as a multipart request on the manager's request queue,
 * ignoring the COS credentials. onTaskCreate passes the item's cloud file name as the file id and
 * three callbacks to enqueuePictureUpload. On success the JSON reply is parsed into UploadResult
 * and the download URL is stored in the item's remark. An error reports the Volley message, and
 * progress becomes a percent. Before sending, an image with EXIF rotation is rewritten upright to
 * a new app file, and the URL carries the domain, bucket, file name and MIME type.
 */
package app.videoupload;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;

import java.io.File;

import org.json.JSONObject;

import app.media.AppPathManager;
import app.media.MediaScanHelper;
import upload2.UploadCredentials;
import app.upload2.UploadItem;
import upload2.UploadResult;
import app.upload3.UploadListener;
import imageutil.BitmapScaler;
import media.MediaUtils;
import network2.MultipartUploadRequest;
import network2.ProgressRequestBase;
import com.android.volley.RequestQueue;
import netqueue.Response2;

/**
 * 图片上传 v1 接口：url 中带文件名与文件类型
 */

public class PictureUploadV1 extends BaseUploadStrategy {
    /**
     * Placeholders in order are picture domain, bucket, file name and MIME type; a fileId
     * parameter may be appended.
     */
    public static final String uploadUrlFormat = "https://%s/pic/stream/upload.do?bucket=%s&fileName=%s&contentType=%s";

    public PictureUploadV1(UploadManager manager) {
        super(manager);
    }

    @Override
    public void onTaskCreate(final UploadItem item, UploadCredentials result, final UploadListener listener) {
        enqueuePictureUpload(item.localPath, item.getCloudFileName(), new Response2.SuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                if (listener != null) {
                    String remoteUrl = "";
                    // An empty reply, a missing content object or a blank download URL all leave
                    // remoteUrl empty and end in onUploadFailed with code 0.
                    if (response != null && !"".equals(response.toString())) {
                        UploadResult uploadResult = JSON.parseObject(response.toString(), UploadResult.class);
                        if (uploadResult != null && uploadResult.getContent() != null && !TextUtils.isEmpty(uploadResult.getContent().getDownloadUrl())) {
                            remoteUrl = uploadResult.getContent().getDownloadUrl();
                        }
                    }
                    if (!TextUtils.isEmpty(remoteUrl)) {
                        item.remark = remoteUrl;
                        listener.onUploadSucceed(item);
                    } else {
                        listener.onUploadFailed(0, "图片上传失败 返回url是空：" + item.localPath);
                    }
                }
            }
        }, new Response2.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                // A null error produces no callback at all.
                if (listener != null && error != null) {
                    listener.onUploadFailed(0, "VolleyError: " + error.getMessage() + ": " + item.localPath);
                }
            }
        }, new ProgressRequestBase.ProgressListener() {
            @Override
            public void onProgress(String url, long uploaded, long totalSize) {
                if (listener != null) {
                    // Integer arithmetic truncates: 300 of 1200 bytes gives 30000 / 1200 = 25.
                    listener.onUploadProgress(item, uploaded, totalSize, (int) (uploaded * 100 / totalSize));
                }
            }
        }, this, false, null);
    }

    public MultipartUploadRequest enqueuePictureUpload(String srcImagePath, String fileId, Response2.SuccessListener<JSONObject> successCallback, Response2.ErrorListener errorCallback, ProgressRequestBase.ProgressListener progressListener, Object tag, boolean cancelOtherTasksWithSameTag, RequestQueue.RequestFilter cancelFilter) {
        int exifRotation = BitmapScaler.getExifRotation(srcImagePath);
        if (0 != exifRotation) {
            // 图片带旋转信息时先旋转并另存
            Context globalAppContext = manager.context;
            String newImagePath = AppPathManager.getAppFilePath(globalAppContext, "picture", "upload", ".jpg");
            Bitmap bitmap = BitmapScaler.rotateBitmap(exifRotation, MediaUtils.loadBitmap(Uri.parse(srcImagePath), globalAppContext));
            // The bitmap is recycled whether or not the save worked; if it failed, the original,
            // unrotated path is uploaded.
            boolean success = MediaUtils.saveBitmapToFile(newImagePath, bitmap);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (success) {
                srcImagePath = newImagePath;
            }
        }
        File imgFile = new File(srcImagePath);
        String mimeType = MediaScanHelper.getMimeType(imgFile);
        String fileName = imgFile.getName();
        String url = String.format(uploadUrlFormat, manager.pictureDomain, manager.pictureBucket, fileName, mimeType);
        // A null or empty file id leaves the URL without a fileId parameter.
        if (!TextUtils.isEmpty(fileId)) {
            url = url + "&fileId=" + fileId;
        }
        MultipartUploadRequest pictureUploadRequest = new MultipartUploadRequest(url, successCallback, errorCallback);
        pictureUploadRequest.addFile(imgFile.getName(), srcImagePath);
        pictureUploadRequest.setNeedBinaryParam(false);
        pictureUploadRequest.setTag(tag);
        if (progressListener != null) {
            pictureUploadRequest.setProgressListener(progressListener);
        }
        RequestQueue requestQueue = manager.getPictureUploadRequestQueue();
        // Without a queue the request is built and returned but never sent, so none of its
        // callbacks fire.
        if (requestQueue != null) {
            // Other requests are cancelled only when the flag is set and a filter is given.
            if (cancelOtherTasksWithSameTag && cancelFilter != null) {
                requestQueue.cancelAll(cancelFilter);
            }
            requestQueue.add(pictureUploadRequest);
        }
        return pictureUploadRequest;
    }

}
