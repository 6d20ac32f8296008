/*
 * Holds a single string value, public and null until set.
 */
package decoration.model2;

public class ValueBean {

    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
