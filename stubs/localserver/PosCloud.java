package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The point-of-sale calls of the merchant platform, for MerchantServer: the cashier's stores,
 * system parameters, POS permissions, device registration, a till's unfinished orders, member
 * login (over the app's AES handshake), a member's usable service items, and a cart kept in memory per
 * store, POS and customer (lines added by goods code or barcode from the data file's "pos.goods",
 * amounts and totals computed from the lines), and the checkout: the pay key and pay types from the
 * data file, cloud orders made from a cart, paid amounts written back, and the bill committed once paid;
 * mall coupons and the cashier's remittance in PosCouponCloud.
 */
class PosCloud {

    private final JSONObject pos;
    private final Map<String, JSONArray> carts = new LinkedHashMap<>();
    private final Map<String, String> devices = new LinkedHashMap<>();
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Map<String, Integer> cartSources = new LinkedHashMap<>();
    private final Map<Long, Integer> refunded = new LinkedHashMap<>();
    private final Map<String, String> held = new LinkedHashMap<>();
    private final Map<String, java.util.Set<String>> chosenCoupons = new LinkedHashMap<>();
    private final Map<String, String> promotionsRemoved = new LinkedHashMap<>();
    private final Map<String, Long> gatewayTrades = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> waitingTrades = new LinkedHashMap<>();
    private final Map<String, JSONObject> cardPayments = new LinkedHashMap<>();
    private int refunds;
    private int writeOffs;
    private final java.util.Set<String> writtenOff = new java.util.HashSet<>();
    private final PosCouponCloud coupons;

    PosCloud(JSONObject pos) {
        this.pos = pos == null ? new JSONObject() : pos;
        coupons = new PosCouponCloud(this.pos);
    }

    /** The answer for path, or null when the path is not a POS call. */
    synchronized JSONObject answer(String path, Map<String, String> params, JSONObject body) {
        if (path.endsWith("/cartcloud/modify/removepm")) {
            return removePromotions(params);
        }
        JSONObject gift = gifts(path, params, body);
        if (gift != null) {
            return gift;
        }
        JSONObject waterNo = checkWaterNo(path, body);
        if (waterNo != null) {
            return waterNo;
        }
        JSONObject receipt = receipt(path, params, body);
        if (receipt != null) {
            return receipt;
        }
        JSONObject gatewayPay = gatewayPay(path, params, body);
        if (gatewayPay != null) {
            return gatewayPay;
        }
        JSONObject revised = revisePrice(path, params);
        if (revised != null) {
            return revised;
        }
        JSONObject choice = goodsChoice(path, params, body);
        if (choice != null) {
            return choice;
        }
        JSONObject returns = returns(path, params);
        if (returns != null) {
            return returns;
        }
        JSONObject voms = answerVoms(path, params, body);
        if (voms != null) {
            return voms;
        }
        if (path.endsWith("/bsmApp/api/comm/getMyStores.do")) {
            JSONObject result = new JSONObject();
            result.put("deptList", pos.getJSONArray("stores"));
            return app(result);
        }
        if (path.endsWith("/bsmApp/api/sysParam/queryListByParamCode.do")) {
            JSONObject values = pos.getJSONObject("sysParams");
            JSONArray result = new JSONArray();
            for (String code : body.getString("paramCode").split(",")) {
                if (values != null && values.containsKey(code)) {
                    JSONObject info = new JSONObject();
                    info.put("paramCode", code);
                    info.put("paramValue", values.getString(code));
                    result.add(info);
                }
            }
            return app(result);
        }
        if (path.endsWith("/retailApp-web/sysParam/queryParamsByKey.do")) {
            return app(pos.getJSONObject("barcodeParams"));
        }
        if (path.endsWith("/retailApp-web/employee/getEmployeePOSOperation.do")) {
            JSONObject operations = pos.getJSONObject("operations");
            JSONObject result = new JSONObject();
            result.put("opertion", operations == null || operations.getJSONArray(params.get("code")) == null
                    ? new JSONArray() : operations.getJSONArray(params.get("code")));
            return app(result);
        }
        if (path.endsWith("/retailApp-web/api/equipment/autoRegister.do")) {
            String key = params.get("deptCode") + "/" + params.get("macAddress");
            if (!devices.containsKey(key)) {
                devices.put(key, String.format("%03d", devices.size() + 1));
            }
            JSONObject result = new JSONObject();
            result.put("deptCode", params.get("deptCode"));
            result.put("macAddress", params.get("macAddress"));
            result.put("macCode", devices.get(key));
            result.put("companyCode", pos.getString("companyCode"));
            return app(result);
        }
        if (path.endsWith("/bbcashierdi/order/queryViolationOrderList.do")) {
            JSONArray orders = pos.getJSONArray("violationOrders");
            JSONArray result = new JSONArray();
            for (int i = 0; orders != null && i < orders.size(); i++) {
                JSONObject order = orders.getJSONObject(i);
                if (order.getString("nodeCode").equals(body.getString("nodeCode"))
                        && order.getString("posId").equals(body.getString("posId"))
                        && (body.getString("dealCode") == null || order.getString("billNumber").equals(body.getString("dealCode")))) {
                    result.add(order);
                }
            }
            return app(result);
        }
        if (path.endsWith("/cryption4pos/cryption4pos/GetCryptInfo")) {
            JSONObject answer = new JSONObject();
            answer.put("code", "0");
            answer.put("crptVersion", body.getString("crptVersion"));
            answer.put("secretkey", pos.getString("cryptKey"));
            return answer;
        }
        if (path.endsWith("/pos/memberInfo/getMemberInfoTogether.do")) {
            Map<String, String> query = new LinkedHashMap<>();
            for (String pair : decrypt(body.getString("data"), body.getString("iv")).split("&")) {
                query.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            JSONArray members = pos.getJSONArray("members");
            JSONObject answer = new JSONObject();
            answer.put("return_code", "2004");
            answer.put("error_msg", "member not found");
            for (int i = 0; members != null && i < members.size(); i++) {
                JSONObject member = members.getJSONObject(i);
                if (member.getString("uid").equals(query.get("uid")) || member.getString("user_no").equals(query.get("user_no"))
                        || member.getString("mobile_num").equals(query.get("user_no"))) {
                    answer.put("return_code", "0");
                    answer.put("error_msg", "");
                    answer.put("data", member);
                }
            }
            return answer;
        }
        JSONObject member = memberSearch(path, params);
        if (member != null) {
            return member;
        }
        if (path.endsWith("/rk/serviceQuery/queryUsableList.do")) {
            JSONArray usable = pos.getJSONArray("usable");
            JSONObject data = new JSONObject();
            JSONArray list = new JSONArray();
            for (int i = 0; usable != null && i < usable.size(); i++) {
                JSONObject item = usable.getJSONObject(i);
                if (item.getString("saleCode").equals(params.get("saleCode"))
                        && (item.getString("uid").equals(params.get("uid")) || item.getString("orderCode").equals(params.get("orderCode")))) {
                    for (Object o : item.getJSONArray("itemList")) {
                        ((JSONObject) o).put("unusedNum", ((JSONObject) o).getIntValue("num") - ((JSONObject) o).getIntValue("usedNum"));
                    }
                    list.add(item);
                    data.put("uid", item.getString("uid"));
                }
            }
            data.put("usableList", list);
            for (JSONObject user : list("members")) {
                if (user.getString("uid").equals(data.getString("uid"))) {
                    data.put("userName", user.getString("real_name"));
                    data.put("userMobile", user.getString("mobile_num"));
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("code", "0");
            answer.put("data", data);
            return answer;
        }
        if (path.endsWith("/bsmApp/api/pOSBaseInfo/getPaySignKey.do")) {
            return app(pos.getString("paySignKey"));
        }
        if (path.endsWith("/bbcashierdi/Cashier/loadPaymentList.do")) {
            return app(pos.getJSONArray("payTypes"));
        }
        if (path.endsWith("/cartcloud/view/confirmpage")) {
            return bapi("0", confirmPage(params));
        }
        if (path.endsWith("/omscloud/cloudpossubmit/CreateOrder4CloudPos")) {
            JSONObject order = new JSONObject();
            order.put("orderId", params.get("entityid") + params.get("posid") + String.format("%04d", orders.size() + 1));
            order.put("price", params.get("price"));
            order.put("cart", params.get("entityid") + "/" + params.get("posid") + "/" + params.get("uid"));
            order.put("saleMoney", confirmPage(params).getLongValue("RealPay"));
            order.put("lines", cart(params).clone());
            order.put("paidMoney", 0L);
            orders.put(order.getString("orderId"), order);
            return bapi("0", order);
        }
        JSONObject cardPay = goodsCardPay(path, params, body);
        if (cardPay != null) {
            return cardPay;
        }
        JSONObject records = rechargeRecords(path, params);
        if (records != null) {
            return records;
        }
        JSONObject refund = refund(path, params, body);
        if (refund != null) {
            return refund;
        }
        JSONObject couponAnswer = coupons.answer(path, body);
        if (couponAnswer != null) {
            return couponAnswer;
        }
        JSONObject writeOff = writeOff(path, params, body);
        if (writeOff != null) {
            return writeOff;
        }
        if (path.endsWith("/bbcashierdi/cashier/api/loadCashier.do")) {
            violationOrder(body.getString("billNumber"));
            JSONObject order = orders.get(body.getString("billNumber"));
            return order == null ? null : app(paidInfo(order));
        }
        if (path.endsWith("/bbcashierdi/Cashier/paidBackWrite.do")) {
            JSONObject order = orders.get(body.getString("paynumber"));
            if (order == null) {
                return null;
            }
            JSONObject paid = JSONObject.parseObject(body.getString("payDetail"));
            order.put("paidMoney", order.getLongValue("paidMoney") + paid.getLongValue("payMoney"));
            return app(paidInfo(order));
        }
        if (path.endsWith("/bbcashierdi/cashier/api/commitBill.do")) {
            JSONObject order = orders.get(body.getString("paynumber"));
            if (order == null || order.getLongValue("paidMoney") < order.getLongValue("saleMoney")) {
                JSONObject answer = new JSONObject();
                answer.put("code", "1");
                answer.put("success", false);
                answer.put("msg", "bill not paid");
                return answer;
            }
            order.put("committed", true);
            carts.remove(order.getString("cart"));
            return app(order.getString("orderId"));
        }
        if (path.endsWith("/cartcloud/modify/initialise")) {
            cart(params);
            cartSources.put(params.get("entityid") + "/" + params.get("posid") + "/" + params.get("uid"), Integer.valueOf(params.get("source")));
            return bapi("0", null);
        }
        if (path.endsWith("/cartcloud/modify/clean")) {
            cart(params).clear();
            return bapi("0", null);
        }
        if (path.endsWith("/cartcloud/view/cartinfo")) {
            JSONObject data = cartInfo(cart(params));
            data.put("Source", cartSources.getOrDefault(params.get("entityid") + "/" + params.get("posid") + "/" + params.get("uid"), 0));
            return bapi("0", data);
        }
        if (path.endsWith("/cartcloud/modify/additemnew")) {
            JSONObject goods = findGoods(params.get("goodscode"));
            if (goods == null) {
                return candidates(params.get("goodscode"));
            }
            // batch-controlled goods go to the batch screen (errno 2), a combination with such parts to its own (3)
            if (goods.getIntValue("islotcontrol") == 1) {
                return bapi("2", new JSONObject().fluentPut("goodsList", new JSONArray(java.util.List.of(new JSONObject().fluentPut("GoodsCode", goods.getString("code"))
                        .fluentPut("BaseBarCode", goods.getString("barcode")).fluentPut("GoodsName", goods.getString("name")).fluentPut("SalePrice", goods.getIntValue("price"))))));
            }
            JSONArray parts = new JSONArray();
            boolean lots = false;
            for (Object o : goods.containsKey("parts") ? goods.getJSONArray("parts") : new JSONArray()) {
                JSONObject part = (JSONObject) o;
                lots |= part.getIntValue("islotcontrol") == 1;
                parts.add(new JSONObject().fluentPut("GoodsCode", part.getString("code")).fluentPut("GoodsName", findGoods(part.getString("code")).getString("name"))
                        .fluentPut("Amount", part.getIntValue("count")));
            }
            if (lots) {
                return bapi("3", new JSONObject().fluentPut("ChildInfo", parts));
            }
            JSONArray lines = cart(params);
            JSONObject line = null;
            for (int i = 0; i < lines.size(); i++) {
                if (goods.getString("code").equals(lines.getJSONObject(i).getString("GoodsCode"))) {
                    line = lines.getJSONObject(i);
                }
            }
            if (line == null) {
                line = new JSONObject();
                line.put("Sequence", lines.size() + 1);
                line.put("GoodsCode", goods.getString("code"));
                line.put("BaseBarCode", goods.getString("barcode"));
                line.put("GoodsName", goods.getString("name"));
                line.put("SalePrice", goods.getIntValue("price"));
                line.put("SaleAmount", 0);
                line.put("TrademanId", params.get("trademanid"));
                line.put("TrademanName", params.get("trademanname"));
                line.put("ReviseNum", 1);
                line.put("RevisePrice", goods.getIntValue("revisePrice"));
                lines.add(line);
            }
            line.put("SaleAmount", line.getIntValue("SaleAmount") + 1);
            line.put("ShouldPay", (long) line.getIntValue("SaleAmount") * line.getIntValue("SalePrice"));
            JSONObject data = new JSONObject();
            JSONArray added = new JSONArray();
            added.add(line);
            data.put("SkuList", added);
            return bapi("0", data);
        }
        return null;
    }

    /**
     * The virtual-service (VOMS) calls: salable services of the data file's "pos.services" found by
     * code or name, a member's rechargeable services ("pos.rechargeable", paged), the returnable
     * lines of the sales in "pos.vsSales" by order or member, sale and refund orders made from the
     * posted order (their amount is the order's dealRealPay or realReturnPay, in fen) with the
     * cashier loaded and the bill committed as for cloud orders, and the count of a member's goods
     * cards ("pos.goodsCards").
     */
    private JSONObject answerVoms(String path, Map<String, String> params, JSONObject body) {
        if (path.endsWith("/pos/serviceQuery/querySalableList.do")) {
            JSONArray found = new JSONArray();
            for (JSONObject service : list("services")) {
                String key = params.get("nameOrCode");
                if (service.getString("stkCode").equals(key) || service.getString("stkName").contains(key)) {
                    found.add(service);
                }
            }
            return cms(found);
        }
        if (path.endsWith("/pos/serviceQuery/queryRechargeableList.do")) {
            int limit = Integer.parseInt(params.get("limit"));
            int from = (Integer.parseInt(params.get("page")) - 1) * limit;
            JSONArray found = new JSONArray();
            for (JSONObject rule : list("rechargeable")) {
                if (rule.getString("uid").equals(params.get("uid"))) {
                    found.add(rule);
                }
            }
            JSONObject data = new JSONObject();
            data.put("rechargeableList", new JSONArray(found.subList(Math.min(from, found.size()), Math.min(from + limit, found.size()))));
            return cms(data);
        }
        if (path.endsWith("/pos/serviceQuery/queryReturnableList.do")) {
            JSONObject data = new JSONObject();
            JSONArray lines = new JSONArray();
            for (JSONObject sale : list("vsSales")) {
                if (sale.getString("orderCode").equals(params.get("orderCode")) || sale.getString("uid").equals(params.get("uid"))) {
                    data.put("uid", sale.getString("uid"));
                    data.put("userName", sale.getString("userName"));
                    for (int i = 0; i < sale.getJSONArray("lines").size(); i++) {
                        JSONObject line = (JSONObject) sale.getJSONArray("lines").getJSONObject(i).clone();
                        line.put("orderCode", sale.getString("orderCode"));
                        line.put("createTime", sale.getLongValue("createTime"));
                        line.put("orderLineNum", String.valueOf(i + 1));
                        lines.add(line);
                    }
                }
            }
            data.put("returnableList", lines);
            return cms(data);
        }
        if (path.endsWith("/pos/order/createOrder.do") || path.endsWith("/pos/order/refundOrder.do")) {
            boolean refund = path.endsWith("/refundOrder.do");
            JSONObject order = new JSONObject();
            order.put("orderId", (refund ? "RF" : "VS") + body.getString("storeCode") + String.format("%04d", orders.size() + 1));
            order.put("saleMoney", new java.math.BigDecimal(body.getString(refund ? "realReturnPay" : "dealRealPay")).longValueExact());
            order.put("paidMoney", 0L);
            order.put("paidList", new JSONArray());
            order.put("request", body);
            orders.put(order.getString("orderId"), order);
            return cms(order.getString("orderId"));
        }
        if (path.endsWith("/bbcashierdi/cashier/api/loadCashierVOMS.do")) {
            JSONObject order = orders.get(body.getString("billNumber"));
            return order == null ? null : app(vomsPaidInfo(order));
        }
        if (path.endsWith("/bbcashierdi/Cashier/paidBackWrite.do") && orders.containsKey(body.getString("paynumber"))
                && orders.get(body.getString("paynumber")).containsKey("request")) {
            JSONObject order = orders.get(body.getString("paynumber"));
            JSONObject paid = JSONObject.parseObject(body.getString("payDetail"));
            order.put("paidMoney", order.getLongValue("paidMoney") + paid.getLongValue("payMoney"));
            order.getJSONArray("paidList").add(paid);
            return app(vomsPaidInfo(order));
        }
        if (path.endsWith("/bbcashierdi/cashier/api/commitBillVOMS.do")) {
            JSONObject order = orders.get(body.getString("paynumber"));
            if (order == null || order.getLongValue("paidMoney") < order.getLongValue("saleMoney")) {
                JSONObject answer = new JSONObject();
                answer.put("code", "1");
                answer.put("success", false);
                answer.put("msg", "bill not paid");
                return answer;
            }
            order.put("committed", true);
            return app(paidInfo(order));
        }
        if (path.endsWith("/rk/cardpay/pay/countMemCanUse.do")) {
            int count = 0;
            for (JSONObject item : list("goodsCards")) {
                count += item.getString("uid").equals(params.get("uid")) ? 1 : 0;
            }
            JSONObject answer = new JSONObject();
            answer.put("code", "0");
            answer.put("count", count);
            return answer;
        }
        return null;
    }

    /** An unfinished order of the data file's "pos.violationOrders" taken to the cashier as a cloud order, its amount the order's subAmount in fen. */
    private void violationOrder(String billNumber) {
        for (JSONObject order : list("violationOrders")) {
            if (order.getString("billNumber").equals(billNumber) && !orders.containsKey(billNumber)) {
                orders.put(billNumber, new JSONObject().fluentPut("orderId", billNumber).fluentPut("saleMoney", order.getLongValue("subAmount")).fluentPut("paidMoney", 0L));
            }
        }
    }

    /** A VOMS order's cashier state, with the payments written back so far. */
    private static JSONObject vomsPaidInfo(JSONObject order) {
        JSONObject result = paidInfo(order);
        result.put("paidList", order.getJSONArray("paidList"));
        return result;
    }

    /**
     * A payment with the member's goods card ("pos.goodsCards": uid, payment code, trade password, balance in fen):
     * the scanned payment code (or the password, which a card with a trade password always needs) must be the
     * card's, and the card pays what it can of the order's amount less the payAmount the cashier has already been
     * paid. billCardPayCheck lets a known order with something left to pay be paid by card; tryPay answers what the
     * member's cards would pay of it. getPayInfo answers a payment made, by its order and pay flow number (no data
     * while there is none).
     */
    private JSONObject goodsCardPay(String path, Map<String, String> params, JSONObject body) {
        if (path.endsWith("/pos/cardpay/pay/getPayInfo.do")) {
            return cms(cardPayments.get(params.get("uid") + "/" + params.get("omsDealCode") + "/" + params.get("payFlowNo")));
        }
        if (path.endsWith("/bbcashierdi/Cashier/billCardPayCheck.do")) {
            JSONObject order = orders.get(body.getString("paynumber"));
            if (order != null && order.getLongValue("paidMoney") < order.getLongValue("saleMoney")) {
                return app(null);
            }
            return new JSONObject().fluentPut("code", "1").fluentPut("success", false).fluentPut("msg", "订单不可用卡支付");
        }
        if (path.endsWith("/rk/cardpay/pay/tryPay.do")) {
            JSONObject request = JSONObject.parseObject(params.get("tradeEnvironment"));
            JSONObject data = new JSONObject();
            JSONArray items = new JSONArray();
            for (JSONObject card : list("goodsCards")) {
                if (card.getString("uid").equals(request.getString("uid"))) {
                    int use = Math.min(card.getIntValue("balance"), cardDue(request) - data.getIntValue("dealCardRealPay"));
                    items.add(new JSONObject().fluentPut("pkgName", card.getString("name")).fluentPut("pkgCode", card.getString("code"))
                            .fluentPut("pkgType", "8").fluentPut("useTotalAmount", String.valueOf(use))
                            .fluentPut("surplusTotalAmount", String.valueOf(card.getIntValue("balance") - use)));
                    data.put("dealCardRealPay", data.getIntValue("dealCardRealPay") + use);
                }
            }
            data.put("dealHitPay", cardDue(request));
            data.put("cardRealPayItem", items);
            return cms(data);
        }
        if (!path.endsWith("/rk/cardpay/pay/pay.do")) {
            return null;
        }
        JSONObject request = JSONObject.parseObject(params.get("tradeEnvironment"));
        for (JSONObject card : list("goodsCards")) {
            String type = request.getString("cardPayType");
            if (card.getString("uid").equals(request.getString("uid"))
                    && ("2".equals(type) ? card.getString("paymentCode").equals(request.getString("paymentCode"))
                    : card.getString("tradePassword") == null ? !"1".equals(type) : card.getString("tradePassword").equals(request.getString("password")))) {
                int paid = Math.min(card.getIntValue("balance"), cardDue(request));
                card.put("balance", card.getIntValue("balance") - paid);
                JSONObject data = new JSONObject();
                data.put("dealHitPay", cardDue(request));
                data.put("dealCardRealPay", paid);
                cardPayments.put(request.getString("uid") + "/" + request.getString("orderCode") + "/" + request.getString("payFlowNo"), data);
                return cms(data);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("code", "1");
        answer.put("msg", "2".equals(request.getString("cardPayType")) ? "付款码无效" : "交易密码错误");
        return answer;
    }

    /** What a card payment request's order (by its orderCode) has left to pay: its amount less the payAmount already paid. */
    private int cardDue(JSONObject request) {
        JSONObject order = orders.get(request.getString("orderCode"));
        return order == null ? 0 : (int) Math.max(0, order.getLongValue("saleMoney") - request.getIntValue("payAmount"));
    }

    /**
     * A member's recharge records ("pos.rechargeRecords") by uid, narrowed by package code or name
     * when nameOrCode is given.
     */
    private JSONObject rechargeRecords(String path, Map<String, String> params) {
        if (!path.endsWith("/rk/serviceQuery/queryRechargeableList.do")) {
            return null;
        }
        String key = params.get("nameOrCode");
        JSONArray found = new JSONArray();
        for (JSONObject record : list("rechargeRecords")) {
            if (record.getString("uid").equals(params.get("uid"))
                    && (key == null || record.getString("pkgCode").equals(key) || record.getString("pkgName").contains(key))) {
                found.add(record);
            }
        }
        JSONObject data = new JSONObject();
        data.put("uid", params.get("uid"));
        data.put("rechargeableList", found);
        return cms(data);
    }

    /** The calls of the goods-choice screens: SKUs of an SPU, expiry batches, preset goods. */
    private JSONObject goodsChoice(String path, Map<String, String> params, JSONObject body) {
        JSONObject answer = spuGoods(path, params);
        if (answer == null) {
            answer = childBatchGoods(path, params);
        }
        if (answer == null) {
            answer = validityStocks(path, body);
        }
        if (answer == null) {
            answer = presetGoods(path, body);
        }
        if (answer == null) {
            answer = gifts(path, params);
        }
        if (answer == null) {
            answer = handDiscount(path, params, body);
        }
        if (answer == null) {
            answer = batchGoods(path, body);
        }
        if (answer == null) {
            answer = reviseTrademan(path, params);
        }
        if (answer == null) {
            answer = selectCoupon(path, params);
        }
        if (answer == null) {
            answer = reviseChildBatches(path, params);
        }
        return answer;
    }

    /**
     * The SKUs of an SPU ("pos.spus": spuId, name, skus), and goods added to the cart by SPU with
     * chosen SKUs ("skulist": "spu,sku" pairs joined by "|"): one pair of the added SPU makes a line
     * of that SKU; pairs of other SPUs (a suit's sub-products) make a line of the suit's goods with
     * those SKUs as its children.
     */
    private JSONObject spuGoods(String path, Map<String, String> params) {
        if (path.endsWith("/common/item/item/spuspecpos")) {
            JSONObject spu = null;
            for (JSONObject item : list("spus")) {
                spu = item.getString("spuId").equals(params.get("sp")) ? item : spu;
            }
            JSONObject data = new JSONObject();
            data.put("spu_skulist", spu == null ? new JSONArray() : spu.getJSONArray("skus"));
            return new JSONObject().fluentPut("code", spu == null ? "1" : "0").fluentPut("message", "").fluentPut("data", data);
        }
        if (!path.endsWith("/cartcloud/modify/additem") || params.get("skulist") == null) {
            return null;
        }
        JSONArray children = new JSONArray();
        for (String pair : params.get("skulist").split("\\|")) {
            String[] ids = pair.split(",");
            JSONObject sku = null;
            for (JSONObject spu : list("spus")) {
                for (int i = 0; spu.getString("spuId").equals(ids[0]) && i < spu.getJSONArray("skus").size(); i++) {
                    sku = spu.getJSONArray("skus").getJSONObject(i).getString("skuid").equals(ids[1]) ? spu.getJSONArray("skus").getJSONObject(i) : sku;
                }
            }
            if (sku == null) {
                return bapi("4", null);
            }
            children.add(new JSONObject().fluentPut("GoodsCode", sku.getString("erpCode")).fluentPut("GoodsName", sku.getString("name"))
                    .fluentPut("BaseBarCode", sku.getString("barcode")).fluentPut("SalePrice", sku.getIntValue("price")).fluentPut("Amount", 1));
        }
        boolean suit = children.size() > 1 || !params.get("skulist").startsWith(params.get("spu") + ",");
        JSONObject goods = suit ? findGoods(params.get("goodscode")) : children.getJSONObject(0);
        if (goods == null) {
            return bapi("4", null);
        }
        JSONObject line = new JSONObject();
        line.put("Sequence", cart(params).size() + 1);
        line.put("GoodsCode", suit ? goods.getString("code") : goods.getString("GoodsCode"));
        line.put("GoodsName", suit ? goods.getString("name") : goods.getString("GoodsName"));
        line.put("SalePrice", suit ? goods.getIntValue("price") : goods.getIntValue("SalePrice"));
        line.put("SaleAmount", 1);
        line.put("ShouldPay", line.getLongValue("SalePrice"));
        line.put("SpuId", params.get("spu"));
        line.put("ChildInfo", suit ? children : new JSONArray());
        line.put("ReviseNum", 1);
        cart(params).add(line);
        return bapi("0", null);
    }

    /**
     * Combination goods added with their sub-products' expiry batches ("batchinfo" MainSkuInfo's
     * ChildSkuInfo: each sub-product's goods code and batches): a line of the goods with each
     * sub-product, its count the sum of its batches, with its barcode and salesman.
     */
    private JSONObject childBatchGoods(String path, Map<String, String> params) {
        JSONObject main = !path.endsWith("/cartcloud/modify/additem") || params.get("batchinfo") == null ? null
                : JSONObject.parseObject(params.get("batchinfo")).getJSONObject("MainSkuInfo");
        if (main == null || main.getJSONArray("ChildSkuInfo") == null || main.getJSONArray("ChildSkuInfo").isEmpty()) {
            return null;
        }
        JSONObject goods = findGoods(params.get("goodscode"));
        if (goods == null) {
            return bapi("4", null);
        }
        JSONArray children = new JSONArray();
        for (Object o : main.getJSONArray("ChildSkuInfo")) {
            JSONObject child = (JSONObject) o;
            int count = 0;
            for (Object b : child.getJSONArray("BatchInfo")) {
                count += ((JSONObject) b).getIntValue("Num");
            }
            JSONObject part = findGoods(child.getString("ErpCode"));
            children.add(new JSONObject().fluentPut("GoodsCode", child.getString("ErpCode")).fluentPut("GoodsName", part == null ? null : part.getString("name"))
                    .fluentPut("Amount", count).fluentPut("ValidType", 1).fluentPut("BatchInfo", child.getJSONArray("BatchInfo")));
        }
        JSONObject line = new JSONObject();
        line.put("Sequence", cart(params).size() + 1);
        line.put("GoodsCode", goods.getString("code"));
        line.put("BaseBarCode", goods.getString("barcode"));
        line.put("GoodsName", goods.getString("name"));
        line.put("SalePrice", goods.getIntValue("price"));
        line.put("SaleAmount", 1);
        line.put("ShouldPay", goods.getLongValue("price"));
        line.put("ChildInfo", children);
        line.put("ReviseNum", 1);
        line.put("TrademanId", params.get("trademanid"));
        line.put("TrademanName", params.get("trademanname"));
        cart(params).add(line);
        return bapi("0", null);
    }

    /**
     * The gift rules for a cart ("pos.giftRules": each with the cart amount in fen it needs,
     * "minMoney", the gifts it may give and how many in all, "GiftGrantAmt"): every rule, with the
     * money the cart still lacks for it as NeedMoney; and gifts chosen under the rules put into the
     * cart at the rule's price (refused for a rule the cart does not reach, a gift the rule lacks or
     * more than it gives); a tiered rule ("StageMode" 1) gives its gifts by stage ("Stages").
     */
    private JSONObject gifts(String path, Map<String, String> params) {
        if (!path.endsWith("/bbcashierdi/cartcloud/view/giftinfo.do") && !path.endsWith("/cartcloud/modify/selectgift")) {
            return null;
        }
        long total = cartInfo(cart(params)).getLongValue("RealPay");
        if (path.endsWith("/giftinfo.do")) {
            JSONArray rules = new JSONArray();
            for (JSONObject rule : list("giftRules")) {
                JSONObject shown = (JSONObject) rule.clone();
                shown.put("NeedMoney", Math.max(0, rule.getLongValue("minMoney") - total));
                rules.add(shown);
            }
            return app(new JSONObject().fluentPut("RuleList", rules).fluentPut("PayPrice", total));
        }
        JSONArray chosen = JSONObject.parseObject(params.get("ruleinfonew")).getJSONArray("RuleInfoList");
        JSONArray lines = new JSONArray();
        Map<Integer, Integer> given = new LinkedHashMap<>();
        for (int i = 0; i < chosen.size(); i++) {
            JSONObject pick = chosen.getJSONObject(i);
            JSONObject gift = null;
            JSONObject rule = null;
            for (JSONObject r : list("giftRules")) {
                for (int j = 0; r.getIntValue("RuleId") == pick.getIntValue("RuleId") && j < ruleGifts(r, pick).size(); j++) {
                    rule = r;
                    gift = ruleGifts(r, pick).getJSONObject(j).getString("GoodsCode").equals(pick.getString("ErpCode")) ? ruleGifts(r, pick).getJSONObject(j) : gift;
                }
            }
            int count = given.merge(pick.getIntValue("RuleId"), pick.getIntValue("ReqNum"), Integer::sum);
            if (gift == null || rule.getLongValue("minMoney") > total || pick.getIntValue("ReqNum") > gift.getIntValue("SendNum") || count > rule.getIntValue("GiftGrantAmt")) {
                return bapi("6", null);
            }
            JSONObject line = new JSONObject();
            line.put("GoodsCode", gift.getString("GoodsCode"));
            line.put("GoodsName", gift.getString("GoodsName"));
            line.put("GoodsType", 2);
            line.put("SalePrice", gift.getIntValue("Price"));
            line.put("SaleAmount", pick.getIntValue("ReqNum"));
            line.put("ShouldPay", (long) gift.getIntValue("Price") * pick.getIntValue("ReqNum"));
            line.put("TrademanId", pick.getString("TrademanId"));
            lines.add(line);
        }
        for (int i = 0; i < lines.size(); i++) {
            lines.getJSONObject(i).put("Sequence", cart(params).size() + 1);
            cart(params).add(lines.getJSONObject(i));
        }
        return bapi("0", null);
    }

    /**
     * The gifts a pick may take under a rule: on a tiered rule those of the stage it names, taken
     * no more times than the stage allows ("LimitNum").
     */
    private JSONArray ruleGifts(JSONObject rule, JSONObject pick) {
        for (Object o : rule.getJSONArray("Stages") == null ? new JSONArray() : rule.getJSONArray("Stages")) {
            JSONObject stage = (JSONObject) o;
            if (stage.getString("Stage").equals(pick.getString("Stage")) && pick.getIntValue("StageNum") <= stage.getIntValue("LimitNum")) {
                return stage.getJSONArray("SkuList");
            }
        }
        return rule.getJSONArray("SkuList");
    }

    /**
     * The platform's discount reasons of a type ("pos.causes"), and a cart line's hand discount:
     * by ratio (percent of the line's amount) or to a sale money (fen), with its reason, refused
     * for a reason code the platform lacks.
     */
    private JSONObject handDiscount(String path, Map<String, String> params, JSONObject body) {
        if (path.endsWith("/posdi/api/cause/queryCause.do")) {
            JSONArray causes = new JSONArray();
            for (JSONObject cause : list("causes")) {
                if (cause.getString("platformNum").equals(body.getString("_platform_num")) && cause.getString("causeTypeCode").equals(body.getString("causeTypeCode"))) {
                    causes.add(cause);
                }
            }
            return app(causes);
        }
        if (!path.endsWith("/cartcloud/modify/handdiscount")) {
            return null;
        }
        boolean known = params.get("reasoncode").isEmpty();
        for (JSONObject cause : list("causes")) {
            known |= cause.getString("causeCode").equals(params.get("reasoncode"));
        }
        for (Object o : cart(params)) {
            JSONObject line = (JSONObject) o;
            if (known && line.getString("Sequence").equals(params.get("sequence"))) {
                long amount = (long) line.getIntValue("SalePrice") * line.getIntValue("SaleAmount");
                boolean ratio = params.get("salemoney") == null;
                line.put("HandRebateType", ratio ? 2 : 1);
                line.put("HandRebate", Integer.parseInt(ratio ? params.get("discountratio") : params.get("salemoney")));
                line.put("ShouldPay", ratio ? amount * line.getIntValue("HandRebate") / 100 : line.getLongValue("HandRebate"));
                line.put("HandRebateReason", params.get("reasonname"));
                return bapi("0", null);
            }
        }
        return bapi("7", null);
    }

    /**
     * Which batch facts the goods asked for (codes joined by ",") take back on a return at the
     * store ("pos.batchGoods"), and those of the lines of a sale order (by line id, with what is
     * still returnable of each).
     */
    private JSONObject batchGoods(String path, JSONObject body) {
        JSONObject order = path.endsWith("/bsmApp/api/depPickBill/searchRSaleGoods.do") ? saleOrder(body.getString("saleBillNum")) : null;
        if (order != null) {
            JSONArray result = new JSONArray();
            for (Object o : order.getJSONArray("items")) {
                JSONObject item = (JSONObject) o;
                for (JSONObject goods : list("batchGoods")) {
                    if (goods.getString("deptCode").equals(body.getString("deptCode")) && goods.getString("goodsCode").equals(item.getString("productCode"))) {
                        JSONObject facts = (JSONObject) goods.clone();
                        facts.put("insideId", item.getString("tradeId"));
                        facts.put("canReturnAmount", String.valueOf(item.getIntValue("tradeNum") - refunded.getOrDefault(item.getLong("tradeId"), 0)));
                        result.add(facts);
                    }
                }
            }
            return app(result);
        }
        if (!path.endsWith("/bsmApp/api/depPickBill/searchBGoodsList.do")) {
            return null;
        }
        JSONArray result = new JSONArray();
        for (JSONObject goods : list("batchGoods")) {
            if (goods.getString("deptCode").equals(body.getString("deptCode")) && java.util.Arrays.asList(body.getString("goodsCode").split(",")).contains(goods.getString("goodsCode"))) {
                result.add(goods);
            }
        }
        return app(result);
    }

    /** A cart line's salesman changed, refused for a salesman the data file's "pos.employees" lacks. */
    private JSONObject reviseTrademan(String path, Map<String, String> params) {
        if (!path.endsWith("/cartcloud/modify/revisetrademan")) {
            return null;
        }
        for (JSONObject employee : list("employees")) {
            for (Object o : employee.getString("code").equals(params.get("trademanid")) ? cart(params) : new JSONArray()) {
                JSONObject line = (JSONObject) o;
                if (line.getString("Sequence").equals(params.get("sequence"))) {
                    line.put("TrademanId", employee.getString("code"));
                    line.put("TrademanName", employee.getString("name"));
                    return bapi("0", null);
                }
            }
        }
        return bapi("8", null);
    }

    /**
     * The expiry batches in stock at the store ("pos.validityStocks") of each goods code asked for
     * (codes joined by ","), a goods code with batches marked as a batch goods.
     */
    private JSONObject validityStocks(String path, JSONObject body) {
        if (!path.endsWith("/bsmApp/api/goodsRepertoryFind/queryValidityStocks.do")) {
            return null;
        }
        JSONArray result = new JSONArray();
        for (String code : body.getString("goodsCode").split(",")) {
            JSONArray batches = new JSONArray();
            for (JSONObject batch : list("validityStocks")) {
                if (batch.getString("goodsCode").equals(code) && batch.getString("deptCode").equals(body.getString("deptCode"))) {
                    batches.add(batch);
                }
            }
            result.add(new JSONObject().fluentPut("goodsCode", code).fluentPut("isBatchNumGoods", batches.isEmpty() ? 0 : 1).fluentPut("detailList", batches));
        }
        return app(result);
    }

    /** The platform's preset goods ("pos.presets": platformNum, category, goods). */
    private JSONObject presetGoods(String path, JSONObject body) {
        if (!path.endsWith("/posdi/api/preSet/queryPreSetList.do")) {
            return null;
        }
        JSONArray result = new JSONArray();
        for (JSONObject preset : list("presets")) {
            if (preset.getString("platformNum").equals(body.getString("platformNum"))) {
                result.add(preset);
            }
        }
        return app(result);
    }

    /**
     * A write-off bill number (the deal type and a running number), and service items written off
     * under it: each used count added to the item's usedNum ("pos.usable" items by id), refused
     * as a whole when one would pass the item's num; and the receipt text of a bill written off.
     */
    private JSONObject writeOff(String path, Map<String, String> params, JSONObject body) {
        if (path.endsWith("/rk/orderNo/getOrderNo.do")) {
            return new JSONObject().fluentPut("code", "0").fluentPut("data", params.get("dealType") + String.format("%06d", ++writeOffs));
        }
        if (path.endsWith("/bsmdi/api/appprint/printWriteOff.do")) {
            return writeOffReceipt(body);
        }
        if (!path.endsWith("/rk/serviceQuery/useItem.do")) {
            return null;
        }
        for (int pass = 0; pass < 2; pass++) {
            for (Object o : body.getJSONArray("useList")) {
                JSONObject use = (JSONObject) o;
                for (JSONObject pkg : list("usable")) {
                    for (Object i : pkg.getString("saleCode").equals(body.getString("useStoreCode")) ? pkg.getJSONArray("itemList") : new JSONArray()) {
                        JSONObject item = (JSONObject) i;
                        int after = item.getIntValue("usedNum") + use.getIntValue("useNum");
                        if (item.getString("id").equals(use.getString("id")) && after > item.getIntValue("num")) {
                            return new JSONObject().fluentPut("code", "1").fluentPut("msg", item.getString("itemName") + "剩余次数不足");
                        }
                        if (pass == 1 && item.getString("id").equals(use.getString("id"))) {
                            item.put("usedNum", after);
                        }
                    }
                }
            }
        }
        writtenOff.add(body.getString("useNo"));
        return new JSONObject().fluentPut("code", "0").fluentPut("msg", body.getString("useNo"));
    }

    /**
     * A written-off bill's receipt: store, bill number, member, salesman, each item (kind, count,
     * card price, amount, what is left) and the totals, as the app sent them.
     */
    private JSONObject writeOffReceipt(JSONObject body) {
        if (!writtenOff.contains(body.getString("billcode"))) {
            return new JSONObject().fluentPut("code", "1").fluentPut("success", false).fluentPut("msg", "核销单不存在");
        }
        StringBuilder text = new StringBuilder("服务项目核销单\n");
        for (JSONObject store : list("stores")) {
            text.append(store.getString("deptCode").equals(body.getString("nodeCode")) ? "门店：" + store.getString("deptName") + "\n" : "");
        }
        text.append("单号：").append(body.getString("billcode")).append("\n会员：").append(body.getString("uid"))
                .append("\n营业员：").append(body.getString("salesPin")).append('\n');
        for (Object o : body.getJSONArray("detail")) {
            JSONObject line = (JSONObject) o;
            text.append(line.getString("serviceItemsName")).append(' ').append(line.getString("serviceItemsType"))
                    .append(" x").append(line.getString("serviceItemsConNum")).append(" 卡价").append(line.getString("serviceItemsCardPrice"))
                    .append(" 金额").append(line.getString("serviceItemsAmount")).append(" 剩余").append(line.getString("serviceItemsRemainNum")).append('\n');
        }
        text.append("合计：").append(body.getString("serviceItemsSumConNum")).append(" 金额").append(body.getString("serviceItemsSumAmount")).append('\n');
        return new JSONObject().fluentPut("code", "0").fluentPut("success", true).fluentPut("msg", "")
                .fluentPut("content", new JSONObject().fluentPut("result", text.toString()));
    }

    private java.util.List<JSONObject> list(String name) {
        java.util.List<JSONObject> items = new java.util.ArrayList<>();
        JSONArray array = pos.getJSONArray(name);
        for (int i = 0; array != null && i < array.size(); i++) {
            items.add(array.getJSONObject(i));
        }
        return items;
    }

    private static JSONObject cms(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", "0");
        answer.put("msg", "");
        answer.put("data", data);
        return answer;
    }

    /**
     * The return calls: an order's returnable lines (bought less already refunded, from the data
     * file's "pos.saleOrders"), an after-sale created from chosen lines (refused past what is
     * returnable; its return bill, kept in "pos.returnBills", has the chosen lines at the amounts
     * sent and the order's "payments" as the original payments), a salesman by code
     * ("pos.employees"), goods added with their chosen batches, a cart line's quantity revised, a
     * cart moved to the member who logs in, and carts held and listed per till (a held cart is
     * taken back when its contents are asked for).
     */
    private JSONObject returns(String path, Map<String, String> params) {
        String cart = params.get("entityid") + "/" + params.get("posid") + "/" + params.get("uid");
        if (path.endsWith("/cartcloud/modify/suspendcart")) {
            if (cart(params).isEmpty()) {
                return bapi("5", null);
            }
            held.put(cart, params.get("cellphone"));
            return bapi("0", null);
        }
        if (path.endsWith("/cartcloud/modify/getsuspendlist")) {
            String till = params.get("entityid") + "/" + params.get("posid") + "/";
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String> entry : held.entrySet()) {
                if (entry.getKey().startsWith(till)) {
                    JSONObject item = new JSONObject();
                    item.put("Uid", Long.parseLong(entry.getKey().substring(till.length())));
                    item.put("CellPhone", entry.getValue());
                    item.put("GoodsName", carts.get(entry.getKey()).getJSONObject(0).getString("GoodsName"));
                    list.add(item);
                }
            }
            JSONObject data = new JSONObject();
            data.put("SuspendList", list);
            return bapi("0", data);
        }
        if (path.endsWith("/cartcloud/view/cartinfo")) {
            held.remove(cart);
        }
        if (path.endsWith("/cartcloud/modify/updateuid")) {
            String till = params.get("entityid") + "/" + params.get("posid") + "/";
            JSONArray lines = carts.remove(till + params.get("olduid"));
            if (lines != null) {
                carts.computeIfAbsent(till + params.get("newuid"), k -> new JSONArray()).addAll(lines);
                cartSources.put(till + params.get("newuid"), cartSources.getOrDefault(till + params.get("olduid"), 0));
            }
            return bapi("0", null);
        }
        if (path.endsWith("/aftersales/cloudposaftersales/GetAfterSalesList4CloudPos")) {
            JSONObject order = saleOrder(params.get("DealCode"));
            if (order == null) {
                return bapi("1", null);
            }
            JSONArray items = new JSONArray();
            for (int i = 0; i < order.getJSONArray("items").size(); i++) {
                JSONObject item = (JSONObject) order.getJSONArray("items").getJSONObject(i).clone();
                item.put("refundNum", refunded.getOrDefault(item.getLong("tradeId"), 0));
                items.add(item);
            }
            JSONObject deal = new JSONObject();
            deal.put("dealCode", order.getString("dealCode"));
            deal.put("isAllAfterSale", "0");
            deal.put("itemList", items);
            JSONObject data = new JSONObject();
            data.put("bDealCode", order.getString("dealCode"));
            data.put("uid", order.getString("uid"));
            data.put("dealList", new JSONArray(java.util.List.of(deal)));
            return bapi("0", data);
        }
        if (path.endsWith("/aftersales/cloudposaftersales/CreateAfterSales4CloudPos")) {
            JSONObject order = saleOrder(params.get("DealCode"));
            if (order == null) {
                return bapi("1", null);
            }
            JSONArray chosen = JSONObject.parseObject(params.get("itemList")).getJSONArray("itemList");
            for (int i = 0; i < chosen.size(); i++) {
                JSONObject line = chosen.getJSONObject(i);
                JSONObject item = null;
                for (int j = 0; j < order.getJSONArray("items").size(); j++) {
                    if (order.getJSONArray("items").getJSONObject(j).getLong("tradeId").equals(line.getLong("tradeId"))) {
                        item = order.getJSONArray("items").getJSONObject(j);
                    }
                }
                if (item == null || line.getIntValue("refundNum") > item.getIntValue("tradeNum") - refunded.getOrDefault(item.getLong("tradeId"), 0)) {
                    JSONObject answer = bapi("1", null);
                    answer.put("errmsg", "refund exceeds what is returnable");
                    return answer;
                }
            }
            JSONArray returned = new JSONArray();
            for (int i = 0; i < chosen.size(); i++) {
                JSONObject line = chosen.getJSONObject(i);
                refunded.merge(line.getLong("tradeId"), line.getIntValue("refundNum"), Integer::sum);
                for (Object o : order.getJSONArray("items")) {
                    JSONObject item = (JSONObject) o;
                    if (item.getLong("tradeId").equals(line.getLong("tradeId"))) {
                        returned.add(new JSONObject().fluentPut("astId", "A" + item.getString("tradeId")).fluentPut("skuId", item.getString("skuId"))
                                .fluentPut("localProductCode", item.getString("productCode")).fluentPut("refundMoney", line.getLongValue("totalPayment")));
                    }
                }
            }
            JSONObject bill = new JSONObject().fluentPut("billNumber", "R" + order.getString("dealCode") + "-" + (++refunds))
                    .fluentPut("oldBillNumber", order.getString("dealCode")).fluentPut("items", returned)
                    .fluentPut("oldpaidList", order.getJSONArray("payments") == null ? new JSONArray() : order.getJSONArray("payments"));
            ((JSONArray) pos.computeIfAbsent("returnBills", k -> new JSONArray())).add(bill);
            JSONObject data = new JSONObject();
            data.put("brefundId", bill.getString("billNumber"));
            return bapi("0", data);
        }
        if (path.endsWith("/retailApp-web/employee/getEmployeeInfoNew.do")) {
            JSONArray employees = pos.getJSONArray("employees");
            for (int i = 0; employees != null && i < employees.size(); i++) {
                if (employees.getJSONObject(i).getString("code").equals(params.get("code"))) {
                    return app(employees.getJSONObject(i));
                }
            }
            return app(null);
        }
        if (path.endsWith("/cartcloud/modify/additem")) {
            JSONObject goods = findGoods(params.get("goodscode"));
            if (goods == null) {
                return bapi("4", null);
            }
            JSONObject main = params.get("batchinfo") == null ? null : JSONObject.parseObject(params.get("batchinfo")).getJSONObject("MainSkuInfo");
            JSONArray batches = main == null || main.getJSONArray("BatchInfo") == null ? new JSONArray() : main.getJSONArray("BatchInfo");
            int count = 0;
            for (int i = 0; i < batches.size(); i++) {
                count += batches.getJSONObject(i).getIntValue("Num");
            }
            JSONObject line = new JSONObject();
            line.put("Sequence", cart(params).size() + 1);
            line.put("GoodsCode", goods.getString("code"));
            line.put("BaseBarCode", goods.getString("barcode"));
            line.put("GoodsName", goods.getString("name"));
            line.put("SalePrice", goods.getIntValue("price"));
            line.put("SaleAmount", Math.max(1, count));
            line.put("ShouldPay", (long) Math.max(1, count) * goods.getIntValue("price"));
            line.put("ValidType", batches.isEmpty() ? 0 : 1);
            line.put("BatchInfo", batches);
            line.put("ReviseNum", 1);
            line.put("TrademanId", params.get("trademanid"));
            line.put("TrademanName", params.get("trademanname"));
            cart(params).add(line);
            return bapi("0", null);
        }
        if (path.endsWith("/cartcloud/modify/revisenum")) {
            JSONArray lines = cart(params);
            for (int i = 0; i < lines.size(); i++) {
                JSONObject line = lines.getJSONObject(i);
                if (line.getString("Sequence").equals(params.get("sequence"))) {
                    line.put("SaleAmount", Integer.parseInt(params.get("number")));
                    line.put("ShouldPay", (long) line.getIntValue("SaleAmount") * line.getIntValue("SalePrice"));
                    return bapi("0", null);
                }
            }
            return bapi("4", null);
        }
        return null;
    }

    /**
     * A cart's promotions: each line's goods "promotion" (fen off per unit) times its quantity,
     * taken off the amount to pay unless the cashier removed the cart's promotions.
     */
    private void promotions(JSONObject data, Map<String, String> params) {
        long off = 0;
        JSONArray rules = new JSONArray();
        for (Object item : cart(params)) {
            JSONObject line = (JSONObject) item;
            JSONObject goods = findGoods(line.getString("GoodsCode"));
            if (goods != null && goods.getLongValue("promotion") > 0) {
                off += goods.getLongValue("promotion") * line.getIntValue("SaleAmount");
                JSONObject rule = new JSONObject();
                rule.put("RuleName", goods.getString("name"));
                rule.put("RuleDiscountPrice", goods.getLongValue("promotion") * line.getIntValue("SaleAmount"));
                rules.add(rule);
            }
        }
        if (promotionsRemoved.containsKey(params.get("entityid") + "/" + params.get("posid") + "/" + params.get("uid"))) {
            off = 0;
            rules.clear();
        }
        data.put("PromotionPrice", off);
        data.put("PromotionRuleList", rules);
        data.put("RealPay", data.getLongValue("RealPay") - off);
    }

    /**
     * A bill's receipt text ("loadPrintBillText.do"): the store's name ("pos.stores"), the bill number,
     * a cloud order's lines and amount paid, or a return bill's goods ("pos.goods" names) and amount
     * refunded; and the points a cart's member uses ("selectscore"), up to the member's "score".
     */
    private JSONObject receipt(String path, Map<String, String> params, JSONObject body) {
        if (path.endsWith("/cartcloud/modify/selectscore")) {
            long score = 0;
            for (JSONObject member : list("members")) {
                score += member.getString("uid").equals(params.get("uid")) ? member.getLongValue("score") : 0;
            }
            return Long.parseLong(params.get("score")) <= score ? bapi("0", null) : bapi("1", null);
        }
        if (!path.endsWith("/bbcashierdi/Cashier/loadPrintBillText.do")) {
            return null;
        }
        JSONObject order = orders.get(body.getString("billNumber"));
        JSONObject bill = returnBill(body.getString("billNumber"));
        if (order == null && bill == null) {
            return new JSONObject().fluentPut("code", "1").fluentPut("success", false).fluentPut("msg", "bill not found");
        }
        StringBuilder text = new StringBuilder();
        for (JSONObject store : list("stores")) {
            text.append(store.getString("deptCode").equals(body.getString("deptCode")) ? store.getString("deptName") + "\n" : "");
        }
        text.append("单号：").append(body.getString("billNumber")).append('\n');
        for (Object o : order != null && order.containsKey("lines") ? order.getJSONArray("lines") : new JSONArray()) {
            JSONObject line = (JSONObject) o;
            text.append(line.getString("GoodsName")).append(" x").append(line.getIntValue("SaleAmount"))
                    .append("  ").append(String.format("%.2f", line.getLongValue("ShouldPay") / 100.0)).append('\n');
        }
        for (Object o : bill != null ? bill.getJSONArray("items") : new JSONArray()) {
            JSONObject item = (JSONObject) o;
            text.append(findGoods(item.getString("localProductCode")).getString("name")).append("  -")
                    .append(String.format("%.2f", item.getLongValue("refundMoney") / 100.0)).append('\n');
        }
        long paid = order != null ? order.getLongValue("paidMoney") : refundInfo(bill).getLongValue("paidMoney");
        text.append(order != null ? "实收：" : "退款：").append(String.format("%.2f", paid / 100.0)).append('\n');
        return app(text.toString());
    }

    /** A cart's confirm page: its amount less the promotions and chosen coupons (RealPay, what the order is for). */
    private JSONObject confirmPage(Map<String, String> params) {
        JSONObject data = cartInfo(cart(params));
        promotions(data, params);
        data.put("ShouldPay", data.getString("RealPay"));
        data.put("RealPay", data.getString("RealPay"));
        offers(data, params);
        return data;
    }

    /** Removes a cart's promotions, keeping the kind of removal the cashier chose. */
    private JSONObject removePromotions(Map<String, String> params) {
        promotionsRemoved.put(params.get("entityid") + "/" + params.get("posid") + "/" + params.get("uid"), params.get("type"));
        return bapi("0", null);
    }

    /**
     * A cloud order's goods for the gateway (its cart's lines), and a payment through the payment
     * gateway (service "pay", signed with the pay key, for at most a cloud order's unpaid amount) by
     * a customer's pay code ("pos.walletCodes": code, balance in fen): the code pays total_fee when
     * its balance covers it, else the trade fails (NOTENOUGH, or AUTH_CODE_INVALID for a code the
     * file lacks). A code marked "password" waits for the customer's password: its pay answers
     * USERPAYING, and the gateway's "query" of that trade pays it then (or PAYERROR past the balance).
     * A write-back of a gateway pay type ("gateway" in "pos.payTypes") to a sale order is refused
     * unless its centerWaterNo is a trade the gateway paid for at least payMoney.
     */
    private JSONObject gatewayPay(String path, Map<String, String> params, JSONObject body) {
        if (path.endsWith("/bbcashierdi/cashier/api/queryGoodsDetail.do") && orders.containsKey(body.getString("billnumber"))) {
            JSONArray details = new JSONArray();
            for (Object item : carts.getOrDefault(orders.get(body.getString("billnumber")).getString("cart"), new JSONArray())) {
                JSONObject line = (JSONObject) item;
                details.add(new JSONObject().fluentPut("itemSkuId", line.getString("GoodsCode")).fluentPut("itemSkuCode", line.getString("GoodsCode")).fluentPut("itemTitle", line.getString("GoodsName"))
                        .fluentPut("tradeNum", line.getString("SaleAmount")).fluentPut("totalAmount", line.getLongValue("ShouldPay")));
            }
            return app(new JSONObject().fluentPut("detailList", details));
        }
        if (path.endsWith("/bbcashierdi/Cashier/paidBackWrite.do") && orders.containsKey(body.getString("paynumber"))
                && !body.getString("paynumber").startsWith("RF")) {
            JSONObject paid = JSONObject.parseObject(body.getString("payDetail"));
            for (JSONObject type : list("payTypes")) {
                Long fee = gatewayTrades.get(paid.getString("centerWaterNo"));
                if (type.getIntValue("gateway") == 1 && type.getString("interface_code").equals(paid.getString("interfaceCode"))
                        && (fee == null || fee < paid.getLongValue("payMoney"))) {
                    return new JSONObject().fluentPut("code", "1").fluentPut("success", false).fluentPut("msg", "gateway trade not paid");
                }
            }
            return null;
        }
        if (!path.endsWith("/payapipublic/gateway.php") || !"pay".equals(params.get("service")) && !"query".equals(params.get("service"))) {
            return null;
        }
        Map<String, String> signed = new java.util.TreeMap<>(params);
        signed.remove("sign");
        StringBuilder text = new StringBuilder();
        signed.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        if (!md5(text + "key=" + pos.getString("paySignKey")).equalsIgnoreCase(params.get("sign"))) {
            return new JSONObject().fluentPut("return_code", "FAIL").fluentPut("return_msg", "sign error");
        }
        JSONObject answer = new JSONObject().fluentPut("return_code", "SUCCESS").fluentPut("result_code", "FAIL")
                .fluentPut("err_code", "AUTH_CODE_INVALID").fluentPut("err_code_des", "pay code not found");
        if ("query".equals(params.get("service"))) {
            Map<String, String> trade = waitingTrades.remove(params.get("out_trade_no"));
            JSONObject code = trade == null ? null : list("walletCodes").stream().filter(c -> c.getString("code").equals(trade.get("auth_code"))).findFirst().get();
            if (trade != null && code.getLongValue("balance") < Long.parseLong(trade.get("total_fee"))) {
                return answer.fluentPut("result_code", "SUCCESS").fluentPut("trade_state", "PAYERROR").fluentPut("err_code", "NOTENOUGH");
            }
            return trade == null ? answer.fluentPut("err_code", "ORDERNOTEXIST").fluentPut("err_code_des", "trade not found") : pay(answer, code, trade);
        }
        long fee = Long.parseLong(params.get("total_fee"));
        JSONObject order = orders.get(params.get("deal_id"));
        if (order != null && (fee <= 0 || fee > order.getLongValue("saleMoney") - order.getLongValue("paidMoney"))) {
            return answer.fluentPut("err_code", "FEE_EXCEEDED").fluentPut("err_code_des", "fee exceeds the unpaid amount");
        }
        for (JSONObject code : list("walletCodes")) {
            if (code.getString("code").equals(params.get("auth_code")) && code.getLongValue("balance") < fee) {
                answer.put("err_code", "NOTENOUGH");
                answer.put("err_code_des", "balance " + code.getLongValue("balance"));
            } else if (code.getString("code").equals(params.get("auth_code")) && code.getBooleanValue("password")) {
                waitingTrades.put(params.get("out_trade_no"), params);
                answer.put("err_code", "USERPAYING");
                answer.put("err_code_des", "waiting for the customer's password");
            } else if (code.getString("code").equals(params.get("auth_code"))) {
                pay(answer, code, params);
            }
        }
        return answer;
    }

    /** The pay code pays the trade's total_fee: the gateway's answer of a paid trade. */
    private JSONObject pay(JSONObject answer, JSONObject code, Map<String, String> trade) {
        code.put("balance", code.getLongValue("balance") - Long.parseLong(trade.get("total_fee")));
        gatewayTrades.put(trade.get("out_trade_no"), Long.parseLong(trade.get("total_fee")));
        answer.put("result_code", "SUCCESS");
        answer.remove("err_code");
        answer.remove("err_code_des");
        answer.put("trade_state", "SUCCESS");
        answer.put("pay_type", trade.get("pay_type"));
        answer.put("out_trade_no", trade.get("out_trade_no"));
        answer.put("trade_no", "T" + trade.get("out_trade_no"));
        answer.put("total_fee", trade.get("total_fee"));
        answer.put("cash_fee", trade.get("total_fee"));
        return answer;
    }

    /**
     * Gift issuing: the goods whose code, barcode or name holds the searched key (with their
     * batch-control mark, "islotcontrol", and a combination's "parts": code, count, mark), and a gift
     * ("giftinfo": goods code, type) added to the cart as a free line.
     */
    private JSONObject gifts(String path, Map<String, String> params, JSONObject body) {
        if (path.endsWith("/bbcashierdi/cartcloud/view/queryProductIndexAndPm.do")) {
            String key = JSONObject.parseObject(body.getString("wd")).getString("keyStr");
            JSONArray rows = new JSONArray();
            for (JSONObject goods : list("goods")) {
                if (goods.getString("code").equals(key) || goods.getString("barcode").equals(key) || goods.getString("name").contains(key)) {
                    JSONArray parts = new JSONArray();
                    for (Object o : goods.containsKey("parts") ? goods.getJSONArray("parts") : new JSONArray()) {
                        JSONObject part = (JSONObject) o;
                        parts.add(new JSONObject().fluentPut("erpCode", part.getString("code")).fluentPut("skuTitle", findGoods(part.getString("code")).getString("name"))
                                .fluentPut("count", part.getIntValue("count")).fluentPut("islotcontrol", part.getIntValue("islotcontrol")));
                    }
                    rows.add(new JSONObject().fluentPut("erpCode", goods.getString("code")).fluentPut("skuTitle", goods.getString("name"))
                            .fluentPut("skuBarCode", goods.getString("barcode")).fluentPut("areaPrice", goods.getIntValue("price"))
                            .fluentPut("islotcontrol", goods.getIntValue("islotcontrol")).fluentPut("vecBindPo", parts));
                }
            }
            return app(new JSONObject().fluentPut("products", new JSONObject().fluentPut("rows", rows)));
        }
        if (!path.endsWith("/cartcloud/modify/addgift")) {
            return null;
        }
        JSONObject goods = findGoods(params.get("giftinfo").split(",")[0]);
        if (goods == null) {
            return bapi("4", null);
        }
        cart(params).add(new JSONObject().fluentPut("Sequence", cart(params).size() + 1).fluentPut("GoodsCode", goods.getString("code"))
                .fluentPut("BaseBarCode", goods.getString("barcode")).fluentPut("GoodsName", goods.getString("name")).fluentPut("SalePrice", 0)
                .fluentPut("SaleAmount", 1).fluentPut("ShouldPay", 0L).fluentPut("TrademanId", params.get("trademanid")).fluentPut("TrademanName", params.get("trademanname")));
        return bapi("0", null);
    }

    /**
     * Whether a merchant order number (centerWaterNo) is one the gateway trades of a cloud order
     * (paynumber) carry: the order's id followed by a nine-digit sequence.
     */
    private JSONObject checkWaterNo(String path, JSONObject body) {
        if (!path.endsWith("/bbcashierdi/Cashier/checkCenterWaterNo.do")) {
            return null;
        }
        String paynumber = body.getString("paynumber");
        String waterNo = body.getString("centerWaterNo");
        return app(orders.containsKey(paynumber) && waterNo != null && waterNo.matches(java.util.regex.Pattern.quote(paynumber) + "\\d{9}"));
    }

    /** A cart line's unit price set by the cashier (in fen), its amount recomputed. */
    private JSONObject revisePrice(String path, Map<String, String> params) {
        if (!path.endsWith("/cartcloud/modify/reviseprice")) {
            return null;
        }
        for (Object item : cart(params)) {
            JSONObject line = (JSONObject) item;
            if (line.getString("Sequence").equals(params.get("sequence")) && line.getIntValue("RevisePrice") == 1) {
                line.put("SalePrice", Integer.parseInt(params.get("price")));
                line.put("ShouldPay", (long) line.getIntValue("SaleAmount") * line.getIntValue("SalePrice"));
                return bapi("0", null);
            }
        }
        return bapi("4", null);
    }

    private JSONObject saleOrder(String dealCode) {
        JSONArray orders = pos.getJSONArray("saleOrders");
        for (int i = 0; orders != null && i < orders.size(); i++) {
            if (orders.getJSONObject(i).getString("dealCode").equals(dealCode)) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }

    /** The app's AES/CBC request data, under the key this server handed out. */
    private String decrypt(String data, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(pos.getString("cryptKey").getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(Base64.getDecoder().decode(iv)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A coupon of the cart's confirm page chosen (operatetype 1) or taken off (0) for the cart,
     * refused for a coupon the page does not offer the cart.
     */
    private JSONObject selectCoupon(String path, Map<String, String> params) {
        if (!path.endsWith("/cartcloud/modify/selectcoupon")) {
            return null;
        }
        JSONObject page = cartInfo(cart(params));
        offers(page, params);
        for (Object o : page.getJSONArray("CouponList")) {
            if (((JSONObject) o).getString("Code").equals(params.get("couponinfo"))) {
                java.util.Set<String> chosen = chosenCoupons.computeIfAbsent(params.get("entityid") + "/" + params.get("posid") + "/" + params.get("uid"), k -> new java.util.HashSet<>());
                if ("1".equals(params.get("operatetype"))) {
                    chosen.add(params.get("couponinfo"));
                } else {
                    chosen.remove(params.get("couponinfo"));
                }
                return bapi("0", null);
            }
        }
        return bapi("9", null);
    }

    /**
     * The coupons and promotion rules of a cart's confirm page: the coupons of "pos.cartCoupons"
     * whose minMoney (fen) the cart's amount reaches, those chosen for the cart Selected and their
     * Price taken off as CouponPayment; the rules of "pos.promotionRules" hit by a cart line of
     * their goods with at least minAmount pieces (none once the cashier removed the cart's
     * promotions), their discount added to the goods' own promotions in PromotionPrice.
     */
    private void offers(JSONObject page, Map<String, String> params) {
        long total = page.getLongValue("RealPay");
        java.util.Set<String> chosen = chosenCoupons.getOrDefault(params.get("entityid") + "/" + params.get("posid") + "/" + params.get("uid"), java.util.Set.of());
        JSONArray coupons = new JSONArray();
        long couponPay = 0;
        for (JSONObject coupon : list("cartCoupons")) {
            if (total >= coupon.getLongValue("minMoney")) {
                JSONObject shown = (JSONObject) coupon.clone();
                shown.put("Selected", chosen.contains(coupon.getString("Code")) ? 1 : 0);
                couponPay += shown.getIntValue("Selected") * coupon.getLongValue("Price");
                coupons.add(shown);
            }
        }
        JSONArray rules = page.getJSONArray("PromotionRuleList");
        long promotion = 0;
        boolean removed = promotionsRemoved.containsKey(params.get("entityid") + "/" + params.get("posid") + "/" + params.get("uid"));
        for (JSONObject rule : removed ? java.util.List.<JSONObject>of() : list("promotionRules")) {
            for (Object o : cart(params)) {
                JSONObject line = (JSONObject) o;
                if (line.getString("GoodsCode").equals(rule.getString("goodsCode")) && line.getIntValue("SaleAmount") >= rule.getIntValue("minAmount")) {
                    rules.add(((JSONObject) rule.clone()).fluentPut("HitFlag", 1));
                    promotion += rule.getLongValue("RuleDiscountPrice");
                }
            }
        }
        page.put("CouponList", coupons);
        page.put("CouponPayment", couponPay);
        page.put("PromotionRuleList", rules);
        page.put("PromotionPrice", page.getLongValue("PromotionPrice") + promotion);
        page.put("ShouldPay", total - couponPay - promotion);
        page.put("RealPay", total - couponPay - promotion);
    }

    /**
     * Members ("pos.members") whose real or nick name holds the name asked for (match "like"), as
     * uid, name and mobile; and a member's mobile set by uid (code 1 for a uid the file lacks).
     */
    private JSONObject memberSearch(String path, Map<String, String> params) {
        boolean bind = path.endsWith("/memberInfo/modify/updateMemberMobile.do");
        if (!bind && !path.endsWith("/queryMember/queryMemberByName.do")) {
            return null;
        }
        JSONArray found = new JSONArray();
        for (JSONObject member : list("members")) {
            if (bind && member.getString("uid").equals(params.get("uid"))) {
                member.put("mobile_num", params.get("mobile"));
                return new JSONObject().fluentPut("code", "0").fluentPut("msg", "");
            }
            if (!bind && (member.getString("real_name").contains(params.get("name")) || member.getString("nick_name").contains(params.get("name")))) {
                found.add(new JSONObject().fluentPut("fuid", member.getString("uid")).fluentPut("memberName", member.getString("real_name")).fluentPut("mobile", member.getString("mobile_num")));
            }
        }
        return bind ? new JSONObject().fluentPut("code", "1").fluentPut("msg", "member not found")
                : new JSONObject().fluentPut("code", "0").fluentPut("msg", "").fluentPut("data", found);
    }

    /**
     * A combination line's count revised with its sub-products' expiry batches ("batchinfo"
     * MainSkuInfo's ChildSkuInfo): the line of the sequence gets the number and, for each
     * sub-product, its batches, its count the sum of them.
     */
    private JSONObject reviseChildBatches(String path, Map<String, String> params) {
        JSONObject main = !path.endsWith("/cartcloud/modify/revisenum") || params.get("batchinfo") == null ? null
                : JSONObject.parseObject(params.get("batchinfo")).getJSONObject("MainSkuInfo");
        if (main == null || main.getJSONArray("ChildSkuInfo") == null || main.getJSONArray("ChildSkuInfo").isEmpty()) {
            return null;
        }
        for (Object o : cart(params)) {
            JSONObject line = (JSONObject) o;
            if (line.getString("Sequence").equals(params.get("sequence"))) {
                JSONArray children = new JSONArray();
                for (Object c : main.getJSONArray("ChildSkuInfo")) {
                    JSONObject child = (JSONObject) c;
                    int count = 0;
                    for (Object b : child.getJSONArray("BatchInfo")) {
                        count += ((JSONObject) b).getIntValue("Num");
                    }
                    children.add(new JSONObject().fluentPut("GoodsCode", child.getString("ErpCode")).fluentPut("Amount", count)
                            .fluentPut("ValidType", 1).fluentPut("BatchInfo", child.getJSONArray("BatchInfo")));
                }
                line.put("SaleAmount", Integer.parseInt(params.get("number")));
                line.put("ShouldPay", (long) line.getIntValue("SaleAmount") * line.getIntValue("SalePrice"));
                line.put("ChildInfo", children);
                return bapi("0", null);
            }
        }
        return bapi("4", null);
    }

    private JSONArray cart(Map<String, String> params) {
        String key = params.get("entityid") + "/" + params.get("posid") + "/" + params.get("uid");
        return carts.computeIfAbsent(key, k -> new JSONArray());
    }

    private JSONObject findGoods(String code) {
        JSONArray goods = pos.getJSONArray("goods");
        for (int i = 0; goods != null && i < goods.size(); i++) {
            JSONObject item = goods.getJSONObject(i);
            if (item.getString("code").equals(code) || item.getString("barcode").equals(code)) {
                return item;
            }
        }
        return null;
    }

    private static JSONObject cartInfo(JSONArray lines) {
        long total = 0;
        int count = 0;
        for (int i = 0; i < lines.size(); i++) {
            total += lines.getJSONObject(i).getLongValue("ShouldPay");
            count += lines.getJSONObject(i).getIntValue("SaleAmount");
        }
        JSONObject data = new JSONObject();
        data.put("Source", 0);
        data.put("SkuList", lines);
        data.put("TotalNum", count);
        data.put("TotalPrice", total);
        data.put("RealPay", total);
        return data;
    }

    /** A cloud order's cashier state: the order number as pay number, sale, paid, unpaid and change. */
    private static JSONObject paidInfo(JSONObject order) {
        long sale = order.getLongValue("saleMoney");
        long paid = order.getLongValue("paidMoney");
        JSONObject result = new JSONObject();
        result.put("paynumber", order.getString("orderId"));
        result.put("saleMoney", sale);
        result.put("paidMoney", paid);
        result.put("unpaidMoney", Math.max(0, sale - paid));
        result.put("changMoney", Math.max(0, paid - sale));
        return result;
    }

    private static JSONObject app(Object result) {
        JSONObject content = new JSONObject();
        content.put("result", result);
        JSONObject answer = new JSONObject();
        answer.put("code", "0");
        answer.put("success", true);
        answer.put("content", content);
        return answer;
    }

    /**
     * The goods whose barcode or name holds a text that is no goods' code or barcode: errno 1 with
     * them when there are several to choose from, otherwise goods not found.
     */
    private JSONObject candidates(String text) {
        JSONArray found = new JSONArray();
        for (JSONObject goods : list("goods")) {
            if (goods.getString("barcode").contains(text) || goods.getString("name").contains(text)) {
                found.add(new JSONObject().fluentPut("GoodsCode", goods.getString("code")).fluentPut("SkuId", goods.getString("code"))
                        .fluentPut("BaseBarCode", goods.getString("barcode")).fluentPut("GoodsName", goods.getString("name")).fluentPut("SalePrice", goods.getIntValue("price")));
            }
        }
        return found.size() > 1 ? bapi("1", new JSONObject().fluentPut("goodsList", found)) : bapi("4", null);
    }

    private static JSONObject bapi(String errno, Object data) {
        JSONObject answer = new JSONObject();
        answer.put("errno", errno);
        answer.put("errmsg", "0".equals(errno) ? "" : "goods not found");
        answer.put("data", data);
        return answer;
    }

    /**
     * The return cashier's calls, for the return bills of the data file's "pos.returnBills" (each
     * with its original order, returned lines and the original order's payments, made from an
     * order's chosen lines, or without an order from a return cart's lines, each at its amount
     * less its promotion): the bill's cashier state (to refund: the lines' refund money, less the
     * lines refunded so far), its after-sale lines, a refund line written back (a line naming an original payment's serial
     * lowers what that payment can still return), the bill committed once all is refunded, the
     * stored-value card refund of the bill once the card system has made one ("cardRefund", none
     * until then; the queries are counted in "refundQueries"), and the
     * payment gateway's refund against an original payment's serial (signed with the pay key,
     * refused past what that payment has left).
     */
    private JSONObject refund(String path, Map<String, String> params, JSONObject body) {
        if (path.endsWith("/bbcashierdi/cashier/api/loadCashier.do") && !orders.containsKey(body.getString("billNumber"))) {
            JSONObject bill = returnBill(body.getString("billNumber"));
            return bill == null || !bill.getString("oldBillNumber").equals(body.getString("oldbillNumber")) ? null : app(refundInfo(bill));
        }
        if (path.endsWith("/aftersales/cloudposaftersales/CreateAfterSales4CloudPosWithoutDeal")) {
            String cart = params.get("refundEntityId") + "/" + params.get("deviceId") + "/" + params.get("uid");
            JSONArray items = new JSONArray();
            for (Object o : carts.getOrDefault(cart, new JSONArray())) {
                JSONObject line = (JSONObject) o;
                JSONObject goods = findGoods(line.getString("GoodsCode"));
                long off = goods == null || promotionsRemoved.containsKey(cart) ? 0 : goods.getLongValue("promotion") * line.getIntValue("SaleAmount");
                items.add(new JSONObject().fluentPut("localProductCode", line.getString("GoodsCode")).fluentPut("refundMoney", line.getLongValue("ShouldPay") - off));
            }
            if (items.isEmpty()) {
                return bapi("1", null);
            }
            JSONObject bill = new JSONObject().fluentPut("billNumber", "R" + params.get("refundEntityId") + params.get("deviceId") + "-" + (++refunds))
                    .fluentPut("oldBillNumber", "").fluentPut("items", items).fluentPut("oldpaidList", new JSONArray());
            ((JSONArray) pos.computeIfAbsent("returnBills", k -> new JSONArray())).add(bill);
            return bapi("0", new JSONObject().fluentPut("brefundId", bill.getString("billNumber")));
        }
        if (path.endsWith("/aftersales/cloudposaftersales/QueryAfterSales4CloudPos") && returnBill(params.get("brefundId")) != null) {
            JSONObject bill = returnBill(params.get("brefundId"));
            JSONObject data = new JSONObject();
            data.put("brefundId", bill.getString("billNumber"));
            data.put("dealCode", bill.getString("oldBillNumber"));
            data.put("itemList", bill.getJSONArray("items"));
            return bapi("0", data);
        }
        if (path.endsWith("/bbcashierdi/bill/getUpPaysPrint.do") && returnBill(body.getString("paynumber")) != null) {
            JSONObject bill = returnBill(body.getString("paynumber"));
            JSONObject line = JSONObject.parseObject(body.getString("payDetail"));
            JSONArray payTypes = pos.getJSONArray("payTypes");
            for (int i = 0; payTypes != null && i < payTypes.size(); i++) {
                if (payTypes.getJSONObject(i).getString("payment_code").equals(line.getString("paymentCode"))) {
                    line.put("paymentName", payTypes.getJSONObject(i).getString("payment_name"));
                }
            }
            for (Object o : bill.getJSONArray("oldpaidList")) {
                JSONObject paid = (JSONObject) o;
                if (!paid.getString("oldCenterWaterNo").isEmpty() && paid.getString("oldCenterWaterNo").equals(line.getString("oldcenterWaterNo"))) {
                    paid.put("canReturnMoney", paid.getLongValue("canReturnMoney") - line.getLongValue("payMoney"));
                }
            }
            refundLines(bill).add(line);
            return app(refundInfo(bill));
        }
        if (path.endsWith("/bbcashierdi/cashier/api/commitBill.do") && returnBill(body.getString("paynumber")) != null) {
            JSONObject bill = returnBill(body.getString("paynumber"));
            if (refundInfo(bill).getLongValue("unpaidMoney") > 0) {
                return new JSONObject().fluentPut("code", "1").fluentPut("success", false).fluentPut("msg", "bill not refunded");
            }
            bill.put("committed", true);
            return app(bill.getString("billNumber"));
        }
        if (path.endsWith("/pos/cardpay/refund/getRefundPay.do") && returnBill(params.get("omsRefundCode")) != null) {
            JSONObject bill = returnBill(params.get("omsRefundCode"));
            bill.put("refundQueries", bill.getIntValue("refundQueries") + 1);
            JSONObject answer = new JSONObject();
            answer.put("code", "0");
            if (bill.getString("oldBillNumber").equals(params.get("omsDealCode")) && bill.containsKey("cardRefund")) {
                answer.put("data", new JSONObject().fluentPut("dealCardRefundRealPay", bill.getIntValue("cardRefund")));
            }
            return answer;
        }
        if (path.endsWith("/payapipublic/gateway.php") && "refund".equals(params.get("service"))) {
            Map<String, String> signed = new java.util.TreeMap<>(params);
            signed.remove("sign");
            StringBuilder text = new StringBuilder();
            signed.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
            JSONObject answer = new JSONObject();
            answer.put("return_code", "SUCCESS");
            answer.put("result_code", "FAIL");
            if (!md5(text + "key=" + pos.getString("paySignKey")).equalsIgnoreCase(params.get("sign"))) {
                answer.put("return_code", "FAIL");
                answer.put("return_msg", "sign error");
                return answer;
            }
            JSONObject paid = null;
            for (Object o : pos.getJSONArray("returnBills")) {
                for (Object p : ((JSONObject) o).getJSONArray("oldpaidList")) {
                    if (((JSONObject) p).getString("oldCenterWaterNo").equals(params.get("out_trade_no"))) {
                        paid = (JSONObject) p;
                    }
                }
            }
            long fee = Long.parseLong(params.get("refund_fee"));
            long left = paid == null ? 0 : paid.getLongValue("paidMoney") - paid.getLongValue("gatewayRefunded");
            if (paid == null || fee <= 0 || fee > left) {
                answer.put("err_code", "REFUND_FEE_INVALID");
                answer.put("err_code_des", paid == null ? "trade not found" : "refund exceeds " + left);
                return answer;
            }
            paid.put("gatewayRefunded", paid.getLongValue("gatewayRefunded") + fee);
            answer.put("result_code", "SUCCESS");
            answer.put("out_trade_no", params.get("out_trade_no"));
            answer.put("out_refund_no", params.get("out_refund_no"));
            answer.put("refund_fee", String.valueOf(fee));
            answer.put("total_fee", paid.getString("paidMoney"));
            answer.put("sub_pay_type", params.get("pay_type"));
            return answer;
        }
        return null;
    }

    private JSONObject returnBill(String billNumber) {
        JSONArray bills = pos.getJSONArray("returnBills");
        for (int i = 0; bills != null && billNumber != null && i < bills.size(); i++) {
            if (bills.getJSONObject(i).getString("billNumber").equals(billNumber)) {
                return bills.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONArray refundLines(JSONObject bill) {
        if (!bill.containsKey("paidList")) {
            bill.put("paidList", new JSONArray());
        }
        return bill.getJSONArray("paidList");
    }

    /** A return bill's cashier state: money to refund, refunded so far, left, its lines and original payments. */
    private static JSONObject refundInfo(JSONObject bill) {
        long sale = 0;
        for (Object o : bill.getJSONArray("items")) {
            sale += ((JSONObject) o).getLongValue("refundMoney");
        }
        long paid = 0;
        for (Object o : refundLines(bill)) {
            paid += ((JSONObject) o).getLongValue("payMoney");
        }
        JSONObject result = new JSONObject();
        result.put("paynumber", bill.getString("billNumber"));
        result.put("saleMoney", sale);
        result.put("paidMoney", paid);
        result.put("unpaidMoney", Math.max(0, sale - paid));
        result.put("paidList", refundLines(bill));
        result.put("oldpaidList", bill.getJSONArray("oldpaidList"));
        return result;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
