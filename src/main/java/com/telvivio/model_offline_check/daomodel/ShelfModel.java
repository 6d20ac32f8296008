/*
 * Maps rows of the existing table bb_shelf, each a shelf code, description and category code kept
 * as text. createInDb is false, so greenDAO does not create the table. The class is also
 * Parcelable, writing and reading its three strings in one fixed order so a shelf can be passed
 * between Android components.
 */
package com.telvivio.model_offline_check.daomodel;

import android.os.Parcel;
import android.os.Parcelable;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "bb_shelf", createInDb = false)
public class ShelfModel implements Parcelable {

    @Property(nameInDb = "shelf_code")
    private String shelf_code;
    @Property(nameInDb = "shelf_desc")
    private String shelf_desc;
    @Property(nameInDb = "category_code")
    private String category_code;

    public ShelfModel(String shelf_code, String shelf_desc, String category_code) {
        this.shelf_code = shelf_code;
        this.shelf_desc = shelf_desc;
        this.category_code = category_code;
    }

    public ShelfModel() {
    }

    public String getShelf_code() {
        return this.shelf_code;
    }

    public void setShelf_code(String shelf_code) {
        this.shelf_code = shelf_code;
    }

    public String getShelf_desc() {
        return this.shelf_desc;
    }

    public void setShelf_desc(String shelf_desc) {
        this.shelf_desc = shelf_desc;
    }

    public String getCategory_code() {
        return this.category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    /**
     * Reads shelf_code, shelf_desc and category_code in the order writeToParcel writes them. A new
     * field must go at the same position in both methods.
     */
    protected ShelfModel(Parcel in) {
        shelf_code = in.readString();
        shelf_desc = in.readString();
        category_code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed, because writeString records null and readString gives it back
        // as null.
        dest.writeString(shelf_code);
        dest.writeString(shelf_desc);
        dest.writeString(category_code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Android to rebuild a ShelfModel from a Parcel; newArray only sizes an array of
     * nulls.
     */
    public static final Creator<ShelfModel> CREATOR = new Creator<ShelfModel>() {
        @Override
        public ShelfModel createFromParcel(Parcel in) {
            return new ShelfModel(in);
        }

        @Override
        public ShelfModel[] newArray(int size) {
            return new ShelfModel[size];
        }
    };
}
