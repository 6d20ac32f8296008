/*
 * Holds a product module whose products arrive in a flat list, grouped in pools, or both, and
 * turns it into one model per display row. splitList() first merges every pool's products into the
 * flat list, stamping each with the pool's link, category ids, corner and its position inside that
 * pool. It then picks a row width from the layout string and cuts the flat list with
 * CmsUtil.splitList using that width. Each resulting group becomes a clone of this model carrying
 * only that group, with row-column labels on its products and first/last flags on the row models.
 */
package com.quarinex.cms4.model;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.CmsSplit;
import com.quarinex.template.model.style.ContainerStyleEntity;
import com.quarinex.template.model.style.SettingEntity;

import java.util.ArrayList;
import java.util.List;

import app.module.meta.FeatureModule;

@FeatureModule(moduleId = "36051")
public class Cms4Model36051 extends CmsBaseModel implements CmsSplit, Cloneable {

    /**
     * Source of all products; splitList() both reads and extends its flat product list.
     */
    public ProductData data;
    public String link;
    public LayoutStyle style;

    /**
     * Set by splitList() on each row model: isFirst only on the first group, isLast only on the
     * last; a single group gets both.
     */
    public boolean isFirst = false;
    public boolean isLast = false;

    public ProductData getData() {
        return data;
    }

    public String getLink() {
        return link;
    }

    @Override
    public SettingEntity getSetting() {
        return setting;
    }

