/*
 * Models a product entry with a name, codes and ids under the sku and spu prefixes, picture
 * strings and a SKU state, plus two nested lists. bind_spulist holds linked entries with their own
 * name, picture, num and state. spu_skulist holds SKU entries whose skusaleattr lists give
 * attribute rows. Every field is a public String or List, and the getters and setters only read
 * and write them. Field and accessor names keep their underscores, so sku_state is reached through
 * getSku_state and setSku_state.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

public class SpuBean implements Serializable,BaseModel {

    public String name;
    public String sku_mainpic;
    /**
     * Held as a String here, while SpuDetailBean's SKU entries store sku_state as an int, so
     * values moved between the two models need converting.
     */
    public String sku_state;
    public String skucode;
    public String skuid;
    public String spu_mainpic;
    public String spucode;
    public String spuid;
    /**
     * No default value: this list and spu_skulist stay null until their setters run, and their
     * getters return the stored list rather than a copy.
     */
    public List<BindSpulistBean> bind_spulist;
    public List<SpuSkulistBean> spu_skulist;

    public List<BindSpulistBean> getBind_spulist() {
        return bind_spulist;
    }

    public String getName() {
        return name;
    }

    public String getSku_mainpic() {
        return sku_mainpic;
    }

    public String getSku_state() {
        return sku_state;
    }

    public String getSkucode() {
        return skucode;
    }

    public String getSkuid() {
        return skuid;
    }

    public String getSpu_mainpic() {
        return spu_mainpic;
    }

    public List<SpuSkulistBean> getSpu_skulist() {
        return spu_skulist;
    }

    public String getSpucode() {
        return spucode;
    }

    public String getSpuid() {
        return spuid;
    }

    public void setBind_spulist(List<BindSpulistBean> bind_spulist) {
        this.bind_spulist = bind_spulist;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSku_mainpic(String sku_mainpic) {
        this.sku_mainpic = sku_mainpic;
    }

    public void setSku_state(String sku_state) {
        this.sku_state = sku_state;
    }

    public void setSkucode(String skucode) {
        this.skucode = skucode;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public void setSpu_mainpic(String spu_mainpic) {
        this.spu_mainpic = spu_mainpic;
    }

    public void setSpu_skulist(List<SpuSkulistBean> spu_skulist) {
        this.spu_skulist = spu_skulist;
    }

    public void setSpucode(String spucode) {
        this.spucode = spucode;
    }

    public void setSpuid(String spuid) {
        this.spuid = spuid;
    }

    /**
     * A different type from SpuSkulistBean below, although both carry skuid, spuid, sku_state and
     * a picture. Only this one has name and num.
     */
    public static class BindSpulistBean implements Serializable,BaseModel {

        public String mainpic;
        public String name;
        /**
         * A String, not a number, so arithmetic on it needs parsing, and parsing fails on text
         * that is not an integer.
         */
        public String num;
        public String sku_state;
        public String skuid;
        public String spuid;

        public String getMainpic() {
            return mainpic;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getSku_state() {
            return sku_state;
        }

        public String getSkuid() {
            return skuid;
        }

        public String getSpuid() {
            return spuid;
        }

        public void setMainpic(String mainpic) {
            this.mainpic = mainpic;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setSku_state(String sku_state) {
            this.sku_state = sku_state;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public void setSpuid(String spuid) {
            this.spuid = spuid;
        }
    }

    /**
     * Unrelated to SpuDetailBean.SpuSkulistBean despite the shared name. This version has fewer
     * fields, keeps sku_state as a String and is Serializable.
     */
    public static class SpuSkulistBean implements Serializable,BaseModel {

        public String mainpic;
        public String sku_state;
        public String skuid;
        public String spuid;
        public List<SkusaleattrBean> skusaleattr;

        public String getMainpic() {
            return mainpic;
        }

        public String getSku_state() {
            return sku_state;
        }

        public String getSkuid() {
            return skuid;
        }

        public List<SkusaleattrBean> getSkusaleattr() {
            return skusaleattr;
        }

        public String getSpuid() {
            return spuid;
        }

        public void setMainpic(String mainpic) {
            this.mainpic = mainpic;
        }

        public void setSku_state(String sku_state) {
            this.sku_state = sku_state;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public void setSkusaleattr(List<SkusaleattrBean> skusaleattr) {
            this.skusaleattr = skusaleattr;
        }

        public void setSpuid(String spuid) {
            this.spuid = spuid;
        }

        /**
         * Unlike the same-named class in SpuDetailBean, this one keeps id as a String and does not
         * implement Comparable. A list of these therefore cannot be sorted with Collections.sort
         * unless a Comparator is supplied.
         */
        public static class SkusaleattrBean implements Serializable,BaseModel {

            public String attr;
            public String attrdesc;
            public String id;
            public String name;

            public String getAttr() {
                return attr;
            }

            public String getAttrdesc() {
                return attrdesc;
            }

            public String getId() {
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

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
