package app.sale.click;

/**
 * Request codes of the screens the virtual-service sale and return open for a result.
 */
public class RequestConstants {

    public static class ReturnRequestCodes {
        public static final int VS_RETURN_SALE_SELECT = 3001;
        public static final int VS_RECHARGE_SELECT = 3002;
    }
}
