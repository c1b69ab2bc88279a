/*
 * Message and error dialogs shown through the platform's DialogDisplayer.
 */
package ble.support.gui.dialog;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

public class VenusDialog {

    public static void showMessageDialog(String message) {
        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(message, NotifyDescriptor.INFORMATION_MESSAGE));
    }

    /**
     * Shows the message with the exception's own message below it.
     */
    public static void showErrorDialog(Exception exception, String message) {
        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(
                message + "\n" + exception.getMessage(), NotifyDescriptor.ERROR_MESSAGE));
    }
}
