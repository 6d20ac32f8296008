/*
 * Holds the decoded reply of a goods query as a tree of Serializable beans: the outer object wraps
 * one ResultBean, which carries a ProductsBean of product rows with a count, a list of filter
 * strings and a list of property groups whose items are id/name pairs. Each RowsBean holds values
 * read from the JSON alongside values with client-side defaults, such as the selection flag, the
 * sort index, the return quantity and the list of chosen batches. Field names double as JSON keys
 * for Gson; only the X-suffixed fields of VecBindPoBean are mapped through @SerializedName. No
 * method computes anything, and every getter returns the stored reference, so a caller that
 * changes a returned list changes the bean itself.
 */
package com.quarinex.pos.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseModel;

/**
 * result has no initializer, so it stays null until setResult is called or the parsed JSON carries
 * a result key; callers must check it before reading products.
 */
public class QueryGoodsResponse implements Serializable, BaseModel {

    /**
     * Public as well as reachable through the accessors; both paths read and write this one field,
     * so a direct assignment is seen by getResult.
     */
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * None of the three parts has an initializer, so any of them is null when the reply omits its
     * key, while an empty JSON array gives an empty list instead.
     */
    public static class ResultBean implements Serializable, BaseModel {
        public ProductsBean products;
        /**
         * Plain strings stored as received; nothing in this class parses or checks them.
         */
        public List<String> filterContent;
        public List<MetaAttrs> metaAttrs;

        public List<String> getFilterContent() {
            return filterContent;
        }

        public List<MetaAttrs> getMetaAttrs() {
            return metaAttrs;
        }

        public ProductsBean getProducts() {
            return products;
        }

        public void setFilterContent(List<String> filterContent) {
            this.filterContent = filterContent;
        }

        public void setMetaAttrs(List<MetaAttrs> metaAttrs) {
            this.metaAttrs = metaAttrs;
        }

        public void setProducts(ProductsBean products) {
            this.products = products;
        }

        /**
         * A named property group: propertyId and propertyName identify it and metaAttItems lists
         * its values, all held as strings.
         */
        public static class MetaAttrs implements Serializable, BaseModel {
            public String propertyId;
            public String propertyName;
            /**
             * Null when the group has no metaAttItems key; iterate only after a null check.
             */
            public List<MetaAttItemsBean> metaAttItems;

            public List<MetaAttItemsBean> getMetaAttItems() {
                return metaAttItems;
            }

            public String getPropertyId() {
                return propertyId;
            }

            public String getPropertyName() {
                return propertyName;
            }

            public void setMetaAttItems(List<MetaAttItemsBean> metaAttItems) {
                this.metaAttItems = metaAttItems;
            }

            public void setPropertyId(String propertyId) {
                this.propertyId = propertyId;
            }

            public void setPropertyName(String propertyName) {
                this.propertyName = propertyName;
            }

            /**
             * Leaf of the property tree: one value, identified by valueId and shown by valueName,
             * both null when their keys are missing.
             */
            public static class MetaAttItemsBean implements Serializable, BaseModel {
                public String valueId;
                public String valueName;

                public String getValueId() {
                    return valueId;
                }

                public String getValueName() {
                    return valueName;
                }

                public void setValueId(String valueId) {
                    this.valueId = valueId;
                }

                public void setValueName(String valueName) {
                    this.valueName = valueName;
                }
            }
        }

        /**
         * Wraps the product rows together with a separate count read from the JSON.
         */
        public static class ProductsBean implements Serializable, BaseModel {
            /**
             * Null when the reply has no rows key; loops over it need a null check first.
             */
            public List<RowsBean> rows;
            /**
             * Stored independently of rows; nothing here keeps the two in step, so count can
             * differ from rows.size(), and a missing key reads as 0.
             */
            public int count;

            public int getCount() {
                return count;
            }

