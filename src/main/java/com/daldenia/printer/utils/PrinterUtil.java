package com.daldenia.printer.utils;

/**
 * Helpers of the print timing reports.
 */
public class PrinterUtil {

    /**
     * A duration in its largest units, e.g. 3723004 ms gives "1小时2分3秒4毫秒" and 0 gives "0毫秒".
     */
    public static String millisToStringShort(long millis) {
        long[] sizes = {3600000, 60000, 1000, 1};
        String[] units = {"小时", "分", "秒", "毫秒"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sizes.length; i++) {
            long count = millis / sizes[i];
            millis %= sizes[i];
            if (count > 0 || (i == sizes.length - 1 && sb.length() == 0)) {
                sb.append(count).append(units[i]);
            }
        }
        return sb.toString();
    }
}
