/*
 * Describes one file to upload: local path, done flag, type and remark are fields, while the cloud
 * file name and video cover URL live in extras under fixed keys.
 */
package app.upload2;

import java.util.HashMap;
import java.util.Map;

/**
 * 要上传的文件资源
 * <p>
 * 用于上传多种文件：图片、视频、语音
 */
public class UploadItem {

    public String localPath; // 本地文件路径
    public boolean finished; // 是否处理完
    public FileType fileType = FileType.UN_KNOW; // 文件类型(本地)
    /**
     * The map itself is fixed, but its entries change; a key never set makes its getter return
     * null.
     */
    public final Map<String, String> extras = new HashMap<>(); // 额外数据
    public String remark = ""; // 备注(标识符)

    public String getCloudFileName() {
        return extras.get("cloud_file_name");
    }

    public String getVideoCoverUrl() {
        return extras.get("video_cover_url");
    }

    public void setCloudFileName(String cloudFileName) {
        extras.put("cloud_file_name", cloudFileName);
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        extras.put("video_cover_url", videoCoverUrl);
    }
}
