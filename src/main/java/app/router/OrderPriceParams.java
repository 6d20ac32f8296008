/*
 * Carries an order's code, price, time, payment and discount through an Android Bundle, with
 * chainable setters that return this. toBundle stores each field under an OrderPriceKeys name and
 * fromBundle builds a new instance from them, ignoring the receiver's own values. Price, payment
 * and discount are plain ints and time is a long; nothing here computes or checks any relation
 * between them.
 */
package app.router;

import android.os.Bundle;

public class OrderPriceParams implements BundleParams<OrderPriceParams> {

    private String ordercode;

    /**
     * An int, so it is kept as a whole number; a missing key reads back as 0.
     */
    private int orderprice;

    private long ordertime;

    /**
     * payment and discount are set independently and are never compared with orderprice.
     */
    private int payment;
    private int discount;

    public String getOrdercode() {
        return ordercode;
    }

    public OrderPriceParams setOrdercode(String ordercode) {
        this.ordercode = ordercode;
        return this;
    }

    public int getOrderprice() {
        return orderprice;
    }

    public OrderPriceParams setOrderprice(int orderprice) {
        this.orderprice = orderprice;
        return this;
    }

    public long getOrdertime() {
        return ordertime;
    }

    public OrderPriceParams setOrdertime(long ordertime) {
        this.ordertime = ordertime;
        return this;
    }

    public int getPayment() {
        return payment;
    }

    public OrderPriceParams setPayment(int payment) {
        this.payment = payment;
        return this;
    }

    public int getDiscount() {
        return discount;
    }

    public OrderPriceParams setDiscount(int discount) {
        this.discount = discount;
        return this;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(OrderPriceKeys.ORDER_CODE, ordercode);
        bundle.putInt(OrderPriceKeys.ORDER_PRICE, orderprice);
        bundle.putInt(OrderPriceKeys.ORDER_PAYMENT, payment);
        bundle.putInt(OrderPriceKeys.ORDER_DISCOUNT, discount);
        bundle.putLong(OrderPriceKeys.ORDER_TIME, ordertime);
        return bundle;
    }

    @Override
    public OrderPriceParams fromBundle(Bundle bundle) {
        // Each value is fetched by key, so read order does not matter; an empty Bundle yields a
        // null code and zeros for the numbers.
        OrderPriceParams params = new OrderPriceParams();
        params.setOrdercode(bundle.getString(OrderPriceKeys.ORDER_CODE));
        params.setOrdertime(bundle.getLong(OrderPriceKeys.ORDER_TIME));
        params.setOrderprice(bundle.getInt(OrderPriceKeys.ORDER_PRICE));
        params.setDiscount(bundle.getInt(OrderPriceKeys.ORDER_DISCOUNT));
        params.setPayment(bundle.getInt(OrderPriceKeys.ORDER_PAYMENT));
        return params;
    }

    /**
     * These keys carry a key_ prefix, so they never collide with OrderParams keys, even for the
     * order code and time.
     */
    public interface OrderPriceKeys {
        String ORDER_PRICE = "key_orderprice";
        String ORDER_CODE = "key_ordercode";
        String ORDER_TIME = "key_ordertime";
        String ORDER_PAYMENT = "key_orderpayment";
        String ORDER_DISCOUNT = "key_orderdiscount";
    }

}
