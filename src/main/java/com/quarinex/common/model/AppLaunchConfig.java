/*
 * Plain data holder for launch settings: an entry section with a single status flag, and an update
 * section describing an available app update. Every field is public and also has a getter and
 * setter that read and write it directly. There is no validation and no default beyond Java's,
 * which is null for objects and strings and false for flags.
 */
package com.quarinex.common.model;

import base.BaseModel;

public class AppLaunchConfig implements BaseModel {


    /**
     * Null until set, so callers check it before reading status.
     */
    public EntryInfo entryInfo;
    public UpdateInfo updateInfo;

    public EntryInfo getEntryInfo() {
        return entryInfo;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void setEntryInfo(EntryInfo entryInfo) {
        this.entryInfo = entryInfo;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    /**
     * Holds only a single on or off status.
     */
    public static class EntryInfo implements BaseModel {

        public boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }

    /**
     * Update details: whether an update is offered, its text, whether it is forced, per-platform
     * download URLs, and the androidBundleld and iosBundleld strings, all stored as given.
     */
    public static class UpdateInfo implements BaseModel {

        public boolean status;
        public String text;
        /**
         * Nothing here links force to status, so each one is read on its own.
         */
        public boolean force;
        public String androidDownloadUrl;
        public String iosDownloadUrl;
        public String androidBundleld;
        public String iosBundleld;

        public boolean isStatus() {
            return status;
        }

        public String getText() {
            return text;
        }

        public boolean isForce() {
            return force;
        }

        public String getAndroidDownloadUrl() {
            return androidDownloadUrl;
        }

        public String getIosDownloadUrl() {
            return iosDownloadUrl;
        }

        public String getAndroidBundleld() {
            return androidBundleld;
        }

        public String getIosBundleld() {
            return iosBundleld;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setForce(boolean force) {
            this.force = force;
        }

        public void setAndroidDownloadUrl(String androidDownloadUrl) {
            this.androidDownloadUrl = androidDownloadUrl;
        }

        public void setIosDownloadUrl(String iosDownloadUrl) {
            this.iosDownloadUrl = iosDownloadUrl;
        }

        public void setAndroidBundleld(String androidBundleld) {
            this.androidBundleld = androidBundleld;
        }

        public void setIosBundleld(String iosBundleld) {
            this.iosBundleld = iosBundleld;
        }
    }

}
