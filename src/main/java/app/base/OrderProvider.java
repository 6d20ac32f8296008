/*
 * Supplies an integer sort key; DefaultOrder always returns 1000.
 */
package app.base;

/**
 * order接口，用来排序
 *
 */
public interface OrderProvider {

    int getOrder();

    class DefaultOrder implements OrderProvider {

        @Override
        public int getOrder() {
            return 1000;
        }
    }

}
