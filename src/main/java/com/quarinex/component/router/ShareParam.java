/*
 * Holds the parameters of one share action and moves them between components in two forms. The
 * first is an Android Bundle, written by toBundle and read by fromBundle using the string keys in
 * BundleKeys. The second is a Parcel, written by writeToParcel and read by the Parcel constructor
 * through CREATOR. Values come in through public fields, setters, the long positional constructor,
 * or the nested Builder. Some getters resolve values instead of returning the field: they trim,
 * fall back to another field, or ask SdkRegistry. Because toBundle reads through those getters, a
 * bundle carries the resolved values, while the Parcel carries the raw fields.
 */
package com.quarinex.component.router;

import app.router.BundleParams;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.account.SdkRegistry;

/**
 * Implements BundleParams with itself as the type argument, so fromBundle returns a ShareParam. It
 * also implements Parcelable, so a whole instance can be put into an Intent or a Bundle.
 */
public class ShareParam implements BundleParams<ShareParam>, Parcelable {
    /**
     * toBundle and fromBundle both use these constants. The string value, not the constant name,
     * is what pairs a write with its read. Changing a value changes the bundle format on both
     * sides at once.
     */
    public interface BundleKeys {
        String KEY_TITLE = "title";
        String KEY_CONTENT = "content";
        String KEY_LINK = "link";
        String KEY_ICON = "icon";
        String KEY_LINK_TYPE = "linktype";
        String KEY_LINK_ID = "linkid";

        String KEY_OBJECT_ID = "objectid";
        String KEY_SECOND_TYPE = "secondtype";
        String KEY_PROMOTION = "promotion";

        String KEY_OBJECT_TYPE = "objecttype";
        String KEY_WECHAT = "wechat";
        String KEY_QZONE = "qzone";
        String KEY_QRCODE = "qrcode";
        /**
         * KEY_SHOW_RECOMMEND carries the showQrcodeContent field in both directions; there is no
         * field named after it.
         */
        String KEY_SHOW_RECOMMEND = "show_recommend";
        String KEY_EVENT_ID = "eventid";

        String KEY_DRAWABLE = "drawable";
        String KEY_DEFAULT_ICON = "defaulticon";
        String KEY_FILEPATH = "filepath";
        String KEY_ONLY_IMAGE = "only_image";
        String KEY_BITMAP = "bitmap";
        String KEY_HIDE_SINA = "hidesina";
        String KEY_HIDE_IM = "hideim";
        String KEY_SHOW_SAVE = "showsave";
        String KEY_SHOW_QQ = "showqq";
        String KEY_SHOW_COPY = "showcopy";
        String KEY_H5_IMAGE = "h5image";

        String KEY_EXT = "ext";
        String KEY_SUBTEXT = "subtext";
        String KEY_LABEL = "label";

        /**
         * KEY_PROFIT is read and written straight from the profit field, because ShareParam itself
         * has no profit getter or setter.
         */
        String KEY_PROFIT = "profit";

        String KEY_USERNAME = "username";
        String KEY_WEBPAGE_URL = "webpageurl";
        String KEY_PATH = "path";
        String KEY_MP_TITLE = "mptitle";
        String KEY_MP_DESCRIPTION = "mpdescription";
        String KEY_THUMB_URL = "thumburl";
        String KEY_MP_TYPE = "mptype";

        String KEY_CHANNEL = "channel";

        /**
         * These three keys carry qrWxaSwitch, qrWxaPage and qrWxaScene, whose accessors spell WXA
         * in capitals.
         */
        String KEY_QR_WXA_SWITCH = "qr_wxa_switch";
        String KEY_QR_WXA_PAGE = "qr_wxa_page";
        String KEY_QR_WXA_SCENE = "qr_wxa_scene";
    }

    // share type codes
    public interface ShareType{

        /**
         * The codes are String constants, so comparing one with a value must use equals rather
         * than ==.
         */
        String TYPE_1 = "1";
        String TYPE_2 = "2";
        String TYPE_3 = "3";
        String TYPE_4 = "4";
        String TYPE_18 = "18";
        String TYPE_19 = "19";

    }

