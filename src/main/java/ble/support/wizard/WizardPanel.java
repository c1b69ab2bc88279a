/*
 * Embeds a platform wizard inside this panel instead of a separate window, and reports its outcome
 * to registered listeners. setupDescriptor builds the dialog for the descriptor, moves its root
 * pane into the panel and listens to the descriptor. On finish or cancel the listener detaches and
 * each WizardEventListener is told. Listeners may be added before or after setup, since they are
 * read only when an outcome arrives.
 */
package ble.support.wizard;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;

public class WizardPanel extends JPanel {

    private List<WizardEventListener> listeners = new ArrayList<>();

    private WizardDescriptor descriptor;

    public void setupDescriptor(WizardDescriptor descriptor) {
        this.descriptor = descriptor;

        // Any earlier content, such as a previous wizard, is dropped before the new root pane goes
        // in.
        removeAll();
        setLayout(new BorderLayout());

        // The dialog is never shown. Only its root pane is taken over and made non-opaque, so the
        // panel's background shows through.
        JDialog dialog = (JDialog) DialogDisplayer.getDefault().createDialog(descriptor);

        dialog.getRootPane().setOpaque(false);
        ((JComponent) dialog.getContentPane()).setOpaque(false);

        add(dialog.getRootPane(), BorderLayout.CENTER);

        descriptor.addPropertyChangeListener(new InternalPropertyChangeListener());

        revalidate();
        repaint();
    }

    public void addWizardEventListener(WizardEventListener listener) {
        listeners.add(listener);
    }

    public void removeWizardEventListener(WizardEventListener listener) {
        listeners.remove(listener);
    }

    private class InternalPropertyChangeListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // the platform settles the descriptor's value only after the event, so it is read once pending events ran
            SwingUtilities.invokeLater(this::readValue);
        }

        private void readValue() {
            if (descriptor != null) {
                if (WizardDescriptor.FINISH_OPTION.equals(descriptor.getValue())) {
                    // Clearing first makes any further queued read find no descriptor, so
                    // listeners hear of each outcome only once.
                    clearDescriptor();
                    for (WizardEventListener listener : listeners) {
                        listener.wizardAccomplished();
                    }
                } else if (WizardDescriptor.CANCEL_OPTION.equals(descriptor.getValue())) {
                    clearDescriptor();
                    for (WizardEventListener listener : listeners) {
                        listener.wizardCanceled();
                    }
                } else if (WizardDescriptor.NEXT_OPTION.equals(descriptor.getValue()) || WizardDescriptor.PREVIOUS_OPTION.
                        equals(descriptor.getValue())) {
                    // Stepping between pages changes the embedded content, so the panel repaints.
                    repaint();
                }
            }
        }

        private void clearDescriptor() {
            descriptor.removePropertyChangeListener(this);
            descriptor = null;
        }

    }

}
