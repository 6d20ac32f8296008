package payitem;

/**
 * A payment taken on the virtual-service cashier, by the pay type's interface code.
 */
public class SelectedPayItem {

    public String interfaceCode;
}
