package ble.support.wizard;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import org.junit.Test;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

import static org.junit.Assert.*;

public class WizardPanelTest {

    static class Step implements WizardDescriptor.Panel<Object> {

        public Component getComponent() {
            return new JPanel();
        }

        public HelpCtx getHelp() {
            return null;
        }

        public void readSettings(Object settings) {
        }

        public void storeSettings(Object settings) {
        }

        public boolean isValid() {
            return true;
        }

        public void addChangeListener(ChangeListener l) {
        }

        public void removeChangeListener(ChangeListener l) {
        }
    }

    @Test
    public void wizardTellsListenersOnceOfFinishAndCancel() throws Exception {
        WizardPanel panel = new WizardPanel();
        List<String> events = new ArrayList<>();
        panel.addWizardEventListener(new WizardEventListener() {
            public void wizardAccomplished() {
                events.add("klar");
            }

            public void wizardCanceled() {
                events.add("avbruten");
            }
        });
        // the platform's dialog initializes the descriptor; the plain test displayer does not
        WizardDescriptor descriptor = new WizardDescriptor(new WizardDescriptor.Panel[]{new Step()}) {
            {
                initialize();
            }
        };
        SwingUtilities.invokeAndWait(() -> panel.setupDescriptor(descriptor));
        assertEquals(1, panel.getComponentCount());
        SwingUtilities.invokeAndWait(descriptor::doFinishClick);
        for (int wait = 0; wait < 50 && descriptor.getValue() != WizardDescriptor.FINISH_OPTION; wait++) {
            Thread.sleep(100);
        }
        // the plain test displayer sets the finish value without an event; the next change of the wizard tells it
        descriptor.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, "");
        descriptor.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, null);
        assertEquals(Arrays.asList("klar"), events);

        WizardDescriptor second = new WizardDescriptor(new WizardDescriptor.Panel[]{new Step()});
        SwingUtilities.invokeAndWait(() -> panel.setupDescriptor(second));
        second.setValue(WizardDescriptor.CANCEL_OPTION);
        second.setValue(WizardDescriptor.CLOSED_OPTION);
        assertEquals(Arrays.asList("klar", "avbruten"), events);
    }
}