    public LayoutStyle getStyle() {
        return style;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isLast() {
        return isLast;
    }

    @Override
    public boolean isValid() {
        // Counts products from every pool with a non-null list plus the flat list, without merging
        // them; pools holding 2 and 3 products with an empty flat list give 5, so the model is
        // valid. Null data, or no products anywhere, gives false.
        boolean result = false;
        if (data != null) {
            int count = 0;
            if (ProductData.poolsOf(data) != null) {
                for (ProductData.PoolEntity poolEntity : (List<ProductData.PoolEntity>) ProductData.poolsOf(data)) {
                    List<ProductEntity> products = poolEntity.getProducts();
                    if (products != null) {
                        count += products.size();
                    }
                }
            }
            if (ProductData.productsOf(data) != null) {
                count += ProductData.productsOf(data).size();
            }
            result = (count > 0);
        }
        return result;
    }

    public void setData(ProductData data) {
        this.data = data;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public void setSetting(SettingEntity setting) {
        this.setting = setting;
    }

    public void setStyle(LayoutStyle style) {
        this.style = style;
    }

    @Override
    public ArrayList<CmsModel> splitList() {
        // Must run before the flat list is read, so pool products are included in both the size
        // passed to getColumn and the list that is split.
        mergePools();
        List<ProductEntity> listSplit = data.getProudcts();
        // The row width comes from the layout; the product count only matters for layout 6, where
        // it becomes the width itself.
        int row = getColumn(listSplit.size());
        List<List<ProductEntity>> list = CmsUtil.splitList(listSplit, row);
        ArrayList<CmsModel> result = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            List<ProductEntity> productEntities = list.get(i);
            try {
                // The clone starts with a fresh, empty ProductData, so the next line gives it
                // exactly this group's products and nothing else.
                Cms4Model36051 model = clone();
                model.getData().setProudcts(productEntities);
                for (ProductEntity entity : productEntities) {
                    // The label is row-column within the product's pool, counted from 1; with a
                    // width of 2, index 0 gives "1-1" and index 3 gives "2-2". Because index
                    // restarts for each pool, products from different pools can get the same
                    // label.
                    entity.setRow_column(((entity.index) / row + 1) + "-" + (entity.index % row + 1));
                }
                result.add(model);
                model.setFirst(i == 0);
                model.setLast(i == size - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 样式布局判断列数
     */

    private int getColumn(int count) {
        // Maps the layout string to a row width: "2", "3", "4", "7" and "8" give 2, "5" gives 3,
        // "6" keeps the passed count, and "1", "9" or any other value gives 1. With 5 products,
        // layout "6" yields 5, so all products fall into one row.
        LayoutStyle style = getStyle();
        if (style != null) {
            switch (LayoutStyle.layoutOf(style)) {
                case ColumnType.TYPE_1:
                case ColumnType.TYPE_9:
                default:
                    count = 1;
                    break;
                case ColumnType.TYPE_2:
                case ColumnType.TYPE_3:
                case ColumnType.TYPE_4:
                case ColumnType.TYPE_7:
                case ColumnType.TYPE_8:
                    count = 2;
                    break;
                case ColumnType.TYPE_5:
                    count = 3;
                    break;
                case ColumnType.TYPE_6:
                    break;
            }
        } else {
            // A model without a style is laid out one product per row.
            count = 1;
        }
        return count;
    }

    /**
     * 合并pools
     */
    private void mergePools() {
        // Does nothing when there is no data or no pools; pools with a null or empty product list
        // are skipped.
        if (data == null) {
            return;
        }
        if (data.getPools() == null || data.getPools().size() == 0) {
            return;
        }
        for (ProductData.PoolEntity pool : data.getPools()) {
            String link = pool.getLink();
            List<ProductEntity> array = pool.getProducts();
            if (array == null || array.size() == 0) {
                continue;
            }
            // Index counts from 0 inside each pool, not across the merged list; with pools of 3
            // and 2 products, the indexes run 0, 1, 2, then 0, 1 again.
            int index = 0;
            for (ProductEntity p : array) {
                // Each product takes over the pool's link, category ids and corner, replacing any
                // values the product already had.
                p.setH5Link(link);
                p.setIndex(index);
                p.setCategoryIds(pool.getCategoryIds());
                p.setCorner(pool.getCorner());
                // Appends to the flat list, which the ProductData constructor sets to an empty
                // list, so products already there stay ahead of pool products.
                ProductData.productsOf(this.data).add(p);
                index++;
            }
        }
    }

    @Override
    public Cms4Model36051 clone() throws CloneNotSupportedException {
        // The shallow copy keeps the link and the first/last flags; data, setting and style are
        // then replaced so row models do not share them with this model.
        Cms4Model36051 copy = (Cms4Model36051) super.clone();
        if (data != null) {
            // ProductData.clone() returns an empty instance, so the copy carries neither the
            // products nor the pools of this model.
            copy.setData(data.clone());
        }
        if (setting != null) {
            copy.setSetting(setting.clone());
        }
        if (style != null) {
            copy.setStyle(style.clone());
        }
        return copy;
    }

    public static class LayoutStyle implements Cloneable {
        public String layout;
        public ContainerStyleEntity container;
        public ButtonEntity button;
        public PriceEntity price;

        @Override
        public LayoutStyle clone() throws CloneNotSupportedException {
            // Container, button and price are each replaced by their own clone when present, so a
            // row model's style objects are separate from the source's.
            LayoutStyle copy = (LayoutStyle) super.clone();
            if (container != null) {
                copy.container = container.clone();
            }
            if (button != null) {
                copy.button = button.clone();
            }
            if (price != null) {
                copy.price = price.clone();
            }
            return copy;
        }

        /**
         * Static accessor used by getColumn to read the layout string.
         */
        public static String layoutOf(LayoutStyle style) {
            return style.layout;
        }

        public ButtonEntity getButton() {
            return button;
        }

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public String getLayout() {
            return layout;
        }

        public PriceEntity getPrice() {
            return price;
        }

        public void setButton(ButtonEntity button) {
            this.button = button;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public void setPrice(PriceEntity price) {
            this.price = price;
        }

        public static class PriceEntity implements Cloneable {
            public String desc;
            public String color;

            @Override
            public PriceEntity clone() throws CloneNotSupportedException {
                return (PriceEntity) super.clone();
            }

            public String getColor() {
                return color;
            }

            public String getDesc() {
                return desc;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        public static class ButtonEntity implements Cloneable {
            public String text;
            public String color;
            public String backgroundColor;

            @Override
            public ButtonEntity clone() throws CloneNotSupportedException {
                return (ButtonEntity) super.clone();
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getColor() {
                return color;
            }

            public String getText() {
                return text;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    public static class ProductData implements Cloneable {
        public List<ProductEntity> products;
        public List<PoolEntity> pools;

        public ProductData() {
            // Starting with an empty list lets mergePools add pool products without a null check
            // on the flat list.
            products = new ArrayList<>();
        }

        /**
         * Returns an untyped List, so callers such as isValid cast it to the pool type themselves.
         */
        public static List poolsOf(ProductData data) {
            return data.pools;
        }

        public static List productsOf(ProductData data) {
            return data.products;
        }

        @Override
        public ProductData clone() {
            return new ProductData();
        }

        public List<PoolEntity> getPools() {
            return pools;
        }

        public List<ProductEntity> getProudcts() {
            return products;
        }

        public void setPools(List<PoolEntity> pools) {
            this.pools = pools;
        }

        public void setProudcts(List<ProductEntity> products) {
            this.products = products;
        }

        public static class PoolEntity implements Cloneable {
            public String name;
            public String link;
            public String corner;
            public String coverLink;
            public String categoryIds;
            public String cover;
            public String type; // __type
            public List<ProductEntity> products;

            public String getCategoryIds() {
                return categoryIds;
            }

            public String getCorner() {
                return corner;
            }

            public String getCover() {
                return cover;
            }

            public String getCoverLink() {
                return coverLink;
            }

            public String getLink() {
                return link;
            }

            public String getName() {
                return name;
            }

            public List<ProductEntity> getProducts() {
                return products;
            }

            public String get__type() {
                return type;
            }


            public void setCategoryIds(String categoryIds) {
                this.categoryIds = categoryIds;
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

            public void setLink(String link) {
                this.link = link;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProducts(List<ProductEntity> products) {
                this.products = products;
            }

            public void set__type(String type) {
                this.type = type;
            }
        }
    }

    public static class ProductEntity extends CMS4B2BProductEntity {
        public String corner;
        /**
         * Position of the product inside its pool, set by mergePools and used by splitList to
         * build row_column.
         */
        public int index;
        /**
         * Set by splitList as "row-column" from index and the row width.
         */
        public String row_column;
        public String h5Link;
        public String keyStr; // 特殊key
        public String categoryIds;

        public String getCategoryIds() {
            return categoryIds;
        }

        public String getCorner() {
            return corner;
        }

        public String getH5Link() {
            return h5Link;
        }

        public int getIndex() {
            return index;
        }

        public String getKeyStr() {
            return keyStr;
        }

        public String getRow_column() {
            return row_column;
        }

        public void setCategoryIds(String categoryIds) {
            this.categoryIds = categoryIds;
        }

        public void setCorner(String corner) {
            this.corner = corner;
        }

        public void setH5Link(String h5Link) {
            this.h5Link = h5Link;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setKeyStr(String keyStr) {
            this.keyStr = keyStr;
        }

        public void setRow_column(String row_column) {
            this.row_column = row_column;
        }
    }

    /**
     * Layout values compared against LayoutStyle.layout in getColumn to choose the row width.
     */
    public static class ColumnType {

        /**
         * @Field @TYPE_1 一列（下）
         */
        public static final String TYPE_1 = "1";
        /**
         * @Field @TYPE_2 大右两小左（下）
         */
        public static final String TYPE_2 = "2";
        /**
         * @Field @TYPE_3 大右两小左（上）
         */
        public static final String TYPE_3 = "3";
        /**
         * @Field @TYPE_4 大左两小右（下）
         */
        public static final String TYPE_4 = "4";
        /**
         * @Field @TYPE_5 三列（下）
         */
        public static final String TYPE_5 = "5";
        /**
         * @Field @TYPE_6 图片（无文字）（下）
         */
        public static final String TYPE_6 = "6";
        /**
         * @Field @TYPE_7 大左两小右（上）
         */
        public static final String TYPE_7 = "7";
        /**
         * @Field @TYPE_8 两列（下）
         */
        public static final String TYPE_8 = "8";
        /**
         * @Field @TYPE_9 带行标和积分
         */
        public static final String TYPE_9 = "9";
    }

}
