/*
 * Collects payment helpers. They check which online methods a list of configured pay types
 * contains, map interface codes to numbered payment kinds, and build merchant order numbers. An
 * order number is dealId followed by a nine-digit counter. generateOutTradeNo reloads the counter
 * history from preferences into the static outTradeNoList. It then calls saveOutTradeNo, which
 * appends the new counter and writes the whole list back, so the next call continues from it.
 */
package app.settings;

import android.text.TextUtils;

import app.common3.PreferenceHelper;
import com.alibaba.fastjson.JSON;
import com.quarinex.pos.model.IsIncluePayType;
import com.quarinex.pos.model.OutTradeNoList;
import com.quarinex.pos.model.PayTypeInfo;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PayUtils {
    /**
     * These are the kinds returned by getPayTypeKind; that method never returns kind 3.
     */
    public static final int PAY_KIND_1 = 1;//现金、非联网支付、商场代收银
    public static final int PAY_KIND_2 = 2;//聚合支付、支付宝、微信、银联二维码及其他
    public static final int PAY_KIND_3 = 3;
    public static final int PAY_KIND_4 = 4;//赊销
    public static final int PAY_KIND_5 = 5;//储值卡
    public static final int PAY_KIND_6 = 6;//农行支付
    public static final int PAY_KIND_7 = 7;//银盛支付
    public static final int PAY_KIND_8 = 8;//商场券
    /**
     * Preference key under which the counter history is stored as fastjson text.
     */
    public static final String OUT_TRADE_NO_CACHE_KEY = "pos_outtradeno";
    /**
     * Shared by generateOutTradeNo and saveOutTradeNo, and replaced from preferences at the start
     * of each generateOutTradeNo call.
     */
    public static OutTradeNoList outTradeNoList;
    /**
     * Produces 14-digit local timestamps for getCurrentTime.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");


    /**
     * Sorts canUsePayTypes in place by ascending show_sequence and returns all three flags false,
     * whatever the input.
     */
    @Deprecated
    public static IsIncluePayType sortAndCheckPayTypes(List<PayTypeInfo> payTypes, List<PayTypeInfo> canUsePayTypes, boolean addServercesrd) {
        for (PayTypeInfo payType : payTypes) {
            PayType types[] = PayType.values();
            for (PayType type : types) {
            }
        }
        //按显示顺序升序排列
        Collections.sort(canUsePayTypes, new Comparator<PayTypeInfo>() {
            @Override
            public int compare(PayTypeInfo first, PayTypeInfo second) {
                if (first.getShow_sequence() > second.getShow_sequence()) {
                    return 1;
                }
                if (first.getShow_sequence() == second.getShow_sequence()) {
                    return 0;
                }
                return -1;
            }
        });
        for (PayTypeInfo canUsePayType : canUsePayTypes) {
        }
        return new IsIncluePayType(false, false, false);
    }

    /**
     * When the aggregate code is present, the WeChat and Alipay flags stay false even if those
     * codes are also listed; they are only searched for when it is absent.
     */
    public static IsIncluePayType checkIncludedPayTypes(List<PayTypeInfo> payTypes) {

        boolean includeJhtyjhzf = false;
        for (PayTypeInfo canUsePayType : payTypes) {
            //聚合支付
            if (TextUtils.equals(PayType.JH.interfaceCode, canUsePayType.getInterface_code())) {
                includeJhtyjhzf = true;
            }
        }
        boolean includeWx = false;
        boolean includeAlipay = false;
        if (!includeJhtyjhzf) {
            for (PayTypeInfo canUsePayType : payTypes) {
                if (TextUtils.equals(PayType.WX.interfaceCode, canUsePayType.getInterface_code())) {//微信
                    includeWx = true;
                }

                if (TextUtils.equals(PayType.ALIPAY.interfaceCode, canUsePayType.getInterface_code())) {//支付宝
                    includeAlipay = true;
                }
            }
        }

        return new IsIncluePayType(includeJhtyjhzf, includeWx, includeAlipay);
    }

    /**
     * 9位流水号格式化
     */
    public static String formatNineDigits(long lastDigit) {
        // For example, 42 becomes "000000042". Values longer than nine digits are printed in full
        // and lengthen the order number.
        return String.format("%09d", lastDigit);
    }

    /**
     * 生成支付订单号
     */
    public static String generateOutTradeNo(String dealId) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // Stored text of ten characters or fewer counts as no history, and a parse failure
            // clears it too, so numbering restarts at 1.
            String fromPrefsString = PreferenceHelper.getStringOr(OUT_TRADE_NO_CACHE_KEY, "");
            if (!TextUtils.isEmpty(fromPrefsString) && fromPrefsString.length() > 10) {
                PayUtils.outTradeNoList = JSON.parseObject(fromPrefsString, OutTradeNoList.class);
            } else {
                PayUtils.outTradeNoList = null;
            }
        } catch (Exception e) {
            PayUtils.outTradeNoList = null;
        }
        boolean exclusive = false;
        if (null != PayUtils.outTradeNoList && null != PayUtils.outTradeNoList.getList() && !PayUtils.outTradeNoList.getList().isEmpty()) {
            // Scans from the newest entry backwards, because each call appends a fresh entry and
            // the latest one for a dealId holds its highest suffix. If the last suffix for "D1" is
            // 3, the result is "D1000000004" and 4 is saved.
            for (int i = PayUtils.outTradeNoList.getList().size() - 1; i >= 0; i--) {
                OutTradeNoList.OutTradeNo outTradeNo = PayUtils.outTradeNoList.getList().get(i);
                if (TextUtils.equals(dealId, outTradeNo.getDealid())) {
                    exclusive = true;
                    stringBuilder.append(dealId).append(formatNineDigits(outTradeNo.getSuffix() + 1));
                    saveOutTradeNo(dealId, outTradeNo.getSuffix() + 1);
                    break;
                }
            }
        }
        // A dealId with no history starts at suffix 1.
        if (!exclusive) {
            stringBuilder.append(dealId).append(formatNineDigits(1L));
            saveOutTradeNo(dealId, 1);
        }
        return stringBuilder.toString();
    }

    /**
     * 获取支付类型
     */
    public static int getPayTypeKind(String payCode) {
        // Codes that match no branch, including null, fall back to kind 2. The three non-networked
        // entries share code "0001", so union, Alipay and WeChat non-networked payments all reach
        // kind 1 through the WX_COMMONPAY check.
        int payTypeKind = PAY_KIND_2;
        if (TextUtils.equals(PayType.XJ.interfaceCode, payCode)
                || TextUtils.equals(PayType.WX_COMMONPAY.interfaceCode, payCode)
                || TextUtils.equals(PayType.MARKET_CASHER.interfaceCode, payCode)) {
            payTypeKind = PAY_KIND_1;
        } else if (TextUtils.equals(PayType.ALIPAY.interfaceCode, payCode)
                || TextUtils.equals(PayType.WX.interfaceCode, payCode)
                || TextUtils.equals(PayType.JH.interfaceCode, payCode)
                || TextUtils.equals(PayType.UNIO.interfaceCode, payCode)) {
            payTypeKind = PAY_KIND_2;
        } else if (TextUtils.equals(PayType.SX.interfaceCode, payCode)) {
            payTypeKind = PAY_KIND_4;
        } else if (TextUtils.equals(PayType.CZK.interfaceCode, payCode)) {
            payTypeKind = PAY_KIND_5;
        } else if (TextUtils.equals(PayType.NH_JH.interfaceCode, payCode)
                || TextUtils.equals(PayType.NH_ALIPAY.interfaceCode, payCode)
                || TextUtils.equals(PayType.NH_WXPAY.interfaceCode, payCode)
                || TextUtils.equals(PayType.NH.interfaceCode, payCode)) {
            payTypeKind = PAY_KIND_6;
        } else if (TextUtils.equals(PayType.YS_ALIPAY.interfaceCode, payCode)
                || TextUtils.equals(PayType.YS_JH.interfaceCode, payCode)
                || TextUtils.equals(PayType.YS_WXPAY.interfaceCode, payCode)) {
            payTypeKind = PAY_KIND_7;
        } else if (TextUtils.equals(PayType.MARKET_COUPON.interfaceCode, payCode)) {
            payTypeKind = PAY_KIND_8;
        }
        return payTypeKind;
    }

    /**
     * 是否是第三方支付
     */
    public static boolean isThirdPartyPay(PayTypeInfo canUsePayType) {
        // Covers the WeChat, Alipay, aggregate and wallet codes; the bank and union QR codes are
        // not included.
        return TextUtils.equals(PayType.WX.interfaceCode, canUsePayType.getInterface_code())
                || TextUtils.equals(PayType.ALIPAY.interfaceCode, canUsePayType.getInterface_code())
                || TextUtils.equals(PayType.JH.interfaceCode, canUsePayType.getInterface_code())
                || TextUtils.equals(PayType.QB.interfaceCode, canUsePayType.getInterface_code());
    }

    /**
     * 是否第三方支付或者赊销
     */
    public static boolean isThirdPartyPayOrCredit(PayTypeInfo canUsePayType) {
        // Uses the same set as isThirdPartyPay, plus credit sale.
        return TextUtils.equals(PayType.WX.interfaceCode, canUsePayType.getInterface_code())
                || TextUtils.equals(PayType.ALIPAY.interfaceCode, canUsePayType.getInterface_code())
                || TextUtils.equals(PayType.JH.interfaceCode, canUsePayType.getInterface_code())
                || TextUtils.equals(PayType.QB.interfaceCode, canUsePayType.getInterface_code())
                || TextUtils.equals(PayType.SX.interfaceCode, canUsePayType.getInterface_code());
    }

    public static String getCurrentTime() {
        return dateFormat.format(new Date());
    }

    public static void saveOutTradeNo(String dealId, int num) {
        // Before the append, a list with more than 100 entries loses its oldest one, so it holds
        // at most 101 entries afterwards.
        if (!(null == PayUtils.outTradeNoList || null == PayUtils.outTradeNoList.getList()) && PayUtils.outTradeNoList.getList().size() > 100) {
            //移除最前一条数据
            PayUtils.outTradeNoList.getList().remove(0);
        }
        // A missing holder, or one whose list is null, is replaced by a new OutTradeNoList before
        // the append.
        if (null == PayUtils.outTradeNoList || null == PayUtils.outTradeNoList.getList()) {
            PayUtils.outTradeNoList = new OutTradeNoList();
        }
        OutTradeNoList.OutTradeNo outTradeNo = new OutTradeNoList.OutTradeNo();
        outTradeNo.setDealid(dealId);
        outTradeNo.setSuffix(num);
        PayUtils.outTradeNoList.getList().add(outTradeNo);
        // The whole list is written back; this is what the next generateOutTradeNo call reads.
        PreferenceHelper.putString5(OUT_TRADE_NO_CACHE_KEY, JSON.toJSONString(PayUtils.outTradeNoList));
    }
}
