/*
 * Models product detail as a list of SKU entries, each with a barcode, ERP code, picture, name,
 * integer state and stock, codes and ids, and a list of attribute rows. The attribute rows are
 * comparable by their integer id, so a skusaleattr list can be put in ascending id order with
 * Collections.sort. These classes implement BaseModel only, not Serializable.
 */
package com.quarinex.pos.model;

import java.util.List;

import base.BaseModel;

public class SpuDetailBean implements BaseModel{

    public List<SpuSkulistBean> spu_skulist;

    public List<SpuSkulistBean> getSpu_skulist() {
        return spu_skulist;
    }

    public void setSpu_skulist(List<SpuSkulistBean> spu_skulist) {
        this.spu_skulist = spu_skulist;
    }

    public static class SpuSkulistBean implements BaseModel{

        public String barcode;
        public String erpCode;
        public String mainpic;
        public String name;
        /**
         * An int here, so it reads as 0 when never set, whereas SpuBean keeps sku_state as a
         * String.
         */
        public int sku_state;
        public String skucode;
        public String skuid;
        public String spucode;
        public String spuid;
        /**
         * Also a primitive int defaulting to 0, so an unset stock cannot be told apart from a
         * stock of zero.
         */
        public int stock;
        /**
         * Null until set; sorting it with Collections.sort orders the rows by ascending id.
         */
        public List<SkusaleattrBean> skusaleattr;

        public String getBarcode() {
            return barcode;
        }

        public String getErpCode() {
            return erpCode;
        }

        public String getMainpic() {
            return mainpic;
        }

        public String getName() {
            return name;
        }

        public int getSku_state() {
            return sku_state;
        }

        public String getSkucode() {
            return skucode;
        }

        public String getSkuid() {
            return skuid;
        }

        public List<SkusaleattrBean> getSkusaleattr() {
            return skusaleattr;
        }

        public String getSpucode() {
            return spucode;
        }

        public String getSpuid() {
            return spuid;
        }

        public int getStock() {
            return stock;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public void setErpCode(String erpCode) {
            this.erpCode = erpCode;
        }

        public void setMainpic(String mainpic) {
            this.mainpic = mainpic;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSku_state(int sku_state) {
            this.sku_state = sku_state;
        }

        public void setSkucode(String skucode) {
            this.skucode = skucode;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public void setSkusaleattr(List<SkusaleattrBean> skusaleattr) {
            this.skusaleattr = skusaleattr;
        }

        public void setSpucode(String spucode) {
            this.spucode = spucode;
        }

        public void setSpuid(String spuid) {
            this.spuid = spuid;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        /**
         * Uses the raw Comparable type, so compareTo accepts any Object and relies on a cast.
         */
        public static class SkusaleattrBean implements BaseModel,Comparable{

            public String attr;
            public String attrdesc;
            public int id;
            public String name;

            public String getAttr() {
                return attr;
            }

            public String getAttrdesc() {
                return attrdesc;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setAttr(String attr) {
                this.attr = attr;
            }

            public void setAttrdesc(String attrdesc) {
                this.attrdesc = attrdesc;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int compareTo(Object o) {
                // The cast throws ClassCastException when o is another type, and reading id throws
                // NullPointerException when o is null.
                int j = ((SkusaleattrBean)o).id;
                // Explicit comparisons, rather than returning id - j, avoid int overflow. For
                // example, id 3 against 7 gives -1, 7 against 3 gives 1, and equal ids give 0
                // whatever the other fields hold.
                if(id<j) return -1;
                else if(id >j) return 1;
                return 0;
            }
        }
    }

}
