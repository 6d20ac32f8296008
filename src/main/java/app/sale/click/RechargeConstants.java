package app.sale.click;

/**
 * How a virtual-service card is recharged: not chosen yet, through a recharge activity (pay X get
 * Y) or by a common amount typed in.
 */
public class RechargeConstants {

    public static final int RECHARGE_NONE = 0;
    public static final int RECHARGE_ACTIVITY = 1;
    public static final int RECHARGE_COMMON = 2;
}
