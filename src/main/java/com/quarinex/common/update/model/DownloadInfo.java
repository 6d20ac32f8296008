/*
 * Holds the download URL, state code, progress and saved file path of one download, as a
 * Serializable record with plain getters and setters. It does no checks; DialogForUpdate decides
 * what each state means.
 */
package com.quarinex.common.update.model;

import java.io.Serializable;

import base.BaseModel;

public class DownloadInfo implements Serializable , BaseModel {
    public String downloadUrl;
    /**
     * Read by DialogForUpdate's switch, where 1 through 4 each have a handling and any other value
     * is ignored.
     */
    public int state;
    public int progress;
    public String filePath;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }
}
