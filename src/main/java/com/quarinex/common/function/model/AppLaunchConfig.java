/*
 * Model that holds two nested BaseModel parts. UpdateInfo has status and force flags, a text, and
 * per-platform download URL and bundle strings; EntryInfo has a single status flag. The outer
 * object only references the two parts, and each stays null until it is set. All fields are public
 * and mirrored by getters and setters, and the boolean fields are read through is-prefixed
 * getters.
 */
package com.quarinex.common.function.model;

import base.BaseModel;

public class AppLaunchConfig implements BaseModel {

    /**
     * Null until setUpdateInfo or a direct assignment, so callers that read nested fields must
     * check it first.
     */
    public UpdateInfo updateInfo;
    /**
     * Null until set, like updateInfo.
     */
    public EntryInfo entryInfo;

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
     * The field names androidBundleld and iosBundleld are spelled as shown, and their getters and
     * setters repeat that spelling, so renaming one means renaming all three together.
     */
    public static class UpdateInfo implements BaseModel {
        /**
         * Both booleans default to false, so a fresh UpdateInfo reports false from isStatus and
         * isForce until they are set.
         */
        public boolean status;
        public boolean force;
        public String text;
        public String androidDownloadUrl;
        public String androidBundleld;
        public String iosDownloadUrl;
        public String iosBundleld;


        public String getAndroidBundleld() {
            return androidBundleld;
        }

        public String getAndroidDownloadUrl() {
            return androidDownloadUrl;
        }

        public String getIosBundleld() {
            return iosBundleld;
        }

        public String getIosDownloadUrl() {
            return iosDownloadUrl;
        }

        public String getText() {
            return text;
        }

        public boolean isForce() {
            return force;
        }

        public boolean isStatus() {
            return status;
        }

        public void setAndroidBundleld(String androidBundleld) {
            this.androidBundleld = androidBundleld;
        }

        public void setAndroidDownloadUrl(String androidDownloadUrl) {
            this.androidDownloadUrl = androidDownloadUrl;
        }

        public void setForce(boolean force) {
            this.force = force;
        }

        public void setIosBundleld(String iosBundleld) {
            this.iosBundleld = iosBundleld;
        }

        public void setIosDownloadUrl(String iosDownloadUrl) {
            this.iosDownloadUrl = iosDownloadUrl;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Holds one boolean that stays false until it is set.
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
}
