package pinpad.data;

/**
 * Mutable int box. The no-argument constructor starts it at 0.
 */
public class IntValueHolder {
    public int value;

    public IntValueHolder() {
        this.value = 0;
    }

    public int getIntValue() {
        return this.value;
    }

    public void setIntValue(int value) {
        this.value = value;
    }

    public IntValueHolder(int value) {
        this.value = value;
    }
}
