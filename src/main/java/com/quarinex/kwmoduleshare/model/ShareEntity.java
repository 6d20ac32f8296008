/*
 * Carries the values of one share: text, icon and link strings, raw image bytes, a Bundle of
 * extras and routing values such as path, page, userName and miniType. Every field except extras
 * is marked @Expose, so a Gson instance that requires the annotation writes them all and leaves
 * extras out. Each getter and setter reads or writes its field directly, except that getExtras
 * never returns null. clone gives the copy its own Bundle and byte array, so changing one copy's
 * extras mapping or image bytes does not change the other's.
 */
package com.quarinex.kwmoduleshare.model;

import android.os.Bundle;

import com.google.gson.annotations.Expose;

import base.BaseModel;

public class ShareEntity implements BaseModel, Cloneable {

    @Expose
    public String title;
    @Expose
    public String subText;//副标题
    @Expose
    public String content;
    @Expose
    public String icon;
    @Expose
    public String bigIcon;
    @Expose
    public String link;
    @Expose
    public String label;
    @Expose
    public String linkId;
    /**
     * The getter and setter share this array by reference; only clone makes a separate copy.
     */
    @Expose
    public byte[] imageBytes;
    public Bundle extras;
    @Expose
    public String defaultContent;
    @Expose
    public String defaultTitle;
    @Expose
    public String token;
    @Expose
    public String linkType;
    @Expose
    public String promotion;
    @Expose
    public String objectId;
    /**
     * Primitive int, so it reads 0 when never set, where the String fields read null.
     */
    @Expose
    public int objectType;
    /**
     * Reads 0 when never set, like objectType.
     */
    @Expose
    public int miniType;
    @Expose
    public String path;
    @Expose
    public String secondType;
    @Expose
    public String userName;
    @Expose
    public String page;
    @Expose
    public String scene;
    @Expose
    public String originalLink;

    public String getBigIcon() {
        return bigIcon;
    }

    public String getContent() {
        return content;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public Bundle getExtras() {
        // When extras is null this returns a new empty Bundle without storing it, so values put
        // into that Bundle are not kept; call setExtras to keep them.
        return extras == null ? new Bundle() : extras;
    }

    public String getIcon() {
        return icon;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public String getLabel() {
        return label;
    }

    public String getLink() {
        return link;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkType() {
        return linkType;
    }

    public int getMiniType() {
        return miniType;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getObjectType() {
        return objectType;
    }

    public String getOriginalLink() {
        return originalLink;
    }

    public String getPage() {
        return page;
    }

    public String getPath() {
        return path;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getScene() {
        return scene;
    }

    public String getSecondType() {
        return secondType;
    }

    public String getSubText() {
        return subText;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public void setBigIcon(String bigIcon) {
        this.bigIcon = bigIcon;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setMiniType(int miniType) {
        this.miniType = miniType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public void setOriginalLink(String originalLink) {
        this.originalLink = originalLink;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSecondType(String secondType) {
        this.secondType = secondType;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public ShareEntity clone() throws CloneNotSupportedException {

        // super.clone copies every field shallowly; Strings need no further copy, but the Bundle
        // and the array would still be shared without the steps below.
        ShareEntity result = (ShareEntity) super.clone();
        Bundle extras = result.extras;
        if (extras != null) {
            // Bundle.clone yields a new Bundle with the same entries, so adding or removing keys
            // in the copy leaves the original's mapping alone, though the stored values are the
            // same objects.
            result.extras = (Bundle) extras.clone();
        }
        if (result.imageBytes != null) {
            // Array clone copies the bytes, so a later write to either array stays in that array.
            result.imageBytes = result.imageBytes.clone();
        }

        return result;
    }
}
