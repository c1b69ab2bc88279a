/*
 * Supplies a module's property panel for editing an invoice.
 */
package ble.support.crossmodule;

import navet.domain.order.Invoice;

public interface ModuleSpecificInvoicePropertyPanelProvider {

    ModulePropertyPanel<Invoice> getPanel();
}
