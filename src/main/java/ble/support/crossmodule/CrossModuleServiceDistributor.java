/*
 * Base for distributors that gather every implementation of a service type from the default lookup
 * into a new list.
 */
package ble.support.crossmodule;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.Lookup;

public abstract class CrossModuleServiceDistributor {

    protected <T> List<T> getImplementations(Class<T> listener) {
        return new ArrayList<T>(Lookup.getDefault().lookupAll(listener));
    }
}
