/*
 * The icon sets VenusIcon loads from: each constant names one folder of the library's icons.
 */
package ble.support.gui;

public enum IconType {

    FatCow16,
    FatCow24
}
