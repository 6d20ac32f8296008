/*
 * Declares the HTTP calls of a point-of-sale client as Retrofit methods: cashier and card payment,
 * carts, orders, after-sale refunds, write-offs, member lookup, product queries and device
 * registration. Every method takes the full target as its first @Url argument, so the base URL of
 * the Retrofit instance is overridden on each call, and a relative value resolves against that
 * base. Requests take three shapes: JSON bodies built by the configured converter, form-encoded
 * field maps, or GET query strings. Responses are parsed into one of several envelope types.
 * Nothing is sent until the returned Observable is subscribed, and each subscription issues a
 * fresh request.
 */
package app.net;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.common.model.BaseQueryResultEntity;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.quarinex.common.model.PosAgriculturalBankResultModel;
import com.quarinex.pos.model.AfterOrderListResponse;
import com.quarinex.pos.model.AfterSaleListResponse;
import com.quarinex.pos.model.CanAfterSaleListResponse;
import com.quarinex.pos.model.CancelPayRequest;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.CheckCenterWaterNoRequest;
import com.quarinex.pos.model.CheckCenterWaterNoResponse;
import com.quarinex.pos.model.CombinationValidityPeriodResponse;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.ConsumerListResponse;
import com.quarinex.pos.model.CreatAfterSaleResponse;
import com.quarinex.pos.model.CreatOrder4PosResponse;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.EmployeePosOperationResponse;
import com.quarinex.pos.model.EmployeeResponse;
import com.quarinex.pos.model.GetKeyRequest;
import com.quarinex.pos.model.GetPrintTextRequest;
import com.quarinex.pos.model.GetPrintTextResponse;
import com.quarinex.pos.model.GetSystemParamsRequest;
import com.quarinex.pos.model.GiftStockModel;
import com.quarinex.pos.model.HandDiscountCheckRequest;
import com.quarinex.pos.model.HandDiscountCheckResponse;
import com.quarinex.pos.model.IsTryCardPayRequest;
import com.quarinex.pos.model.LoadCashierRequest;
import com.quarinex.pos.model.MealReturnResponse;
import com.quarinex.pos.model.MemberLoginInfoByName;
import com.quarinex.pos.model.OrderListIndexResponse;
import com.quarinex.pos.model.OrderListResponse;
import com.quarinex.pos.model.OrderReportModel;
import com.quarinex.pos.model.PayCreditResultResponse;
import com.quarinex.pos.model.PayInfoRequest;
import com.quarinex.pos.model.PayListRequest;
import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayResultResponse;
import com.quarinex.pos.model.PayTypeListResponse;
import com.quarinex.pos.model.PayrecallRequest;
import com.quarinex.pos.model.PosAfterSaleSkuModel;
import com.quarinex.pos.model.PosAfterSaleSkuRequest;
import com.quarinex.pos.model.PosBatchAddCarResultModel;
import com.quarinex.pos.model.PosCashierPaymentPrintRequest;
import com.quarinex.pos.model.PosCashierPaymentPrintResponse;
import com.quarinex.pos.model.PosCashierPaymentRequest;
import com.quarinex.pos.model.PosCashierPaymentResponse;
import com.quarinex.pos.model.PosCashierPaymentSaveRequest;
import com.quarinex.pos.model.PosCashierResultModel;
import com.quarinex.pos.model.PosCountJiFenRequest;
import com.quarinex.pos.model.PosGetCryptInfoModel;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.PosGoodsSaleAddItemData;
import com.quarinex.pos.model.PosMarketCouponContent;
import com.quarinex.pos.model.PosMemberLoginModel;
import com.quarinex.pos.model.PosOrderGiftModel;
import com.quarinex.pos.model.PosPayInfoModel;
import com.quarinex.pos.model.PosProductDetailResultModel;
import com.quarinex.pos.model.PosRebateReasonRequest;
import com.quarinex.pos.model.PosRebateReasonResponse;
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.model.PosServiceSaleModel;
import com.quarinex.pos.model.PosVSCashierModel;
import com.quarinex.pos.model.PosVSCashierReturnModel;
import com.quarinex.pos.model.PosVSRechargeRuleModel;
import com.quarinex.pos.model.PosVerifyMarketVoucherModel;
import com.quarinex.pos.model.PosVsReturnSelectSaleList;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.model.PosWriteOffRequest;
import com.quarinex.pos.model.PresetGoodsListResponse;
import com.quarinex.pos.model.PrintResponse;
import com.quarinex.pos.model.QueryAfterSalesResultModel;
import com.quarinex.pos.model.QueryBatchInfoByGoodsRequest;
import com.quarinex.pos.model.QueryBatchInfoRequest;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.RefundNotice;
import com.quarinex.pos.model.RefundOrderRequest;
import com.quarinex.pos.model.RegisterDeviceResponse;
import com.quarinex.pos.model.ReturnTryRefundModel;
import com.quarinex.pos.model.SalesResponse;
import com.quarinex.pos.model.SingleValidityPeriodRequest;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;
import com.quarinex.pos.model.SpuBean;
import com.quarinex.pos.model.SpuDetailBean;
import com.quarinex.pos.model.StoreListResponse;
import com.quarinex.pos.model.StringResultResponse;
import com.quarinex.pos.model.SyParamsResponse;
import com.quarinex.pos.model.SystemParamsResponse;
import com.quarinex.pos.model.UpdateUidModel;
import com.quarinex.pos.model.ViolationOrderListResponse;
import com.quarinex.pos.model.ViolationOrderRequest;
import com.quarinex.pos.model.VirtualServiceSalableListModel;
import com.quarinex.pos.presenter.PosWriteOffPrintRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Has no implementation in source; an instance comes from Retrofit.create, which needs a call
 * adapter that yields io.reactivex Observables and converters for every body and response type
 * named here.
 */
