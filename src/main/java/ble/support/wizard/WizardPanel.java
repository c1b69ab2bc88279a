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

        removeAll();

        JDialog dialog = (JDialog) DialogDisplayer.getDefault().createDialog(descriptor);

        dialog.getRootPane().setOpaque(false);
        ((JComponent) dialog.getContentPane()).setOpaque(false);

        add(dialog.getRootPane(), BorderLayout.CENTER);

        descriptor.addPropertyChangeListener(new InternalPropertyChangeListener());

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
                if (descriptor.getValue().equals(WizardDescriptor.FINISH_OPTION)) {
                    clearDescriptor();
                    for (WizardEventListener listener : listeners) {
                        listener.wizardAccomplished();
                    }
                } else if (descriptor.getValue().equals(WizardDescriptor.CANCEL_OPTION)) {
                    clearDescriptor();
                    for (WizardEventListener listener : listeners) {
                        listener.wizardCanceled();
                    }
                } else if (descriptor.getValue().equals(WizardDescriptor.NEXT_OPTION) || descriptor.getValue().
                        equals(WizardDescriptor.PREVIOUS_OPTION)) {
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
