package com.daldenia.component.util.recyclerview;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class RecyclerGroupTitleItem<T extends RecyclerGroupItem> extends RecyclerGroupItem {
    public int count;
    public boolean expanded;

    public String name;
    public String description;
    public List<T> children;

    /**
     * A group starts expanded unless the other constructor is used.
     */
    public RecyclerGroupTitleItem() {
        this(true);
    }

    /**
     * Puts this title's itemId into the child's groupId, which links the child to this group.
     * Duplicates are not checked.
     */
    public void addChild(T child) {
        child.groupId = itemId;
        children.add(child);
    }

    public RecyclerGroupTitleItem(boolean expanded) {
        children = new ArrayList<>();
        this.expanded = expanded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.count);
        dest.writeByte(this.expanded ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.description);
        // The list's class name goes before the list and the reader looks it up. Keep this
        // field order in step with the Parcel constructor.
        dest.writeString(this.children.getClass().getName());
        dest.writeList(this.children);
    }

    /**
     * Reads in the exact order writeToParcel wrote. The list is created only after the class
     * lookup, so children stays null if the lookup fails.
     */
    public RecyclerGroupTitleItem(Parcel in) {
        super(in);
        this.count = in.readInt();
        this.expanded = in.readByte() != 0;
        this.name = in.readString();
        this.description = in.readString();
        String className = in.readString();
        try {
            Class.forName(className);
            this.children = new ArrayList<>();
            in.readList(this.children, RecyclerGroupTitleItem.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<RecyclerGroupTitleItem> CREATOR = new Creator<RecyclerGroupTitleItem>() {
        @Override
        public RecyclerGroupTitleItem createFromParcel(Parcel source) {
            return new RecyclerGroupTitleItem(source);
        }

        @Override
        public RecyclerGroupTitleItem[] newArray(int size) {
            return new RecyclerGroupTitleItem[size];
        }
    };
}
