/*
 * Supplies a CMS URL and platform id, matching two CashierConfig method signatures.
 */
package cashier.pay;

public interface CmsConfig {
     String getCmsUrl();

     //平台ID
     int getPlatformId();
}
