/*
 * Holds one image-ad module and can split it into one model per image, so each image can be shown
 * in its own row. splitList first numbers every image with its list position. It then returns
 * either this model alone or one clone per image, each with a one-image list, container margins
 * trimmed so only the outer edges keep spacing, and isFirstItem set only on the first copy.
 * Cloning goes through the clone methods of data, setting and style, so margin edits land on the
 * copy's style.
 */
package com.quarinex.template.model;

import android.text.TextUtils;

import com.quarinex.template.model.style.ContainerStyleEntity;
import com.quarinex.template.model.style.ItemStyleEntity;
import com.quarinex.template.model.style.SettingEntity;

import java.util.ArrayList;
import java.util.List;

import app.module.meta.FeatureModule;

@FeatureModule(moduleId = "20001")
public class Cms4Model20001 extends CmsBaseModel implements CmsSplit, Cloneable {

    public DataEntity data;
    public StyleEntity style;
    /**
     * Starts true so an unsplit model reports itself as the first item; on split copies it is true
     * only for the copy built from the first image.
     */
    public boolean isFirstItem = true;

    /**
     * Returns the models to show in place of this one. Example with three images under layout1:
     * the first copy keeps the original top margin and has bottom 0, the middle copy has both
     * margins 0, and the last keeps the original bottom margin with top 0.
     */
    @Override
    public ArrayList<CmsModel> splitList() {
        ArrayList<CmsModel> list = new ArrayList<>();
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            //单组广告位，不拆分
            list.add(this);
            return list;
        }

        /**
         * data中会缺少index，所以在第一次拆分时填充该字段表达original index,
         * 后续的拆分都会记录该值
         */
        List<DataEntity.ImageEntity> datas = getData().getList();
        // Numbering runs before the layout check, so even an unsplit model leaves every image
        // holding its position. Split copies reuse the same ImageEntity objects, so they keep it
        // too.
        for (int i = 0, s = datas.size(); i < s; i++) {
            datas.get(i).setIndex(i);
        }

        // Only layout1 is split; a missing style or any other layout leaves the model whole.
        if (style == null || !TextUtils.equals(style.layout, LayoutStyle.layout1)) {
            list.add(this);
            return list;
        }

        int count = datas.size();
        for (int i = 0; i < count; i++) {
            DataEntity.ImageEntity img = datas.get(i);
            try {
                ArrayList<DataEntity.ImageEntity> singleImgList = new ArrayList<>();
                singleImgList.add(img);
                // DataEntity.clone is shallow, so the copy starts out sharing this model's list.
                // The copy's list is replaced below instead of edited, which keeps the original
                // list intact.
                Cms4Model20001 m = clone();
                // fix container style
                if (m.getStyle() != null && m.getStyle().getContainer() != null) {
                    ContainerStyleEntity container = m.getStyle().getContainer();
                    // With more than one image, the first copy drops its bottom margin so it meets
                    // the next row; a single image keeps both margins.
                    if (i == 0 && count > 1) {
                        container.setMarginBottom(0);
                    }
                    container.setMarginTop(i == 0 ? container.getMarginTop() : 0);
                    container.setMarginBottom(i == count - 1 ? container.getMarginBottom() : 0);
                }

                m.getData().setList(singleImgList);
                m.isFirstItem = i == 0;
                list.add(m);
            } catch (Exception e) {
                // A copy that fails to clone is logged and left out, so the result can hold fewer
                // models than there are images.
                e.printStackTrace();
            }
        }
        return list;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    public DataEntity getData() {
        return data;
    }

    public StyleEntity getStyle() {
        return style;
    }

    @Override
    public boolean isSplitFirstItem() {
        return isFirstItem;
    }

    /**
     * Wraps the image list; clone copies only this wrapper, so the clone shares the list object
     * until setList replaces it.
     */
    public static class DataEntity implements Cloneable {

        public List<ImageEntity> list;

        public List<ImageEntity> getList() {
            return list;
        }

        public void setList(List<ImageEntity> list) {
            this.list = list;
        }

        public static class ImageEntity implements Cloneable {
            public String title;
            public String image;
            public String link;
            public float ratio;
            /**
             * Set by splitList to the image's position in the full list before splitting, so each
             * single-image copy still knows where it came from.
             */
            public int index;

            public int width;
            public int height;
            public int originWidth;
            public int originHeight;
            public String style;

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getImage() {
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

            public int getOriginWidth() {
                return originWidth;
            }

            public void setOriginWidth(int originWidth) {
                this.originWidth = originWidth;
            }

            public float getOriginHeight() {
                return originHeight;
            }

            public void setOriginHeight(int originHeight) {
                this.originHeight = originHeight;
            }

            public float getRatio() {
                return ratio;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
            }

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }
        }

        @Override
        public DataEntity clone() throws CloneNotSupportedException {
            return (DataEntity) super.clone();
        }
    }

    /**
     * clone also clones the container and item when they are present, so splitList's margin edits
     * reach the copy's container and not this one's field.
     */
    public static class StyleEntity implements Cloneable {
        public String layout;
        public ContainerStyleEntity container;
        public ItemStyleEntity item;
        public int fixedHeight;

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public ItemStyleEntity getItem() {
            return item;
        }

        public void setItem(ItemStyleEntity item) {
            this.item = item;
        }

        public int getFixedHeight() {
            return fixedHeight;
        }

        public void setFixedHeight(int fixedHeight) {
            this.fixedHeight = fixedHeight;
        }

        @Override
        public StyleEntity clone() throws CloneNotSupportedException {
            StyleEntity style = (StyleEntity) super.clone();
            style.setContainer(container == null ? null : container.clone());
            style.setItem(item == null ? null : item.clone());
            return style;
        }
    }

    /**
     * Layout codes, compared with StyleEntity.layout as strings; in this file only layout1 changes
     * behaviour, by enabling the split.
     */
    public static class LayoutStyle {
        public static final String layout1 = "1";// 单栏样式，每条广告位显示在一行
        public static final String layout2 = "2";
        public static final String layout3 = "3";
        public static final String layout4 = "4";
        public static final String layout5 = "5";
        public static final String layout6 = "6";
        public static final String layout7 = "7";
        public static final String layout8 = "8";
        public static final String layout9 = "9";
    }

    /**
     * super.clone copies fields one for one, then data, setting and style are each swapped for
     * their own clone when non-null; a null part stays null.
     */
    @Override
    public Cms4Model20001 clone() throws CloneNotSupportedException {
        Cms4Model20001 newModel = (Cms4Model20001) super.clone();
        if (data != null) {
            newModel.setData(data.clone());
        }
        if (setting != null) {
            newModel.setSetting(setting.clone());
        }
        if (style != null) {
            newModel.setStyle(style.clone());
        }
        return newModel;
    }

    @Override
    public boolean isValid() {
        return getData() != null && getData().getList() != null && !getData().getList().isEmpty();
    }
}
