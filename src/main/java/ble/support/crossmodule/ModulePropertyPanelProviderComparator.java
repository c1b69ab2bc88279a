/*
 * Orders property panels so that those with a preferred index come first, in ascending order,
 * followed by the rest. Equal indexes, and panels without an index, are ordered by name, ignoring
 * case.
 */
package ble.support.crossmodule;

import java.util.Comparator;

public class ModulePropertyPanelProviderComparator implements Comparator<ModulePropertyPanel> {

    public int compare(ModulePropertyPanel panel1, ModulePropertyPanel panel2) {
        if (panel1.getPreferredIndex() != null) {
            // Indexes 1 against 5 give -1, and an indexed panel compared with an unindexed one
            // also gives -1.
            if (panel2.getPreferredIndex() == null || panel2.getPreferredIndex() > panel1.getPreferredIndex()) {
                return -1;
            } else if (panel2.getPreferredIndex() < panel1.getPreferredIndex()) {
                return 1;
            } else if (panel1.getPreferredIndex().equals(panel2.getPreferredIndex())) {
                return panel1.getName().compareToIgnoreCase(panel2.getName());
            }
        }

        if (panel1.getPreferredIndex() == null && panel2.getPreferredIndex() != null) {
            return 1;
        } else if (panel1.getPreferredIndex() == null && panel2.getPreferredIndex() == null) {
            return panel1.getName().compareToIgnoreCase(panel2.getName());
        }
        return 0;
    }
}
