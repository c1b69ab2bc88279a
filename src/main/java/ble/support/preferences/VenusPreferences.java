/*
 * Holds preference key names, each constant's value equal to its own name.
 */
package ble.support.preferences;

public class VenusPreferences {

    public static final String USE_EXTENDED_LOGGING = "USE_EXTENDED_LOGGING";
    public static final String PRINT_VIA_PDF = "PRINT_VIA_PDF";

}
