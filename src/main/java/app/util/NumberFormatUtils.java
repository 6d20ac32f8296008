/*
 * Provides money and amount string conversions on BigDecimal so decimal values are exact.
 * convertCentsFormatted is the main cents-to-yuan path used by the long and String wrappers. It
 * can pass its result on to formatMoneyWithMode for thousands grouping. Empty or unparseable input
 * returns a default string such as "0" or "0.00" and never throws to the caller. yuanToFen and the
 * thousand-scaling helpers follow the same pattern of a default plus a caught exception.
 */
package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormatUtils {


    /**
     * 金额格式化，小数点后保留两位
     */
    public static String formatMoney(String s) {
        return formatMoneyWithMode(s, false);
    }

    /**
     * 金额格式化，小数点后保留两位
     */
    public static String formatMoneyWithMode(String s, boolean replaceZero) {
        String defaultStr = "0.00";
        if (replaceZero) {
            defaultStr = "0";
        }
        if (TextUtils.isEmpty(s)) {
            return defaultStr;
        }
        // This pattern groups by threes and forces two decimals, so "1234567.5" becomes
        // "1,234,567.50". With replaceZero, the ".##" form drops trailing zeros, so "1234.50"
        // becomes "1,234.5" and "1234" becomes "1,234".
        DecimalFormat formater = new DecimalFormat(",###,##0.00");
        if (replaceZero) {
            formater = new DecimalFormat(",###,##0.##");
        }
        // Text that BigDecimal cannot parse leaves the default in place, either "0.00" or "0".
        String amount = defaultStr;
        try {
            BigDecimal bigDecimal = new BigDecimal(s);
            amount = formater.format(bigDecimal);
        } catch (Exception e) {
        }
        return amount;
    }

    /**
     * 0.05转成5
     */
    public static String yuanToFen(String s) {
        String str = "0";
        if (TextUtils.isEmpty(s)) {
            return str;
        }
        try {
            // Zero at any scale, such as "0.00", returns "0". Otherwise "0.05" becomes "5" and
            // "1.5" becomes "150". Unparseable input returns "0".
            if (new BigDecimal(0).compareTo(new BigDecimal(s)) == 0) {
                return str;
            }
            BigDecimal big = new BigDecimal(s).multiply(new BigDecimal(100));
            // stripTrailingZeros can produce exponent form, such as 100.00 becoming 1E+2, so
            // toPlainString is needed to give "100".
            str = big.stripTrailingZeros().toPlainString();
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * "1900"变换成"1.9"
     */
    public static String divideByThousand(String amount) {
        return divideByThousandWithScale(amount, 2, true);
    }

    /**
     * 除以千后小数点保留几位
     */
    public static String divideByThousandScale(String amount, int scale) {
        return divideByThousandWithScale(amount, scale, true);
    }

    /**
     * 除以千后小数点保留几位
     */
    public static String divideByThousandWithScale(String amount, int scale, boolean isReserve) {
        String default_amount = "0";

        if (TextUtils.isEmpty(amount)) {
            return default_amount;
        }

        try {
            // Rounded half up to scale decimals. With scale 2, "1900" gives 1.90, or "1.9" when
            // isReserve strips zeros, and "1234" gives "1.23".
            BigDecimal big = new BigDecimal(amount).divide(new BigDecimal(1000), scale, BigDecimal.ROUND_HALF_UP);

            if (isReserve) {
                default_amount = big.stripTrailingZeros().toPlainString();
            } else {
                default_amount = big.toPlainString();
            }
        } catch (Exception e) {
        }

        return default_amount;
    }

    /**
     * This works like yuanToFen but scales by 1000: "1.9" becomes 1900.0, which is returned as
     * "1900". Empty or bad input gives "0".
     */
    public static String multiplyByThousand(String amount) {
        String default_amount = "0";
        if (TextUtils.isEmpty(amount)) {
            return default_amount;
        }
        try {
            BigDecimal big = new BigDecimal(amount).multiply(new BigDecimal(1000));
            default_amount = big.stripTrailingZeros().toPlainString();
        } catch (Exception e) {
        }
        return default_amount;
    }

    public static String formatLongMoney(long money) {
        return formatLongAmount(money, false);
    }

    /**
     * long的金额分转成金额
     */
    public static String formatLongAmount(long money, boolean isReserve) {
        String amountStr = String.valueOf(money);
        return convertCentsFormatted(amountStr, isReserve, 2, BigDecimal.ROUND_UNNECESSARY, false);
    }


    /**
     * long的金额分转成金额
     */
    public static String formatLongAmountWithGrouping(long money, boolean flagA, boolean flagB) {
        String amountStr = String.valueOf(money);
        return convertCentsFormatted(amountStr, flagA, 2, BigDecimal.ROUND_UNNECESSARY, flagB);
    }

    /**
     * 分成元,小数点后保留两位
     */
    public static String fenToYuan(String orgStr) {
        return fenToYuanWithMode(orgStr, false);
    }

    /**
     * 分成元,小数点后保留两位
     */
    public static String fenToYuanWithMode(String orgStr, boolean isReserve) {
        return convertCentsFormatted(orgStr, isReserve, 2, BigDecimal.ROUND_UNNECESSARY, false);
    }

    /**
     * money 金额 ，is_reserver 是否保留两位小数, scale RoundingMode 保留几位小数,isFormatMoney 金额三位一逗号
     */
    public static String convertCentsFormatted(
            String moneyStr, boolean isReserve, int scale,
            int roundingMode, boolean isFormatMoney) {
        // The default follows the isReserve flag: "0" when trailing zeros are stripped, otherwise
        // "0.00".
        String dft = isReserve ? "0" : "0.00";
        if (TextUtils.isEmpty(moneyStr)) {
            return dft;
        }
        try {
            BigDecimal divisor = new BigDecimal(100);
            BigDecimal amountValue = new BigDecimal(moneyStr);
            // Callers pass ROUND_UNNECESSARY, which is exact for whole-number cents: "12345"
            // becomes 123.45 and "100" becomes 1.00. A fractional cents value such as "12.345"
            // would need rounding and throws ArithmeticException, so the default is returned.
            BigDecimal result = amountValue.divide(divisor, scale, roundingMode);
            String resultStr = result.toPlainString();

            //精简结果
            if (resultStr != null && resultStr.length() > 0 && isReserve) {
                BigDecimal resultBigDecimal = new BigDecimal(resultStr);
                resultBigDecimal = resultBigDecimal.stripTrailingZeros();
                resultStr = resultBigDecimal.toPlainString();
            }
            //格式化金额,加千分位或千等符号
            if (isFormatMoney) {
                // Grouping runs after stripping, and isReserve chooses the ".##" pattern. So
                // "123456" cents becomes "1234.56", then "1,234.56".
                resultStr = formatMoneyWithMode(resultStr, isReserve);
            }
            return resultStr;
        } catch (Exception e) {
            return dft;
        }
    }

    /**
     * String.valueOf turns a null argument into the text "null". BigDecimal rejects it, so the
     * default is returned.
     */
    public static String convertCentsWithFlags(String amountStr, boolean is_reserve, boolean is_format_money) {
        return convertCentsFormatted(String.valueOf(amountStr), is_reserve, 2, BigDecimal.ROUND_UNNECESSARY, is_format_money);
    }


    public static String formatLongAmountTrimmed(long amount, boolean isA) {
        String amountStr = String.valueOf(amount);
        String result = convertCentsFormatted(amountStr, false, 2, BigDecimal.ROUND_UNNECESSARY, false);
        if (isA) {
            // The lookbehind matches every digit that follows a point and one digit. Removing
            // those keeps one decimal with no rounding, so "12.34" becomes "12.3" and "12.00"
            // becomes "12.0".
            result = result.replaceAll("(?<=\\.\\d)\\d", "");
        }
        return result;
    }

}
