/*
 * Five numeric-looking codes kept as strings, so compare them with equals.
 */
package app.code;

public interface CodeConstants {

    String CODE_40000 = "40000";
    String CODE_20000 = "20000";
    String CODE_30000 = "30000";
    String CODE_10000 = "10000";
    String CODE_80000 = "80000";
}
