/*
 * Starts a direct COS upload of the item's local file with the fetched credentials, using the
 * local file name as the object path.
 */
package app.videoupload;

import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.task.listener.IUploadTaskListener;

import upload2.UploadCredentials;
import app.upload2.UploadItem;
import app.upload3.UploadListener;
import media.MediaUtils;

/**
 * 直传到腾讯云
 */

public class CosUploadStrategy extends BaseUploadStrategy{

    public CosUploadStrategy(UploadManager manager) {
        super(manager);
    }

    @Override
    public void onTaskCreate(UploadItem item, UploadCredentials result, UploadListener callback) {
        // Items marked finished, as uploadSliceFile sets them, use the full constructor with fixed
        // values in the extra slots. The other branch sets the same bucket, path, source, insert
        // flag, signature and listener through setters.
        if (item.finished) {
            IUploadTaskListener listener = createListener(item,callback);
            PutObjectRequest putObjectRequest = new PutObjectRequest(null, result.getBucket(), MediaUtils.getFileName(item.localPath), item.localPath, false, null, -1, "0", result.getAuthorization(), listener);
            // The request runs asynchronously on the manager's CosTaskManager client, and results
            // arrive only through the listener.
            manager.uploadRecorder.client.putObjectAsyn(putObjectRequest);

        } else {
            IUploadTaskListener listener = createListener(item,callback);
            PutObjectRequest request = new PutObjectRequest();
            request.setBucket(result.getBucket());
            request.setCosPath(MediaUtils.getFileName(item.localPath));

            request.setSrcPath(item.localPath);
            request.setInsertOnly("0");

            request.setSign(result.getAuthorization());

            request.setListener(listener);
            manager.uploadRecorder.client.putObjectAsyn(request);
        }
    }

}