public interface PosApiService {


    /**
     * Parses the answer into CashierPaidInfo, as do cancelPay, reloadCashier, cancelCashierPay and
     * loadCashier, so one handler can take the result of any of these five calls.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<CashierPaidInfo>> payRecall(@Url String host, @Body PayrecallRequest request);


    /**
     * The raw BaseAppEntity carries no type argument, so only the envelope's own fields are typed
     * and any payload stays as whatever the converter makes of an untyped field.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity> countJiFen(@Url String url, @Body PosCountJiFenRequest entity);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity> custReceive(@Url String host, @Body CustReceiveRequest custReceiveRequest);

    /**
     * This method and the ten after it share one signature, a URL plus a string map answered by a
     * raw BApiDataEntity4, so they differ only by the URL and fields the caller passes. Retrofit
     * throws IllegalArgumentException for a null map, a null key or a null value, so callers must
     * drop or blank missing fields before the call.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postPosRecord(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postOrderStatus(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postCouponForm(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postRefundRecord(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postPaymentRecord(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Form-encoded like its neighbours, so every map entry is URL-encoded into the request body,
     * and an empty map sends an empty form.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> recallDeal(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postOrderRecord(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postCashierRecord(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postBApiRequest(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> cleanCart(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postBApiRecord(@Url String url, @FieldMap Map<String, String> map);

    /**
     * The header has no space after the colon. Retrofit splits a header at the first colon and
     * trims the value, so this sends the same Content-Type as the spaced form used elsewhere.
     */
    @Headers({"Content-Type:application/json"})
    @POST
    Observable<BaseAppEntity<PosCashierResultModel>> tryCardPay(@Url String host, @Body IsTryCardPayRequest isTryCardPayRequest);

    /**
     * CancelPayRequest is also the body of cancelCashierPay and cancelPayRecord, so one built
     * request fits all three calls, though each reads a different response envelope.
     */
    @Headers({"Content-Type:application/json"})
    @POST
    Observable<BaseAppEntity<CashierPaidInfo>> cancelPay(@Url String host, @Body CancelPayRequest isTryCardPayRequest);

