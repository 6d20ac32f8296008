package offline;

import app.settings.MoneyInputFilter;

/**
 * A count input: digits and a decimal point, with at most the given number of decimals.
 */
public class AmountInputFilter extends MoneyInputFilter {

    public AmountInputFilter(int decimalDigits) {
        setDecimalDigits(decimalDigits);
    }
}
