/*
 * Supplies a module's property panel for organisation settings.
 */
package ble.support.crossmodule;

import navet.domain.meta.Organisation;

public interface ModuleSpecificOrganisationSettingsPanelProvider {

    ModulePropertyPanel<Organisation> getPanel();
}
