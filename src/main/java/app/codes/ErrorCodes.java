/*
 * Shared string error codes, kept as interface constants.
 */
package app.codes;

public interface ErrorCodes {

    String code1008 = "1008";

    String code1024 = "1024";
}
