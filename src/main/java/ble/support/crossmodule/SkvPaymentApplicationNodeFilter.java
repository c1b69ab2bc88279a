/*
 * Node filter that other modules register; the distributor sorts the registered ones by their
 * natural ordering.
 */
package ble.support.crossmodule;

import org.openide.nodes.Node;

public interface SkvPaymentApplicationNodeFilter extends BleNodeFilter<Node>, Comparable<SkvPaymentApplicationNodeFilter> {
}
