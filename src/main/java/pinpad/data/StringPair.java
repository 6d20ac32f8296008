/*
 * Plain pair of two strings; the no-argument constructor leaves both null.
 */
package pinpad.data;

public class StringPair {

    public StringPair() {
        this.first = null;
        this.second = null;
    }

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String first;
    public String second;
}
