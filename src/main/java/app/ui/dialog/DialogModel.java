/*
 * Holds the content, the two buttons with their click listeners, and the behaviour flags of a
 * shared popup dialog. Values are collected on the nested Builder, and build passes that builder
 * to the protected constructor, which copies each field into a new DialogModel. The model has
 * getters only, so its values are fixed once it is built.
 */
package app.ui.dialog;

import android.view.View;

/**
 * @描述 公共弹窗模型
 */

public class DialogModel {
    private String title;
    private String message;
    private String link;
    private long time;
    private String okBtnText;
    private View.OnClickListener okListener;
    private String cancelBtnText;
    private View.OnClickListener cancelListener;
    private String icon;
    private boolean needQueue;
    /**
     * 是否需求关闭
     */
    private boolean needClose;
    private String businessType;


    /**
     * Reads all twelve builder fields exactly once. Calling builder setters afterwards leaves this
     * model unchanged, but the listener objects are shared by reference.
     */
    protected DialogModel(Builder builder) {

        title = builder.title;
        message = builder.message;
        link = builder.link;
        time = builder.time;
        okBtnText = builder.okBtnText;
        okListener = builder.okListener;
        cancelBtnText = builder.cancelBtnText;
        cancelListener = builder.cancelListener;
        icon = builder.icon;
        needQueue = builder.needQueue;
        needClose = builder.needClose;
        businessType = builder.businessType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCancelBtnText() {
        return cancelBtnText;
    }

    /**
     * Returns the listener passed to setCancelListener, or null if none was set.
     */
    public View.OnClickListener getCancelListenr() {
        return cancelListener;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }


    public String getOkBtnText() {
        return okBtnText;
    }

    public View.OnClickListener getOkListener() {
        return okListener;
    }

    /**
     * Returns 0 when setTime was never called; this class fixes no unit for the value.
     */
    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeedClose() {
        return needClose;
    }

    public boolean isNeedQueue() {
        return needQueue;
    }

    /**
     * Fluent builder in which each setter stores one value and returns this builder, so calls can
     * chain. build can run more than once, making separate models with the same values.
     */
    public static final class Builder {

        private String title;
        private String message;
        private String link;
        private long time;
        private String okBtnText;
        private View.OnClickListener okListener;
        private String cancelBtnText;
        private View.OnClickListener cancelListener;
        private String icon;
        /**
         * Both flags stay false unless their setters are called; the string and listener fields
         * stay null and time stays 0.
         */
        private boolean needQueue = false;
        private boolean needClose = false;
        private String businessType;

        public Builder() {

        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }

        public Builder setMessage(String val) {
            message = val;
            return this;
        }


        public Builder setLink(String val) {
            link = val;
            return this;
        }

        public Builder setTime(long val) {
            time = val;
            return this;
        }

        public Builder setOkBtnText(String val) {
            okBtnText = val;
            return this;
        }

        public Builder setOkListener(View.OnClickListener okListener) {
            this.okListener = okListener;
            return this;
        }

        public Builder setCancelBtnText(String val) {
            cancelBtnText = val;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setIcon(String val) {
            icon = val;
            return this;
        }

        public Builder setNeedQueue(boolean val) {
            needQueue = val;
            return this;
        }

        public Builder setNeedClose(boolean val) {
            needClose = val;
            return this;
        }

        public Builder setBusinessType(String val) {
            businessType = val;
            return this;
        }

        /**
         * No validation happens here: any unset field reaches the model as null, 0 or false.
         */
        public DialogModel build() {
            return new DialogModel(this);
        }
    }

}
