/*
 * Formats a possibly null amount through MoneyMath, turning null into an empty string.
 */
package ble.support.util;

import navet.util.MoneyMath;

public class Currency {

    public static String format(Double value) {
        return value != null ? MoneyMath.asString(value) : "";
    }

}
