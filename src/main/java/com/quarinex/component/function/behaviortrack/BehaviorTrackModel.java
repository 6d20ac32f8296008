/*
 * Carries an operation description with a menu code and menu name, and implements Parcelable so
 * the three strings can be passed through an Android Parcel. writeToParcel writes optDesc,
 * menuCode and menuName in that order, and the Parcel constructor reads them back in the same
 * order. CREATOR hooks that constructor into the Parcelable machinery.
 */
package com.quarinex.component.function.behaviortrack;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseModel;

public class BehaviorTrackModel implements BaseModel, Parcelable {

    /**
     * Android looks up this static field to rebuild instances; createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<BehaviorTrackModel> CREATOR = new Creator<BehaviorTrackModel>() {
        @Override
        public BehaviorTrackModel createFromParcel(Parcel source) {
            return new BehaviorTrackModel(source);
        }

        @Override
        public BehaviorTrackModel[] newArray(int size) {
            return new BehaviorTrackModel[size];
        }
    };
    public String optDesc;
    public String menuCode;
    public String menuName;


    public BehaviorTrackModel(String optDesc, String menuCode, String menuName) {
        super();
        this.optDesc = optDesc;
        this.menuCode = menuCode;
        this.menuName = menuName;
    }


    public String getMenuCode() {
        return menuCode;
    }


    public String getMenuName() {
        return menuName;
    }


    public String getOptDesc() {
        return optDesc;
    }


    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }


    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }


    public void setOptDesc(String optDesc) {
        this.optDesc = optDesc;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or values land in
        // the wrong fields.
        dest.writeString(this.optDesc);
        dest.writeString(this.menuCode);
        dest.writeString(this.menuName);
    }

    /**
     * A null written by writeString comes back as null from readString, so any of the three fields
     * may be null after unparcelling.
     */
    public BehaviorTrackModel(Parcel in) {
        this.optDesc = in.readString();
        this.menuCode = in.readString();
        this.menuName = in.readString();
    }
}
