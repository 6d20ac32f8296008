/*
 * Formats epoch milliseconds as a yyyy-MM-dd date in the default time zone, with a new formatter
 * on each call.
 */
package app.common3;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String formatDate(long millis) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            return formatter.format(new Date(millis));
        } catch (Exception e) {
            return "";
        }
    }

}
