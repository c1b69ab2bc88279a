/*
 * Builds fresh subpanels for one entity. SubEditorPanel instances registered in the default lookup
 * serve as prototypes. Each one that accepts the entity is re-created from its class, bound to the
 * entity and given the editable flag.
 */
package ble.support.crossmodule;

import java.util.ArrayList;
import java.util.List;

import navet.domain.DomainEntity;

import org.openide.util.Lookup;

public class SubEditorPanelProvider {

    public static <T extends DomainEntity> List<SubEditorPanel<T>> getPanels(T instanceToEdit, Boolean editable) {
        List<SubEditorPanel> allPanels = new ArrayList<SubEditorPanel>(Lookup.getDefault().lookupAll(SubEditorPanel.class));
        List<SubEditorPanel<T>> result = new ArrayList<SubEditorPanel<T>>();
        for (SubEditorPanel panel : allPanels) {
            if (panel.isForEntityType(instanceToEdit)) {
                SubEditorPanel newPanel;
                try {
                    // A class without a usable no-argument constructor is skipped instead of
                    // failing the whole list.
                    newPanel = panel.getClass().newInstance();
                } catch (Exception ex) {
                    continue;
                }
                newPanel.setDomainEntity(instanceToEdit);
                newPanel.setEditable(editable);
                result.add(newPanel);
            }
        }
        return result;
    }
}
