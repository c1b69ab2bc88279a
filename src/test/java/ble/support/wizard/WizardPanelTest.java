/*
 * Drives a WizardPanel through a real two-step WizardDescriptor on the Swing event thread. It
 * checks that its WizardEventListener hears exactly one accomplished event on Finish and one
 * canceled event on Cancel. Buttons are found by their text in the component tree and clicked,
 * then the event queue is drained so that events posted later are seen. The same panel is then
 * reused with a second descriptor, so setupDescriptor must work more than once.
 */
package ble.support.wizard;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import org.junit.Test;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

import static org.junit.Assert.*;

public class WizardPanelTest {

    /**
     * A step that always reports itself valid, stores nothing and never fires changes, so the
     * outcome of Next and Finish depends on the wizard alone.
     */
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

    /**
     * Depth-first search for the first button whose text equals the given one. It returns null
     * when none matches, so a renamed label makes click throw a NullPointerException.
     */
    private static AbstractButton button(Container container, String text) {
        for (Component child : container.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            AbstractButton found = child instanceof Container ? button((Container) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void click(WizardPanel panel, String text) throws Exception {
        // The click runs on the event thread, and invokeAndWait blocks until it has finished.
        SwingUtilities.invokeAndWait(() -> button(panel, text).doClick());
        // the wizard tells of its finish from a later event, which the panel reads after that one
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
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
        WizardDescriptor descriptor = new WizardDescriptor(new WizardDescriptor.Panel[]{new Step(), new Step()});
        SwingUtilities.invokeAndWait(() -> {
            panel.setupDescriptor(descriptor);
            panel.setSize(500, 400);
            panel.doLayout();
        });
        // setupDescriptor leaves one child in the panel, and after layout that child fills the
        // panel's whole size.
        assertEquals(1, panel.getComponentCount());
        assertEquals(panel.getSize(), panel.getComponent(0).getSize());

        // a property change while no option is chosen yet is no finish and no failure
        List<Throwable> errors = new ArrayList<>();
        // Errors from events posted later on the event thread do not reach invokeAndWait's caller.
        // They go to the default uncaught handler, so it is swapped for one that collects them,
        // and the old one is put back in the finally block.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> errors.add(error));
        try {
            SwingUtilities.invokeAndWait(() -> descriptor.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, "Fel"));
            click(panel, "Next >");
            click(panel, "Finish");
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(Arrays.asList(), errors);
        assertEquals(Arrays.asList("klar"), events);

        // A fresh descriptor on the same panel: Cancel must add one canceled event after the
        // earlier accomplished one and must not repeat that one.
        WizardDescriptor second = new WizardDescriptor(new WizardDescriptor.Panel[]{new Step(), new Step()});
        SwingUtilities.invokeAndWait(() -> panel.setupDescriptor(second));
        click(panel, "Cancel");
        assertEquals(Arrays.asList("klar", "avbruten"), events);
    }
}
