/*
 * Holds order navigation data, an order code, partner id, platform id, event id, generation time,
 * SKU name and an option string, and moves it through an Android Bundle. toBundle writes each
 * field under an OrderKeys name and fromBundle reads them into a new instance, leaving the
 * receiver unchanged. Unlike the other params classes here, the setters return void, so values
 * cannot be chained.
 */
package app.router;

import android.os.Bundle;

public class OrderParams implements BundleParams<OrderParams> {

    private String ordercode;
    private String partnerid;
    private int platformid;
    private int eventid;
    private long gentime;
    private String skuName;
    private String option;

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // ordercode goes under DEAL_CODE ("dealcode"), not a key named after the field, so any
        // reader of the Bundle must use that key.
        bundle.putString(OrderKeys.DEAL_CODE, ordercode);
        bundle.putString(OrderKeys.PARTNER_ID, partnerid);
        bundle.putInt(OrderKeys.EVENT_ID, eventid);
        bundle.putInt(OrderKeys.PLATFORM_ID, platformid);
        // gentime is written as a long and must be read back with getLong, as fromBundle does.
        bundle.putLong(OrderKeys.ORDER_TIME, gentime);
        bundle.putString(OrderKeys.SKU_NAME, skuName);
        bundle.putString(OrderKeys.KW_OPTION, option);
        return bundle;
    }

    @Override
    public OrderParams fromBundle(Bundle bundle) {
        // Absent keys come back as null for the strings and 0 for eventid, platformid and gentime.
        OrderParams params = new OrderParams();
        params.setOrdercode(bundle.getString(OrderKeys.DEAL_CODE));
        params.setPartnerid(bundle.getString(OrderKeys.PARTNER_ID));
        params.setPlatformid(bundle.getInt(OrderKeys.PLATFORM_ID));
        params.setEventid(bundle.getInt(OrderKeys.EVENT_ID));
        params.setGentime(bundle.getLong(OrderKeys.ORDER_TIME));
        params.setSkuName(bundle.getString(OrderKeys.SKU_NAME));
        params.setOption(bundle.getString(OrderKeys.KW_OPTION));
        return params;
    }

    /**
     * Key names shared by toBundle and fromBundle; both sides depend on each string staying the
     * same.
     */
    public interface OrderKeys {
        String DEAL_CODE = "dealcode";
        String PARTNER_ID = "partnerid";
        String PLATFORM_ID = "platformid";
        String ORDER_TIME = "ordertime";
        String EVENT_ID = "eventid";
        String SKU_NAME = "skuname";
        /**
         * KW_OPTION carries the option field and SKU_NAME the skuName field.
         */
        String KW_OPTION = "kwoption";
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public int getEventid() {
        return eventid;
    }

    public void setEventid(int eventid) {
        this.eventid = eventid;
    }

    public int getPlatformid() {
        return platformid;
    }

    public void setPlatformid(int platformid) {
        this.platformid = platformid;
    }

    public long getGentime() {
        return gentime;
    }

    public void setGentime(long gentime) {
        this.gentime = gentime;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