    /**
     * Takes the same PayInfoRequest as queryPayResult below, so the request built for this call
     * can be passed unchanged to that one.
     */
    @Headers({"Content-Type:application/json"})
    @POST
    Observable<BaseAppEntity<PayCreditResultResponse>> payByCredit(@Url String host, @Body PayInfoRequest payInfoRequest);

    @Headers({"Content-Type:application/json"})
    @POST
    Observable<BaseAppEntity<PayResultResponse>> queryPayResult(@Url String host, @Body PayInfoRequest payInfoRequest);

    /**
     * Same shape as the form-record methods above, with the untyped BApiDataEntity4 envelope.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> submitDataRecord(@Url String host, @FieldMap Map<String, String> map);

    /**
     * The data of the CMS envelope is read as a plain String, as it is for returnVsCashier and
     * queryDealTypeStatus.
     */
    @Headers({"Content-Type:application/json"})
    @POST
    Observable<CMSBaseDataEntity<String>> saveVsCashier(@Url String host, @Body PosVSCashierModel posVSCashierModel);

    @Headers({"Content-Type:application/json"})
    @POST
    Observable<CMSBaseDataEntity<String>> returnVsCashier(@Url String host , @Body PosVSCashierReturnModel posVSCashierReturnModel);

    @Headers({"Content-Type:application/json"})
    @POST
    Observable<BaseAppEntity> refundOrder(@Url String host , @Body RefundOrderRequest refundOrderRequest);

    @GET
    Observable<BaseDataEntity6<MealReturnResponse>> queryMealReturn(@Url String host, @Query("uid") String uid, @Query("orderCode") String orderCode);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<CashierPaidInfo>> reloadCashier(@Url String host, @Body LoadCashierRequest request);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<CashierPaidInfo>> cancelCashierPay(@Url String host, @Body CancelPayRequest request);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<CashierPaidInfo>> loadCashier(@Url String host, @Body LoadCashierRequest request);

    /**
     * The payload is typed as Object, so its data holds whatever generic structure the converter
     * builds for untyped JSON.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<Object>> saveCashierPayment(@Url String host, @Body PosCashierPaymentSaveRequest request);

    @GET
    Observable<BaseDataEntity6<PosRechargeModel>> queryRechargeByName(@Url String host, @Query("uid") String uid, @Query("nameOrCode") String nameOrCode);

    /**
     * Each map entry becomes one query pair. A null map, key or value makes Retrofit throw before
     * any request goes out.
     */
    @GET
    Observable<CMSBaseDataEntity<ArrayList<VirtualServiceSalableListModel>>> queryVirtualServiceSalable(@Url String host, @QueryMap Map<String, String> params);


    /**
     * This is one of four GET lookups that return PosWriteOffModel (with queryWriteOffByOrderCode,
     * queryWriteOffByOrder and queryWriteOffBySaleCode). They differ only in which of saleCode,
     * uid, orderCode and nameOrCode are sent.
     */
    @GET
    Observable<BaseDataEntity6<PosWriteOffModel>> queryWriteOffByName(@Url String host, @Query("saleCode") String saleCode, @Query("uid") String uid, @Query("nameOrCode") String nameOrCode);

    @GET
    Observable<BaseDataEntity6<PosWriteOffModel>> queryWriteOffByOrderCode(@Url String host, @Query("saleCode") String saleCode, @Query("orderCode") String orderCode);

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<BaseAppEntity<CheckCenterWaterNoResponse>> checkCenterWaterNo(@Url String host, @Body CheckCenterWaterNoRequest checkCenterWaterNoRequest);

    @GET
    Observable<BaseDataEntity6<PosRechargeModel>> getRechargeByUid(@Url String host, @Query("uid") String uid);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity> reportPay(@Url String host, @Body PayReportModel payReportModel);

