package business;

import app.config.Urls;

/** Endpoints of store bookings and staff reviews. */
public class BusinessUrls {
    // 预约到店列表
    public static final String ORDER_SHOP = Urls.Endpoints.cmtUrl + "cmt/reservation/order/list";
    // 预约单完成服务
    public static final String FINISH_ORDER_SHOP = Urls.Endpoints.cmtUrl + "cmt/reservation/order/finish";
    // 门店员工列表
    public static final String ORDER_SHOP_USER_LIST = Urls.Endpoints.cmtUrl + "cmt/reservation/store/users";
    // 门店评价
    public static final String MERCHANT_COMMENT = Urls.Endpoints.cmtUrl + "cmt/comment/merchant/list";
    // 我的评价
    public static final String PERSONAL_COMMENT = Urls.Endpoints.cmtUrl + "cmt/comment/personal/list";
}
