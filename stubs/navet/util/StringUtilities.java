/*
 * Stand-in for the suite's domain jar, which no registry serves: only the members this library uses.
 */
package navet.util;

public class StringUtilities {

    private final String string;

    public StringUtilities(String string) {
        this.string = string;
    }

    public boolean matchesInteger() {
        return string.matches("-?\\d+");
    }

    /** A decimal number with a dot, e.g. "1234.5". */
    public boolean matchesDouble() {
        return string.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * Mod-10 check digit over the digits, as on Swedish organisation and person numbers; hyphens
     * between the digits are allowed, e.g. "556036-0793".
     */
    public boolean matchesLuhn() {
        if (!string.matches("\\d+(-\\d+)*")) {
            return false;
        }
        String digits = string.replace("-", "");
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