    /**
     * The response is bound straight to PayResponseModel with no envelope, as for submitPayment,
     * confirmPayment and payGateway.
     */
    @FormUrlEncoded
    @POST
    Observable<PayResponseModel> queryPayStatus(@Url String host, @FieldMap Map<String, String> map);

    /**
     * The Content-Type given here also sets the media type of the serialized body.
     */
    @Headers({"Content-Type:application/json"})
    @POST
    Observable<BaseAppEntity<GetPrintTextResponse>> getPrintText(@Url String url, @Body GetPrintTextRequest request);

    /**
     * The query keys go out exactly as written, with a capital first letter, unlike the lowercase
     * dealCode key in queryAfterSaleList.
     */
    @GET
    Observable<BApiDataEntity4<CanAfterSaleListResponse>> queryCanAfterSaleList(@Url String host, @Query("DealCode") String dealCode, @Query("DealCodeType") String dealCodeType);


    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<AfterOrderListResponse>> queryAfterOrderList(@Url String host, @FieldMap Map<String, String> map);

    /**
     * Five query keys, each left out when its argument is null. For example, passing null for
     * refundState and refundEntityId sends only uid, dealCode and dealSource.
     */
    @GET
    Observable<BApiDataEntity4<AfterSaleListResponse>> queryAfterSaleList(@Url String host, @Query("uid") String uid, @Query("dealCode") String dealCode,
                                                                          @Query("dealSource") String dealSource, @Query("refundState") String refundState,
                                                                          @Query("refundEntityId") String refundEntityId);

    /**
     * Sends the renterid, entityid and posid keys, the same three that queryRenterPos sends before
     * adding uid and cellphone.
     */
    @GET
    Observable<BApiDataEntity4<DiaoDanResponse>> queryDiaoDan(@Url String host, @Query("renterid") String renterid, @Query("entityid") String entityid, @Query("posid") String posid);

    /**
     * The answer is parsed into QueryShopCarResponse, as for queryShopCartByCode, getCartInfo and
     * addCartItem, so the same cart view can show any of them.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<QueryShopCarResponse>> queryShopCart(@Url String host, @FieldMap Map<String, String> map);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<SystemParamsResponse>> getSystemParams(@Url String url, @Body GetSystemParamsRequest request);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<UpdateUidModel>> updateUid(@Url String host, @FieldMap Map<String, String> map);


    /**
     * The body is a Map with Object values, so the converter decides how nested values are written
     * to JSON.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PosVerifyMarketVoucherModel>> verifyMarketVoucher(@Url String url, @Body Map<String, Object> requestBody);


    /**
     * Returns the same QueryBatchInfoResponse as queryBatchInfoByGoods; the two differ only in the
     * request type sent.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<QueryBatchInfoResponse>> queryBatchInfo(@Url String host, @Body QueryBatchInfoRequest request);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<QueryBatchInfoResponse>> queryBatchInfoByGoods(@Url String host, @Body QueryBatchInfoByGoodsRequest request);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<QueryShopCarResponse>> queryShopCartByCode(@Url String host, @FieldMap Map<String, String> map);

    /**
     * The answer is parsed into PosGoodsSaleAddItemData, as for addGoodsSaleItem, addCartItemNew
     * and addGoodsToSale.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<PosGoodsSaleAddItemData>> addCartGift(@Url String host, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<PosGoodsSaleAddItemData>> addGoodsSaleItem(@Url String host, @FieldMap Map<String, String> map);

    /**
     * The field values are Objects, so Retrofit turns each one into a string through the
     * converter's string conversion, by default toString. A null value is still rejected. The
     * response type matches queryGift, which sends JSON instead.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<PosGiftSaleResponse>> queryGiftSale(@Url String host, @FieldMap Map<String, Object> map);

    /**
     * Same signature as queryGoodsDetail: a string map sent as a JSON object, answered with
     * PosProductDetailResultModel.
     */
    @Headers({"Content-Type:application/json"})
    @POST
    Observable<BaseAppEntity<PosProductDetailResultModel>> getProductDetail(@Url String url, @Body Map<String, String> listBody);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<GiftStockModel>> queryGiftStock(@Url String host, @FieldMap Map<String, String> map);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PresetGoodsListResponse>> queryPresetGoods(@Url String url, @Body Map<String, String> listBody);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PosCashierPaymentPrintResponse>> printCashierPayment(@Url String url, @Body PosCashierPaymentPrintRequest request);

