/*
 * Returns the invoice property panel providers registered with the cross-module distributor,
 * unsorted, straight from the inherited lookup.
 */
package ble.support.crossmodule.impl;

import ble.support.crossmodule.CrossModuleServiceDistributor;
import ble.support.crossmodule.ModuleSpecificInvoicePropertyPanelProvider;

import java.util.List;

public class InvoicePropertiesPanelDistributor extends CrossModuleServiceDistributor {

	public List<ModuleSpecificInvoicePropertyPanelProvider> getPanelProviders()
	{
		return getImplementations(ModuleSpecificInvoicePropertyPanelProvider.class);
	}
}
