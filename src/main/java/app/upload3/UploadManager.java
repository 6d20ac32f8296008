/*
 * Uploader contract whose upload methods return a task id for a file, in whole-file, slice and
 * simple variants, plus per-path status queries and cancellation.
 */
package app.upload3;

import app.upload2.FileType;

public interface UploadManager {
    String uploadFile(FileType fileType, String filePath, String prefix, UploadListener uploadListener);

    // 切片上传
    String uploadSliceFile(FileType fileType, String filePath, String prefix, UploadListener uploadListener);

    boolean isFileUploading(String filePath);

    boolean isFileUploaded(String filePath);

    boolean cancelUpload(FileType fileType, String filePath);

    String uploadFileSimple(FileType fileType, String filePath, UploadListener uploadListener);

    void cancelAll();

    void release();
}
