/*
 * Stand-in for the suite's domain jar, which no registry serves: only the members this library uses.
 */
package navet.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class MoneyMath {

    /** Swedish money text with two decimals, e.g. 1234.5 gives "1 234,50". */
    public static String asString(double value) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator(',');
        symbols.setMinusSign('-');
        DecimalFormat format = new DecimalFormat("#,##0.00", symbols);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
