package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The mall-coupon and remittance calls of the POS platform, for PosCloud: a store's coupon
 * batches (the data file's "pos.marketVouchers", each for the stores it lists), a bill's goods
 * ("pos.bills": goods code and count, priced from "pos.goods"), a batch checked against the
 * bill's goods (what the batch's goods come to is the most that can be paid with it, below the
 * batch's threshold nothing; as many coupons as the face value fits, at most the batch's
 * "maxPerBill"), a write-back paid with coupons of those batches (each number paid with once),
 * and a cashier's remittance for a day: the pay types of "pos.cashierPayments" for the store and
 * cashier, the amounts the cashier saved for that day, and the remittance slip.
 */
class PosCouponCloud {

    private final JSONObject pos;
    /** Saved remittances by store / cashier / sale date. */
    private final Map<String, JSONObject> remittances = new LinkedHashMap<>();
    /** Coupon numbers paid with, by batch and number, with the bill they paid. */
    private final Map<String, String> usedCoupons = new LinkedHashMap<>();

    PosCouponCloud(JSONObject pos) {
        this.pos = pos;
    }

    /** The answer for path, or null when the path is not one of these calls. */
    synchronized JSONObject answer(String path, JSONObject body) {
        if (path.endsWith("/bbcashierdi/api/coupon/getMarketVoucherList.do")) {
            JSONArray list = new JSONArray();
            for (Object o : array("marketVouchers")) {
                JSONObject batch = (JSONObject) o;
                if (batch.getJSONArray("stores") == null || batch.getJSONArray("stores").contains(body.getString("storeCode"))) {
                    list.add(batch);
                }
            }
            return app(new JSONObject().fluentPut("list", list));
        }
        if (path.endsWith("/bbcashierdi/cashier/api/queryGoodsDetail.do")) {
            JSONArray lines = pos.getJSONObject("bills") == null ? null : pos.getJSONObject("bills").getJSONArray(body.getString("billnumber"));
            if (lines == null) {
                return failure("单据不存在");
            }
            JSONArray detailList = new JSONArray();
            for (Object o : lines) {
                JSONObject line = (JSONObject) o;
                JSONObject goods = goods(line.getString("code"));
                JSONObject detail = new JSONObject();
                detail.put("itemSkuId", goods.getString("code"));
                detail.put("itemSkuCode", goods.getString("barcode"));
                detail.put("itemTitle", goods.getString("name"));
                detail.put("tradeNum", line.getString("count"));
                detail.put("totalAmount", goods.getIntValue("price") * line.getIntValue("count"));
                detailList.add(detail);
            }
            return app(new JSONObject().fluentPut("detailList", detailList));
        }
        if (path.endsWith("/bbcashierdi/api/coupon/verifyMarketVoucher.do")) {
            JSONObject batch = null;
            for (Object o : array("marketVouchers")) {
                if (((JSONObject) o).getString("batchNum").equals(body.getString("batchNum"))) {
                    batch = (JSONObject) o;
                }
            }
            if (batch == null) {
                return failure("券批次不存在");
            }
            JSONArray skus = batch.getJSONArray("skus");
            long money = 0;
            for (Object o : body.getJSONArray("goodsList")) {
                JSONObject goods = (JSONObject) o;
                if (skus == null || skus.contains(goods.getString("skuid"))) {
                    money += goods.getLongValue("actualMoney");
                }
            }
            if (money < cents(batch.getString("threshold"))) {
                return failure("商品金额未达到券使用门槛");
            }
            long face = cents(batch.getString("faceValue"));
            long count = face > 0 ? money / face : Long.MAX_VALUE;
            JSONObject result = new JSONObject();
            result.put("batchNum", batch.getString("batchNum"));
            result.put("maxUseAmount", Math.min(count, batch.getLongValue("maxPerBill")));
            result.put("maxUseMoney", money);
            return app(result);
        }
        if (path.endsWith("/bbcashierdi/Cashier/paidBackWrite.do")) {
            return couponPayment(body);
        }
        if (path.endsWith("/bbcashierdi/bill/queryPaymentDetail.do")) {
            JSONObject saved = remittances.get(key(body));
            JSONArray result = new JSONArray();
            for (Object o : array("cashierPayments")) {
                JSONObject pay = (JSONObject) o;
                if (!pay.getString("deptcode").equals(body.getString("deptcode")) || !pay.getString("cashiercode").equals(body.getString("cashiercode"))) {
                    continue;
                }
                JSONObject row = (JSONObject) pay.clone();
                row.put("saledate", body.getString("saledate"));
                row.put("cashierStatus", saved == null ? "0" : "1");
                row.put("cashierTime", saved == null ? null : saved.getString("cashierTime"));
                if (saved != null && pay.getIntValue("isPayin") == 1) {
                    row.put("systemmoney", saved.getJSONObject("money").getLongValue(pay.getString("paymentcode")));
                }
                result.add(row);
            }
            return app(result);
        }
        if (path.endsWith("/bbcashierdi/bill/saveSellCashier.do")) {
            JSONArray details = body.getJSONArray("cashierDetail");
            if (details == null || details.isEmpty()) {
                return failure("无缴款明细");
            }
            JSONObject saved = new JSONObject();
            saved.put("cashierTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            saved.put("request", body);
            JSONObject money = new JSONObject();
            for (Object o : details) {
                money.put(((JSONObject) o).getString("paymentcode"), ((JSONObject) o).getLongValue("cashiermoney"));
            }
            saved.put("money", money);
            remittances.put(key(body), saved);
            return app(null);
        }
        if (path.endsWith("/bbcashierdi/bill/getUpPaysPrint.do")) {
            JSONObject saved = remittances.get(key(body));
            if (saved == null) {
                return failure("未缴款");
            }
            StringBuilder text = new StringBuilder("收银缴款 " + body.getString("deptname") + " " + body.getString("cashiername")
                    + " " + body.getString("saledate") + "\n");
            long total = 0;
            for (Object o : saved.getJSONObject("request").getJSONArray("cashierDetail")) {
                JSONObject detail = (JSONObject) o;
                total += detail.getLongValue("cashiermoney");
                text.append(detail.getString("paymentname")).append(' ').append(yuan(detail.getLongValue("cashiermoney"))).append('\n');
            }
            text.append("合计 ").append(yuan(total));
            return app(new JSONObject().fluentPut("printtext", text.toString()));
        }
        return null;
    }

    /**
     * A write-back of the mall-coupon pay type ("0030"): its coupons ("payVouchersDetail") must be
     * numbers of their batch (its "coupons", where it lists them) not paid with before, each worth
     * the batch's face value (any amount for a batch of any amount), at most "maxPerBill" of a batch
     * on the bill, together worth payMoney. Refused, or null to let the write-back go on once the
     * coupons are taken as used.
     */
    private JSONObject couponPayment(JSONObject body) {
        JSONObject paid = JSONObject.parseObject(body.getString("payDetail"));
        if (!"0030".equals(paid.getString("interfaceCode"))) {
            return null;
        }
        JSONArray vouchers = body.getJSONArray("payVouchersDetail");
        if (vouchers == null || vouchers.isEmpty()) {
            return failure("无商场券明细");
        }
        Map<String, String> taken = new LinkedHashMap<>();
        long money = 0;
        for (Object o : vouchers) {
            JSONObject voucher = (JSONObject) o;
            JSONObject batch = null;
            for (Object b : array("marketVouchers")) {
                if (((JSONObject) b).getString("batchNum").equals(voucher.getString("vouchersBatchNo"))) {
                    batch = (JSONObject) b;
                }
            }
            String key = voucher.getString("vouchersBatchNo") + "/" + voucher.getString("vouchersNo");
            if (batch == null || batch.getJSONArray("coupons") != null && !batch.getJSONArray("coupons").contains(voucher.getString("vouchersNo"))) {
                return failure("券号不存在: " + voucher.getString("vouchersNo"));
            }
            if (usedCoupons.containsKey(key) || taken.containsKey(key)) {
                return failure("券已使用: " + voucher.getString("vouchersNo"));
            }
            if (!"1".equals(batch.getString("faceType")) && voucher.getLongValue("vouchersPayMoney") != cents(batch.getString("faceValue"))) {
                return failure("券金额与面值不符: " + voucher.getString("vouchersNo"));
            }
            taken.put(key, body.getString("paynumber"));
            String prefix = batch.getString("batchNum") + "/";
            if (java.util.stream.Stream.concat(usedCoupons.entrySet().stream(), taken.entrySet().stream())
                    .filter(e -> e.getKey().startsWith(prefix) && e.getValue().equals(body.getString("paynumber"))).count() > batch.getLongValue("maxPerBill")) {
                return failure("用券张数大于可用券张数" + batch.getLongValue("maxPerBill"));
            }
            money += voucher.getLongValue("vouchersPayMoney");
        }
        if (money != paid.getLongValue("payMoney")) {
            return failure("券金额合计与支付金额不符");
        }
        usedCoupons.putAll(taken);
        return null;
    }

    private static String key(JSONObject body) {
        return body.getString("deptcode") + "/" + body.getString("cashiercode") + "/" + body.getString("saledate");
    }

    private JSONArray array(String name) {
        return pos.getJSONArray(name) == null ? new JSONArray() : pos.getJSONArray(name);
    }

    private JSONObject goods(String code) {
        for (Object o : array("goods")) {
            if (((JSONObject) o).getString("code").equals(code)) {
                return (JSONObject) o;
            }
        }
        throw new IllegalArgumentException("no goods " + code);
    }

    private static long cents(String yuan) {
        return yuan == null || yuan.isEmpty() ? 0 : new BigDecimal(yuan).movePointRight(2).longValue();
    }

    private static String yuan(long cents) {
        return BigDecimal.valueOf(cents).movePointLeft(2).toPlainString();
    }

    private static JSONObject app(Object result) {
        JSONObject answer = new JSONObject();
        answer.put("code", "0");
        answer.put("success", true);
        answer.put("content", new JSONObject().fluentPut("result", result));
        return answer;
    }

    private static JSONObject failure(String message) {
        JSONObject answer = new JSONObject();
        answer.put("code", "1");
        answer.put("success", false);
        answer.put("msg", message);
        return answer;
    }
}
