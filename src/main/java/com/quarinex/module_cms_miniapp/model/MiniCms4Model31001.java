/*
 * Model for the CMS component tagged with module id 31001, holding a link, pool data and style
 * settings. mergePoolsWithDecorateMode flattens the products of every pool into one list on data,
 * stamping each product with its pool's link, corner, id and position in the pool.
 * splitListWithDecorateMode then cuts that flat list into rows whose width getColumn derives from
 * the style's layout code. The component splits into a list holding only itself, and clone
 * replaces data, setting and style with clones of their own.
 */
package com.quarinex.module_cms_miniapp.model;

import app.module.meta.FeatureModule;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.CmsSplit;
import com.quarinex.template.model.style.ContainerStyleEntity;
import com.quarinex.template.model.style.SettingEntity;

import base.BaseModel;

import java.util.ArrayList;
import java.util.List;

@FeatureModule(moduleId = "31001")
public class MiniCms4Model31001 extends CmsBaseModel implements CmsSplit , Cloneable {


    public String link;
    public PoolData data;
    //样式
    public ComponentStyle style;

    /**
     * Position flags default to first and not last; isSplitFirstItem reports isFirst.
     */
    public boolean isFirst = true;
    public boolean isLast = false;

    public MiniCms4Model31001() {
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isLast() {
        return isLast;
    }


    @Override
    public boolean isSplitFirstItem() {
        return isFirst;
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

    public PoolData getData() {
        return data;
    }

    public ComponentStyle getStyle() {
        return style;
    }

    @Override
    public SettingEntity getSetting() {
        return setting;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setData(PoolData data) {
        this.data = data;
    }

    public void setStyle(ComponentStyle style) {
        this.style = style;
    }

    @Override
    public void setSetting(SettingEntity setting) {
        this.setting = setting;
    }

    /**
     * The component is never split further: the result holds just this instance.
     */
    @Override
    public ArrayList<CmsModel> splitList() {
        ArrayList<CmsModel> splitList = new ArrayList<>();
        splitList.add(this);
        return splitList;
    }

    //将池子对象转换为集合
    public void mergePoolsWithDecorateMode() {
        // Nothing changes when there are no pools; otherwise products is replaced by a new list,
        // so a second call rebuilds the list rather than appending to it.
        if (data != null && data.getPools() != null && data.getPools().size() != 0) {
            //新的商品列表
            List<ProductEntity> proudcts = new ArrayList<>();
            for (PoolData.PoolItem item : data.getPools()) {
                List<ProductEntity> products = item.getProducts();
                String h5Link = item.getLink();
                if (products != null && products.size() != 0) {
                    // The index restarts at 0 for each pool, so two pools of 3 and 2 products give
                    // indices 0,1,2,0,1; pools with a null or empty product list add nothing.
                    int i = 0;
                    for (ProductEntity entity : products) {
                        // The product objects are modified in place and are shared between their
                        // pool and the merged list.
                        entity.setH5Link(h5Link);
                        entity.setIndex(i);
                        entity.setCorner(item.getCorner());
                        entity.setPoolId(item.getId());
                        proudcts.add(entity);
                        i++;
                    }
                }
            }
            data.products = proudcts;
        }
    }

    //将池子对象转换为集合
    private void mergePools() {
        if (data != null && data.getPools() != null && data.getPools().size() != 0) {
            for (PoolData.PoolItem item : data.getPools()) {
                List<ProductEntity> products = item.getProducts();
                String h5Link = item.getLink();
                if (products != null && products.size() != 0) {
                    int i = 0;
                    for (ProductEntity entity : products) {
                        entity.setH5Link(h5Link);
                        entity.setIndex(i);
                        entity.setCorner(item.getCorner());
                        entity.setPoolId(item.getId());
                        data.products.add(entity);
                        i++;
                    }
                }
            }
        }
    }

    public List<List<ProductEntity>> splitListWithDecorateMode() {
        // Reads data.products, which mergePoolsWithDecorateMode fills; the column count is taken
        // from the current size of that list.
        return CmsUtil.splitList(data.getProudcts(), getColumn(data.getProudcts().size()));
    }

    //按布局计算列数
    private int getColumn(int productSize) {
        // Layouts 1 and 9 give one column; 2, 3, 4, 7 and 8 give two; 5 gives three. Layout 6 puts
        // every product in one row, so 7 products give 7 columns. A null style or an unlisted
        // layout gives 1.
        int column = 1;
        if (style == null) {
            return column;
        }
        switch (style.getLayout()) {
            case LayoutType.LAYOUT_1:
                column = 1;
                break;
            case LayoutType.LAYOUT_2:
                column = 2;
                break;
            case LayoutType.LAYOUT_3:
                column = 2;
                break;
            case LayoutType.LAYOUT_4:
                column = 2;
                break;
            case LayoutType.LAYOUT_5:
                column = 3;
                break;
            case LayoutType.LAYOUT_6:
                column = productSize;
                break;
            case LayoutType.LAYOUT_7:
                column = 2;
                break;
            case LayoutType.LAYOUT_8:
                column = 2;
                break;
            case LayoutType.LAYOUT_9:
                column = 1;
                break;
        }
        return column;
    }

    /**
     * Style of the component; getColumn matches its layout against the LayoutType codes.
     */
    public static class ComponentStyle implements Cloneable {

        public String layout;
        public ContainerStyleEntity container;
        public ButtonStyle button;
        public PriceStyle price;

        public String getLayout() {
            return layout;
        }

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public ButtonStyle getButton() {
            return button;
        }

        public PriceStyle getPrice() {
            return price;
        }


        public void setLayout(String layout) {
            this.layout = layout;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public void setButton(ButtonStyle button) {
            this.button = button;
        }

        public void setPrice(PriceStyle price) {
            this.price = price;
        }

        @Override
        public ComponentStyle clone() throws CloneNotSupportedException {
            // super.clone copies the fields by reference, so the three nested style objects are
            // replaced with their own clones; null ones stay null.
            ComponentStyle componentStyle = (ComponentStyle) super.clone();
            if (container != null) {
                componentStyle.container = container.clone();
            }
            if (button != null) {
                componentStyle.button = button.clone();
            }
            if (price != null) {
                componentStyle.price = price.clone();
            }
            return componentStyle;
        }


        /**
         * Button text and colors; because every field is a string, the field-by-field copy from
         * super.clone is enough for clone.
         */
        public static class ButtonStyle implements Cloneable {

            public String text;
            public String color;
            public String backgroundColor;

            public String getText() {
                return text;
            }

            public String getColor() {
                return color;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }


            public void setText(String text) {
                this.text = text;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            @Override
            public ButtonStyle clone() throws CloneNotSupportedException {
                return (ButtonStyle) super.clone();
            }
        }

        /**
         * Price label text and color; its clone is a field-by-field copy, like ButtonStyle's.
         */
        public static class PriceStyle implements Cloneable {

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
            public PriceStyle clone() throws CloneNotSupportedException {
                return (PriceStyle) super.clone();
            }
        }
    }

    /**
     * Holds the raw pools and the flat product list derived from them; products starts as an empty
     * list, not null.
     */
    public static class PoolData implements Cloneable {

        public List<PoolItem> pools;
        public List<ProductEntity> products = new ArrayList<>();

        public List<PoolItem> getPools() {
            return pools;
        }

        public List<ProductEntity> getProudcts() {
            return products;
        }

        public void setPools(List<PoolItem> pools) {
            this.pools = pools;
        }

        public void setProudcts(List<ProductEntity> proudcts) {
            this.products = proudcts;
        }

        @Override
        public PoolData clone() {
            // New lists are made for pools and products, but the PoolItem and ProductEntity
            // elements are shared with the source, so changing a product changes it in both
            // copies.
            PoolData poolData = new PoolData();
            poolData.pools = pools == null ? null : new ArrayList<>(pools);
            poolData.products = products == null ? null : new ArrayList<>(products);
            return poolData;
        }

        /**
         * One pool; when pools are merged, its link, corner and id are copied onto each of its
         * products.
         */
        public static class PoolItem implements Cloneable {
            public String id;
            public String type;
            public String name;
            public String link;
            public String corner;
            public String cover;
            public String coverLink;
            public List<ProductEntity> products;

            public String getCorner() {
                return corner;
            }

            public void setCorner(String corner) {
                this.corner = corner;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCoverLink() {
                return coverLink;
            }

            public void setCoverLink(String coverLink) {
                this.coverLink = coverLink;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }


            public List<ProductEntity> getProducts() {
                return products;
            }

            public void setProducts(List<ProductEntity> products) {
                this.products = products;
            }

            /**
             * The accessors for the type field use the __type name.
             */
            public String get__type() {
                return type;
            }

            public void set__type(String type) {
                this.type = type;
            }

        }

    }

    /**
     * One product; mergePoolsWithDecorateMode sets h5Link, corner, poolId and index from the
     * product's pool.
     */
    public static class ProductEntity implements BaseModel {

        public String name;

        public String multiprice;

        public String market_price;

        public String type;

        public String price;

        public String pmdesc;

        public String pmmark;

        public String skuid;

        public String h5Link;

        public String row_column;

        public String picurl;
        public String category_id;
        public String promoName_text;

        public String is_global;

        public String corner;

        public String poolId;

        public String stock_num;

        /**
         * Position within the product's own pool, starting at 0, not within the merged list.
         */
        public int index;

        public String getName() {
            return name;
        }

        public String getMultiprice() {
            return multiprice;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getPmdesc() {
            return pmdesc;
        }

        public String getPmmark() {
            return pmmark;
        }

        public String getSkuid() {
            return skuid;
        }

        public String getH5Link() {
            return h5Link;
        }

        public String getRow_column() {
            return row_column;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getPromoName_text() {
            return promoName_text;
        }

        public String getIs_global() {
            return is_global;
        }

        public String getCorner() {
            return corner;
        }

        public String getPoolId() {
            return poolId;
        }

        public String getStock_num() {
            return stock_num;
        }

        public int getIndex() {
            return index;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMultiprice(String multiprice) {
            this.multiprice = multiprice;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPmdesc(String pmdesc) {
            this.pmdesc = pmdesc;
        }

        public void setPmmark(String pmmark) {
            this.pmmark = pmmark;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public void setH5Link(String h5Link) {
            this.h5Link = h5Link;
        }

        public void setRow_column(String row_column) {
            this.row_column = row_column;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setPromoName_text(String promoName_text) {
            this.promoName_text = promoName_text;
        }

        public void setIs_global(String is_global) {
            this.is_global = is_global;
        }

        public void setCorner(String corner) {
            this.corner = corner;
        }

        public void setPoolId(String poolId) {
            this.poolId = poolId;
        }

        public void setStock_num(String stock_num) {
            this.stock_num = stock_num;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Layout codes that getColumn compares with the style's layout string in its switch.
     */
    public static class LayoutType {
        public static final String LAYOUT_1 = "1";
        public static final String LAYOUT_2 = "2";
        public static final String LAYOUT_3 = "3";
        public static final String LAYOUT_4 = "4";
        public static final String LAYOUT_5 = "5";
        public static final String LAYOUT_6 = "6";
        public static final String LAYOUT_7 = "7";
        public static final String LAYOUT_8 = "8";
        public static final String LAYOUT_9 = "9";
    }

    @Override
    public MiniCms4Model31001 clone() throws CloneNotSupportedException {
        // Replaces data, setting and style with clones of their own; any other field keeps the
        // value super.clone gives it.
        MiniCms4Model31001 componentEntity = (MiniCms4Model31001) super.clone();
        if (data != null) {
            componentEntity.setData(data.clone());
        }
        if (setting != null) {
            componentEntity.setSetting(setting.clone());
        }
        if (style != null) {
            componentEntity.setStyle(style.clone());
        }
        return componentEntity;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
