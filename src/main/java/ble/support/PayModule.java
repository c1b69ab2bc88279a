/*
 * Enumerates the two payment-related modules, accounting and invoicing, as fixed constants.
 */
package ble.support;

public enum PayModule {
    ACCOUNTING,
    INVOICING
    
}
