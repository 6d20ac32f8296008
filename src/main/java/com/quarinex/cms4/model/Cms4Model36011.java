/*
 * Holds the module's content and styling as two nested serializable beans. UserInfo carries the
 * card's texts, images and link, and ModelStyle wraps one container style. The outer model is
 * tagged with its module id by the annotation and does not override isValid here.
 */
package com.quarinex.cms4.model;

import app.module.meta.FeatureModule;

import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.style.ContainerStyleEntity;

import java.io.Serializable;

/**
 * Model for CMS module "36011": the user card at the top of the mine page.
 */
@FeatureModule(moduleId = "36011")
public class Cms4Model36011 extends CmsBaseModel {

    public UserInfo data;
    public ModelStyle style;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    public ModelStyle getStyle() {
        return style;
    }

    public void setStyle(ModelStyle style) {
        this.style = style;
    }

    public static class ModelStyle implements Serializable {
        public ContainerStyleEntity container;

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }
    }

    /**
     * Every field has a getter, but link is the only one with a setter. Link is therefore the one
     * field this code can replace after the data is parsed; the others can be changed only through
     * the public fields.
     */
    public static class UserInfo implements Serializable {
        public String avatar;
        /**
         * Two background image fields sit side by side, and nothing in this class chooses between
         * them.
         */
        public String topBgImage;
        public String topBgImageThb;
        public String companyName;
        public String name;
        public String mobile;
        public String link;

        public String getAvatar() {
            return avatar;
        }

        public String getTopBgImage() {
            return topBgImage;
        }

        public String getTopBgImageThb() {
            return topBgImageThb;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