    /**
     * Every field is public, so callers can skip the setters. The resolving getters below still
     * apply whenever a value is read through them, including in toBundle.
     */
    public String title;
    public String content;
    public String link;
    public String icon;
    public String linkType;
    public String linkId;
    public String objectId;
    public int objectType;
    /**
     * showWechat, showQzone, showQrcodeContent, showCopy and showQq start true. fromBundle does
     * not keep these defaults, because Bundle.getBoolean returns false for a missing key.
     */
    public boolean showWechat = true;
    public boolean showQzone = true;
    /**
     * showQrcode starts false, unlike the neighbouring show flags.
     */
    public boolean showQrcode;
    public boolean showQrcodeContent = true;
    public int eventId;
    /**
     * The constructor, the Builder and the Parcel all carry eventIds. toBundle and fromBundle do
     * not, so after a Bundle round trip it is null.
     */
    public String[] eventIds;
    public String secondType;
    public String promotion;
    /**
     * Zero means unset here; getDrawable then looks for a fallback resource id in SdkRegistry.
     */
    public int drawable;
    /**
     * Null or empty means unset here; getDefaulticon then looks for a fallback in SdkRegistry.
     */
    public String defaulticon;
    public String filepath;
    public boolean onlyImage;
    /**
     * The bitmap travels as a Parcelable in both the Bundle and the Parcel form; null is allowed
     * and comes back as null.
     */
    public Bitmap bitmap;
    public boolean hideSina; //隐藏新浪微博分享
    public boolean hideIm; //隐藏IM分享
    public boolean showSave;
    public boolean showCopy = true;
    public boolean showQq = true; //显示qq分享
    public String label;
    /**
     * remark has a setter and goes through the Parcel, but neither toBundle nor fromBundle carries
     * it.
     */
    public String remark;
    public boolean h5ImageShare;
    public String ext;
    public String subtext;
    public String profit;
    public int channel;

    /**
     * userName through mpType are not taken by the positional constructor or the Builder. They are
     * filled only by their setters, by fromBundle, or by the Parcel constructor.
     */
    public String userName;
    public String webpageUrl;
    public String path;
    public String mpTitle;
    public String mpDescription;
    public String thumbUrl;
    public String mpType;

    /**
     * The qrWxa fields are set through the constructor, their void setters or the public fields.
     * The Builder has no setters for them, only public fields.
     */
    public boolean qrWxaSwitch;
    public String qrWxaPage;
    public String qrWxaScene;

    /**
     * Leaves every field at its declared default, with the five show flags above set to true.
     * fromBundle starts from this constructor and then overwrites every field it reads.
     */
    public ShareParam() {
    }

    /**
     * Builder.build uses this positional constructor. Its parameter order is not the field order:
     * for example, hideIm comes after channel, and filepath comes after promotion. A caller must
     * therefore match arguments strictly by position. It does not set drawable, defaulticon,
     * bitmap, onlyImage, remark, h5ImageShare, ext or userName through mpType. Those keep their
     * declared defaults.
     */
    public ShareParam(String title, String content, String link, String icon, String linkType, String linkId,
                      String objectId, int objectType, boolean showWechat, boolean showQzone, boolean showQrcode, boolean showQrcodeContent,
                      int eventId, String[] eventIds, String secondType, String promotion,
                      String filepath, boolean hideSina, boolean showSave, String subtext, String label,
                      boolean showCopy, boolean showQq, String profit, int channel, boolean hideIm,
                      boolean qrWxaSwitch, String qrWxaPage, String qrWxaScene
    ) {
        this.title = title;
        this.content = content;
        this.link = link;
        this.icon = icon;
        this.linkType = linkType;
        this.linkId = linkId;
        this.objectId = objectId;
        this.objectType = objectType;
        this.showWechat = showWechat;
        this.showQzone = showQzone;
        this.showQrcode = showQrcode;
        this.showQrcodeContent = showQrcodeContent;
        this.eventId = eventId;
        this.eventIds = eventIds;
        this.secondType = secondType;
        this.promotion = promotion;
        this.filepath = filepath;
        this.hideSina = hideSina;
        this.hideIm = hideIm;
        this.showSave = showSave;
        this.subtext = subtext;
        this.label = label;
        this.showCopy = showCopy;
        this.showQq = showQq;
        this.profit = profit;
        this.channel = channel;
        this.qrWxaSwitch = qrWxaSwitch;
        this.qrWxaPage = qrWxaPage;
        this.qrWxaScene = qrWxaScene;
    }

