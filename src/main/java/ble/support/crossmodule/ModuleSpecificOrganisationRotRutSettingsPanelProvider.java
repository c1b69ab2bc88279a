/*
 * Supplies a module's organisation panel for RotRut settings.
 */
package ble.support.crossmodule;

import navet.domain.meta.Organisation;

public interface ModuleSpecificOrganisationRotRutSettingsPanelProvider {

    ModulePropertyPanel<Organisation> getPanel();
}
