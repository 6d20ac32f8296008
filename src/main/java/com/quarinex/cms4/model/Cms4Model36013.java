/*
 * Converts this module's content into a Cms4Model20013. convert() copies the id, module id and
 * index from the base model and passes along the image list, but not the header. It then rebuilds
 * the style: a new container with a fixed column count of 4 and the copied colors, sizes and
 * background, plus icon, item and title entries that fall back to empty instances.
 */
package com.quarinex.cms4.model;

import android.text.TextUtils;

import com.quarinex.template.model.Cms4Model20013;
import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.style.ContainerStyleEntity;
import com.quarinex.template.model.style.ItemStyleEntity;

import java.util.List;

import app.module.meta.FeatureModule;

@FeatureModule(moduleId = "36013")
public class Cms4Model36013 extends CmsBaseModel {
    /**
     * Holds an optional header and the image list; convert() reads only the list, so the header
     * never reaches the converted model.
     */
    public Cms4Model36013.ContentData data;
    public Cms4Model20013.StyleEntity style;

    /**
     * Builds a fresh Cms4Model20013 on each call and only reads this model's fields, so calling it
     * repeatedly leaves this model unchanged.
     */
    public Cms4Model20013 convert() {
        //数据对应
        Cms4Model20013 model20013 = new Cms4Model20013();

        Cms4Model20013.DataEntity data = new Cms4Model20013.DataEntity();
        // With null data the converted model still gets a DataEntity, just with no list set on it.
        if (this.data != null) {
            data.setList(this.data.getList());
        }
        model20013.set_id(get_id());
        model20013.setModuleId(getModuleId());
        model20013.setIndex(getIndex());

        model20013.setData(data);

        //样式适配
        Cms4Model20013.StyleEntity style = new Cms4Model20013.StyleEntity();
        // With a null style the converted model gets a bare StyleEntity with no container, icon,
        // item or title.
        if (this.style != null) {
            ContainerStyleEntity container = new ContainerStyleEntity();
            // The column count is forced to 4; no column value is read from the source container.
            container.setColumn(4);
            if (this.style.getContainer() != null) {
                container.setBackgroundColor(this.style.getContainer().getBackgroundColor());
                container.setBackgroundImage(this.style.getContainer().getBackgroundImage());
                container.setColor(this.style.getContainer().getColor());
                container.setHeight(this.style.getContainer().getHeight());
                container.setBottom(this.style.getContainer().getBottom());
            } else {
                // Without a source container only the background color is set; height, bottom,
                // text color and background image stay unset.
                container.setBackgroundColor("#FFFFFF");
            }
            style.setContainer(container);

            // Icon, item and title pass on the source objects when present and otherwise get newly
            // constructed defaults, so none of the three is null once a source style exists.
            Cms4Model20013.StyleEntity.IconEntity icon = this.style.getIcon();
            style.setIcon(icon == null ? new Cms4Model20013.StyleEntity.IconEntity() : icon);
            ItemStyleEntity item = this.style.getItem();
            style.setItem(item == null ? new ItemStyleEntity() : item);
            Cms4Model20013.StyleEntity.TitleEntity title = this.style.getTitle();
            style.setTitle(title == null ? new Cms4Model20013.StyleEntity.TitleEntity() : title);
        }
        model20013.setStyle(style);
        return model20013;
    }

    public Cms4Model36013.ContentData getData() {
        return data;
    }

    public Cms4Model20013.StyleEntity getStyle() {
        return style;
    }

    public void setData(Cms4Model36013.ContentData data) {
        this.data = data;
    }

    public void setStyle(Cms4Model20013.StyleEntity style) {
        this.style = style;
    }

    public static class ContentData {

        public HeaderEntity header;
        public List<Cms4Model20013.DataEntity.ImageEntity> list;

        public Cms4Model36013.ContentData.HeaderEntity getHeader() {
            return header;
        }

        public List<Cms4Model20013.DataEntity.ImageEntity> getList() {
            return list;
        }

        public void setHeader(Cms4Model36013.ContentData.HeaderEntity header) {
            this.header = header;
        }

        public void setList(List<Cms4Model20013.DataEntity.ImageEntity> list) {
            this.list = list;
        }

        public static class HeaderEntity {

            public String title;
            public String subTitle;
            public String link;

            public String getLink() {
                return link;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            /**
             * True only when title, subtitle and link are all null or empty, since
             * TextUtils.isEmpty treats both alike; title "" with subTitle null and link "" gives
             * true, while any non-empty field gives false.
             */
            public boolean isInVaildHead() {
                return TextUtils.isEmpty(title) && TextUtils.isEmpty(subTitle) && TextUtils.isEmpty(link);
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
