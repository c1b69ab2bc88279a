/*
 * Action whose enabled state follows a lookup result for one type. On construction it registers
 * itself as a listener and evaluates the result once. Each later change repeats the same check:
 * the action is enabled only when at least one instance is present and the subclass's extra
 * condition holds. It then hands the current instances to handleLookupChange.
 */
package ble.support.action;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;

/**
 * The core difference of this class from AbstractConditionalAction is that it will automatically
 * respond to changes in lookup instances, for example selections of nodes.
 *
 * @param <T> The kind of instances that the lookup should contain for the action
 * state to be enabled
 */
public abstract class LookupDependantAction<T> extends AbstractConditionalAction implements LookupListener {

    /**
     * Set once in the constructor and listened to for the life of the action.
     */
    private Lookup.Result<T> result;

    public LookupDependantAction(Lookup lookup, Class<T> dependencyType) {
        this(lookup.lookupResult(dependencyType));
    }

    public LookupDependantAction(Lookup.Result<T> dependency) {
        result = dependency;
        setupResultConditions();
    }

    private void setupResultConditions() {
        result.addLookupListener(this);
        // Called with a null event so that the initial enabled state matches the lookup's content
        // before any change arrives.
        resultChanged(null);
    }

    /**
     * This method is called when the lookup result changes. The implementing class of this
     * method should consider the option to handle the event asynchronously to not
     * block any calling thread.
     *
     * @param le the event that has appeared, may be null if produced during setup
     */
    public void resultChanged(LookupEvent le) {
        // With two selected instances and no extra condition the action is enabled; with none it
        // is disabled, and getSpecialisedEnableState is not even called.
        setEnabled(!getDependencyObjects().isEmpty() && getSpecialisedEnableState());
        handleLookupChange(getDependencyObjects());
    }

    /**
     * This call determines whether additional prerequisites such as menu settings
     * or user rights are of such character that they should hinder the execution of the
     * task that can be performed with this action
     *
     * @return
     */
    protected boolean getSpecialisedEnableState() {
        return true;
    }

    public List<T> getDependencyObjects() {
        // Returns a new list on each call, so a caller that changes it does not change the lookup
        // result.
        return new ArrayList<T>(result.allInstances());
    }

    /**
     * This method is called whenever theres is some sort of change in the referenced lookup
     * content, thus reflecting how contents add or are removed from the reference point. It
     * is meant to enable cooperation between the action and the surrounding app based on the
     * actual modifications made in the lookup. Each lookup change call will pass along the
     * currently available objects.
     * @param lookupContent
     */
    protected void handleLookupChange(List<T> lookupContent) {
    }
}