    /**
     * Ignores the receiver's fields and builds a fresh instance, so it can be called on any
     * ShareParam, including an empty one. A missing key reads as null for strings, 0 for ints and
     * false for booleans. For example, a bundle without KEY_WECHAT yields showWechat false, even
     * though the field starts true. eventIds and remark are not read, so they stay null.
     */
    @Override
    public ShareParam fromBundle(Bundle bundle) {
        ShareParam shareParam = new ShareParam();
        shareParam.setTitle(bundle.getString(BundleKeys.KEY_TITLE));
        shareParam.setContent(bundle.getString(BundleKeys.KEY_CONTENT));
        shareParam.setLink(bundle.getString(BundleKeys.KEY_LINK));
        shareParam.setIcon(bundle.getString(BundleKeys.KEY_ICON));
        shareParam.setLinkType(bundle.getString(BundleKeys.KEY_LINK_TYPE));
        shareParam.setLinkId(bundle.getString(BundleKeys.KEY_LINK_ID));
        shareParam.setObjectId(bundle.getString(BundleKeys.KEY_OBJECT_ID));
        shareParam.setSecondType(bundle.getString(BundleKeys.KEY_SECOND_TYPE));
        shareParam.setPromotion(bundle.getString(BundleKeys.KEY_PROMOTION));
        // A missing KEY_OBJECT_TYPE gives 0, which is also the field's default.
        shareParam.setObjectType(bundle.getInt(BundleKeys.KEY_OBJECT_TYPE));
        shareParam.setShowWechat(bundle.getBoolean(BundleKeys.KEY_WECHAT));
        shareParam.setShowQzone(bundle.getBoolean(BundleKeys.KEY_QZONE));
        shareParam.setShowQrcode(bundle.getBoolean(BundleKeys.KEY_QRCODE));
        shareParam.setShowQrcodeContent(bundle.getBoolean(BundleKeys.KEY_SHOW_RECOMMEND));
        shareParam.setEventId(bundle.getInt(BundleKeys.KEY_EVENT_ID));
        // A bundle made by toBundle already holds the fallback-resolved icon and drawable. After a
        // round trip, the registry's value is therefore stored in the field itself, and later
        // changes in SdkRegistry no longer affect this instance.
        shareParam.setDefaulticon(bundle.getString(BundleKeys.KEY_DEFAULT_ICON));
        shareParam.setFilepath(bundle.getString(BundleKeys.KEY_FILEPATH));
        shareParam.setDrawable(bundle.getInt(BundleKeys.KEY_DRAWABLE));
        shareParam.setOnlyImage(bundle.getBoolean(BundleKeys.KEY_ONLY_IMAGE));
        // A missing key gives null, which leaves the instance without a bitmap.
        shareParam.setBitmap((Bitmap) bundle.getParcelable(BundleKeys.KEY_BITMAP));
        shareParam.setHideSina(bundle.getBoolean(BundleKeys.KEY_HIDE_SINA));
        shareParam.setHideIm(bundle.getBoolean(BundleKeys.KEY_HIDE_IM));
        shareParam.setShowSave(bundle.getBoolean(BundleKeys.KEY_SHOW_SAVE));
        shareParam.setShowCopy(bundle.getBoolean(BundleKeys.KEY_SHOW_COPY));
        shareParam.setShowQq(bundle.getBoolean(BundleKeys.KEY_SHOW_QQ));
        shareParam.setH5ImageShare(bundle.getBoolean(BundleKeys.KEY_H5_IMAGE));
        shareParam.setExt(bundle.getString(BundleKeys.KEY_EXT));
        shareParam.setSubtext(bundle.getString(BundleKeys.KEY_SUBTEXT));
        shareParam.setLabel(bundle.getString(BundleKeys.KEY_LABEL));
        shareParam.setUserName(bundle.getString(BundleKeys.KEY_USERNAME));
        shareParam.setWebpageUrl(bundle.getString(BundleKeys.KEY_WEBPAGE_URL));
        shareParam.setPath(bundle.getString(BundleKeys.KEY_PATH));
        shareParam.setMpTitle(bundle.getString(BundleKeys.KEY_MP_TITLE));
        shareParam.setMpDescription(bundle.getString(BundleKeys.KEY_MP_DESCRIPTION));
        shareParam.setThumbUrl(bundle.getString(BundleKeys.KEY_THUMB_URL));
        shareParam.setMpType(bundle.getString(BundleKeys.KEY_MP_TYPE));
        shareParam.setChannel(bundle.getInt(BundleKeys.KEY_CHANNEL));

        shareParam.setQrWXASwitch(bundle.getBoolean(BundleKeys.KEY_QR_WXA_SWITCH));
        shareParam.setQrWXAPage(bundle.getString(BundleKeys.KEY_QR_WXA_PAGE));
        shareParam.setQrWXAScene(bundle.getString(BundleKeys.KEY_QR_WXA_SCENE));
        // Assigned directly because ShareParam has no setter for profit; toBundle writes the field
        // the same way.
        shareParam.profit = bundle.getString(BundleKeys.KEY_PROFIT);

        return shareParam;
    }

