/*
 * Builds the payment, template and registration request URLs by appending paths to the environment
 * addresses in Urls.Endpoints. Two of the paths come from AppMetaData, and each %s slot is filled
 * later with String.format.
 */
package app.config;

import app.util.AppMetaData;

public interface ApiUrls {
    String publishTemplateUrl = Urls.Endpoints.cmsUrl + "publish/998/%s";// 模板接口
    String cashierInfoUrl = Urls.Endpoints.payUrl + AppMetaData.getString("PAY_CASHIERINFO") + "?%s";// 获取收银信息
    String cashierPayInfoUrl = Urls.Endpoints.payUrl + AppMetaData.getString("PAY_CASHIERPAYINFO") + "?%s";// 提交支付信息
    /**
     * The slots are filled in argument order: payment id first, then uid.
     */
    String cashierNotifyUrl = Urls.Endpoints.payUrl + "cashier/cashier_notify.php?provider_payment_id=%s&uid=%s";// 支付结果回调
    String registerUrl = Urls.Endpoints.cocUrl + "rp/register";// 注册接口
    // 支付完成回调
    String payCompleteUrl = Urls.Endpoints.cmsUrl + "publish/998/paycomplete.json";
    // 查询支付情况
    String cashierOrderQueryUrl = Urls.Endpoints.payUrl + "cashier/cashier_order_query.php?uid=%s&orderid=%s&partnerid=%s&platformid=1";
    // 授权码查询
    String authCodeQueryUrl = Urls.Endpoints.payUrl + "cashier/authcode_query.php?%s";
}
