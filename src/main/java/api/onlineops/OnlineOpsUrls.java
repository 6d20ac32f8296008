package api.onlineops;

import app.config.Urls;

/** Endpoints of online business: home page, share-content tabs and share posters. */
public class OnlineOpsUrls {
    // 线上运营工具菜单
    public static final String userMenuUrl = Urls.Endpoints.hostUrl + "sso-gateway/lsgc/menu/getUserMenuByTab.do";
    // 线上运营首页配置, %s 平台号
    public static final String onlineOpsPageUrl = Urls.Endpoints.cmsUrl + "publish/%s/onlineops.json";
    // 分享海报模板, %s 平台号
    public static final String posterStyleUrl = Urls.Endpoints.cmsUrl + "publish/%s/sharepostertemplate.json";
    // 分享赚钱商品
    public static final String sharePoolUrl = Urls.Endpoints.mktUrl + "mkt/sharePool/rule/goods/list.do";
    // 储值卡分享规则
    public static final String sharePoolRuleUrl = Urls.Endpoints.mktUrl + "mkt/sharePool/rule/list.do";
    // 秒杀活动
    public static final String activityListUrl = Urls.Endpoints.marketingUrl + "marketing/activity/list";
    // 媒体栏目文章
    public static final String articleListUrl = Urls.Endpoints.artUrl + "art/media/column/list";
    // 限时秒杀商品
    public static final String seckillProductListUrl = Urls.Endpoints.mktUrl + "mkt/seckill/dept/goods/list.do";
    // 商品池商品
    public static final String commodityInfoUrl = Urls.Endpoints.miniApiUrl + "common/goods/pool/commodityInfo.do";
    // 素材商品
    public static final String materialGoodsUrl = Urls.Endpoints.materialUrl + "material/element/goods/list.do";

    /** H5 pages opened from the online business screens. */
    public static class OnlinePageUrls {
        public static final String goodsSearchShareUrl = Urls.Endpoints.hostUrl + "m/module/membercrm-m/goods/search?cmd=share";
        public static final String publishTypeUrl = Urls.Endpoints.hostUrl + "m/module/content/publish/type";
        public static final String publishIndexUrl = Urls.Endpoints.hostUrl + "m/module/content/publish/index";
        // %s 商品 sku
        public static final String goodsDetailUrl = Urls.Endpoints.hostUrl + "m/module/membercrm-m/goods/detail?skuId=%s";
        // %s 文章 id, %s 平台号
        public static final String articleDetailUrl = Urls.Endpoints.miniH5Url + "common/m/module/common/article/%s?_platform_num=%s";
    }
}
