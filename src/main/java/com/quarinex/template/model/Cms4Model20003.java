/*
 * Describes an image-list module whose entries carry an image, link, ratio and title, with a
 * container style. Each entry also implements ImageUrlProvider, so code that accepts any
 * ImageUrlProvider can load its image. isValid accepts the model only when the list exists and has
 * at least one entry.
 */
package com.quarinex.template.model;

import com.quarinex.template.model.style.ContainerStyleEntity;

import java.util.List;

import widget.item.ImageUrlProvider;

import app.module.meta.FeatureModule;

@FeatureModule(moduleId = "20003")
public class Cms4Model20003 extends CmsBaseModel {

    public DataEntity data;
    public StyleEntity style;

    public DataEntity getData() {
        return data;
    }

    public StyleEntity getStyle() {
        return style;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    public static class DataEntity {

        public List<ImageEntity> list;

        /**
         * getImageUrl and getImage both return the image field, so setImage changes what both
         * report.
         */
        public static class ImageEntity implements ImageUrlProvider {
            public String image;
            public String link;
            public float ratio;
            public String title;

            public String getImage() {
                return image;
            }

            @Override
            public String getImageUrl() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public float getRatio() {
                return ratio;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public List<ImageEntity> getList() {
            return list;
        }

        public void setList(List<ImageEntity> list) {
            this.list = list;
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

    @Override
    public boolean isValid() {
        // A list that is present but empty is rejected, just like a null one.
        return getData() != null && getData().getList() != null && getData().getList().size() > 0;
    }
}
