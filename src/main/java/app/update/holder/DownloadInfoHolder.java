package app.update.holder;

import com.quarinex.common.update.model.DownloadInfo;

/**
 * Mutable holder. The public field and the setter both replace the same DownloadInfo reference.
 */
public class DownloadInfoHolder {

    public DownloadInfo downloadInfo;

    public DownloadInfoHolder(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }
}
