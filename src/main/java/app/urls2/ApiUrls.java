/*
 * Endpoint addresses, each a fixed path appended to a base host from Urls.Endpoints. Interface
 * fields are implicitly public static final, so the strings are set once when the interface
 * initializes. The later block repeats several addresses under other names, and both names for an
 * endpoint always hold the same string.
 */
package app.urls2;

import app.config.Urls;

/**
 * <p>功  能：网址配置</p>
 */

public interface ApiUrls {

    /**
     * Paths have no leading slash, so each base in Urls.Endpoints must end with one for the joined
     * address to be valid.
     */
    String MKTMC_SKU_DETAIL = Urls.Endpoints.hostUrl +"mkt/mktmc/o/share/skuDetail.do";

    String MAT_DESIGN_CATEGORY = Urls.Endpoints.materialUrl +"category/designCategory.do";
    /**
     * This is the same address as MAT_COMMON_PRODUCT_V2 below.
     */
    String MAT_PRODUCT_LIST = Urls.Endpoints.materialUrl +"category/commonProductV2.do";//获取列表接口
    String MAT_ALBUM_LIST = Urls.Endpoints.materialUrl + "category/commonAndPersonalProduct";
    String MAT_SALE_CATEGORY = Urls.Endpoints.materialUrl +"category/saleCategory.do";
    String MAT_QUERY_PRODUCT_DETAIL = Urls.Endpoints.materialUrl +"category/querySaleProductDetail.do";
    String MAT_ADD_SALE_PRODUCT = Urls.Endpoints.materialUrl +"category/addSaleProduct.do";
    String MAT_UPDATE_SALE_PRODUCT = Urls.Endpoints.materialUrl +"category/updateSaleProduct.do";
    String MAT_UPDATE_BROWSE_COUNT = Urls.Endpoints.materialUrl +"category/updateBrowseCount.do";
    String MAT_UPDATE_USE_COUNT = Urls.Endpoints.materialUrl +"category/updateUseCount.do";
    String MAT_QUERY_POSTER_PRODUCT = Urls.Endpoints.materialUrl +"category/queryPosterProduct.do";


    String GROUP_GOODS_DETAIL = Urls.Endpoints.hostUrl + "retailApp-web/api/mbGoods/goodsDetail.do";
    String SHOP_GOODS_LIST = Urls.Endpoints.hostUrl + "retailApp-web/api/mbGoods/loadGoodsList.do";
    /**
     * This is the same address as SHOP_GOODS_LIST.
     */
    String SHOP_H5H_AD = Urls.Endpoints.hostUrl + "retailApp-web/api/mbGoods/loadGoodsList.do";

    /**
     * This address already carries a query string, so any extra parameters must be joined with &
     * rather than ?.
     */
    String MINIP_H5_AD =Urls.Endpoints.miniH5Url + "common/m/module/common/article/19?_platform_num=100519&_business_tag=czylhelper";
    String MAIN_MATERIAL_HEAD_STATE = Urls.Endpoints.cmsUrl + "publish/998/material_home_2.json";//素材首页头部

    String MAT_COMMON_USE_PRODUCT = Urls.Endpoints.materialUrl +"category/commonUseProduct.do";
    String MAT_COMMON_PRODUCT_V2 = Urls.Endpoints.materialUrl +"category/commonProductV2.do";
    /**
     * Format template: String.format(MW_DETAIL, id) fills %s, giving the base plus
     * b/m/detail/<id>/1?hideTitle=1&statusBarColor=1.
     */
    String MW_DETAIL = Urls.Endpoints.hostUrl + "b/m/detail/%s/1?hideTitle=1&statusBarColor=1";
    String MAT_TAG = Urls.Endpoints.materialUrl +"category/commonProductTagV2.do";
    String MAT_RESLIST = Urls.Endpoints.materialUrl + "change/getResList.do";

    /**
     * The same commonProduct.do path appears here on materialUrl and, as the V3 entry, under
     * material/ on hostUrl.
     */
    String MAT_COMMON_USE_PRODUCT_V2 = Urls.Endpoints.materialUrl +"category/commonProduct.do";
    String MAT_COMMON_USE_PRODUCT_V3 = Urls.Endpoints.hostUrl +"material/category/commonProduct.do";
    /**
     * Built on miniApiCmsUrl, not the cmsUrl used by MAIN_MATERIAL_HEAD_STATE.
     */
    String MAT_EDIT = Urls.Endpoints.miniApiCmsUrl + "publish/998/material_edit.json";
    //当前系统从素材-所有列“商品”点击进入库存列表接口
    String MAT_COMMON_PRODUCT_ALL = Urls.Endpoints.hostUrl+"material/category/appSaleProdTagList.do";
    //点击进入商品列表二级页面
    String MAT_COMMON_PRODUCT_DETAIL = Urls.Endpoints.hostUrl+"material/category/appSaleProdList.do";

    //活动素材创建搜索品牌商品
    String MAIN_SEARCH_BRAND_GOODS = Urls.Endpoints.hostUrl + "m/module/membercrm-m/goods/search";
    //素材库分类列表
    String MAIN_MATERIAL_CATEGORY = Urls.Endpoints.hostUrl + "m/module/membercrm-m/classify";

    /*
     * The names the material screens use for the addresses above.
     */
    String skuDetail = MKTMC_SKU_DETAIL;
    /**
     * Each alias takes its constant's value when the interface initializes, so an alias and its
     * constant cannot differ.
     */
    String commonAndPersonalProduct = MAT_ALBUM_LIST;
    String saleCategory = MAT_SALE_CATEGORY;
    String querySaleProductDetail = MAT_QUERY_PRODUCT_DETAIL;
    String addSaleProduct = MAT_ADD_SALE_PRODUCT;
    String updateSaleProduct = MAT_UPDATE_SALE_PRODUCT;
    String updateBrowseCount = MAT_UPDATE_BROWSE_COUNT;
    String updateUseCount = MAT_UPDATE_USE_COUNT;
    String queryPosterProduct = MAT_QUERY_POSTER_PRODUCT;
    String PRODUCT_DETAIL = GROUP_GOODS_DETAIL;
    String loadGoodsList = SHOP_GOODS_LIST;
    /**
     * materialHome is the CMS JSON address for the material home header.
     */
    String materialHome = MAIN_MATERIAL_HEAD_STATE;
    String commonUseProduct = MAT_COMMON_USE_PRODUCT;
    String commonProductV2 = MAT_COMMON_PRODUCT_V2;
    /**
     * MATERIAL_PRODUCT and commonProductV2 hold the same address, since MAT_PRODUCT_LIST and
     * MAT_COMMON_PRODUCT_V2 are identical strings.
     */
    String MATERIAL_PRODUCT = MAT_PRODUCT_LIST;
    String commonProductTagV2 = MAT_TAG;
    String resList = MAT_RESLIST;
    /**
     * commonProduct and materialCommonProduct are two names for the same V2 address;
     * commonProductAlt below is the hostUrl variant.
     */
    String commonProduct = MAT_COMMON_USE_PRODUCT_V2;
    String materialCommonProduct = MAT_COMMON_USE_PRODUCT_V2;
    String commonProductAlt = MAT_COMMON_USE_PRODUCT_V3;
    String materialEdit = MAT_EDIT;
    String appSaleProdTagList = MAT_COMMON_PRODUCT_ALL;
    String appSaleProdList = MAT_COMMON_PRODUCT_DETAIL;
    String goodsSearch = MAIN_SEARCH_BRAND_GOODS;
    String classify = MAIN_MATERIAL_CATEGORY;
}
