/*
 * Named predicate over objects of one type, so a filter can be shown by name in the UI and applied
 * through accept.
 */
package ble.support.crossmodule;

/**
 * This interface represents an object providing filtering capabilities
 * for a specific kind of objects. The interface is provided for easier UI
 * having the filter as actual content element.
 *
 * @param <T> The kind of object that the filter should act on
 */
public interface BleNodeFilter<T> {

    String getName();

    boolean accept(T t);
}
