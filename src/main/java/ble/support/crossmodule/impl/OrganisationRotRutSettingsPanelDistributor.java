/*
 * Returns the organisation RotRut settings panel providers registered with the cross-module
 * distributor, unsorted, straight from the inherited lookup.
 */
package ble.support.crossmodule.impl;

import ble.support.crossmodule.CrossModuleServiceDistributor;
import ble.support.crossmodule.ModuleSpecificOrganisationRotRutSettingsPanelProvider;

import java.util.List;

public class OrganisationRotRutSettingsPanelDistributor extends CrossModuleServiceDistributor {

	public List<ModuleSpecificOrganisationRotRutSettingsPanelProvider> getPanelProviders()
	{
		return getImplementations(ModuleSpecificOrganisationRotRutSettingsPanelProvider.class);
	}
}
