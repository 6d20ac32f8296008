package payment;

import app.settings.MaxDecimalFilter;

/**
 * The pay dialog's amount filter: at most {@code max} yuan, with the decimals the cashier's rounding
 * code {@code change} keeps (0: two, 1 and 2: one, 3 and 4: none). A discount entry
 * ({@code isAdth}) always keeps two decimals, as the dialog only rounds the prefill otherwise.
 */
public class AmountInputFilter extends MaxDecimalFilter {

    public AmountInputFilter(String max, String change, boolean isAdth) {
        super(Float.parseFloat(max), isAdth || "0".equals(change) ? 0 : 1);
        if (!isAdth && ("3".equals(change) || "4".equals(change))) {
            decimalPlaces = 0;
        }
    }
}
