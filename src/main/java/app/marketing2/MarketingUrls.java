/*
 * Collects the server addresses used for marketing activities, goods, coupons, tags, votes and
 * user roles, each built by appending a relative path to Endpoints.hostUrl. Static finals are
 * fixed once the class is initialized, so a later change to hostUrl does not alter them. The paths
 * start without a slash, so hostUrl must end with one.
 */
package app.marketing2;

import app.config.Urls;

public class MarketingUrls extends Urls{
    /**
     * Group-buying and bargain activities each come in a plain and an online form; the info
     * addresses further down add /info to these same four paths.
     */
    public static final String GROUP_BUYING_ACTIVITY = Endpoints.hostUrl + "marketing/api/v1/group_buying/activity";
    public static final String BARGAIN_ACTIVITY = Endpoints.hostUrl + "marketing/api/v1/bargain/activity";
    public static final String GROUP_BUYING_ONLINE_ACTIVITY = Endpoints.hostUrl + "marketing/api/v1/group_buying/online/activity";
    public static final String BARGAIN_ONLINE_ACTIVITY = Endpoints.hostUrl + "marketing/api/v1/bargain/online/activity";
    public static final String MS_ADMIN_ACTIVITY = Endpoints.hostUrl + "marketing/api/v1/ms/admin/activity";
    public static final String MS_ADMIN_SPEC_ACTIVITY = Endpoints.hostUrl + "marketing/api/v1/ms/admin/spec/activity";
    /**
     * Holds the same string as MS_ADMIN_ACTIVITY, so either name yields an identical address.
     */
    public static final String MS_ADMIN_ACTIVITY_ALIAS = Endpoints.hostUrl + "marketing/api/v1/ms/admin/activity";
    public static final String GOODS_DETAIL_URL = Endpoints.hostUrl + "retailApp-web/api/mbGoods/goodsDetail.do";
    /**
     * Already carries a query string, so any further parameter must be appended with an ampersand,
     * not a question mark.
     */
    public static final String SHARE_PRODUCT_POST_URL= Endpoints.hostUrl + "m/lsgc/productmanage/post?refresh=no&cmd=share&sharetype=0&come=0";
    /**
     * The create, batch info, modify and batch list coupon addresses share one path prefix and
     * differ only in the final action name.
     */
    public static final String CREATE_COUPON_URL = Endpoints.hostUrl + "coupon4lsgc/coupon4lsgc/CreateCoupon";
    public static final String GET_COUPON_BATCH_INFO_URL = Endpoints.hostUrl + "coupon4lsgc/coupon4lsgc/GetCouponBatchInfo";
    public static final String MODIFY_COUPON_URL = Endpoints.hostUrl + "coupon4lsgc/coupon4lsgc/ModifyCoupon";
    public static final String BARGAIN_ACTIVITY_INFO = Endpoints.hostUrl + "marketing/api/v1/bargain/activity/info";
    public static final String BARGAIN_ONLINE_ACTIVITY_INFO = Endpoints.hostUrl + "marketing/api/v1/bargain/online/activity/info";
    public static final String GROUP_BUYING_ACTIVITY_INFO = Endpoints.hostUrl + "marketing/api/v1/group_buying/activity/info";
    public static final String GROUP_BUYING_ONLINE_ACTIVITY_INFO = Endpoints.hostUrl + "marketing/api/v1/group_buying/online/activity/info";
    public static final String ACTIVITY_INFO = Endpoints.hostUrl + "mktmgr/api/v1/activity/info";

    //商品资料
    public static final String QUERY_GOODS_INFOS = Endpoints.hostUrl + "retailApp-web/api/mbGoods/queryGoodsInfos.do";
    public static final String CREATE_NEW_GOODS = Endpoints.hostUrl + "retailApp-web/api/mbGoods/createNewGoods.do";
    /**
     * The b variants differ from the two addresses above only by a trailing b before the .do
     * suffix.
     */
    public static final String QUERY_GOODS_INFOS_B = Endpoints.hostUrl + "retailApp-web/api/mbGoods/queryGoodsInfosb.do";
    public static final String CREATE_NEW_GOODS_B = Endpoints.hostUrl + "retailApp-web/api/mbGoods/createNewGoodsb.do";
    //营销
    public  static final String MARKETING_EDITOR = Endpoints.hostUrl + "m/lsgc/marketing/editor";
    public  static final String GET_COUPON_BATCH_LIST = Endpoints.hostUrl + "coupon4lsgc/coupon4lsgc/GetCouponBatchList";
    /**
     * Ends with a question mark, so callers append key=value pairs directly, joined by ampersands.
     */
    public  static final String AUTH_STORE_LIST = Endpoints.hostUrl + "retailApp-web/store/getAuthStoreList.do?";
    //商品分类
    public static final String LOAD_GOODS_CATE_TREE = Endpoints.hostUrl +"retailApp-web/api/mbGoods/loadGoodsCateTree.do";
    //标签
    public static final String TAG = Endpoints.hostUrl + "marketing/api/v1/tag";
    public static final String TAG_SERVICE_LIST = Endpoints.hostUrl + "marketing/api/v1/tag/service/list";
    /**
     * Holds the same string as TAG.
     */
    public static final String TAG_ALIAS = Endpoints.hostUrl + "marketing/api/v1/tag";
    public static final String QUERY_MAIN_SUB_SKUS = Endpoints.hostUrl + "retailApp-web/api/mbGoods/queryMainSubSkus.do";
    //投票activity
    public static final String VOTE_ACTIVITY = Endpoints.hostUrl + "ranking/api/v1/vote/app/activity";
    /**
     * Extends VOTE_ACTIVITY with /draft, as VOTE_ACTIVITY_INFO below extends it with /info.
     */
    public static final String VOTE_ACTIVITY_DRAFT = Endpoints.hostUrl + "ranking/api/v1/vote/app/activity/draft";

    /**
     * Unlike the other vote addresses, inserts a platform segment before activity/info.
     */
    public static final String PLATFORM_VOTE_ACTIVITY_INFO = Endpoints.hostUrl + "ranking/api/v1/vote/app/platform/activity/info";
    /**
     * Sits under the hgroup service path rather than marketing or ranking.
     */
    public static final String ACTIVITY_TEMPLATE_EXTEND = Endpoints.hostUrl + "hgroup/api/v1/activity/template/extend";
    public static final String VOTE_ACTIVITY_INFO = Endpoints.hostUrl + "ranking/api/v1/vote/app/activity/info";

    //===========================================用户角色
    public static final String QUERY_USER_ROLE_DEPT_DETAIL = Endpoints.hostUrl + "retail-web/api/pgEmp/queryUserRoleAndDeptDetail.do";
}
