/*
 * Adds a paused-state callback to the upload listener contract.
 */
package app.upload3;

import app.upload2.UploadItem;

/**
 * 可暂停的上传监听
 */
public interface PausableUploadListener extends UploadListener {

    void onUploadPaused(UploadItem uploadItem);
}
