/*
 * Mutable wrapper around one code string, set at construction and changeable later.
 */
package app.core2;

public class CodeInfo {
    public String code;

    public CodeInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
