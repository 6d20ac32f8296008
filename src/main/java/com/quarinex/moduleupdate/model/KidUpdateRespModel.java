/*
 * Models an update-check response as nested objects: the outer holder's data wraps the Android
 * update info, whose UpdateModel carries version numbers, texts and a download link and can travel
 * in a Parcel. UpdateModel compares its own version field with versioncode to decide whether an
 * update is needed, and with vcforce or the forceupdate flag to decide whether it is forced.
 * valid() accepts a model only when it has a download link, independent of the version fields.
 */
package com.quarinex.moduleupdate.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import base.BaseModel;

public class KidUpdateRespModel implements BaseModel {


    public AndroidUpdateModel data;

    public AndroidUpdateModel getData() {
        return data;
    }

    public void setData(AndroidUpdateModel data) {
        this.data = data;
    }

    public static class AndroidUpdateModel implements BaseModel {
        public UpdateModel androidupdateinfo;

        public UpdateModel getAndroidupdateinfo() {
            return androidupdateinfo;
        }

        public void setAndroidupdateinfo(UpdateModel androidupdateinfo) {
            this.androidupdateinfo = androidupdateinfo;
        }
    }

    /**
     * The only parcelable class here. It travels between components while the outer holders stay
     * plain BaseModel objects.
     */
    public static class UpdateModel implements Parcelable, BaseModel {

        public int forceupdate;
        public int vcforce;
        public String desc;
        public String downlink;
        public int versioncode;
        public String versionname;
        public int version;
        public String nextversiondesc;
        public String title;

        public String getDesc() {
            return desc;
        }

        public String getDownlink() {
            return downlink;
        }

        public String getNextversiondesc() {
            return nextversiondesc;
        }

        public String getTitle() {
            return title;
        }

        public int getVersion() {
            return version;
        }

        public int getVersioncode() {
            return versioncode;
        }

        public String getVersionname() {
            return versionname;
        }

        /**
         * Returns a string flag rather than a boolean: "1" when forceupdate equals 1 or when
         * version is below vcforce, otherwise "0". For example, version 5 with vcforce 7 gives "1"
         * even when forceupdate is 0, and version 7 with vcforce 7 and forceupdate 0 gives "0".
         */
        public String isForceUpdate() {
            return forceupdate == 1 || version < vcforce ? "1" : "0";
        }

        /**
         * This and isNeedUpdate are exact opposites for any pair of ints. Version 3 with
         * versioncode 4 gives false here and true there, and equal values count as latest.
         */
        public boolean isLatestVersion() {
            return version >= versioncode;
        }

        public boolean isNeedUpdate() {
            return version < versioncode;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDownlink(String downlink) {
            this.downlink = downlink;
        }

        public void setForceupdate(int forceupdate) {
            this.forceupdate = forceupdate;
        }

        public void setNextversiondesc(String nextversiondesc) {
            this.nextversiondesc = nextversiondesc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVcforce(int vcforce) {
            this.vcforce = vcforce;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setVersioncode(int versioncode) {
            this.versioncode = versioncode;
        }

        public void setVersionname(String versionname) {
            this.versionname = versionname;
        }

        /**
         * TextUtils.isEmpty treats both null and "" as empty, so a model without a link is invalid
         * whatever its version fields say.
         */
        public boolean valid() {
            return !TextUtils.isEmpty(downlink);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.forceupdate);
            dest.writeInt(this.vcforce);
            dest.writeString(this.desc);
            dest.writeString(this.downlink);
            dest.writeInt(this.versioncode);
            dest.writeString(this.versionname);
            dest.writeInt(this.version);
            dest.writeString(this.nextversiondesc);
            dest.writeString(this.title);

        }

        public UpdateModel() {
        }

        public UpdateModel(Parcel in) {
            this.forceupdate = in.readInt();
            this.vcforce = in.readInt();
            this.desc = in.readString();
            this.downlink = in.readString();
            this.versioncode = in.readInt();
            this.versionname = in.readString();
            this.version = in.readInt();
            this.nextversiondesc = in.readString();
            this.title = in.readString();

        }

        public static final Creator<UpdateModel> CREATOR = new Creator<UpdateModel>() {
            @Override
            public UpdateModel createFromParcel(Parcel source) {
                return new UpdateModel(source);
            }

            @Override
            public UpdateModel[] newArray(int size) {
                return new UpdateModel[size];
            }
        };
    }
}
