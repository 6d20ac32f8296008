/*
 * Wraps one picture of material content as a photo upload task on a shared upload queue. The file
 * to upload is read from the content's image path. Status code 3 counts as success and 4 as
 * failure, and any other value counts as still uploading. On success the uploaded item's remark
 * replaces content.image, which getUrl then returns.
 */
package material.upload;

import com.quarinex.material.model.MaterialPicContent;

import java.util.UUID;

import app.upload2.FileType;
import app.upload2.UploadItem;
import app.upload3.BaseUploadTask;
import app.upload3.UploadQueue;

public class MaterialPicUploadTask extends BaseUploadTask {

    public MaterialPicContent content;
    public String filePath;

    public MaterialPicUploadTask(UploadQueue queue, MaterialPicContent content, boolean isSucceed) {
        super(queue);
        this.content = content;
        // filePath keeps the original local path even after onUploadSucceed overwrites
        // content.image.
        filePath = content.image;
        if (isSucceed) {
            setDownloadStatus(3);
        }
    }


    public void restart() {
        setDownloadStatus(0);
        start();
    }

    @Override
    public void onUploadCanceled(UploadItem item) {

    }

    @Override
    public String getCloudFileName() {
        if (content != null && content.width > 0 && content.height > 0) {
            // For a 640x480 picture the name is a random UUID followed by _size_640x480; if either
            // dimension is not positive, null is returned.
            String cloudFileName = UUID.randomUUID() + "_size_" + content.width + "x" + content.height;
            return cloudFileName;
        } else {
            return null;
        }
    }


    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public FileType getFileType() {
        return FileType.PHOTO;
    }


    @Override
    public String getUrl() {
        return uploadStatus == 3 ? content.image : "";
    }

    public boolean isFail() {
        return uploadStatus == 4;
    }

    @Override
    public boolean isSuccess() {
        return uploadStatus == 3;
    }

    @Override
    public boolean isUploading() {
        return !isSuccess() && !isFail();
    }

    @Override
    public void onUploadSucceed(UploadItem item) {
        super.onUploadSucceed(item);
        content.image = item.remark;
    }
}