            public List<RowsBean> getRows() {
                return rows;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setRows(List<RowsBean> rows) {
                this.rows = rows;
            }

            /**
             * Fields with initializers (isSelect false, returnNum 1, addBatchInfoList empty) keep
             * those values when the JSON omits their keys, because Gson builds each row through
             * the implicit no-argument constructor before filling the fields it finds; all other
             * ints read 0 and all other references read null when absent.
             */
            public static class RowsBean implements Serializable, BaseModel {

                /**
                 * skuMainFlag is a boolean while skuMainSkuId is an int and skuId a String, so
                 * comparing a row's own id with its main id needs a conversion first.
                 */
                public boolean skuMainFlag;
                public int skuMainSkuId;
                /**
                 * Kept as text, while VecBindPoBean reads the same skuId key as an int in skuIdX,
                 * so matching a row to its bindings means converting one side.
                 */
                public String skuId;
                public String skuState;
                public String skuCategoryId;
                public String skuBrandId;
                public String skuBrandName;
                /**
                 * A missing key leaves 0, the int default, which callers cannot tell apart from an
                 * explicit 0 in the JSON.
                 */
                public int skuType;
                public String skuTitle;
                public String skuPicCdnUrl;
                public String skuBarCode;
                public int skuCommentNum;
                public String skuNumMatch;
                public String skuAddTime;
                public String skuUpdateTime;
                public String spuId;
                public String giftinfonew;
                public String goodsNo;
                public int areaSaleCount;
                /**
                 * Stored as an int, so Gson accepts only a whole JSON number here; a fractional
                 * value such as 12.5 makes the whole reply fail to parse.
                 */
                public int areaPrice;
                /**
                 * A flag kept as an int, not a boolean, so the JSON must send a number for it.
                 */
                public int skuIsGlobal;
                public String skuItemDetailUrl;
                public int saleableDays;
                public String erpType;
                public String sequence;
                /**
                 * The capital P is part of the JSON key under Gson's default field naming, so
                 * renaming the field to packRate would stop it being filled.
                 */
                public int PackRate;
                /**
                 * Each entry wraps one int in CategoriesBean, matching JSON objects with a value
                 * key rather than bare numbers.
                 */
                public List<CategoriesBean> categories;
                /**
                 * Null when the reply has no promotion object; check it before reading pmprice or
                 * pminfo.
                 */
                public PromotionBean promotion;
                /**
                 * Nested entries whose annotated fields map back to the same keys as a row; see
                 * VecBindPoBean.
                 */
                public List<VecBindPoBean> vecBindPo;
                public int skuSort;
                /**
                 * A list of strings kept beside the int areaSaleCount; they come from separate
                 * keys and nothing here derives one from the other.
                 */
                public List<String> areaSaleCountsStr;
                /**
                 * Read as a boolean, apart from the numeric itemStock below; the two are filled
                 * from different keys.
                 */
                public boolean hasStock;
                public int islotcontrol;
                /**
                 * 规格
                 */
                public String specification;
                public String erpCode;
                /**
                 * 期序货
                 */
                public List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> batchInfo;
                /**
                 * Int code copied as received; VecBindPoBean reads the same key into
                 * measurePropertyX.
                 */
                public int measureProperty;
                public int skuCooperatorId;
                public int skuOperationModel;
                /**
                 * Plain text held beside the structured promotion object; the two are filled from
                 * different keys.
                 */
                public String skuPromotDesc;
                //参考价
                public String skuReferPrice;
                //选择的期序货
                public ArrayList<AddBatchInfo> addBatchInfoList = new ArrayList<>();
                /**
                 * Held as a String, so any arithmetic on it must parse it first and cope with
                 * null.
                 */
                public String number;
                //是否有多个规格
                public boolean isMoreOne;
                /**
                 * Held as one String; this class does not split or parse it.
                 */
                public String skulist;
                //是否选中
                public boolean isSelect = false;
                /**
                 * Capitalised like PackRate, so under Gson's default naming its JSON key is
                 * BaseBarCode; setBaseBarCode can assign it without this because the parameter
                 * name differs in case.
                 */
                public String BaseBarCode;
                //商品排序的下标
                public int index;
                //返回的数量
                public int returnNum = 1;
                /**
                 * An int, so a missing key reads as 0, the same as an explicit zero.
                 */
                public int itemStock;

                //返回的可售天数
                public int getSaleableDays() {
                    return saleableDays;
                }

                public void setSaleableDays(int saleableDays) {
                    this.saleableDays = saleableDays;
                }

                /**
                 * Returns the live list, not a copy: because the field starts as an empty
                 * ArrayList, callers can add chosen batches at once, but a JSON null or
                 * setAddBatchInfoList(null) replaces it and later adds then throw
                 * NullPointerException.
                 */
                public ArrayList<AddBatchInfo> getAddBatchInfoList() {
                    return addBatchInfoList;
                }

                /**
                 * Replaces the reference only; the old list is not cleared, so any other holder of
                 * it keeps its entries.
                 */
                public void setAddBatchInfoList(ArrayList<AddBatchInfo> addBatchInfoList) {
                    this.addBatchInfoList = addBatchInfoList;
                }

                /**
                 * index has no initializer, so every row reads 0 until setIndex is called, and
                 * rows never given an index all share 0.
                 */
                public int getIndex() {
                    return index;
                }

                public String getBaseBarCode() {
                    return BaseBarCode;
                }

                public void setBaseBarCode(String baseBarCode) {
                    BaseBarCode = baseBarCode;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                /**
                 * returnNum starts at 1 through its initializer; a returnNum key in the JSON, if
                 * present, overrides it.
                 */
                public int getReturnNum() {
                    return returnNum;
                }

                public void setReturnNum(int returnNum) {
                    this.returnNum = returnNum;
                }

                /**
                 * Getter for the isSelect field, paired with setSelect, so bean tools that derive
                 * names from accessors see a property called select.
                 */
                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                /**
                 * Paired with setMoreOne, so accessor-based tools see a property called moreOne,
                 * while Gson still uses the field name isMoreOne as the key.
                 */
                public boolean isMoreOne() {
                    return isMoreOne;
                }

                public void setMoreOne(boolean moreOne) {
                    isMoreOne = moreOne;
                }

                public String getSkulist() {
                    return skulist;
                }

                public void setSkulist(String skulist) {
                    this.skulist = skulist;
                }

                public String getSpecification() {
                    return specification;
                }

                public void setSpecification(String specification) {
                    this.specification = specification;
                }

                public String getErpCode() {
                    return erpCode;
                }

                public void setErpCode(String erpCode) {
                    this.erpCode = erpCode;
                }

                /**
                 * batchInfo reuses the batch type of the shop cart response, so a change to that
                 * type changes what this key parses into.
                 */
                public List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> getBatchInfo() {
                    return batchInfo;
                }

                public void setBatchInfo(List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> batchInfo) {
                    this.batchInfo = batchInfo;
                }

                public int getMeasureProperty() {
                    return measureProperty;
                }

                public void setMeasureProperty(int measureProperty) {
                    this.measureProperty = measureProperty;
                }

                public int getSkuCooperatorId() {
                    return skuCooperatorId;
                }

                public void setSkuCooperatorId(int skuCooperatorId) {
                    this.skuCooperatorId = skuCooperatorId;
                }

                /**
                 * Named isHasStock because the field itself is hasStock; the accessor name has no
                 * effect on which JSON key fills it.
                 */
                public boolean isHasStock() {
                    return hasStock;
                }

                public void setHasStock(boolean hasStock) {
                    this.hasStock = hasStock;
                }

                public int getSkuOperationModel() {
                    return skuOperationModel;
                }

                public void setSkuOperationModel(int skuOperationModel) {
                    this.skuOperationModel = skuOperationModel;
                }

                public String getSkuPromotDesc() {
                    return skuPromotDesc;
                }

                public void setSkuPromotDesc(String skuPromotDesc) {
                    this.skuPromotDesc = skuPromotDesc;
                }

                /**
                 * Boolean accessor for skuMainFlag; unlike skuMainSkuId it reads false, not 0,
                 * when the key is absent.
                 */
                public boolean isSkuMainFlag() {
                    return skuMainFlag;
                }

                public void setSkuMainFlag(boolean skuMainFlag) {
                    this.skuMainFlag = skuMainFlag;
                }

                public int getSkuMainSkuId() {
                    return skuMainSkuId;
                }

                public void setSkuMainSkuId(int skuMainSkuId) {
                    this.skuMainSkuId = skuMainSkuId;
                }

                public String getSkuId() {
                    return skuId;
                }

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }

                public String getSkuState() {
                    return skuState;
                }

                public void setSkuState(String skuState) {
                    this.skuState = skuState;
                }

                public String getSkuCategoryId() {
                    return skuCategoryId;
                }

                public void setSkuCategoryId(String skuCategoryId) {
                    this.skuCategoryId = skuCategoryId;
                }

                public String getSkuBrandId() {
                    return skuBrandId;
                }

                public void setSkuBrandId(String skuBrandId) {
                    this.skuBrandId = skuBrandId;
                }

                public String getSkuBrandName() {
                    return skuBrandName;
                }

                public void setSkuBrandName(String skuBrandName) {
                    this.skuBrandName = skuBrandName;
                }

                public int getSkuType() {
                    return skuType;
                }

                public void setSkuType(int skuType) {
                    this.skuType = skuType;
                }

                public String getSkuTitle() {
                    return skuTitle;
                }

                public void setSkuTitle(String skuTitle) {
                    this.skuTitle = skuTitle;
                }

                public String getSkuPicCdnUrl() {
                    return skuPicCdnUrl;
                }

                public void setSkuPicCdnUrl(String skuPicCdnUrl) {
                    this.skuPicCdnUrl = skuPicCdnUrl;
                }

                public String getSkuBarCode() {
                    return skuBarCode;
                }

                public void setSkuBarCode(String skuBarCode) {
                    this.skuBarCode = skuBarCode;
                }

                public int getSkuCommentNum() {
                    return skuCommentNum;
                }

                public void setSkuCommentNum(int skuCommentNum) {
                    this.skuCommentNum = skuCommentNum;
                }

                public String getSkuNumMatch() {
                    return skuNumMatch;
                }

                public void setSkuNumMatch(String skuNumMatch) {
                    this.skuNumMatch = skuNumMatch;
                }

                public String getSkuAddTime() {
                    return skuAddTime;
                }

                public void setSkuAddTime(String skuAddTime) {
                    this.skuAddTime = skuAddTime;
                }

                public String getSkuUpdateTime() {
                    return skuUpdateTime;
                }

                public void setSkuUpdateTime(String skuUpdateTime) {
                    this.skuUpdateTime = skuUpdateTime;
                }

                public String getSpuId() {
                    return spuId;
                }

                public void setSpuId(String spuId) {
                    this.spuId = spuId;
                }

                public String getGiftinfonew() {
                    return giftinfonew;
                }

                public void setGiftinfonew(String giftinfonew) {
                    this.giftinfonew = giftinfonew;
                }

                public String getGoodsNo() {
                    return goodsNo;
                }

                public void setGoodsNo(String goodsNo) {
                    this.goodsNo = goodsNo;
                }

                public int getAreaSaleCount() {
                    return areaSaleCount;
                }

                public void setAreaSaleCount(int areaSaleCount) {
                    this.areaSaleCount = areaSaleCount;
                }

                public int getAreaPrice() {
                    return areaPrice;
                }

                public void setAreaPrice(int areaPrice) {
                    this.areaPrice = areaPrice;
                }

                public int getSkuIsGlobal() {
                    return skuIsGlobal;
                }

                public void setSkuIsGlobal(int skuIsGlobal) {
                    this.skuIsGlobal = skuIsGlobal;
                }

                public String getSkuItemDetailUrl() {
                    return skuItemDetailUrl;
                }

                public void setSkuItemDetailUrl(String skuItemDetailUrl) {
                    this.skuItemDetailUrl = skuItemDetailUrl;
                }

                public String getErpType() {
                    return erpType;
                }

                public void setErpType(String erpType) {
                    this.erpType = erpType;
                }

                public String getSequence() {
                    return sequence;
                }

                public void setSequence(String sequence) {
                    this.sequence = sequence;
                }

                /**
                 * Reads the capitalised field; the accessor name does not affect which JSON key
                 * Gson uses.
                 */
                public int getPackRate() {
                    return PackRate;
                }

                public void setPackRate(int PackRate) {
                    this.PackRate = PackRate;
                }

                /**
                 * An int, not a boolean, so callers test it as a number.
                 */
                public int getIslotcontrol() {
                    return islotcontrol;
                }

                public void setIslotcontrol(int islotcontrol) {
                    this.islotcontrol = islotcontrol;
                }

                /**
                 * May return null; see the field.
                 */
                public PromotionBean getPromotion() {
                    return promotion;
                }

                public void setPromotion(PromotionBean promotion) {
                    this.promotion = promotion;
                }

                public List<VecBindPoBean> getVecBindPo() {
                    return vecBindPo;
                }

                public void setVecBindPo(List<VecBindPoBean> vecBindPo) {
                    this.vecBindPo = vecBindPo;
                }

                public int getSkuSort() {
                    return skuSort;
                }

                public void setSkuSort(int skuSort) {
                    this.skuSort = skuSort;
                }

                public List<String> getAreaSaleCountsStr() {
                    return areaSaleCountsStr;
                }

                public void setAreaSaleCountsStr(List<String> areaSaleCountsStr) {
                    this.areaSaleCountsStr = areaSaleCountsStr;
                }

                public List<CategoriesBean> getCategories() {
                    return categories;
                }

                public void setCategories(List<CategoriesBean> categories) {
                    this.categories = categories;
                }

                /**
                 * Returns 0 both when the JSON says 0 and when the key is missing.
                 */
                public int getItemStock() {
                    return itemStock;
                }

                public void setItemStock(int itemStock) {
                    this.itemStock = itemStock;
                }
                /**
                 * The reference price is a String while areaPrice is an int, so comparing them
                 * needs parsing first.
                 */
                public String getSkuReferPrice() {
                    return skuReferPrice;
                }

                public void setSkuReferPrice(String skuReferPrice) {
                    this.skuReferPrice = skuReferPrice;
                }
                /**
                 * pmprice is an int like areaPrice and pminfo lists label pairs; either can be
                 * absent, leaving 0 or null.
                 */
                public static class PromotionBean implements Serializable, BaseModel {

                    public int pmprice;
                    public List<PminfoBean> pminfo;

                    public int getPmprice() {
                        return pmprice;
                    }

                    public void setPmprice(int pmprice) {
                        this.pmprice = pmprice;
                    }

                    public List<PminfoBean> getPminfo() {
                        return pminfo;
                    }

                    public void setPminfo(List<PminfoBean> pminfo) {
                        this.pminfo = pminfo;
                    }

                    /**
                     * Both strings stay null when their keys are missing.
                     */
                    public static class PminfoBean implements Serializable, BaseModel {
                        /**
                         * 关键词
                         */
                        public String pmmark;
                        /**
                         * 描述
                         */
                        public String pmdesc;

                        public String getPmmark() {
                            return pmmark;
                        }

                        public void setPmmark(String pmmark) {
                            this.pmmark = pmmark;
                        }

                        public String getPmdesc() {
                            return pmdesc;
                        }

                        public void setPmdesc(String pmdesc) {
                            this.pmdesc = pmdesc;
                        }
                    }
                }

                /**
                 * Wraps a single int so each category arrives as an object with a value key; a
                 * missing value reads as 0.
                 */
                public static class CategoriesBean implements Serializable, BaseModel {

                    public int value;

                    public int getValue() {
                        return value;
                    }

                    public void setValue(int value) {
                        this.value = value;
                    }
                }

                public static class VecBindPoBean implements Serializable, BaseModel {
                    @SerializedName("measureProperty")
                    public int measurePropertyX;
                    @SerializedName("skuTitle")
                    public String skuTitleX;
                    /**
                     * Read as an int here while RowsBean reads the same key as a String; a bind
                     * entry whose skuId is not a whole number makes Gson reject the reply.
                     */
                    @SerializedName("skuId")
                    public int skuIdX;
                    /**
                     * Unannotated, so it reads the key count inside this entry; it is unrelated to
                     * ProductsBean.count, which sits in a different object.
                     */
                    public int count;
                    @SerializedName("saleableDays")
                    public int saleableDaysX;//可销售天数
                    /**
                     * spuBean and detailBeans carry no annotation and use types from other
                     * responses; Gson fills them only when the JSON has keys with these exact
                     * names.
                     */
                    public List<SpuDetailBean.SpuSkulistBean> spuBean;
                    public ArrayList<SingleValidityPeriodResponse2.ResultBean.DetailListBean> detailBeans;
                    //选择的期序货
                    public ArrayList<AddBatchInfo> addBatchInfoList = new ArrayList<>();
                    @SerializedName("specification")
                    public String specificationX;
                    @SerializedName("erpCode")
                    public String erpCodeX;
                    @SerializedName("skuBarCode")
                    public String skuBarCodeX;
                    @SerializedName("spuId")
                    public String spuIdX;
                    /**
                     * Held as a String, so any numeric use must parse it and handle null.
                     */
                    public String weight;
                    /**
                     * A String, while skuIdX is an int, so comparing the two needs a conversion.
                     */
                    public String selectSkuId;
                    /**
                     * Unlike RowsBean.returnNum this has no initializer, so a bind entry starts at
                     * 0, not 1.
                     */
                    public int returnNum;
                    @SerializedName("islotcontrol")
                    public int islotcontrolX;
                    /**
                     * Same batch type as RowsBean.batchInfo, but filled from the key childInfo.
                     */
                    public List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> childInfo;

                    public int getSaleableDaysX() {
                        return saleableDaysX;
                    }

                    public void setSaleableDaysX(int saleableDaysX) {
                        this.saleableDaysX = saleableDaysX;
                    }

                    public ArrayList<SingleValidityPeriodResponse2.ResultBean.DetailListBean> getDetailBeans() {
                        return detailBeans;
                    }

                    public void setDetailBeans(ArrayList<SingleValidityPeriodResponse2.ResultBean.DetailListBean> detailBeans) {
                        this.detailBeans = detailBeans;
                    }

                    /**
                     * Same pattern as the row's list: it starts empty, is returned live, and the
                     * setter replaces it rather than clearing it.
                     */
                    public ArrayList<AddBatchInfo> getAddBatchInfoList() {
                        return addBatchInfoList;
                    }

                    public void setAddBatchInfoList(ArrayList<AddBatchInfo> addBatchInfoList) {
                        this.addBatchInfoList = addBatchInfoList;
                    }

                    public String getWeight() {
                        return weight;
                    }

                    public void setWeight(String weight) {
                        this.weight = weight;
                    }

                    /**
                     * Returns this entry's own count, not the product total.
                     */
                    public int getCount() {
                        return count;
                    }

                    public void setCount(int count) {
                        this.count = count;
                    }

                    public String getSelectSkuId() {
                        return selectSkuId;
                    }

                    public void setSelectSkuId(String selectSkuId) {
                        this.selectSkuId = selectSkuId;
                    }

                    public String getSpuIdX() {
                        return spuIdX;
                    }

                    public void setSpuIdX(String spuIdX) {
                        this.spuIdX = spuIdX;
                    }

                    public String getSkuTitleX() {
                        return skuTitleX;
                    }

                    public void setSkuTitleX(String skuTitleX) {
                        this.skuTitleX = skuTitleX;
                    }

                    /**
                     * Returns the int form; compare it with RowsBean.getSkuId() only after
                     * converting one side.
                     */
                    public int getSkuIdX() {
                        return skuIdX;
                    }

                    public void setSkuIdX(int skuIdX) {
                        this.skuIdX = skuIdX;
                    }

                    public List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> getChildInfo() {
                        return childInfo;
                    }

                    public void setChildInfo(List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> childInfo) {
                        this.childInfo = childInfo;
                    }

                    public String getErpCodeX() {
                        return erpCodeX;
                    }

                    public void setErpCodeX(String erpCodeX) {
                        this.erpCodeX = erpCodeX;
                    }

                    public String getSkuBarCodeX() {
                        return skuBarCodeX;
                    }

                    public void setSkuBarCodeX(String skuBarCodeX) {
                        this.skuBarCodeX = skuBarCodeX;
                    }

                    /**
                     * Reads 0 for entries whose JSON lacks returnNum, since the field has no
                     * initializer.
                     */
                    public int getReturnNum() {
                        return returnNum;
                    }

                    public void setReturnNum(int returnNum) {
                        this.returnNum = returnNum;
                    }

                    public int getIslotcontrolX() {
                        return islotcontrolX;
                    }

                    public void setIslotcontrolX(int islotcontrolX) {
                        this.islotcontrolX = islotcontrolX;
                    }

                    public List<SpuDetailBean.SpuSkulistBean> getSpuBean() {
                        return spuBean;
                    }

                    public void setSpuBean(List<SpuDetailBean.SpuSkulistBean> spuBean) {
                        this.spuBean = spuBean;
                    }


                    /**
                     * Accessor for the field read from the key measureProperty, kept apart from
                     * the row's measureProperty.
                     */
                    public int getMeasurePropertyX() {
                        return measurePropertyX;
                    }

                    public void setMeasurePropertyX(int measurePropertyX) {
                        this.measurePropertyX = measurePropertyX;
                    }

                    /**
                     * Accessor for the field read from the key specification; it stays null when
                     * the bind entry lacks that key.
                     */
                    public String getSpecificationX() {
                        return specificationX;
                    }

                    public void setSpecificationX(String specificationX) {
                        this.specificationX = specificationX;
                    }
                }

            }
        }
    }
}
