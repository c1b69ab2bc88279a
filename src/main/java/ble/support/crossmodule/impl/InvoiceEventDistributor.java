/*
 * Broadcasts an invoice change to every registered InvoiceActionListener, calling each in turn
 * with the invoice and its event. An exception from one listener stops delivery to the rest.
 */
package ble.support.crossmodule.impl;

import ble.support.crossmodule.CrossModuleServiceDistributor;
import ble.support.crossmodule.InvoiceActionListener;

import navet.domain.order.Invoice;
import navet.domain.order.InvoicingEvent;

public class InvoiceEventDistributor extends CrossModuleServiceDistributor {

	public void publishInvoiceChangeAction(Invoice invoice, InvoicingEvent invoicingEvent)
	{
		for (InvoiceActionListener listener : getImplementations(InvoiceActionListener.class))
		{
			listener.actionPerformed(invoice, invoicingEvent);
		}
	}
}