    /**
     * The raw BaseDataEntity7 leaves the envelope's payload untyped.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity7> sendRefundNotice(@Url String host, @Body RefundNotice refundNotice);

    /**
     * The signature is identical to requestKey; both post a GetKeyRequest and read a
     * StringResultResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<StringResultResponse>> getKey(@Url String host, @Body GetKeyRequest request);

    /**
     * The response is bound to PosGetCryptInfoModel directly with no envelope, as with
     * memberLogin.
     */
    @Headers({"Content-Type:application/json"})
    @POST
    Observable<PosGetCryptInfoModel> getCryptInfo(@Url String url, @Body Map<String, String> cryptRequest);

    @Headers({"Content-Type:application/json"})
    @POST
    Observable<BaseDataEntity4<PrintResponse>> printWriteOff(@Url String host, @Body PosWriteOffPrintRequest request);

    /**
     * The Java parameter query is sent under the key name, next to match. A null for either drops
     * that key.
     */
    @GET
    Observable<BaseDataEntity7<ArrayList<MemberLoginInfoByName>>> queryMemberByName(@Url String host, @Query("name") String query, @Query("match") String match);

    /**
     * The body is a free-form fastjson JSONObject, so the caller decides every key sent.
     */
    @Headers({"Content-Type:application/json"})
    @POST
    Observable<BaseAppEntity<PosGiftSaleResponse>> queryGift(@Url String url, @Body JSONObject payReportModel);

    @Headers({"Content-Type:application/json"})
    @POST
    Observable<PosMemberLoginModel> memberLogin(@Url String url, @Body Map<String, String> cryptRequest);