    /**
     * The setters in this first group return this and can be chained. The void setters further
     * down cannot, so a chain must end before one of them is called.
     */
    public ShareParam setContent(String content) {
        this.content = content;
        return this;
    }

    public ShareParam setDefaulticon(String defaulticon) {
        this.defaulticon = defaulticon;
        return this;
    }

    public ShareParam setDrawable(int drawable) {
        this.drawable = drawable;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the first non-empty value from three sources, in order: this object's defaulticon,
     * the share module's default icon, then the app proxy's default icon. Before asking a source,
     * each registry step checks that the registry instance and the module or proxy are not null,
     * so a missing one just moves on to the next step. Example: defaulticon is "" and the module
     * icon is "a", so the result is "a" and the app proxy is never consulted.
     */
    public String getDefaulticon() {
        if (!TextUtils.isEmpty(defaulticon)) {
            return defaulticon;
        }
        if (SdkRegistry.getInstance() != null
                && SdkRegistry.getInstance().getModuleShare() != null
                && !TextUtils.isEmpty(SdkRegistry.getInstance().getModuleShare().getDefaultShareIcon())) {
            return SdkRegistry.getInstance().getModuleShare().getDefaultShareIcon();
        }
        if (SdkRegistry.getInstance() != null
                && SdkRegistry.getInstance().getAppProxy() != null
                && !TextUtils.isEmpty(SdkRegistry.getInstance().getAppProxy().getDefaultShareIcon())) {
            return SdkRegistry.getInstance().getAppProxy().getDefaultShareIcon();
        }
        // Reached only when all three sources are empty. It returns the field as it is, which may
        // be null or "".
        return defaulticon;
    }

    /**
     * Uses the same three-step fallback as getDefaulticon, but for a resource id, with 0 meaning
     * unset. Example: drawable is 0, the module's id is 0 and the app proxy's id is 7, so the
     * result is 7.
     */
    public int getDrawable() {
        if (drawable != 0) {
            return drawable;
        }
        if (SdkRegistry.getInstance() != null
                && SdkRegistry.getInstance().getModuleShare() != null
                && SdkRegistry.getInstance().getModuleShare().getShareDrawable() != 0) {
            return SdkRegistry.getInstance().getModuleShare().getShareDrawable();
        }
        if (SdkRegistry.getInstance() != null
                && SdkRegistry.getInstance().getAppProxy() != null
                && SdkRegistry.getInstance().getAppProxy().getShareDrawable() != 0) {
            return SdkRegistry.getInstance().getAppProxy().getShareDrawable();
        }
        // All three sources are 0 here, so this returns 0.
        return drawable;
    }

    public int getEventId() {
        return eventId;
    }

    public String[] getEventIds() {
        return eventIds;
    }

    public String getExt() {
        return ext;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getIcon() {
        // A null or empty icon is returned unchanged, so null stays null. Any other value is
        // trimmed: " a " becomes "a". This differs from getLink, which turns null into "".
        return TextUtils.isEmpty(icon) ? icon : icon.trim();
    }

    public String getLabel() {
        return label;
    }

    public String getLink() {
        // Never returns null. A null or empty link gives "", and any other value has its leading
        // and trailing whitespace trimmed.
        return TextUtils.isEmpty(link) ? "" : link.trim();
    }

    public String getLinkId() {
        // Falls back to the raw link field, not to getLink, so the fallback is neither trimmed nor
        // null-safe. Example: linkId null and link " x " gives " x ", while getLink gives "x".
        return TextUtils.isEmpty(linkId) ? link : linkId;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getMpDescription() {
        return mpDescription;
    }

    public String getMpTitle() {
        return mpTitle;
    }

    public String getMpType() {
        return mpType;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getObjectType() {
        return objectType;
    }

    public String getPath() {
        return path;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getQrWXAPage() {
        return qrWxaPage;
    }
    public String getQrWXAScene() {
        return qrWxaScene;
    }

    public String getRemark() {
        return remark;
    }

    public String getSecondType() {
        return secondType;
    }

    public String getSubtext() {
        return subtext;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public ShareParam setEventId(int eventId) {
        this.eventId = eventId;
        return this;
    }

    public ShareParam setEventIds(String[] eventIds) {
        this.eventIds = eventIds;
        return this;
    }

    public boolean isH5ImageShare() {
        return h5ImageShare;
    }

    public boolean isHideIm() {
        return hideIm;
    }

    public boolean isHideSina() {
        return hideSina;
    }

    /**
     * True when there is no icon to fetch, or when a file path is given. Examples: icon "u" with
     * filepath null gives false; icon null gives true whatever filepath holds; icon "u" with
     * filepath "f" gives true.
     */
    public boolean isLocalImage() {
        return TextUtils.isEmpty(icon) || !TextUtils.isEmpty(filepath);
    }

    public boolean isOnlyImage() {
        return onlyImage;
    }

    public boolean isQrWXASwitch() {
        return qrWxaSwitch;
    }

    public boolean isShowCopy() {
        return showCopy;
    }

    public boolean isShowQq() {
        return showQq;
    }

    public boolean isShowQrcode() {
        return showQrcode;
    }

    public boolean isShowQrcodeContent() {
        return showQrcodeContent;
    }

    public boolean isShowQzone() {
        return showQzone;
    }

    public boolean isShowSave() {
        return showSave;
    }

    public boolean isShowWechat() {
        return showWechat;
    }

    public ShareParam setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public ShareParam setLink(String link) {
        this.link = link;
        return this;
    }

    public ShareParam setLinkId(String linkId) {
        this.linkId = linkId;
        return this;
    }

    public ShareParam setLinkType(String linkType) {
        this.linkType = linkType;
        return this;
    }

    public ShareParam setObjectId(String objectId) {
        this.objectId = objectId;
        return this;
    }

    public ShareParam setObjectType(int objectType) {
        this.objectType = objectType;
        return this;
    }

    public ShareParam setPromotion(String promotion) {
        this.promotion = promotion;
        return this;
    }

    public ShareParam setSecondType(String secondType) {
        this.secondType = secondType;
        return this;
    }

    public ShareParam setShowQrcode(boolean showQrcode) {
        this.showQrcode = showQrcode;
        return this;
    }

    public ShareParam setShowQrcodeContent(boolean showQrcodeContent) {
        this.showQrcodeContent = showQrcodeContent;
        return this;
    }

    /**
     * From here on, setters return void and end any chain, unlike the group above.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setH5ImageShare(boolean h5ImageShare) {
        this.h5ImageShare = h5ImageShare;
    }

    public void setHideIm(boolean hideIm) {
        this.hideIm = hideIm;
    }

    public void setHideSina(boolean hideSina) {
        this.hideSina = hideSina;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMpDescription(String mpDescription) {
        this.mpDescription = mpDescription;
    }

    public void setMpTitle(String mpTitle) {
        this.mpTitle = mpTitle;
    }

    public void setMpType(String mpType) {
        this.mpType = mpType;
    }

    public void setOnlyImage(boolean onlyImage) {
        this.onlyImage = onlyImage;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setQrWXAPage(String qrWxaPage) {
        this.qrWxaPage = qrWxaPage;
    }

    public void setQrWXAScene(String qrWxaScene) {
        this.qrWxaScene = qrWxaScene;
    }

    public void setQrWXASwitch(boolean qrWxaSwitch) {
        this.qrWxaSwitch = qrWxaSwitch;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowCopy(boolean showCopy) {
        this.showCopy = showCopy;
    }

    public void setShowQq(boolean showQq) {
        this.showQq = showQq;
    }

    public void setShowSave(boolean showSave) {
        this.showSave = showSave;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public ShareParam setShowQzone(boolean showQzone) {
        this.showQzone = showQzone;
        return this;
    }
    /**
     * Reads through the getters, so the bundle gets resolved values. Link becomes "" when unset,
     * icon is trimmed, linkId falls back to link, and defaulticon and drawable take their
     * SdkRegistry fallbacks. Every key is written, even when its string is null, so fromBundle
     * always finds the same key set. eventIds and remark are not written.
     */
    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.KEY_TITLE, getTitle());
        bundle.putString(BundleKeys.KEY_CONTENT, getContent());
        bundle.putString(BundleKeys.KEY_LINK, getLink());
        bundle.putString(BundleKeys.KEY_ICON, getIcon());
        bundle.putString(BundleKeys.KEY_LINK_TYPE, getLinkType());
        bundle.putString(BundleKeys.KEY_LINK_ID, getLinkId());
        bundle.putString(BundleKeys.KEY_OBJECT_ID, getObjectId());
        bundle.putString(BundleKeys.KEY_SECOND_TYPE, getSecondType());
        bundle.putString(BundleKeys.KEY_PROMOTION, getPromotion());
        bundle.putInt(BundleKeys.KEY_OBJECT_TYPE, getObjectType());
        bundle.putBoolean(BundleKeys.KEY_WECHAT, isShowWechat());
        bundle.putBoolean(BundleKeys.KEY_QZONE, isShowQzone());
        bundle.putBoolean(BundleKeys.KEY_QRCODE, isShowQrcode());
        bundle.putBoolean(BundleKeys.KEY_SHOW_RECOMMEND, isShowQrcodeContent());
        bundle.putInt(BundleKeys.KEY_EVENT_ID, getEventId());
        // The registry is consulted when the bundle is built, not when it is read. The bundle
        // holds whatever fallback applied at that moment.
        bundle.putString(BundleKeys.KEY_DEFAULT_ICON, getDefaulticon());
        bundle.putString(BundleKeys.KEY_FILEPATH, getFilepath());
        bundle.putInt(BundleKeys.KEY_DRAWABLE, getDrawable());
        bundle.putBoolean(BundleKeys.KEY_ONLY_IMAGE, isOnlyImage());
        bundle.putParcelable(BundleKeys.KEY_BITMAP, getBitmap());
        bundle.putBoolean(BundleKeys.KEY_HIDE_SINA, isHideSina());
        bundle.putBoolean(BundleKeys.KEY_HIDE_IM, isHideIm());
        bundle.putBoolean(BundleKeys.KEY_SHOW_SAVE, isShowSave());
        bundle.putBoolean(BundleKeys.KEY_SHOW_QQ, isShowQq());
        bundle.putBoolean(BundleKeys.KEY_SHOW_COPY, isShowCopy());
        bundle.putBoolean(BundleKeys.KEY_H5_IMAGE, isH5ImageShare());
        bundle.putString(BundleKeys.KEY_EXT, getExt());
        bundle.putString(BundleKeys.KEY_SUBTEXT, getSubtext());
        bundle.putString(BundleKeys.KEY_LABEL, getLabel());

        bundle.putString(BundleKeys.KEY_USERNAME, getUserName());
        bundle.putString(BundleKeys.KEY_WEBPAGE_URL, getWebpageUrl());
        bundle.putString(BundleKeys.KEY_PATH, getPath());
        bundle.putString(BundleKeys.KEY_MP_TITLE, getMpTitle());
        bundle.putString(BundleKeys.KEY_MP_DESCRIPTION, getMpDescription());
        bundle.putString(BundleKeys.KEY_THUMB_URL, getThumbUrl());
        bundle.putString(BundleKeys.KEY_MP_TYPE, getMpType());

        bundle.putInt(BundleKeys.KEY_CHANNEL, getChannel());
        bundle.putBoolean(BundleKeys.KEY_QR_WXA_SWITCH, isQrWXASwitch());
        bundle.putString(BundleKeys.KEY_QR_WXA_PAGE, getQrWXAPage());
        bundle.putString(BundleKeys.KEY_QR_WXA_SCENE, getQrWXAScene());
        // profit is written from the field directly, matching the way fromBundle reads it.
        bundle.putString(BundleKeys.KEY_PROFIT, profit);
        return bundle;
    }

    public ShareParam setShowWechat(boolean showWechat) {
        this.showWechat = showWechat;
        return this;
    }

    public ShareParam setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Collects values in its own public fields, with the same true defaults as ShareParam, and
     * build copies them over. Most setters return the Builder for chaining. setBitmapByte and
     * setFilepath return void. The qrWxa fields and hideIm's neighbours are set only through the
     * public fields where no setter exists.
     */
    public static class Builder {

        public String title;
        public String content;
        public String link;
        public String icon;
        public String linkType;
        public String linkId;
        public String objectId;
        public int objectType;
        public boolean showWechat = true;
        public boolean showQzone = true;
        public boolean showQrcode;
        public boolean showQrcodeContent = true;
        public int eventId;
        public String[] eventIds;
        public String secondType;
        public String promotion;
        public int drawable;
        public String defaulticon;
        public String filepath;
        public boolean onlyImage;
        public Bitmap bitmap;
        public boolean hideSina;
        public boolean hideIm;
        public boolean showSave;
        public byte[] imageByte;
        public String bitmapByte;
        public boolean showQq = true;
        public boolean showCopy = true;
        public String subtext;
        public String label;
        public String profit;
        public int channel;

        public boolean qrWxaSwitch;
        public String qrWxaPage;
        public String qrWxaScene;

        public Builder setShowQrcodeContent(boolean showQrcodeContent) {
            this.showQrcodeContent = showQrcodeContent;
            return this;
        }

        public Builder setShowSave(boolean showSave) {
            this.showSave = showSave;
            return this;
        }

        public Builder setShowWechat(boolean showWechat) {
            this.showWechat = showWechat;
            return this;
        }

        public Builder setSubtext(String subtext) {
            this.subtext = subtext;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Passes its fields by position to the long constructor. It then sets bitmap, drawable,
         * defaulticon and onlyImage, which that constructor does not take. Each call returns a new
         * ShareParam, but the eventIds array and the bitmap are the same references the Builder
         * holds, so later changes to them show through.
         */
        public ShareParam build() {
            ShareParam shareParam = new ShareParam(this.title, this.content, this.link, this.icon, this.linkType,
                    this.linkId, this.objectId, this.objectType, this.showWechat, this.showQzone, this.showQrcode,
                    this.showQrcodeContent, this.eventId, this.eventIds, this.secondType, this.promotion,
                    this.filepath, this.hideSina, this.showSave, this.subtext, this.label, this.showCopy,
                    this.showQq, profit, channel, hideIm, qrWxaSwitch, qrWxaPage, qrWxaScene);
            shareParam.setBitmap(this.bitmap);
            shareParam.setDrawable(this.drawable);
            shareParam.setDefaulticon(this.defaulticon);
            shareParam.setOnlyImage(this.onlyImage);
            return shareParam;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setChannel(int channel) {
            this.channel = channel;
            return this;
        }


        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setDefaulticon(String defaulticon) {
            this.defaulticon = defaulticon;
            return this;
        }

        public Builder setDrawable(int drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setEventIds(String[] eventIds) {
            this.eventIds = eventIds;
            return this;
        }


        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getBitmapByte() {
            return bitmapByte;
        }

        public String getDefaulticon() {
            return defaulticon;
        }

        public int getDrawable() {
            return drawable;
        }

        public String getFilepath() {
            return filepath;
        }

        public byte[] getImageByte() {
            return imageByte;
        }

        public Builder setHideIm(boolean hideIm) {
            this.hideIm = hideIm;
            return this;
        }

        public Builder setHideSina(boolean hideSina) {
            this.hideSina = hideSina;
            return this;
        }

        public boolean isHideIm() {
            return hideIm;
        }

        public boolean isHideSina() {
            return hideSina;
        }

        public boolean isOnlyImage() {
            return onlyImage;
        }

        public boolean isShowSave() {
            return showSave;
        }

        public Builder setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder setImageByte(byte[] imageByte) {
            this.imageByte = imageByte;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public Builder setLinkId(String linkId) {
            this.linkId = linkId;
            return this;
        }

        public Builder setLinkType(String linkType) {
            this.linkType = linkType;
            return this;
        }

        public Builder setObjectId(String objectId) {
            this.objectId = objectId;
            return this;
        }

        public Builder setObjectType(int objectType) {
            this.objectType = objectType;
            return this;
        }

        public Builder setShowQrcode(boolean showQrcode) {
            this.showQrcode = showQrcode;
            return this;
        }

        /**
         * Returns void, unlike most Builder setters, so it cannot sit in the middle of a chain;
         * setFilepath below behaves the same way.
         */
        public void setBitmapByte(String bitmapByte) {
            this.bitmapByte = bitmapByte;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public Builder setProfit(String profit) {
            this.profit = profit;
            return this;
        }

        public Builder setPromotion(String promotion) {
            this.promotion = promotion;
            return this;
        }

        public Builder setSecondType(String secondType) {
            this.secondType = secondType;
            return this;
        }

        public Builder setShowCopy(boolean showCopy) {
            this.showCopy = showCopy;
            return this;
        }

        public Builder setShowQzone(boolean showQzone) {
            this.showQzone = showQzone;
            return this;
        }

        public Builder setShowQq(boolean showQq) {
            this.showQq = showQq;
            return this;
        }

        public Builder setOnlyImage(boolean onlyImage) {
            this.onlyImage = onlyImage;
            return this;
        }
    }

    /**
     * Returning 0 declares that no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order, and the Parcel constructor must read them back in
     * exactly that order. A Parcel has no keys, so adding, removing or reordering one write
     * without the matching read shifts every later value. Booleans are written as one byte each: 1
     * for true, 0 for false. Raw fields are written here, with no trimming or registry fallback,
     * and eventIds and remark are kept.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.link);
        dest.writeString(this.icon);
        dest.writeString(this.linkType);
        dest.writeString(this.linkId);
        dest.writeString(this.objectId);
        dest.writeInt(this.objectType);
        dest.writeByte(this.showWechat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showQzone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showQrcode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showQrcodeContent ? (byte) 1 : (byte) 0);
        dest.writeInt(this.eventId);
        dest.writeStringArray(this.eventIds);
        dest.writeString(this.secondType);
        dest.writeString(this.promotion);
        dest.writeInt(this.drawable);
        dest.writeString(this.defaulticon);
        dest.writeString(this.filepath);
        // flags is passed on to the bitmap's own write; a null bitmap is written as null and is
        // read back as null.
        dest.writeParcelable(this.bitmap, flags);
        dest.writeByte(this.onlyImage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideSina ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideIm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showSave ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showQq ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showCopy ? (byte) 1 : (byte) 0);
        dest.writeString(this.remark);
        dest.writeByte(this.h5ImageShare ? (byte) 1 : (byte) 0);
        dest.writeString(this.ext);
        dest.writeString(this.subtext);
        dest.writeString(this.label);
        dest.writeString(this.profit);
        dest.writeString(this.userName);
        dest.writeString(this.webpageUrl);
        dest.writeString(this.path);
        dest.writeString(this.mpTitle);
        dest.writeString(this.mpDescription);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.mpType);
        dest.writeInt(this.channel);
        dest.writeByte(this.qrWxaSwitch ? (byte) 1 : (byte) 0);
        dest.writeString(this.qrWxaPage);
        dest.writeString(this.qrWxaScene);
    }

    /**
     * Mirrors writeToParcel: each read must match the write at the same position in both type and
     * order. A byte reads as true when it is nonzero. The field initializers run first, but every
     * field is then overwritten from the Parcel.
     */
    public ShareParam(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.link = in.readString();
        this.icon = in.readString();
        this.linkType = in.readString();
        this.linkId = in.readString();
        this.objectId = in.readString();
        this.objectType = in.readInt();
        this.showWechat = in.readByte() != 0;
        this.showQzone = in.readByte() != 0;
        this.showQrcode = in.readByte() != 0;
        this.showQrcodeContent = in.readByte() != 0;
        this.eventId = in.readInt();
        // createStringArray returns null when a null array was written, so a null eventIds
        // survives as null.
        this.eventIds = in.createStringArray();
        this.secondType = in.readString();
        this.promotion = in.readString();
        this.drawable = in.readInt();
        this.defaulticon = in.readString();
        this.filepath = in.readString();
        // Uses Bitmap's class loader to rebuild the bitmap from the Parcel.
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.onlyImage = in.readByte() != 0;
        this.hideSina = in.readByte() != 0;
        this.hideIm = in.readByte() != 0;
        this.showSave = in.readByte() != 0;
        this.showQq = in.readByte() != 0;
        this.showCopy = in.readByte() != 0;
        this.remark = in.readString();
        this.h5ImageShare = in.readByte() != 0;
        this.ext = in.readString();
        this.subtext = in.readString();
        this.label = in.readString();
        this.profit = in.readString();
        this.userName = in.readString();
        this.webpageUrl = in.readString();
        this.path = in.readString();
        this.mpTitle = in.readString();
        this.mpDescription = in.readString();
        this.thumbUrl = in.readString();
        this.mpType = in.readString();
        this.channel = in.readInt();
        this.qrWxaSwitch = in.readByte() != 0;
        this.qrWxaPage = in.readString();
        this.qrWxaScene = in.readString();
    }

    /**
     * Parcelable requires this field. The framework calls it to rebuild instances through the
     * Parcel constructor and to allocate arrays of the given size.
     */
    public static final Creator<ShareParam> CREATOR = new Creator<ShareParam>() {
        @Override
        public ShareParam createFromParcel(Parcel source) {
            return new ShareParam(source);
        }

        @Override
        public ShareParam[] newArray(int size) {
            return new ShareParam[size];
        }
    };
}
