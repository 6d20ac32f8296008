/*
 * Mutable holder for one boolean, letting a callee set a result the caller reads back; it starts
 * false.
 */
package pinpad.data;

public class BooleanHolder {

    public BooleanHolder() {
        boolValue = false;
    }

    public BooleanHolder(boolean boolValue) {
        this.boolValue = boolValue;
    }

    public boolean boolValue;

    public boolean getBoolValue() {
        return boolValue;
    }

    public void setBoolValue(boolean s) {
        this.boolValue = s;
    }

}
