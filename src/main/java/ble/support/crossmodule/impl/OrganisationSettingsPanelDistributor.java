/*
 * Returns the organisation settings panel providers registered with the cross-module distributor,
 * unsorted, straight from the inherited lookup.
 */
package ble.support.crossmodule.impl;

import ble.support.crossmodule.CrossModuleServiceDistributor;
import ble.support.crossmodule.ModuleSpecificOrganisationSettingsPanelProvider;

import java.util.List;

public class OrganisationSettingsPanelDistributor extends CrossModuleServiceDistributor {

	public List<ModuleSpecificOrganisationSettingsPanelProvider> getPanelProviders()
	{
		return getImplementations(ModuleSpecificOrganisationSettingsPanelProvider.class);
	}
}
