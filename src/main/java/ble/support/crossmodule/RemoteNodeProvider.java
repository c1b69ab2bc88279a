/*
 * Creates nodes for objects of one type and reports that type, so callers can pick the matching
 * provider.
 */
package ble.support.crossmodule;

import org.openide.nodes.Node;

/**
 * This interface represents an object providing nodes for
 * a specific kind of object.
 *
 * @param <T> The kind of object that the provider should create nodes for
 */
public interface RemoteNodeProvider<T> {

    Class<T> getWrappedClass();

    Node getNode(T t);
}
