/*
 * Supplies the fixed value 2 as its order to the base provider interface.
 */
package app.order;

public class OrderProvider implements app.base.OrderProvider {
    @Override
    public int getOrder() {
        return 2;
    }
}
