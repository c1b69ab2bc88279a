/*
 * Callback that receives an invoice together with the invoicing event that occurred.
 */
package ble.support.crossmodule;

import navet.domain.order.Invoice;
import navet.domain.order.InvoicingEvent;

public interface InvoiceActionListener {

    void actionPerformed(Invoice invoice, InvoicingEvent event);
}
