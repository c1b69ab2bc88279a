/*
 * Returns the customer property panel providers registered with the cross-module distributor, as
 * the inherited getImplementations lookup delivers them, without sorting.
 */
package ble.support.crossmodule.impl;

import ble.support.crossmodule.CrossModuleServiceDistributor;
import ble.support.crossmodule.ModuleSpecificCustomerPropertyPanelProvider;

import java.util.List;

public class CustomerPropertiesPanelDistributor extends CrossModuleServiceDistributor {

	public List<ModuleSpecificCustomerPropertyPanelProvider> getPanelProviders()
	{
		return getImplementations(ModuleSpecificCustomerPropertyPanelProvider.class);
	}
}
