/*
 * Callback for panels whose dirty flag changes, receiving the new value; ModulePropertyPanel calls
 * it on the event thread.
 */
package ble.support.crossmodule;

public interface ModulePropertyPanelListener {

    /**
     * This method is called to notify any listeners that the dirty state of a component has changed,
     * most likely from being dirty to persisted.
     *
     * @param dirtyState The new state of the dirty variable
     */
    void dirtyStateChanged(boolean dirtyState);
}
