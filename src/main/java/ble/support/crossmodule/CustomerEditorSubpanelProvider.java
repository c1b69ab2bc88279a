/*
 * Contract for a module's customer editor subpanel: the panel, its label, tooltip and icon,
 * customer updates, model validity and closing.
 */
package ble.support.crossmodule;

import javax.swing.ImageIcon;

import navet.domain.customer.Customer;

public interface CustomerEditorSubpanelProvider {

    ModulePropertyPanel<Customer> getPanel();

    void updateCustomer(Customer customer);

    void close();

    String getLabel();

    String getTip();

    ImageIcon getIcon();

    boolean hasValidModel();
}
