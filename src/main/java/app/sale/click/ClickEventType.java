/*
 * Five distinct click kinds on sale items, compared by identity.
 */
package app.sale.click;

public enum ClickEventType {
    CLICK_ON_SALE_MAN,
    CLICK_ON_BUY_COUNT,
    CLICK_ON_DPZK,
    CLICK_ON_DPZK_NOT_GIFT,
    CLICK_ON_DEL,
}
