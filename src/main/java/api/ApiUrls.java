/*
 * Address table for the app's server calls, held as public static final strings that callers read
 * without an instance. Most entries append a service path to Endpoints.hostUrl. SPU_SPEC_POS_URL
 * builds on Endpoints.miniApiUrl instead, and the CMS file entries at the end fill
 * publishUrlFormat with a file name. Each value is computed once, when the class is initialised,
 * so a base address must already hold its final value by then. MEMBER_INFO_TOGETHER_URL already
 * ends in a query parameter, so anything appended to it must begin with &.
 */
package api;

import app.config.Urls;

/**
 * Extends Urls and reads publishUrlFormat unqualified. The class adds only constants and has no
 * methods.
 */
public class ApiUrls extends Urls {
    /**
     * 查询系统参数
     */
    public static final String SYS_PARAM_LIST_URL = Endpoints.hostUrl + "bsmApp/api/sysParam/queryListByParamCode.do";
    /**
     * 获取收银员信息
     */
    public static final String EMPLOYEE_POS_OPERATION_URL = Endpoints.hostUrl + "retailApp-web/employee/getEmployeePOSOperation.do";
    /**
     * 查询第三方支付的公钥
     */
    public static final String PAY_SIGN_KEY_URL = Endpoints.hostUrl + "bsmApp/api/pOSBaseInfo/getPaySignKey.do";
    /**
     * 获取新会员接口加密key
     */
    public static final String MEMBER_KEY_URL = Endpoints.hostUrl + "bsmApp/api/pOSBaseInfo/getMemberKey.do";
    /**
     * 线下
     * 查询商品、服务、套店可销售列表接口
     */
    public static final String SALABLE_LIST_URL = Endpoints.hostUrl + "bstoreserviceapi/bstore-service-api/rk/serviceQuery/querySalableList.do";
    /**
     * 查询可充值的账户列表接口
     */
    public static final String RECHARGEABLE_LIST_URL = Endpoints.hostUrl + "bstoreserviceapi/bstore-service-api/rk/serviceQuery/queryRechargeableList.do";
    /**
     * 根据核销码查询券列表接口
     */
    public static final String USABLE_LIST_URL = Endpoints.hostUrl + "bstoreserviceapi/bstore-service-api/rk/serviceQuery/queryUsableList.do";
    /**
     * 使用券接口
     */
    public static final String USE_ITEM_URL = Endpoints.hostUrl + "bstoreserviceapi/bstore-service-api/rk/serviceQuery/useItem.do";
    /**
     * 核销打印
     */
    public static final String PRINT_WRITE_OFF_URL = Endpoints.hostUrl + "bsmdi/api/appprint/printWriteOff.do";
    /**
     * 获取bosPT秘钥
     */
    public static final String CRYPT_INFO_URL = Endpoints.hostUrl + "cryption4pos/cryption4pos/GetCryptInfo";
    /**
     * 根据名称获取列表信息
     */
    public static final String MEMBER_BY_NAME_URL = Endpoints.hostUrl + "rmember/retailmember/api/queryMember/queryMemberByName.do";
    /**
     * 查询会员新的接口
     */
    public static final String MEMBER_INFO_TOGETHER_URL = Endpoints.hostUrl + "bstorecrmapi/bstore-crm-api/pos/memberInfo/getMemberInfoTogether.do?authMode=dralezo";
    /**
     * 更换手机号
     */
    public static final String UPDATE_MEMBER_MOBILE_URL = Endpoints.hostUrl + "bstorecrmapi/bstore-crm-api/rk/syt/memberInfo/modify/updateMemberMobile.do";
    /**
     * 获取员工信息
     */
    public static final String EMPLOYEE_INFO_URL = Endpoints.hostUrl + "retailApp-web/employee/getEmployeeInfoNew.do";
    /**
     * 获取订单号
     */
    public static final String ORDER_NO_URL = Endpoints.hostUrl + "bstorevomsapi/bstore-voms-api/rk/orderNo/getOrderNo.do";
    /**
     * 线下
     * 提交退款订单
     */
    public static final String REFUND_ORDER_URL = Endpoints.hostUrl + "bstorevomsapi/bstore-voms-api/pos/order/refundOrder.do";
    /**
     * 查询可支付的账户列表接口
     */
    public static final String COUNT_MEM_CAN_USE_URL
            = Endpoints.hostUrl + "bstoreserviceapi/bstore-service-api/rk/cardpay/pay/countMemCanUse.do";
    /**
     * 试支付接口
     */
    public static final String TRY_PAY_URL = Endpoints.hostUrl + "bstoreserviceapi/bstore-service-api/rk/cardpay/pay/tryPay.do";
    /**
     * 试退款接口
     */
    public static final String TRY_REFUND_PAY_URL
            = Endpoints.hostUrl + "bstoreserviceapi/bstore-service-api/rk/cardpay/refund/tryRefundPay.do";
    /**
     * 执行支付接口
     */
    public static final String PAY_URL = Endpoints.hostUrl + "bstoreserviceapi/bstore-service-api/rk/cardpay/pay/pay.do";
    /**
     * 执行退款接口
     */
    public static final String REFUND_PAY_URL = Endpoints.hostUrl + "bstoreserviceapi/bstore-service-api/rk/cardpay/refund/refundPay.do";
    /**
     * 查询支付记录
     */
    public static final String PAY_INFO_URL = Endpoints.hostUrl + "bstoreserviceapi/bstore-service-api/pos/cardpay/pay/getPayInfo.do";
    /**
     * 查询退款记录
     */
    public static final String REFUND_PAY_INFO_URL
            = Endpoints.hostUrl + "bstoreserviceapi/bstore-service-api/pos/cardpay/refund/getRefundPay.do";
    /**
     * Shares the bsmApp/api/custreceive path with SAVE_CUST_RECEIVE_URL on the next line, so
     * moving that service changes both.
     */
    public static final String JOB_CUSTOMER_URL = Endpoints.hostUrl + "bsmApp/api/custreceive/queryJobCustomer.do";
    public static final String SAVE_CUST_RECEIVE_URL = Endpoints.hostUrl + "bsmApp/api/custreceive/saveCustReceive.do";
    /**
     * 校验流水号是否重复
     */
    public static final String BILL_CARD_PAY_CHECK_URL = Endpoints.hostUrl + "bbcashierdi/Cashier/billCardPayCheck.do";
    /**
     * BOS
     * 根据货单查询系统收银员
     */
    public static final String PAY_BY_BILL_URL = Endpoints.hostUrl + "bsmApp/api/pay/queryPayByBillnumber.do";
    /**
     * 保存支付明细
     */
    public static final String SAVE_PAYMENT_DETAIL_URL = Endpoints.hostUrl + "bsmApp/api/pay/savePaymentDetail.do";
    /**
     * 创建订单
     */
    public static final String CREATE_ORDER_URL = Endpoints.hostUrl + "bstorevomsapi/bstore-voms-api/rk/order/createOrder.do";
    /**
     * BOS
     * 根据货单查询信用卡刷卡信息
     */
    public static final String CREDIT_CARD_PAY_BY_BILL_URL = Endpoints.hostUrl + "bsmApp/api/pay/queryCreditCardPayByBillnumber.do";
    /**
     * The retailApp-web/sysParam path here differs from bsmApp/api/sysParam in SYS_PARAM_LIST_URL,
     * so the two constants reach different services.
     */
    public static final String PARAMS_BY_KEY_URL = Endpoints.hostUrl + "retailApp-web/sysParam/queryParamsByKey.do";
    /**
     * Ends in gateway.php rather than the .do or extensionless endings used elsewhere, so it must
     * not be rewritten to match the others.
     */
    public static final String PAY_GATEWAY_URL = Endpoints.hostUrl + "payapipublic/gateway.php";
    /**
     * 设备自动注册
     */
    public static final String AUTO_REGISTER_URL = Endpoints.hostUrl + "retailApp-web/api/equipment/autoRegister.do";
    /**
     * The cloudposaftersales entries share one service prefix. CANCEL_AFTER_SALE_URL further down
     * is an alias of this constant.
     */
    public static final String CANCEL_AFTER_SALES_URL = Endpoints.hostUrl + "aftersales/cloudposaftersales/CancelAfterSales4CloudPos";
    public static final String AFTER_SALES_LIST_URL = Endpoints.hostUrl + "aftersales/cloudposaftersales/GetAfterSalesList4CloudPos";
    /**
     * 退货申请
     */
    public static final String CREATE_AFTER_SALES_URL = Endpoints.hostUrl + "aftersales/cloudposaftersales/CreateAfterSales4CloudPos";
    /**
     * Same service as CREATE_AFTER_SALES_URL but a separate WithoutDeal endpoint, so the two are
     * not interchangeable.
     */
    public static final String CREATE_AFTER_SALES_NO_DEAL_URL
            = Endpoints.hostUrl + "aftersales/cloudposaftersales/CreateAfterSales4CloudPosWithoutDeal";
    /**
     * Holds exactly the same address as CREATE_AFTER_SALES_URL, and so does the constant below.
     * Each is a separate literal, so editing one path leaves the others unchanged.
     */
    public static final String CREATE_AFTER_SALES_SECONDARY_URL = Endpoints.hostUrl + "aftersales/cloudposaftersales/CreateAfterSales4CloudPos";
    public static final String CREATE_AFTER_SALES_TERTIARY_URL = Endpoints.hostUrl + "aftersales/cloudposaftersales/CreateAfterSales4CloudPos";
    /**
     * Points into omscloud/cloudposcenter, the same group as RECALL_ORDER_URL.
     * POS_CANCEL_ORDER_URL further down reaches a different service under bstorevomsapi.
     */
    public static final String CANCEL_ORDER_URL = Endpoints.hostUrl + "omscloud/cloudposcenter/CancelOrder4CloudPos";
    /**
     * Cart addresses fall under two path groups, cartcloud/view and cartcloud/modify, and none of
     * them has a .do suffix. GIFT_INFO_URL and PRODUCT_INDEX_PM_URL instead reach cartcloud
     * through the bbcashierdi prefix and end in .do.
     */
    public static final String CART_CONFIRM_PAGE_URL = Endpoints.hostUrl + "cartcloud/view/confirmpage";
    /**
     * 选择平台优惠券接口
     */
    public static final String CART_SELECT_COUPON_URL = Endpoints.hostUrl + "cartcloud/modify/selectcoupon";
    /**
     * 购物车初始化接口
     */
    public static final String CART_INITIALISE_URL = Endpoints.hostUrl + "cartcloud/modify/initialise";
    /**
     * 查询购物车信息接口
     */
    public static final String CART_INFO_URL = Endpoints.hostUrl + "cartcloud/view/cartinfo";
    /**
     * The omscloud constants use three path groups: cloudposquery here, cloudpossubmit for
     * CREATE_CLOUD_ORDER_URL, and cloudposcenter for CANCEL_ORDER_URL and RECALL_ORDER_URL.
     */
    public static final String ORDER_LIST_URL = Endpoints.hostUrl + "omscloud/cloudposquery/QueryOrderList4CloudPos";
    /**
     * 清空购物车接口
     */
    public static final String CART_CLEAN_URL = Endpoints.hostUrl + "cartcloud/modify/clean";
    /**
     * Shares the bsmApp/api/depPickBill path with BATCH_STOCKS_LIST_URL, SALE_GOODS_URL and
     * B_GOODS_LIST_URL.
     */
    public static final String BATCH_STOCKS_URL = Endpoints.hostUrl + "bsmApp/api/depPickBill/searchBatchStocks.do";
    /**
     * 预退调拨批次-批发货单
     */
    public static final String BATCH_STOCKS_LIST_URL = Endpoints.hostUrl + "bsmApp/api/depPickBill/searchBatchStocksList.do";
    /**
     * 日清验货扫描调拨批次或批发货单
     */
    public static final String VALIDITY_STOCKS_URL = Endpoints.hostUrl + "bsmApp/api/goodsRepertoryFind/queryValidityStocks.do";
    /**
     * 商品添加到购物车
     */
    public static final String CART_ADD_ITEM_URL = Endpoints.hostUrl + "cartcloud/modify/additem";
    /**
     * 添加赠品
     */
    public static final String CART_ADD_GIFT_URL = Endpoints.hostUrl + "cartcloud/modify/addgift";
    /**
     * 通用选择满赠满减接口
     */
    public static final String CART_SELECT_GIFT_URL = Endpoints.hostUrl + "cartcloud/modify/selectgift";
    /**
     * 满赠查询 满减列表
     */
    public static final String GIFT_INFO_URL = Endpoints.hostUrl + "bbcashierdi/cartcloud/view/giftinfo.do";
    /**
     * 挂单接口
     */
    public static final String CART_SUSPEND_URL = Endpoints.hostUrl + "cartcloud/modify/suspendcart";
    /**
     * Although its name is a list lookup, this address sits under cartcloud/modify like
     * CART_SUSPEND_URL, not under cartcloud/view.
     */
    public static final String CART_SUSPEND_LIST_URL = Endpoints.hostUrl + "cartcloud/modify/getsuspendlist";
    public static final String CART_UPDATE_UID_URL = Endpoints.hostUrl + "cartcloud/modify/updateuid";
    /**
     * CART_REVISE_NUMBER_URL further down is an alias of this constant, so both names always hold
     * the same address.
     */
    public static final String CART_REVISE_NUM_URL = Endpoints.hostUrl + "cartcloud/modify/revisenum";
    public static final String CART_REVISE_PRICE_URL = Endpoints.hostUrl + "cartcloud/modify/reviseprice";
    /**
     * 判断折扣
     */
    public static final String JUDGE_DISCOUNT_URL = Endpoints.hostUrl + "bsmApp/api/empProm/judgeDiscount.do";
    /**
     * JUDGE_DISCOUNT_URL above lives in bsmApp/api/empProm, while this entry and
     * CART_ORDER_DISCOUNT_URL go to cartcloud/modify. These are separate paths, not aliases.
     */
    public static final String CART_HAND_DISCOUNT_URL = Endpoints.hostUrl + "cartcloud/modify/handdiscount";
    public static final String CART_REVISE_TRADEMAN_URL = Endpoints.hostUrl + "cartcloud/modify/revisetrademan";
    public static final String CART_DELETE_ITEM_URL = Endpoints.hostUrl + "cartcloud/modify/deleteitem";
    public static final String CART_ORDER_DISCOUNT_URL = Endpoints.hostUrl + "cartcloud/modify/orderdiscount";
    /**
     * 选择积分抵扣
     */
    public static final String CART_SELECT_SCORE_URL = Endpoints.hostUrl + "cartcloud/modify/selectscore";
    /**
     * Built on cloudpossubmit, unlike CREATE_ORDER_URL and POS_CREATE_ORDER_URL, which reach
     * bstorevomsapi under its rk and pos paths.
     */
    public static final String CREATE_CLOUD_ORDER_URL = Endpoints.hostUrl + "omscloud/cloudpossubmit/CreateOrder4CloudPos";
    public static final String RECALL_ORDER_URL = Endpoints.hostUrl + "omscloud/cloudposcenter/RecallOrder4CloudPos";
    /**
     * 批发货单
     */
    public static final String SALE_GOODS_URL = Endpoints.hostUrl + "bsmApp/api/depPickBill/searchRSaleGoods.do";
    public static final String B_GOODS_LIST_URL = Endpoints.hostUrl + "bsmApp/api/depPickBill/searchBGoodsList.do";
    /**
     * loadCashier and commitBill each have a VOMS twin further down, LOAD_CASHIER_VOMS_URL and
     * COMMIT_BILL_VOMS_URL, at sibling paths in the same service.
     */
    public static final String LOAD_CASHIER_URL = Endpoints.hostUrl + "bbcashierdi/cashier/api/loadCashier.do";
    /**
     * Uses Cashier with a capital C, like several other bbcashierdi entries, while others use
     * lower-case cashier. URL paths are case-sensitive, so each spelling must be kept as written.
     */
    public static final String PAID_BACK_WRITE_URL = Endpoints.hostUrl + "bbcashierdi/Cashier/paidBackWrite.do";
    /**
     * 收银提交结算
     */
    public static final String COMMIT_BILL_URL = Endpoints.hostUrl + "bbcashierdi/cashier/api/commitBill.do";
    /**
     * 取消满赠满减接口
     */
    public static final String CART_REMOVE_PM_URL = Endpoints.hostUrl + "cartcloud/modify/removepm";
    /**
     * 收银获取打印账单
     */
    public static final String PRINT_BILL_TEXT_URL = Endpoints.hostUrl + "bbcashierdi/Cashier/loadPrintBillText.do";
    /**
     * 获取支付流水
     */
    public static final String PAYMENT_LIST_URL = Endpoints.hostUrl + "bbcashierdi/Cashier/loadPaymentList.do";
    /**
     * CANCEL_PAY_URL further down is an alias of this constant.
     */
    public static final String CANCEL_NORMAL_PAY_URL = Endpoints.hostUrl + "bbcashierdi/Cashier/cancelNormalPay.do";
    /**
     * 校验流水号是否存在
     */
    public static final String CHECK_WATER_NO_URL = Endpoints.hostUrl + "bbcashierdi/Cashier/checkCenterWaterNo.do";
    /**
     * 电子账单查询订单列表
     */
    public static final String VIOLATION_ORDER_LIST_URL = Endpoints.hostUrl + "bbcashierdi/order/queryViolationOrderList.do";
    /**
     * Ends without a suffix and is the only entry under the sxcq prefix.
     */
    public static final String ITEM_DETAIL_URL = Endpoints.hostUrl + "sxcq/item/detail";
    /**
     * 获取对应规格商品内容
     */
    public static final String SPU_SPEC_POS_URL = Endpoints.miniApiUrl + "common/item/item/spuspecpos";
    /**
     * Like GIFT_INFO_URL, it reaches cartcloud through bbcashierdi with a .do ending rather than
     * through the direct cartcloud paths.
     */
    public static final String PRODUCT_INDEX_PM_URL = Endpoints.hostUrl + "bbcashierdi/cartcloud/view/queryProductIndexAndPm.do";
    /**
     * 赠品库存查询
     */
    public static final String GIFT_STOCK_URL = Endpoints.hostUrl + "cartcloud/modify/giftstock";
    /**
     * 获得可见门店列表
     */
    public static final String MY_STORES_URL = Endpoints.hostUrl + "bsmApp/api/comm/getMyStores.do";
    /**
     * 商品可售列表
     */
    public static final String POS_SALABLE_LIST_URL
            = Endpoints.hostUrl + "bstoreserviceapi/bstore-service-api/pos/serviceQuery/querySalableList.do";
    /**
     * 可退商品列表
     */
    public static final String RETURNABLE_LIST_URL
            = Endpoints.hostUrl + "bstoreserviceapi/bstore-service-api/pos/serviceQuery/queryReturnableList.do";
    /**
     * These pos serviceQuery entries mirror the rk ones near the top. This one and
     * RECHARGEABLE_LIST_URL differ only in the rk or pos path segment, as do POS_SALABLE_LIST_URL
     * and SALABLE_LIST_URL.
     */
    public static final String POS_RECHARGEABLE_LIST_URL
            = Endpoints.hostUrl + "bstoreserviceapi/bstore-service-api/pos/serviceQuery/queryRechargeableList.do";
    /**
     * Mirrors CREATE_ORDER_URL with pos in place of rk.
     */
    public static final String POS_CREATE_ORDER_URL = Endpoints.hostUrl + "bstorevomsapi/bstore-voms-api/pos/order/createOrder.do";
    public static final String LOAD_CASHIER_VOMS_URL = Endpoints.hostUrl + "bbcashierdi/cashier/api/loadCashierVOMS.do";
    public static final String COMMIT_BILL_VOMS_URL = Endpoints.hostUrl + "bbcashierdi/cashier/api/commitBillVOMS.do";
    /**
     * Sits in the bstorevomsapi pos/order group with POS_REFUND_ORDER_URL, CANCEL_REFUND_ORDER_URL
     * and REFUND_NOTICE_URL.
     */
    public static final String POS_CANCEL_ORDER_URL = Endpoints.hostUrl + "bstorevomsapi/bstore-voms-api/pos/order/cancelOrder.do";
    /**
     * 电子账单查询订单列表
     */
    public static final String VOMS_VIOLATION_LIST_URL = Endpoints.hostUrl + "bbcashierdi/order/queryVomsViolationOrderList.do";
    /**
     * aios套卡接口
     */
    public static final String POS_REFUND_ORDER_URL = Endpoints.hostUrl + "bstorevomsapi/bstore-voms-api/pos/order/refundOrder.do";
    /**
     * aios套卡商品详情页
     */
    public static final String PACKAGE_DETAILS_URL
            = Endpoints.hostUrl + "m/module/service/packagedetails?stkId=%s&stkCode=%s&saleCode=%s&ismember=%s";
    /**
     * PACKAGE_DETAILS_URL above holds four %s placeholders, which String.format fills in order:
     * stkId, stkCode, saleCode, ismember. POS_REFUND_ORDER_URL holds the same address as
     * REFUND_ORDER_URL near the top, as a separate literal, so editing one does not change the
     * other.
     */
    public static final String CANCEL_REFUND_ORDER_URL = Endpoints.hostUrl + "bstorevomsapi/bstore-voms-api/pos/order/cancelRefundOrder.do";
    /**
     * 退款通知接口
     */
    public static final String REFUND_NOTICE_URL = Endpoints.hostUrl + "bstorevomsapi/bstore-voms-api/pos/order/refundNotice.do";
    /**
     * A separate additemnew path beside CART_ADD_ITEM_URL, not an alias of it.
     */
    public static final String CART_ADD_ITEM_NEW_URL = Endpoints.hostUrl + "cartcloud/modify/additemnew";
    /**
     * 统一支付接口
     */
    public static final String UNION_PAY_URL = Endpoints.hostUrl + "saas_BizFontEnd/bizcentpay/tongYiZhiFu.do";

