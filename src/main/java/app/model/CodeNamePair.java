/*
 * Mutable holder pairing a code string with a name string; both stay null until set.
 */
package app.model;

public class CodeNamePair {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
