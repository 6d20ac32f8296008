/*
 * Local upload file kinds, each with a display label that getFileType returns.
 */
package app.upload2;

/**
 * 支持的文件类型，定义文件类型说明
 */
public enum FileType {
    UN_KNOW("未知文件类型"),
    PHOTO("图片"),
    VIDEO("视频"),
    AUDIO("语音");

    public String label;

    FileType(String label) {
        this.label = label;
    }

    public String getFileType() {
        return label;
    }
}
