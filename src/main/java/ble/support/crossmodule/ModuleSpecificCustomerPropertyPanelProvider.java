/*
 * Supplies a module's property panel for editing a customer.
 */
package ble.support.crossmodule;

import navet.domain.customer.Customer;

public interface ModuleSpecificCustomerPropertyPanelProvider {

    ModulePropertyPanel<Customer> getPanel();
}
