/*
 * Models a module tagged 31202 that holds product pools, gathers their products into one flat list
 * and groups that list by a column count chosen from the style's layout code.
 * mergePoolsWithDecorateMode stamps each pool's link, corner and id onto its products and replaces
 * data.products with the combined list. splitListWithDecorateMode then reads that list and passes
 * it, with the column count, to CmsUtil.splitList, so merging must run first for pool products to
 * appear. clone copies data, setting and style, so a copy gets its own list containers and style
 * objects while the product entities stay shared. As a CmsSplit, the model offers itself as its
 * only split item.
 */
package com.quarinex.module_cms_miniapp.model;

import base.BaseModel;
import app.module.meta.FeatureModule;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.CmsSplit;
import com.quarinex.template.model.style.ContainerStyleEntity;
import com.quarinex.template.model.style.SettingEntity;

import java.util.ArrayList;
import java.util.List;

@FeatureModule(moduleId = "31202")
public class MiniCms4Model31202 extends CmsBaseModel implements CmsSplit, Cloneable {

    /**
     * A fresh instance is marked as the first item and not the last, and isSplitFirstItem returns
     * isFirst directly.
     */
    public boolean isFirst = true;
    public boolean isLast = false;

    /**
     * A top-level string, separate from each pool's link that the merge methods write onto that
     * pool's products.
     */
    public String link;
    public Data data;
    public Style style;

    @Override
    public boolean isSplitFirstItem() {
        return isFirst;
    }

