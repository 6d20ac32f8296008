/*
 * Holds the content of CMS module 36053. It has a style, made of a container style and a layout
 * string, and a data object. The data object's info block carries a corner, cover, cover link, id,
 * link and name strings and a list of product entries. isValid lets callers skip the module unless
 * at least one product is present. The setting getter and setter read and write the field
 * inherited from CmsBaseModel.
 */
package com.quarinex.cms4.model;

import app.module.meta.FeatureModule;

import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.style.ContainerStyleEntity;
import com.quarinex.template.model.style.SettingEntity;

import java.util.List;

@FeatureModule(moduleId = "36053")
public class Cms4Model36053 extends CmsBaseModel {

    public ModelStyle style;
    public ModelData data;

    @Override
    public boolean isValid() {
        // True only when data, its info and its product list are all non-null and the list has at
        // least one entry. For example, an info whose products list is empty gives false. The
        // ternary just inverts the chained null-or-empty check.
        return data == null
                || data.getInfo() == null
                || data.getInfo().getProducts() == null
                || data.getInfo().getProducts().size() <= 0
                ? false : true;
    }

    public ModelData getData() {
        return data;
    }

    /**
     * Reads the setting field inherited from CmsBaseModel, the same field that setSetting below
     * writes.
     */
    @Override
    public SettingEntity getSetting() {
        return setting;
    }

    public ModelStyle getStyle() {
        return style;
    }

    public void setData(ModelData data) {
        this.data = data;
    }

    @Override
    public void setSetting(SettingEntity setting) {
        this.setting = setting;
    }

    public void setStyle(ModelStyle style) {
        this.style = style;
    }

    public static class ModelStyle {
        public ContainerStyleEntity container;
        public String layout;

        public ContainerStyleEntity getContainer() {
            return this.container;
        }

        public String getLayout() {
            return this.layout;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }
    }

    /**
     * Empty subclass that gives the products list its element type in this module; all of its
     * fields come from CMS4B2BProductEntity.
     */
    public static class ProductEntity extends CMS4B2BProductEntity {
    }

    public static class ModelData {
        public ModelInfo info;

        public ModelInfo getInfo() {
            return this.info;
        }

        public void setInfo(ModelInfo info) {
            this.info = info;
        }

        /**
         * Info block of the module; products is the only field isValid inspects, and the strings
         * are not checked here.
         */
        public static class ModelInfo {
            public String corner;
            public String cover;
            public String coverLink;
            public String id;
            public String link;
            public String name;
            public List<ProductEntity> products;

            public String getCorner() {
                return this.corner;
            }

            public String getCover() {
                return this.cover;
            }

            public String getCoverLink() {
                return this.coverLink;
            }

            public String getId() {
                return this.id;
            }

            public String getLink() {
                return this.link;
            }

            public String getName() {
                return this.name;
            }

            public List<ProductEntity> getProducts() {
                return this.products;
            }

            public void setCorner(String corner) {
                this.corner = corner;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setCoverLink(String coverLink) {
                this.coverLink = coverLink;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProducts(List<ProductEntity> products) {
                this.products = products;
            }
        }
    }

    /**
     * String constants for the style type values.
     */
    public static class StyleType {
        public static final String TYPE_ONE = "1";
        public static final String TYPE_TWO = "2";
    }

}
