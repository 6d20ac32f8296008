package util;

/**
 * Text pieces shared by the stringifiers.
 */
public interface TextConstants {
    /**
     * The platform's line separator.
     */
    String NEWLINE = System.getProperty("line.separator");
}
