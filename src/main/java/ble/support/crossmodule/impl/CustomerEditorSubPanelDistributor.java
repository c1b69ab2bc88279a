/*
 * Returns the customer editor subpanel providers registered with the cross-module distributor, in
 * the order the inherited lookup yields them.
 */
package ble.support.crossmodule.impl;

import ble.support.crossmodule.CrossModuleServiceDistributor;
import ble.support.crossmodule.CustomerEditorSubpanelProvider;

import java.util.List;

public class CustomerEditorSubPanelDistributor extends CrossModuleServiceDistributor {

	public List<CustomerEditorSubpanelProvider> getPanelProviders()
	{
		return getImplementations(CustomerEditorSubpanelProvider.class);
	}
}