    /**
     * The reply is parsed into BaseDataEntity3, the envelope also used by querySpu and
     * querySpuDetail.
     */
    @Headers({"Content-Type:application/json"})
    @POST
    Observable<BaseDataEntity3<PosAfterSaleSkuModel>> queryAfterSaleSku(@Url String host, @Body PosAfterSaleSkuRequest request);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<CreatAfterSaleResponse>> createAfterSale(@Url String host, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<SalesResponse>> querySales(@Url String url, @FieldMap Map<String, String> map);

    /**
     * The answer is parsed into the same unwrapped PayResponseModel as queryPayStatus,
     * confirmPayment and payGateway.
     */
    @FormUrlEncoded
    @POST
    Observable<PayResponseModel> submitPayment(@Url String host, @FieldMap Map<String, String> map);

    /**
     * The raw BaseDataEntity6 envelope leaves the write-off result untyped.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity6> writeOff(@Url String host, @Body PosWriteOffRequest posWriteOffRequest);

    /**
     * The query pairs come from the map, so which filters are sent depends only on the caller.
     */
    @GET
    Observable<CMSBaseDataEntity<PosVsReturnSelectSaleList>> queryVsReturnSaleList(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<PayResponseModel> confirmPayment(@Url String host, @FieldMap Map<String, String> map);

    /**
     * Sends dealType alone and reads the returned data as a String.
     */
    @GET
    Observable<BaseDataEntity6<String>> queryOrderNumber(@Url String host, @Query("dealType") String dealType);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<QueryAfterSalesResultModel>> queryAfterSalesResult(@Url String url, @FieldMap Map<String, String> map);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseContentEntity<PosAgriculturalBankResultModel>> queryAgriculturalBank(@Url String host, @Body Map<String, String> body);

    @GET
    Observable<BApiDataEntity4<PosOrderGiftModel>> queryOrderGift(@Url String host, @QueryMap Map<String, String> params);

    /**
     * Takes no parameters beyond the URL, so any query values must already be part of the host
     * string.
     */
    @GET
    Observable<BaseAppEntity<SyParamsResponse>> getSyParams(@Url String host);

    /**
     * Form-encoded lookup answered with the typed BaseDataEntity7 envelope, as for queryTryRefund
     * and queryCardList.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity7<PosPayInfoModel>> queryPayInfo(@Url String host, @FieldMap Map<String, String> map);

    @GET
    Observable<BaseDataEntity6<PosWriteOffModel>> queryWriteOffByOrder(@Url String host, @Query("saleCode") String saleCode, @Query("orderCode") String orderCode, @Query("nameOrCode") String nameOrCode);

    @GET
    Observable<CMSBaseDataEntity<String>> queryDealTypeStatus(@Url String host, @Query("dealType") String dealType);

    /**
     * A general GET whose only typed result is a String payload, with all query pairs supplied by
     * the map.
     */
    @GET
    Observable<BaseAppEntity<String>> queryStringResult(@Url String host, @QueryMap Map<String, String> requestMap);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<CreatOrder4PosResponse>> createOrder(@Url String host, @FieldMap Map<String, String> map);

    /**
     * Thirteen separate query keys, added to the URL in parameter order. Any argument passed as
     * null is left out, so a bill with no secondary card number simply sends no sec_card_num key.
     */
    @GET
    Observable<BaseQueryResultEntity> reportPointsBill(@Url String host, @Query("pub_card_num") String pubCardNum,
                                                       @Query("sec_card_num") String secCardNum,
                                                       @Query("mobile_num") String mobileNum,
                                                       @Query("bill_type") String billType,
                                                       @Query("bill_num") String billNum,
                                                       @Query("bill_time") String billTime,
                                                       @Query("source_bill_num") String sourceBillNum,
                                                       @Query("operator_id") String operatorId,
                                                       @Query("operator_name") String operatorName,
                                                       @Query("store_id") String storeId,
                                                       @Query("point_amount") String pointAmount,
                                                       @Query("paid_amount") String paidAmount,
                                                       @Query("_platform_num") String platformNum);

    /**
     * The Java parameter dealCode is sent under the key uid. Because page is an int it can never
     * be null, so it is always sent, converted with String.valueOf; for example 2 goes out as
     * page=2.
     */
    @GET
    Observable<CMSBaseDataEntity<PosVSRechargeRuleModel>> queryVsRechargeRules(@Url String host, @Query("uid") String dealCode,
                                                                               @Query("page") int page,
                                                                               @Query("limit") String limit,
                                                                               @Query("sorted") String sorted);

    /**
     * Form-encoded order query whose typed result is OrderListResponse.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<OrderListResponse>> queryOrderList(@Url String host, @FieldMap Map<String, String> map);

    /**
     * Sends the req value under a single key, plus _platform_num, a key also used by
     * registerDevice and queryStoreList.
     */
    @GET
    Observable<BaseAppEntity<OrderListIndexResponse>> queryOrderListIndex(@Url String host, @Query("req") String req, @Query("_platform_num") String platformNum);

    @Headers({"Content-Type:application/json"})
    @POST
    Observable<BaseAppEntity<ViolationOrderListResponse>> queryViolationOrders(@Url String host, @Body ViolationOrderRequest request);

    /**
     * Shares its envelope with querySpuDetail; only the payload type differs.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<SpuBean>> querySpu(@Url String host, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<SpuDetailBean>> querySpuDetail(@Url String host, @FieldMap Map<String, String> map);

    @GET
    Observable<BaseDataEntity6<PosWriteOffModel>> queryWriteOffBySaleCode(@Url String host, @Query("saleCode") String saleCode, @Query("uid") String uid);

    /**
     * The signature matches queryTryRefundRecords; both return ReturnTryRefundModel and differ
     * only by the URL and fields sent.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity7<ReturnTryRefundModel>> queryTryRefund(@Url String host, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity7<ReturnTryRefundModel>> queryTryRefundRecords(@Url String host, @FieldMap Map<String, String> map);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PayTypeListResponse>> queryPayTypes(@Url String host, @Body PayListRequest listBody);

    @GET
    Observable<BaseDataEntity6<List<PosServiceSaleModel>>> querySalableList(@Url String host, @Query("saleCode") String uid, @Query("page") String page,
                                                                             @Query("limit") String dealCode, @Query("giveFlag") String filtersold);

    /**
     * Form-encoded batch add whose result is PosBatchAddCarResultModel.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<PosBatchAddCarResultModel>> bashAddToCart(@Url String host, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity7<CardListResponse>> queryCardList(@Url String host, @Field("tradeEnvironment") String envType, @Field("virtualSkuList") String virtualSkus);

    /**
     * The raw BaseDataEntity7 envelope carries only a status, with no typed payload.
     */
    @GET
    Observable<BaseDataEntity7> queryVirtualSkuStatus(@Url String host, @Query("uid") String Uid, @Query("storeCode") String storeCode, @Query("virtualSku") String virtualSku);

    /**
     * Sends the same SingleValidityPeriodRequest as queryCombinationValidity but reads a different
     * response type.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<SingleValidityPeriodResponse2>> querySingleValidity(@Url String host, @Body SingleValidityPeriodRequest request);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<CombinationValidityPeriodResponse>> queryCombinationValidity(@Url String host, @Body SingleValidityPeriodRequest request);

    /**
     * The sign value is sent as given, along with the other three keys.
     */
    @GET
    Observable<BaseAppEntity<RegisterDeviceResponse>> registerDevice(@Url String host, @Query("_platform_num") String _platform_num,
                                                                     @Query("deptCode") String deptCode, @Query("macAddress") String macAddress,
                                                                     @Query("sign") String sign);

    @GET
    Observable<BaseAppEntity<StoreListResponse>> queryStoreList(@Url String host, @Query("_platform_num") String _platform_num, @Query("mobile") String mobile);


    /**
     * Here the header is a single string without braces, the same in effect as the one-element
     * array form.
     */
    @Headers("Content-Type:application/json")
    @POST
    Observable<BaseAppEntity<PosCashierPaymentResponse>> payCashier(@Url String url, @Body PosCashierPaymentRequest request);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<StringResultResponse>> requestKey(@Url String host, @Body GetKeyRequest request);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<HandDiscountCheckResponse>> checkHandDiscount(@Url String host, @Body HandDiscountCheckRequest request);

    /**
     * Form-encoded; the typed result is ConfirmOrderResponse.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<ConfirmOrderResponse>> confirmOrder(@Url String host, @FieldMap Map<String, String> map);

    /**
     * The signature is identical to getCancelableDeal: the same two query keys and the same raw
     * envelope.
     */
    @GET
    Observable<BApiDataEntity4> cancelDeal(@Url String host, @Query("bdealcode") String bdealcode, @Query("canceltype") String canceltype);

    /**
     * The employee key is sent as employeeID, with a capital ID, while queryRefundStatus sends
     * employeeId. The keys go out exactly as written.
     */
    @GET
    Observable<BApiDataEntity4> cancelAfterSale(@Url String host, @Query("brefundId") String brefundId, @Query("uid") String uid,
                                              @Query("refundEntityId") String refundEntityId, @Query("employeeID") String employeeId,
                                              @Query("deviceId") String deviceId);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity> reportOrder(@Url String host, @Body OrderReportModel orderReportModel);

    /**
     * The request type is nested inside ConsumerInfo, so it must be built from that outer class.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<ConsumerListResponse>> queryConsumerList(@Url String host, @Body ConsumerInfo.GetConsumerRequest request);

    /**
     * All filters come from the map, and null entries are rejected before sending.
     */
    @GET
    Observable<BaseAppEntity<EmployeeResponse>> queryEmployee(@Url String host, @QueryMap Map<String, String> params);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PosRebateReasonResponse>> queryRebateReason(@Url String host, @Body PosRebateReasonRequest request);

    /**
     * Sends mobile and uid as GET query values; a null argument drops its key.
     */
    @GET
    Observable<BaseDataEntity6> updateMemberMobile(@Url String host, @Query("mobile") String mobile, @Query("uid") String uid);

    /**
     * Adds uid and cellphone to the three keys sent by queryDiaoDan.
     */
    @GET
    Observable<BApiDataEntity4> queryRenterPos(@Url String host, @Query("renterid") String renterid, @Query("entityid") String entityid,
                                           @Query("posid") String posid, @Query("uid") String uid, @Query("cellphone") String cellphone);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PosMarketCouponContent>> queryMarketCoupon(@Url String host, @Body Map<String, String> body);

    /**
     * Same request type as cancelPay, but the reply is only the untyped envelope.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity> cancelPayRecord(@Url String host, @Body CancelPayRequest request);

    /**
     * The signature matches searchProducts: a JSONObject body answered with QueryGoodsResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<QueryGoodsResponse>> queryGoods(@Url String host, @Body JSONObject body);

    /**
     * Form-encoded call answered with the JSON-style BaseAppEntity envelope rather than a BApi
     * one.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<EmployeePosOperationResponse>> employeePosOperation(@Url String host, @FieldMap Map<String, String> map);

    /**
     * Same keys as querySalableList plus nameOrCode, and here the Java names match the keys they
     * are sent under.
     */
    @GET
    Observable<BaseDataEntity6<List<PosServiceSaleModel>>> querySalableListByKeyword(@Url String host, @Query("saleCode") String saleCode, @Query("page") String page,
                                                                                   @Query("limit") String limit, @Query("giveFlag") String giveFlag,
                                                                                   @Query("nameOrCode") String nameOrCode);

    /**
     * Same keys and envelope as cancelDeal, so which operation runs depends only on the URL.
     */
    @GET
    Observable<BApiDataEntity4> getCancelableDeal(@Url String host, @Query("bdealcode") String bdealcode, @Query("canceltype") String canceltype);

    /**
     * Five query keys, each dropped when its argument is null.
     */
    @GET
    Observable<BApiDataEntity4> queryRefundStatus(@Url String host, @Query("refundNum") String refundNum, @Query("dealCode") String dealCode,
                                                  @Query("refundEntityId") String refundEntityId, @Query("employeeId") String employeeId,
                                                  @Query("employeeName") String employeeName);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<QueryShopCarResponse>> getCartInfo(@Url String host, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<QueryShopCarResponse>> addCartItem(@Url String host, @FieldMap Map<String, String> map);

    /**
     * Parsed into the same PosGoodsSaleAddItemData as addGoodsSaleItem, while addCartItem above
     * reads a QueryShopCarResponse.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<PosGoodsSaleAddItemData>> addCartItemNew(@Url String host, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<PosGoodsSaleAddItemData>> addGoodsToSale(@Url String host, @FieldMap Map<String, String> map);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<QueryGoodsResponse>> searchProducts(@Url String host, @Body JSONObject body);

    @Headers({"Content-Type:application/json"})
    @POST
    Observable<BaseAppEntity<PosProductDetailResultModel>> queryGoodsDetail(@Url String url, @Body Map<String, String> body);

    /**
     * Form-encoded, with the reply bound straight to PayResponseModel and no envelope.
     */
    @FormUrlEncoded
    @POST
    Observable<PayResponseModel> payGateway(@Url String host, @FieldMap Map<String, String> map);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseContentEntity<PosAgriculturalBankResultModel>> postAgriculturalBankPay(@Url String host, @Body Map<String, String> body);

    /**
     * Same form shape as the record-posting methods, answered with the untyped BApiDataEntity4.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postCartNumber(@Url String host, @FieldMap Map<String, String> map);

}
