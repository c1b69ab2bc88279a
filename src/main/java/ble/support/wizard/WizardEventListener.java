/*
 * Callback for a wizard run that ends by finish or by cancel.
 */
package ble.support.wizard;

public interface WizardEventListener {

    public void wizardAccomplished();

    public void wizardCanceled();

}
