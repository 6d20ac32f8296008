/*
 * Serializable upload outcome: a success flag, false unless set, and a nested content object with
 * url, file id and download url. content stays null until it is set.
 */
package upload2;

import java.io.Serializable;

public class UploadResult implements Serializable {

    public boolean success;
    public UploadContent content;

    public UploadContent getContent() {
        return content;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setContent(UploadContent content) {
        this.content = content;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static, so it can be built without an UploadResult. It needs its own Serializable because
     * Java serialisation of UploadResult requires every non-transient field value to be
     * serializable.
     */
    public static class UploadContent implements Serializable{
        public String url;
        //文件ID
        public String fileId;
        //下载地址
        public String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getFileId() {
            return fileId;
        }

        public String getUrl() {
            return url;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