    /**
     * 查询退货原因（退货领用补货单）
     */
    public static final String CAUSE_QUERY_URL = Endpoints.hostUrl + "posdi/api/cause/queryCause.do";

    //获取商品信息
    public static final String GOODS_DETAIL_URL = Endpoints.hostUrl + "bbcashierdi/cashier/api/queryGoodsDetail.do";
    //查询售后信息
    public static final String AFTER_SALES_QUERY_URL = Endpoints.hostUrl + "aftersales/cloudposaftersales/QueryAfterSales4CloudPos";

    //查询线下订单详情
    public static final String PAYMENT_DETAIL_URL = Endpoints.hostUrl + "bbcashierdi/bill/queryPaymentDetail.do";
    //保存收银单
    public static final String SAVE_SELL_CASHIER_URL = Endpoints.hostUrl + "bbcashierdi/bill/saveSellCashier.do";
    /**
     * 支付流水列表查询
     */
    public static final String UP_PAYS_PRINT_URL = Endpoints.hostUrl + "bbcashierdi/bill/getUpPaysPrint.do";
    /**
     * 查询会员券接口
     */
    public static final String MARKET_VOUCHER_LIST_URL = Endpoints.hostUrl + "bbcashierdi/api/coupon/getMarketVoucherList.do";
    /**
     * Sits next to MARKET_VOUCHER_LIST_URL in bbcashierdi/api/coupon.
     */
    public static final String VERIFY_VOUCHER_URL = Endpoints.hostUrl + "bbcashierdi/api/coupon/verifyMarketVoucher.do";
    /**
     * 校验赠品
     */
    public static final String AFTER_SALES_GIFT_URL = Endpoints.hostUrl + "aftersales/cloudposaftersales/CheckAfterSalesGift4CloudPos";
    /**
     * The only entry under association/order/cashback.
     */
    public static final String AFTER_SALE_SKU_DETAIL_URL = Endpoints.hostUrl + "association/order/cashback/afterSaleSkuDetail.do";
    /**
     * Shares the posdi/api prefix with CAUSE_QUERY_URL.
     */
    public static final String PRE_SET_LIST_URL = Endpoints.hostUrl + "posdi/api/preSet/queryPreSetList.do";
    /**
     * 批量添加
     */
    public static final String CART_BATCH_ADD_URL = Endpoints.hostUrl + "cartcloud/modify/batchadd";

