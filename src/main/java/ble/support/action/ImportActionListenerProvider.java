/*
 * Supplies a group of import handlers to whoever collects them; the result is empty rather than
 * null when there are none.
 */
package ble.support.action;

import java.util.Collection;

/**
 * Provides ImportActionListeners. Implementations should return either an empty
 * collection or a collection of ImportActionListeners, never null.
 */
public interface ImportActionListenerProvider {

    public Collection<ImportActionListener> getListeners();
}
