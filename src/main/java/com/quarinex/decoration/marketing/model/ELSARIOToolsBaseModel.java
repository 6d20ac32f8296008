/*
 * Holds one selectable tool or menu entry: its label, link, remote or local image, flags and a 0/1
 * selection state. It can travel between Android components as a Parcelable and can be
 * shallow-copied through clone. The parcel write order and the Parcel constructor's read order
 * must stay the same, field for field. getImage and getImageUrl return the same field, so an image
 * loader that works through ImageUrlProvider sees the value set with setImage.
 */
package com.quarinex.decoration.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseModel;
import widget.item.ImageUrlProvider;

public class ELSARIOToolsBaseModel implements BaseModel, ImageUrlProvider, Cloneable,Parcelable {

    public String text;
    public String link;
    public String image;
    public String isnewicon;
    public String limitId;
    public String resourceId;
    /**
     * Local drawable id used next to the remote image string; 0 is the default when nothing is
     * set.
     */
    public int localImageRes;
    public boolean invented;
    /**
     * Stored as an int rather than a boolean because it is written and read with writeInt/readInt
     * and compared against 1.
     */
    public int selected;//是否选中 0 -false  1- true
    public String privilegeType;

    public ELSARIOToolsBaseModel() {
    }

    public void changeSelectedState(){
        // Any value other than 1 becomes 1, and only 1 becomes 0. For example, selected = 2
        // toggles to 1, and toggling again gives 0.
        selected = selected == 1 ? 0 : 1;
    }

    public String getImage() {
        return this.image;
    }

    @Override
    public String getImageUrl() {
        return this.image;
    }

    public String getIsnewicon() {
        return this.isnewicon;
    }

    public String getLimitId() {
        return this.limitId;
    }

    public String getLink() {
        return this.link;
    }

    public int getLocalImageRes() {
        return this.localImageRes;
    }

    public String getPrivilegeType() {
        return this.privilegeType;
    }

    public String getResourceId() {
        return this.resourceId;
    }

    public int getSelected() {
        return this.selected;
    }

    public String getText() {
        return this.text;
    }

    public boolean isInvented() {
        return this.invented;
    }

    public boolean isSelected() {
         // Only the exact value 1 counts as selected, so a stray 2 or -1 reads as not selected.
         return selected == 1 ? true : false;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The setter name differs from the field and from isInvented, but it writes the invented flag.
     */
    public void setInventedItem(boolean invented) {
        this.invented = invented;
    }

    public void setIsnewicon(String isnewicon) {
        this.isnewicon = isnewicon;
    }

    public void setLimitId(String limitId) {
        this.limitId = limitId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocalImageRes(int localImageRes) {
        this.localImageRes = localImageRes;
    }

    public void setPrivilegeType(String privilegeType) {
        this.privilegeType = privilegeType;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one.
        // Adding, removing or reordering a field here without the same change there shifts every
        // later value.
        dest.writeString(this.text);
        dest.writeString(this.link);
        dest.writeString(this.image);
        dest.writeString(this.isnewicon);
        dest.writeString(this.limitId);
        dest.writeInt(this.localImageRes);
        // Parcel is given a boolean as one byte, 1 or 0, and the reader turns it back into true
        // for any nonzero byte.
        dest.writeByte(this.invented ? (byte) 1 : (byte) 0);
        dest.writeString(this.resourceId);
        dest.writeInt(this.selected);
        dest.writeString(this.privilegeType);
    }

    /**
     * Counterpart of writeToParcel. Reads in exactly the same sequence, so resourceId comes after
     * invented here as well, not where it sits among the declared fields.
     */
    public ELSARIOToolsBaseModel(Parcel in) {
        this.text = in.readString();
        this.link = in.readString();
        this.image = in.readString();
        this.isnewicon = in.readString();
        this.limitId = in.readString();
        this.localImageRes = in.readInt();
        this.invented = in.readByte() != 0;
        this.resourceId = in.readString();
        this.selected = in.readInt();
        this.privilegeType = in.readString();
    }

    /**
     * Factory the Parcelable machinery looks up by this name to rebuild instances and typed arrays
     * from a Parcel.
     */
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

    @Override
    public ELSARIOToolsBaseModel clone() throws CloneNotSupportedException {
        return (ELSARIOToolsBaseModel) super.clone();
    }
}
