/*
 * Represents one material from the material centre. Its raw JSON content turns into a typed
 * MaterialContent on first request, with the class picked by content_type. The view that shows it
 * comes from a factory looked up by name. When parcelled, the cached content is written back as
 * JSON, so changes made to it carry over to the copy.
 */
package com.quarinex.material.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.material.view.MaterialNoSupportView;
import com.quarinex.material.view.MaterialView;

import app.material.view.BaseMaterialViewFactory;
import base.BaseModel;

/**
 * One material of the material centre. content holds its JSON, read by content_type into a
 * MaterialContent, which is parsed once and then kept, so changes to it stay with the material.
 */
public class Material implements Parcelable, BaseModel {

    /**
     * content_type codes that contentClass maps to content classes; any other code has no content
     * class.
     */
    public static final int TYPE_PIC = 10001;
    public static final int TYPE_MUSIC = 10003;
    public static final int TYPE_PRODUCT = 20001;
    public static final int TYPE_POSTER = 30001;

    public String product_id;
    public String platform_id;
    public String category_id;
    public String name;
    public String intro;
    public String cover;
    public String content;
    public int content_type;
    public int showtap;
    public int browse_count;
    public int use_count;
    public long update_time;
    public String shareCount;
    public String scanCount;
    public String inviteNewerCount;
    public String miniProgramCodeUrl;
    public int miniProgramUrlStatus;

    /**
     * Cache of the parsed content. Being transient, Gson and Java serialization skip it, so only
     * the content string travels.
     */
    public transient MaterialContent materialContent;

    /**
     * Parses only while nothing is cached and content is non-empty. An unknown type or a failed
     * parse leaves the cache null, so a later call tries to parse again.
     */
    public MaterialContent getMaterialContent() {
        if (materialContent == null && !TextUtils.isEmpty(content)) {
            Class<? extends MaterialContent> type = contentClass(content_type);
            try {
                materialContent = type == null ? null : new Gson().fromJson(content, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return materialContent;
    }

    /**
     * Returns null for any unlisted code, which makes getMaterialContent return null.
     */
    public static Class<? extends MaterialContent> contentClass(int contentType) {
        switch (contentType) {
            case TYPE_PIC:
                return MaterialPicContent.class;
            case TYPE_MUSIC:
                return MusicInfo.class;
            case TYPE_PRODUCT:
                return MaterialProductContent.class;
            case TYPE_POSTER:
                return MaterialPosterContent.class;
            default:
                return null;
        }
    }

    /**
     * The view factory is looked up by name, so this model does not depend on every view it can
     * be shown in. Without the factory the material shows as not supported.
     */
    public MaterialView getMaterialView(Context context) {
        try {
            // A missing class, a failed cast or instantiation, or an exception from createView all
            // fall back to MaterialNoSupportView.
            BaseMaterialViewFactory factory = (BaseMaterialViewFactory) Class.forName("app.material.view.DefaultMaterialViewFactory").newInstance();
            return factory.createView(context, content_type);
        } catch (Exception e) {
            return new MaterialNoSupportView(context);
        }
    }

    public Material() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The copy starts with no
     * cached content and parses it again on first use.
     */
    public Material(Parcel in) {
        product_id = in.readString();
        platform_id = in.readString();
        category_id = in.readString();
        name = in.readString();
        intro = in.readString();
        cover = in.readString();
        content = in.readString();
        content_type = in.readInt();
        showtap = in.readInt();
        browse_count = in.readInt();
        use_count = in.readInt();
        update_time = in.readLong();
        shareCount = in.readString();
        scanCount = in.readString();
        inviteNewerCount = in.readString();
        miniProgramCodeUrl = in.readString();
        miniProgramUrlStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product_id);
        dest.writeString(platform_id);
        dest.writeString(category_id);
        dest.writeString(name);
        dest.writeString(intro);
        dest.writeString(cover);
        // Writes the cached content back as JSON when it exists, so edits to it survive. For
        // example, a changed MusicInfo title shows up in the rebuilt material's content.
        dest.writeString(materialContent != null ? new Gson().toJson(materialContent) : content);
        dest.writeInt(content_type);
        dest.writeInt(showtap);
        dest.writeInt(browse_count);
        dest.writeInt(use_count);
        dest.writeLong(update_time);
        dest.writeString(shareCount);
        dest.writeString(scanCount);
        dest.writeString(inviteNewerCount);
        dest.writeString(miniProgramCodeUrl);
        dest.writeInt(miniProgramUrlStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild materials and arrays from a Parcel.
     */
    public static final Creator<Material> CREATOR = new Creator<Material>() {
        @Override
        public Material createFromParcel(Parcel source) {
            return new Material(source);
        }

        @Override
        public Material[] newArray(int size) {
            return new Material[size];
        }
    };
}
