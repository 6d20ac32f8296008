package app.upload3;

import app.upload2.UploadItem;
import upload2.UploadCredentials;

/**
 * 创建上传任务时的回调
 */
public interface UploadStartListener {
    /**
     * @param uploadItem        新创建的任务
     * @param uploadCredentials 对应任务的上传凭证
     * @param uploadListener    新任务的状态监听器
     */
    void onTaskCreate(UploadItem uploadItem, UploadCredentials uploadCredentials, UploadListener uploadListener);
}
