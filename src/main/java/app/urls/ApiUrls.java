/*
 * Constant endpoint addresses for the app's CMS, material, product pool, goods, marketing and
 * decorator services. Each value joins one of the Endpoints base addresses with a fixed path.
 * Being static final, each is fixed once, either at compile time or when the class initialises.
 */
package app.urls;

import app.config.Urls;

public class ApiUrls extends Urls {

    /**
     * Eight constants below build on this root, so changing it moves all of them together.
     */
    public final static String ROOT_URL = Endpoints.cmsHostUrl;

    /**
     * Ends with a slash, so anything appended starts a new path segment.
     */
    public final static String PAGES_API_URL = ROOT_URL + "v4/api/pages/";

    public final static String DESIGN_PRODUCT_URL = Endpoints.materialUrl + "category/designProductV2.do";

    public static final String USER_DESC_JSON_URL = ROOT_URL + "publish/998/template_user_desc.json";

    public static final String LINK_LIST_JSON_URL = ROOT_URL + "publish/994/template_link_list.json";

    public static final String SHORTCUT_LINKS_JSON_URL = ROOT_URL + "publish/994/template_shortcut_links.json";

    /**
     * Unlike the neighbouring published JSON files, this one is served from the mini API base
     * rather than ROOT_URL.
     */
    public static final String STORE_INFO_URL = Endpoints.miniApiUrl + "cjy/cms/publish/999/store_info.json";

    public static final String MENU_LINKS_JSON_URL = ROOT_URL + "publish/994/template_menu_links.json";

    public static final String PERSONAL_NAVI_JSON_URL = ROOT_URL + "publish/994/template_personal_bottom_navi.json";

    public static final String APP_INFO_URL = Endpoints.hostUrl + "retailApp-web/appInfo/getAppInfoByType.do";

    public final static String GOODS_LIST_URL = Endpoints.hostUrl + "retailApp-web/api/mbGoods/loadGoodsList.do";

    public final static String PRODUCT_POOL_LIST_URL = Endpoints.miniApiUrl + "bapi/czyl-product-pool-api/app/productPool/list.do";

    public final static String SALABLE_MARKETING_LIST_URL = Endpoints.hostUrl + "bstoreserviceapi/bstore-service-api/rk/serviceQuery/querySalableMarketingList.do";

    public final static String SERVICE_DETAIL_URL = Endpoints.hostUrl + "bstoreserviceapi/bstore-service-api/rk/serviceQuery/queryServiceDetail.do";

    public final static String POOL_GOODS_LIST_URL = Endpoints.hostUrl + "retailApp-web/api/mbGoods/loadPoolGoodsList.do";

    public final static String EFFECT_PHASE_SKU_URL = Endpoints.miniApiUrl + "bapi/czyl-product-pool-api/app/phaseSku/effectPhaseSku.do";

    public final static String BATCH_SKU_SAVE_URL = Endpoints.miniApiUrl + "bapi/czyl-product-pool-api/app/phaseSku/batchSkuSave.do";

    public final static String COPY_PHASE_SKU_URL = Endpoints.miniApiUrl + "bapi/czyl-product-pool-api/app/phaseSku/copyPhaseSku.do";

    public final static String UNSALE_POOL_GOODS_URL = Endpoints.hostUrl + "retailApp-web/api/mbGoods/queryUnsalePoolGoods.do";

    public final static String TOGGLE_SALE_STATE_URL = Endpoints.hostUrl + "retailApp-web/api/mbGoods/toggleSaleStat.do";

    public final static String ADD_POOL_GOODS_URL = Endpoints.hostUrl + "retailApp-web/api/mbGoods/addPoolGoods.do";

    public final static String REMOVE_POOL_GOODS_URL = Endpoints.hostUrl + "retailApp-web/api/mbGoods/removePoolGoods.do";

    /**
     * Has one %s placeholder for the JSON file name, to be filled with String.format before use.
     */
    public final static String TEMPLATE_JSON_FORMAT_URL = ApiUrls.ROOT_URL + "publish/998/%s.json";

    /**
     * Takes two %s values in order: the publish directory, then the file name. A missing argument
     * makes String.format throw MissingFormatArgumentException.
     */
    public static final String TEMPLATE_PUBLISH_FORMAT_URL = ApiUrls.ROOT_URL + "publish/%s/%s.json";

    /**
     * The poster and content JSON files use Endpoints.cmsUrl, which is a different base from
     * ROOT_URL.
     */
    public final static String POSTER_CATEGORY_URL = Endpoints.cmsUrl + "publish/996/posterCategory.json";

    public final static String POSTER_MODULES_URL = Endpoints.cmsUrl + "publish/996/posterModules.json";

    public static final String CONTENT_JSON_URL = Endpoints.cmsUrl + "publish/999/content.json";

    public static final String MERCHANT_INFO_URL = Endpoints.miniApiUrl + "omc/retailoss/api/ocompanyApi/queryMerchantInfo.do";

    public final static String UPDATE_BROWSE_COUNT_URL = Endpoints.materialUrl + "category/updateBrowseCount.do";

    public final static String UPDATE_USE_COUNT_URL = Endpoints.materialUrl + "category/updateUseCount.do";

    /**
     * This address already carries query parameters, so any further parameters must be joined with
     * & rather than ?.
     */
    public final static String ARTICLE_MODULE_URL = Endpoints.miniH5Url + "common/m/module/common/article/11?_platform_num=100519&_business_tag=czylhelper";

    /**
     * Reaches the CMS publish tree through hostUrl, so it does not follow changes to ROOT_URL or
     * cmsUrl.
     */
    public final static String MIAOSHA_JSON_URL = Endpoints.hostUrl + "cms/publish/996/mktmiaosha.json";

    public final static String QUERY_PARAM_URL = Endpoints.hostUrl + "retailApp-web/sysParam/queryParam.do";

    public final static String GOODS_REWARD_RULE_URL = Endpoints.hostUrl + "retailApp-web/api/shareSale/queryGoodsRewardRule.do";

    public final static String SHOP_PAGE_VIEW_URL = Endpoints.hostUrl + "decorator-web/shopDecorator/appShopPageView.do";

    public final static String SAVE_DECORATOR_URL = Endpoints.hostUrl + "decorator-web/decorator/saveDecoratorInfo.do";

    public final static String B2B_CATEGORY_LIST_URL = Endpoints.miniApiUrl + "bapi/czyl-product-pool-api/app/productB2b/qryCategoryList.do";

    public final static String B2C_CATEGORY_TREE_URL = Endpoints.miniApiUrl + "bapi/czyl-product-pool-api/app/productB2c/qryCategoryTree.do";

    public final static String B2B_BRAND_LIST_URL = Endpoints.miniApiUrl + "bapi/czyl-product-pool-api/app/productB2b/qryBrandList.do";

    /**
     * The only constant built on Endpoints.bapiUrl. The product pool endpoints reach their bapi
     * paths through miniApiUrl instead.
     */
    public static final String FXZ_SKU_PAGE_URL = Endpoints.bapiUrl + "czyl-order-api/rmcInner/fxzSkuPage.do";
}
