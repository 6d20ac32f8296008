/*
 * Describes one tool entry (text, link, image URL or local drawable, selection and a few tags)
 * that can be cloned or passed through an Android Parcel. Selection is an int where only 1 means
 * selected, and changeSelectedState toggles it. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and Android rebuilds instances from a Parcel through
 * CREATOR.
 */
package com.quarinex.tool.model;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseModel;
import widget.item.ImageUrlProvider;

public class ELSARIOToolsBaseModel implements BaseModel, ImageUrlProvider, Cloneable, Parcelable {
    public String text;
    public String link;
    public String image;
    public String isnewicon;
    public String limitId;
    /**
     * Drawable resource id used in place of a remote image; ELSARIOToolsModel.parse sets it for
     * the edit entry it creates, which has no image URL.
     */
    public int localImageRes;
    public boolean invented;
    public String resourceId;

    /**
     * 1 means selected; isSelected reads any other value as not selected.
     */
    public int selected;
    public String privilegeType;

    /**
     * Flips between 1 and 0; any value other than 1, for example 2, becomes 1.
     */
    public void changeSelectedState() {
        selected = selected == 1 ? 0 : 1;
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }

    public String getIsnewicon() {
        return isnewicon;
    }

    public String getLimitId() {
        return limitId;
    }

    public int getLocalImageRes() {
        return localImageRes;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsnewicon(String isnewicon) {
        this.isnewicon = isnewicon;
    }

    public void setInventedItem(boolean invented) {
        this.invented = invented;
    }

    public boolean isInvented() {
        return invented;
    }

    public void setLimitId(String limitId) {
        this.limitId = limitId;
    }

    public void setLocalImageRes(int localImageRes) {
        this.localImageRes = localImageRes;
    }

    @Override
    public String getImageUrl() {
        return image;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected == 1;
    }

    @Override
    public ELSARIOToolsBaseModel clone() throws CloneNotSupportedException {
        return (ELSARIOToolsBaseModel) super.clone();
    }

    public String getPrivilegeType() {
        return privilegeType;
    }

    public void setPrivilegeType(String privilegeType) {
        this.privilegeType = privilegeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.link);
        dest.writeString(this.image);
        dest.writeString(this.isnewicon);
        dest.writeString(this.limitId);
        dest.writeInt(this.localImageRes);
        dest.writeByte(this.invented ? (byte) 1 : (byte) 0);
        dest.writeString(this.resourceId);
        dest.writeInt(this.selected);
        dest.writeString(this.privilegeType);
    }

    public ELSARIOToolsBaseModel() {
    }

    public ELSARIOToolsBaseModel(Parcel in) {
        this.text = in.readString();
        this.link = in.readString();
        this.image = in.readString();
        this.isnewicon = in.readString();
        this.limitId = in.readString();
        this.localImageRes = in.readInt();
        // Any non-zero byte reads back as true, which matches the 1 written for true.
        this.invented = in.readByte() != 0;
        this.resourceId = in.readString();
        this.selected = in.readInt();
        this.privilegeType = in.readString();
    }

    public static final Parcelable.Creator<ELSARIOToolsBaseModel> CREATOR = new Parcelable.Creator<ELSARIOToolsBaseModel>() {
        @Override
        public ELSARIOToolsBaseModel createFromParcel(Parcel source) {
            return new ELSARIOToolsBaseModel(source);
        }

        @Override
        public ELSARIOToolsBaseModel[] newArray(int size) {
            return new ELSARIOToolsBaseModel[size];
        }
    };
}