    /*
     * Names other screens use for addresses above.
     */
    public static final String CANCEL_AFTER_SALE_URL = CANCEL_AFTER_SALES_URL;
    /**
     * This alias and the ones beside it copy their target's value when the class initialises.
     * Since both sides are final, they can never differ.
     */
    public static final String CANCEL_PAY_URL = CANCEL_NORMAL_PAY_URL;
    public static final String CART_REVISE_NUMBER_URL = CART_REVISE_NUM_URL;

    /**
     * 门店详情（与员工角色、部门详情同一接口）
     */
    public static final String STORE_DETAIL = Endpoints.hostUrl + "retail-web/api/pgEmp/queryUserRoleAndDeptDetail.do";

    /**
     * CMS 文件：%s 取 meta-data BASE_MINECMSURL 的文件名
     */
    public static final String MINE_CMS_FORMAT = publishUrlFormat;
    /**
     * Each file entry passes its JSON file name as the single argument to publishUrlFormat, so
     * that format needs one %s for the name to appear. A second specifier would throw
     * MissingFormatArgumentException during class initialisation.
     */
    public static final String CMS_PAGE = String.format(publishUrlFormat, "mine_cms_page.json");
    public static final String MINE_FUNCTIONS = String.format(publishUrlFormat, "mine_functions.json");
    public static final String LS_MINE_CMS = String.format(publishUrlFormat, "ls_mine_cms.json");
    /**
     * Built the same way as the three above, so only the file name differs.
     */
    public static final String LAUNCH_CONFIG_URL = String.format(publishUrlFormat, "launch_config.json");

}
