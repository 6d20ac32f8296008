/*
 * Three integer constants and the platform name "ANDROID".
 */
package constants;

public interface AndroidConstantsA {
    int VALUE_9 = 9;
    int VALUE_10 = 10;
    int VALUE_20 = 20;
    String PLATFORM_NAME = "ANDROID";
}
