/*
 * Exposes only a user id, the type returned by CashierConfig.getCashierAuthAccount.
 */
package cashier.pay;

public interface UserAccount {
    String getUid();
}
