/*
 * Builds the main window title from the stored organisation name, a fixed product label, a version
 * read from the resource bundle, the names of licensable pluggable modules found through the
 * default Lookup, and the customer number. Each setter stores its value and rebuilds the whole
 * title. The new title is applied through invokeWhenUIReady, so it waits until the UI is ready.
 * For example, "Acme - BL Ekonomi 2 (A, B) [77]".
 */
package ble.support.gui;

import ble.support.PluggableModuleInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Setup of main frame title.
 */
public class FrameTitleHandler {

    private static String organisationName = "";
    private static String customerNumber = "";
    private static final String NEW_ORGANISATION_PLACEHOLDER = "<Ny organisation>";

    public static void setOrganisationName(String aOrganisationName) {
        organisationName = aOrganisationName;
        flushTitle();
    }

    public static void setCustomerNumber(String aCustomerNumber) {
        customerNumber = aCustomerNumber;
        flushTitle();
    }

    private static void flushTitle() {
        // Copies the lookup result into an ArrayList so that the modules that are not licensable
        // can be dropped through the iterator.
        List<PluggableModuleInfo> pluggableModules = new ArrayList<PluggableModuleInfo>(Lookup.getDefault().lookupAll(PluggableModuleInfo.class));
        Iterator<PluggableModuleInfo> iterator = pluggableModules.iterator();
        while (iterator.hasNext()) {
            PluggableModuleInfo aInfo = iterator.next();
            if (!aInfo.isLicensable()) {
                iterator.remove();
            }
        }
        String result = getOrganisationName() + " - ";
        final String BRACKET = "(";
        result += PluggableModuleInfo.APPLICATION_SUITE_NAME;
        result = result + " " + getVersion() + " ";
        if (pluggableModules.size() > 0) {
            result = result + BRACKET;
            boolean first = true;
            for (PluggableModuleInfo aInfo : pluggableModules) {
                if (first) {
                    first = false;
                } else {
                    // A comma goes before a module name only when that name is non-empty and the
                    // text does not already end with "(". Names "A", "", "B" give "(A, B) ". Names
                    // "", "B" give "(B) ".
                    result = result + ((aInfo.getName().equals("") || result.endsWith(BRACKET)) ? "" : ", ");
                }
                result = result + aInfo.getName();
            }
            result = result + ") ";
        }

        // The bracketed customer number is added only when it is non-empty.
        if (customerNumber.length() > 0) {
            result = result + "[" + customerNumber + "]";
        }
        // The title is copied into a final local so that the anonymous Runnable can capture it.
        final String finalResult = result;
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

            @Override
            public void run() {
                WindowManager.getDefault().getMainWindow().setTitle(finalResult);
            }
        });
    }

    private static String getOrganisationName() {
        // Both null and empty names fall back to the new-organisation placeholder.
        return organisationName != null && !organisationName.isEmpty() ? organisationName : NEW_ORGANISATION_PLACEHOLDER;
    }

    public static String getVersion() {
        // Looks up the version key in the bundle and returns an empty string when the lookup gives
        // null.
        return NbBundle.getMessage(FrameTitleHandler.class, "venus.version") != null ? NbBundle.getMessage(FrameTitleHandler.class, "venus.version") : "";
    }
}
