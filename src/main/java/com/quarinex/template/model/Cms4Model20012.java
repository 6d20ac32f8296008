/*
 * Describes a notice module holding one message with a link, a container style and a visibility
 * flag. InfoEntity equality compares message and link with null-aware string checks, so two
 * notices with the same text and link count as equal. getType returns 1, and isValid requires a
 * non-empty message.
 */
package com.quarinex.template.model;

import android.text.TextUtils;

import com.quarinex.template.model.style.ContainerStyleEntity;

import app.module.meta.FeatureModule;

@FeatureModule(moduleId = "20012")
public class Cms4Model20012 extends CmsBaseModel {

    public DataEntity data;
    public StyleEntity style;
    /**
     * Starts true and setVisible is its only setter. isValid ignores it, so a hidden model can
     * still be valid.
     */
    public boolean isVisible = true;

    public DataEntity getData() {
        return data;
    }

    public StyleEntity getStyle() {
        return style;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public static class DataEntity {
        public InfoEntity info;

        public InfoEntity getInfo() {
            return info;
        }

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        public static class InfoEntity {
            public String message;
            public String link;

            /**
             * TextUtils.equals treats two nulls as equal, so notices whose message and link are
             * both null match. Anything that is not an InfoEntity, null included, gives false.
             */
            @Override
            public boolean equals(Object obj) {
                if (obj instanceof InfoEntity) {
                    InfoEntity other = (InfoEntity) obj;
                    boolean eq = TextUtils.equals(message, other.getMessage()) && TextUtils.equals(link, other.getLink());
                    return eq;
                }
                return false;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }

    public static class StyleEntity {
        public ContainerStyleEntity container;

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isValid() {
        // The link is not checked, so a message with no link is still valid.
        return data != null && data.info != null && !TextUtils.isEmpty(data.info.message);
    }
}
