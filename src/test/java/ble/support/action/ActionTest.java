/*
 * Unit tests for the action base classes, each test building a small subclass and checking what
 * the base class does with it. SampleAction records every lookup change in a static list and reads
 * a static flag, so one test's state can reach another; the flag is reset in a finally block.
 * RecordingAction logs the setup, per-entity and finish calls in order, so one list assertion
 * checks both the call sequence and the sorting. BrokenAction throws from its constructor to test
 * how the factories report a class that cannot be created.
 */
package ble.support.action;

import ble.support.TestLookup;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.junit.Test;
import org.openide.util.ContextGlobalProvider;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;
import org.openide.util.lookup.Lookups;

import static org.junit.Assert.*;

public class ActionTest {

    public static class SampleAction extends LookupDependantAction<String> {

        /**
         * Static so a test can switch the extra enable condition without a reference to the action
         * instance.
         */
        static boolean allowed = true;
        /**
         * Shared by every SampleAction, so the tests read only its last entry.
         */
        static final List<List<String>> changes = new ArrayList<>();

        public SampleAction(InstanceContent content) {
            super(new AbstractLookup(content), String.class);
        }

        @Override
        protected String getIconName() {
            return "disk";
        }

        @Override
        protected boolean getSpecialisedEnableState() {
            return allowed;
        }

        @Override
        protected void handleLookupChange(List<String> lookupContent) {
            changes.add(lookupContent);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    public static class RecordingAction extends MultipleInstanceAction<String> {

        final List<String> calls = new ArrayList<>();
        boolean setupResult = true;

        public RecordingAction() {
            super("Alla", String.class);
        }

        /**
         * Sorts a copy of the incoming list, so the base class sees the entities in sorted order
         * whatever order the lookup gives.
         */
        @Override
        protected List updateListOrder(List<String> list) {
            List<String> sorted = new ArrayList<>(list);
            Collections.sort(sorted);
            return sorted;
        }

        @Override
        protected boolean setup(List<String> list) {
            calls.add("setup" + list);
            return setupResult;
        }

        @Override
        protected void performTaskForOneEntity(String entity) {
            calls.add(entity);
        }

        @Override
        protected void finish(List<String> list) {
            calls.add("finish" + list);
        }
    }

    public static class BrokenAction extends RecordingAction {

        public BrokenAction() {
            // Makes every creation attempt fail, so the factories' failure paths can be checked.
            throw new IllegalStateException();
        }
    }

    @Test
    public void conditionalActionTakesTextAndIconsAndSwapsToolbarIcon() {
        SampleAction action = new SampleAction(new InstanceContent());
        assertEquals("Spara faktura", action.getValue(Action.NAME));
        assertEquals("Spara faktura", action.getValue(Action.SHORT_DESCRIPTION));
        assertEquals(16, ((ImageIcon) action.getValue(Action.SMALL_ICON)).getIconWidth());
        assertEquals(24, ((ImageIcon) action.getValue(Action.LARGE_ICON_KEY)).getIconWidth());

        JButton button = (JButton) action.getToolbarPresenter();
        assertSame(button, action.getToolbarPresenter());
        assertEquals("", button.getText());
        // Firing the property change directly stands in for a toolbar that switches to small
        // icons; the large icon is then expected to be removed, and restored when the size goes
        // back to 24.
        button.firePropertyChange("PreferredIconSize", 24, 16);
        assertNull(action.getValue(Action.LARGE_ICON_KEY));
        button.firePropertyChange("PreferredIconSize", 16, 24);
        assertEquals(24, ((ImageIcon) action.getValue(Action.LARGE_ICON_KEY)).getIconWidth());
    }

    @Test
    public void lookupDependantActionFollowsLookupAndCondition() {
        InstanceContent content = new InstanceContent();
        SampleAction action = new SampleAction(content);
        // An empty lookup gives no String, so the action starts disabled whatever the flag says.
        assertFalse(action.isEnabled());
        content.add("faktura");
        assertTrue(action.isEnabled());
        assertEquals(Arrays.asList("faktura"), SampleAction.changes.get(SampleAction.changes.size() - 1));
        // With the flag false, the next lookup change is expected to disable the action even
        // though a String is present.
        SampleAction.allowed = false;
        try {
            content.add("kund");
            assertFalse(action.isEnabled());
        } finally {
            SampleAction.allowed = true;
        }
    }

    @Test
    public void multipleInstanceActionRunsSetupEachSelectedEntityAndFinish() {
        // The global context lists "b" before "a"; the expected "setup[a, b]" shows that
        // updateListOrder's sort runs before setup.
        TestLookup.set((ContextGlobalProvider) () -> Lookups.fixed("b", "a"));
        RecordingAction action = new RecordingAction();
        action.actionPerformed(new ActionEvent(this, 0, "run"));
        assertEquals(Arrays.asList("setup[a, b]", "a", "b", "finish[a, b]"), action.calls);

        action.calls.clear();
        action.setupResult = false;
        // When setup returns false, the per-entity calls are skipped but finish still runs, as the
        // expected list shows.
        action.performTaskForList(Arrays.asList("b", "a"));
        assertEquals(Arrays.asList("setup[a, b]", "finish[a, b]"), action.calls);
    }

    @Test
    public void venusActionCreateInstanceCopiesValuesAndChecksParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("instanceCreate", "skip");
        params.put("key", "value");
        RecordingAction action = (RecordingAction) VenusAction.createInstance(params, RecordingAction.class);
        assertEquals("value", action.getValue("key"));
        // The "instanceCreate" key is expected to be left out when the parameters are copied as
        // action values.
        assertNull(action.getValue("instanceCreate"));
        assertEquals("Alla", action.getName());

        ActionEvent event = new ActionEvent(this, 0, "run");
        assertTrue(action.checkFirstParam(ActionEvent.class, event));
        assertTrue(action.checkFirstParam(EventObject.class, event));
        // A plain EventObject is rejected because it is not an ActionEvent, while an ActionEvent
        // passes for its superclass.
        assertFalse(action.checkFirstParam(ActionEvent.class, new EventObject(this)));
        assertFalse(action.checkParam(ActionEvent.class, 1, event));
        try {
            VenusAction.createInstance(params, BrokenAction.class);
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void actionFactoryKeepsOneInstancePerClass() {
        Action first = ActionFactory.get(RecordingAction.class);
        assertSame(first, ActionFactory.get(RecordingAction.class));
        // The factory is expected to return null rather than throw when the constructor fails.
        assertNull(ActionFactory.get(BrokenAction.class));
    }
}