    @Override
    public void setSetting(SettingEntity setting) {
        this.setting = setting;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public ArrayList<CmsModel> splitList() {
        ArrayList<CmsModel> list = new ArrayList<>();
        list.add(this);
        return list;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getLink() {
        return link;
    }

    public Data getData() {
        return data;
    }

    public Style getStyle() {
        return style;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStyle(Style style) {
        this.style = style;
    }


    @Override
    public SettingEntity getSetting() {
        return setting;
    }


    public static class Data implements Cloneable {

        public List<Pool> pools;
        /**
         * Starts as an empty list, so getProudcts is non-null unless a null is set.
         * splitListWithDecorateMode calls size() on it even when no merge has run.
         */
        public List<ProductEntity> products = new ArrayList<>();

        public List<Pool> getPools() {
            return pools;
        }

        public List<ProductEntity> getProudcts() {
            return products;
        }


        public void setPools(List<Pool> pools) {
            this.pools = pools;
        }

        public void setProudcts(List<ProductEntity> proudcts) {
            this.products = proudcts;
        }

        @Override
        public Data clone() {
            Data m = new Data();
            m.pools = pools == null ? null : new ArrayList<>(pools);
            m.products = products == null ? null : new ArrayList<>(products);
            return m;
        }

        /**
         * One source of products. Its link, corner and id are copied onto each of its products
         * when the pools are merged.
         */
        public static class Pool implements Cloneable {

            public String corner;
            public String id;
            public String cover;
            public String coverLink;
            public String link;
            public String name;
            /**
             * May be null or empty, and the merge then adds nothing from this pool.
             */
            public List<ProductEntity> products;
            public String type;


            public String getCorner() {
                return corner;
            }

            public String getCover() {
                return cover;
            }

            public String getCoverLink() {
                return coverLink;
            }

            public String getId() {
                return id;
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

            public void set__type(String type) {
                this.type = type;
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


    public static class Style implements Cloneable {

        /**
         * Holds one of the StyleCodes strings, and getColumn switches on it to choose the column
         * count.
         */
        public String layout;
        public Button2 button;
        public Price price;
        public ContainerStyleEntity container;

        public Button2 getButton() {
            return button;
        }

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public String getLayout() {
            return layout;
        }

        public Price getPrice() {
            return price;
        }

        public void setButton(Button2 button) {
            this.button = button;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public void setPrice(Price price) {
            this.price = price;
        }

        @Override
        public Style clone() throws CloneNotSupportedException {
            Style style = (Style) super.clone();
            if (container != null) style.container = container.clone();
            if (button != null) style.button = button.clone();
            if (price != null) style.price = price.clone();
            return style;
        }

        public static class Button2 implements Cloneable {

            public String backgroundColor;
            public String color;
            public String text;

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

            @Override
            public Button2 clone() throws CloneNotSupportedException {
                return (Button2) super.clone();

            }

        }

        public static class Price implements Cloneable {

            public String desc;
            public String color;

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

            @Override
            public Price clone() throws CloneNotSupportedException {
                return (Price) super.clone();

            }
        }


    }

    /**
     * Layout codes that getColumn compares against style.layout. They are strings, so a layout
     * such as "10" matches none of them and keeps the default of one column.
     */
    public static class StyleCodes {
        public static final String styleCode1 = "1";
        public static final String styleCode2 = "2";
        public static final String styleCode3 = "3";
        public static final String styleCode4 = "4";
        public static final String styleCode5 = "5";
        public static final String styleCode6 = "6";
        public static final String styleCode7 = "7";
        public static final String styleCode8 = "8";
        public static final String styleCode9 = "9";
    }

    /**
     * One product as delivered inside a pool. Besides its own fields, the merge methods overwrite
     * h5Link, index, corner and poolId from the owning pool.
     */
    public static class ProductEntity implements BaseModel {

        public String category_id;
        public String corner;
        public String h5Link;
        /**
         * Position within the product's own pool after a merge, restarting at 0 for each pool, not
         * its position in the combined list.
         */
        public int index;
        public String is_global;

        public String market_price;
        public String multiprice;
        public String name;
        public String picurl;
        public String pmdesc;
        public String pmmark;
        public String poolId;
        public String price;
        public String promoName_text;
        public String row_column;

        public String skuid;
        public String stock_num;
        public String type;

        public String getCategory_id() {
            return category_id;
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

        public String getIs_global() {
            return is_global;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getMultiprice() {
            return multiprice;
        }

        public String getName() {
            return name;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getPmdesc() {
            return pmdesc;
        }

        public String getPmmark() {
            return pmmark;
        }

        public String getPoolId() {
            return poolId;
        }

        public String getPrice() {
            return price;
        }

        public String getPromoName_text() {
            return promoName_text;
        }

        public String getRow_column() {
            return row_column;
        }

        public String getSkuid() {
            return skuid;
        }

        public String getStock_num() {
            return stock_num;
        }

        public String getType() {
            return type;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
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

        public void setIs_global(String is_global) {
            this.is_global = is_global;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public void setMultiprice(String multiprice) {
            this.multiprice = multiprice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setPmdesc(String pmdesc) {
            this.pmdesc = pmdesc;
        }

        public void setPmmark(String pmmark) {
            this.pmmark = pmmark;
        }

        public void setPoolId(String poolId) {
            this.poolId = poolId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPromoName_text(String promoName_text) {
            this.promoName_text = promoName_text;
        }

        public void setRow_column(String row_column) {
            this.row_column = row_column;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public void setStock_num(String stock_num) {
            this.stock_num = stock_num;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    @Override
    public MiniCms4Model31202 clone() throws CloneNotSupportedException {
        MiniCms4Model31202 m = (MiniCms4Model31202) super.clone();

        if (data != null) m.setData(data.clone());
        if (setting != null) m.setSetting(setting.clone());
        if (style != null) m.setStyle(style.clone());
        return m;
    }


    /**
     * 作为倍数，取决于样式类型
     *
     * @param size 商品数量
     * @return 列数
     */
    private int getColumn(int size) {
        // The default of one column covers a null style and any layout code not listed, including
        // "9", whose case leaves column untouched.
        int column = 1;
        if (style != null) {
            switch (style.getLayout()) {
                case StyleCodes.styleCode1:
                    column = 1;
                    break;
                case StyleCodes.styleCode2:
                    column = 2;
                    break;
                case StyleCodes.styleCode3:
                    column = 2;
                    break;
                case StyleCodes.styleCode4:
                    column = 2;
                    break;
                // Layout 5 is the only one with three columns, while 2, 3, 4, 7 and 8 all use two.
                case StyleCodes.styleCode5:
                    column = 3;
                    break;
                case StyleCodes.styleCode6:
                    // Layout 6 uses the product count itself, so 7 products give 7 columns and an
                    // empty list gives 0.
                    column = size;
                    break;
                case StyleCodes.styleCode7:
                    column = 2;
                    break;
                case StyleCodes.styleCode8:
                    column = 2;
                    break;
                case StyleCodes.styleCode9:
                    break;
            }
        }
        return column;
    }

    public List<List<ProductEntity>> splitListWithDecorateMode() {
        // Reads products as they stand. Unless mergePoolsWithDecorateMode has run, this is
        // whatever was set or deserialized, possibly the empty default list.
        List<ProductEntity> temp = data.getProudcts();
        // For example, layout "2" with 5 products gives a column count of 2, and layout "6" with 5
        // products gives 5.
        int column = getColumn(temp.size());

        return CmsUtil.splitList(temp, column);
    }

    /**
     * Rebuilds data.products from the pools in pool order. For example, pool A with 2 products and
     * pool B with 3 gives a list of 5 whose indexes are 0, 1, 0, 1, 2. Because each call builds a
     * new list, running it twice does not duplicate products, but any products set directly
     * beforehand are dropped. The entities are changed in place, so each pool's own list also sees
     * the new link, corner and poolId.
     */
    public void mergePoolsWithDecorateMode() {
        // With no data, or with no pools, the method returns before touching products, so the
        // existing list stays as it was.
        if (data == null) return;
        if (data.getPools() == null || data.getPools().size() == 0) return;
        List<ProductEntity> products = new ArrayList<>();
        for (Data.Pool pool : data.getPools()) {
            List<ProductEntity> temps = pool.getProducts();
            String link = pool.getLink();
            // The index counter restarts for each pool.
            int i = 0;
            if (temps != null && temps.size() != 0) {
                for (ProductEntity entity : temps) {
                    entity.setH5Link(link);
                    entity.setIndex(i++);
                    entity.setCorner(pool.getCorner());
                    entity.setPoolId(pool.getId());
                    products.add(entity);
                }
            }
        }
        // Replaces the list as a whole rather than adding to it.
        data.setProudcts(products);
    }

    /**
     * Stamps each product the same way as mergePoolsWithDecorateMode, but appends to the existing
     * products list instead of building a new one. Products already in the list stay first, and a
     * second call adds each pool product again.
     */
    private void mergePools() {
        if (data == null) return;
        if (data.getPools() == null || data.getPools().size() == 0) return;
        List<ProductEntity> products = data.getProudcts();
        for (Data.Pool pool : data.getPools()) {
            List<ProductEntity> temps = pool.getProducts();
            String link = pool.getLink();
            int i = 0;
            if (temps != null && temps.size() != 0) {
                for (ProductEntity entity : temps) {
                    entity.setH5Link(link);
                    entity.setIndex(i++);
                    entity.setCorner(pool.getCorner());
                    entity.setPoolId(pool.getId());
                    products.add(entity);
                }
            }
        }
    }
}
