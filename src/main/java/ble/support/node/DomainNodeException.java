/*
 * Unchecked wrapper for reflection failures when DomainNode builds property rows.
 */
package ble.support.node;

public class DomainNodeException extends RuntimeException {
	
	public DomainNodeException(String message, Throwable cause) {
		super(message, cause);
	}

}
