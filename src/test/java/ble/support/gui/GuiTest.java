/*
 * Tests for GUI helpers that share global state: the main window's title, the status icon groups,
 * the selected look and feel and the default lookup. reset empties the lookup and selects the
 * default Nimbus theme after each test, so a test that changes the theme or registers services
 * does not affect the next one. RecordingDisplayer takes the place of the dialog displayer and
 * records each message rather than showing it. flushEvents runs an empty task on the event thread,
 * so work already posted there is done before the assertions.
 */
package ble.support.gui;

import ble.support.PluggableModuleInfo;
import ble.support.TestLookup;
import ble.support.gui.util.FixedSizeImage;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusLineElementProvider;
import org.openide.util.Lookup;
import org.openide.windows.WindowManager;

import se.digitman.util.DateUtilities;

import static org.junit.Assert.*;

public class GuiTest {

    private static final String SUITE = PluggableModuleInfo.APPLICATION_SUITE_NAME;

    static class RecordingDisplayer extends DialogDisplayer {

        final List<Object> messages = new ArrayList<>();

        @Override
        public Object notify(NotifyDescriptor descriptor) {
            messages.add(descriptor.getMessage());
            return NotifyDescriptor.OK_OPTION;
        }

        @Override
        public java.awt.Dialog createDialog(DialogDescriptor descriptor) {
            // Only notify is expected to be called in these tests; any other kind of dialog fails
            // the test at once.
            throw new UnsupportedOperationException();
        }
    }

    /**
     * A module stub whose only varying parts are its name and whether it can be licensed; the rest
     * of its data is fixed.
     */
    private static PluggableModuleInfo module(String name, boolean licensable) {
        return new PluggableModuleInfo() {
            public String getName() {
                return name;
            }

            public String getMainPackageName() {
                return "ble." + name;
            }

            public boolean isCommercial() {
                return true;
            }

            public boolean isLicensable() {
                return licensable;
            }
        };
    }

    private static void flushEvents() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    @After
    public void reset() {
        TestLookup.set();
        LAFProperties.getInstance().setSelectedLaf(LAFProperties.NIMBUS_DEFAULT);
    }

    @Test
    public void frameTitleNamesOrganisationVersionLicensableModulesAndCustomer() throws Exception {
        // Only named licensable modules appear in the brackets: Hjälp is not licensable and the
        // empty name is left out.
        TestLookup.set(module("Bokföring", true), module("Hjälp", false), module("", true), module("Fakturering", true));
        FrameTitleHandler.setCustomerNumber("77");
        FrameTitleHandler.setOrganisationName("Acme AB");
        flushEvents();
        // Gives the pattern organisation, " - ", suite name and "2", then the module list and the
        // customer number in square brackets; the "2" also appears when no module is registered,
        // so it does not come from the module list.
        assertEquals("Acme AB - " + SUITE + " 2 (Bokföring, Fakturering) [77]",
                WindowManager.getDefault().getMainWindow().getTitle());

        TestLookup.set();
        FrameTitleHandler.setCustomerNumber("");
        FrameTitleHandler.setOrganisationName(null);
        flushEvents();
        // A null organisation is shown as "<Ny organisation>", and with no modules and an empty
        // customer number both bracketed parts are left out, leaving only a trailing space.
        assertEquals("<Ny organisation> - " + SUITE + " 2 ", WindowManager.getDefault().getMainWindow().getTitle());
    }

    @Test
    public void statusIconsShowEachGroupsStateAndMessage() throws Exception {
        RecordingDisplayer displayer = new RecordingDisplayer();
        TestLookup.set(displayer);
        // Finding the panel through the lookup checks that it is registered as a status line
        // element.
        StatusIconPanel panel = (StatusIconPanel) Lookup.getDefault().lookup(StatusLineElementProvider.class);
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(panel.getStatusLineElement());
            frame.pack();
        });
        try {
            // The panel is expected to hold one component for each group.
            assertEquals(StatusIconGroup.values().length, panel.getComponentCount());
            StatusIconPanel.setIcon(StatusIconGroup.USER, "no_user", "Ingen inloggad");
            StatusIconPanel.setIcon(StatusIconGroup.DATA_SOURCE, "okänd", "Okänd datakälla");
            assertEquals("Ingen inloggad", StatusIconGroup.USER.getPanel().getToolTipText());
            assertEquals("Okänd datakälla", StatusIconGroup.DATA_SOURCE.getPanel().getToolTipText());
            // Painting with an icon name for which no image exists must not throw.
            StatusIconGroup.DATA_SOURCE.getPanel().paint(new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB).getGraphics());

            JPanel user = StatusIconGroup.USER.getPanel();
            // A click on a group's icon is expected to show that group's message through the
            // dialog displayer that the lookup finds.
            user.dispatchEvent(new MouseEvent(user, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            assertEquals(Arrays.asList("Ingen inloggad"), displayer.messages);
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void lafPropertiesFollowTheSelectedTheme() {
        LAFProperties laf = LAFProperties.getInstance();
        laf.setSelectedLaf(LAFProperties.AMBIENT_GREEN);
        assertFalse(laf.isNimbusDefault());
        assertEquals(new Color(150, 180, 40), laf.getDarkLabelColor());
        assertNotNull(laf.getBackgroundImage());

        JComboBox<String> combo = new JComboBox<>(new String[]{"a"});
        laf.setupComboBoxColors(combo);
        Component selected = combo.getRenderer().getListCellRendererComponent(new JList<String>(), "a", 0, true, false);
        // In the selected theme the combo box's selected cell and its editor are both expected to
        // use the light label colour.
        assertEquals(laf.getLightLabelColor(), selected.getBackground());
        assertEquals(laf.getLightLabelColor(), combo.getEditor().getEditorComponent().getBackground());

        JPanel outer = new JPanel(), inner = new JPanel();
        JLabel label = new JLabel();
        inner.add(label);
        outer.add(inner);
        outer.setForeground(Color.RED);
        laf.setForegroundColor(outer);
        // The nested label is recoloured while the panel passed in keeps its red, so only
        // components inside it are expected to change.
        assertEquals(new Color(15, 20, 10), label.getForeground());
        assertEquals(Color.RED, outer.getForeground());

        TreeNodeRenderer renderer = new TreeNodeRenderer();
        assertEquals(new Color(150, 180, 40), renderer.getBackgroundSelectionColor());
        assertEquals(Color.BLACK, renderer.getTextSelectionColor());
    }

    @Test
    public void datePickerKeysMoveTheDate() {
        Date first = new DateUtilities(2024, 1, 1).get(), last = new DateUtilities(2024, 12, 31).get();
        JXDatePicker picker = new JXDatePicker(new DateUtilities(2024, 1, 31).get());
        DatePickerEnhancer enhancer = new DatePickerEnhancer(picker, first, last);
        JFormattedTextField editor = picker.getEditor();
        // Each row is a key code and the expected year, month and day after it is released.
        // Starting from 2024-01-31: Up goes one day back and Right one day forward; Page Down
        // moves a month forward and lands on 29 February; Page Up keeps day 29; A changes nothing;
        // End and Home jump to the last and first allowed dates.
        int[][] steps = {{KeyEvent.VK_UP, 2024, 1, 30}, {KeyEvent.VK_RIGHT, 2024, 1, 31}, {KeyEvent.VK_PAGE_DOWN, 2024, 2, 29},
            {KeyEvent.VK_PAGE_UP, 2024, 1, 29}, {KeyEvent.VK_A, 2024, 1, 29}, {KeyEvent.VK_END, 2024, 12, 31},
            {KeyEvent.VK_HOME, 2024, 1, 1}};
        for (int[] step : steps) {
            release(editor, step[0]);
            assertEquals(new DateUtilities(step[1], step[2], step[3]).get(), picker.getDate());
        }
        // After release the enhancer's listener is gone, so Down leaves the date at the first
        // allowed day set by Home.
        enhancer.release();
        release(editor, KeyEvent.VK_DOWN);
        assertEquals(first, picker.getDate());
    }

    private static void release(Component editor, int keyCode) {
        // Calls the listeners directly, so the test needs neither focus nor a visible window.
        for (KeyListener listener : editor.getKeyListeners()) {
            listener.keyReleased(new KeyEvent(editor, KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
        }
    }

    @Test
    public void styledBeanTreeViewIsTranslucent() throws Exception {
        StyledBeanTreeView[] view = new StyledBeanTreeView[1];
        SwingUtilities.invokeAndWait(() -> view[0] = new StyledBeanTreeView());
        // Flushing the event thread after construction lets any styling posted for later be
        // applied before the checks.
        flushEvents();
        assertFalse(view[0].isOpaque());
        assertEquals(180, view[0].getViewport().getBackground().getAlpha());
        JTree tree = (JTree) view[0].getViewport().getView();
        assertFalse(tree.isOpaque());
    }

    @Test
    public void fixedSizeImageDrawsTheSourceAtItsInsetsOnTheFill() {
        BufferedImage source = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
        source.getGraphics().fillRect(0, 0, 10, 10);
        FixedSizeImage image = new FixedSizeImage(source);
        image.setWidth(20);
        image.setHeight(16);
        image.setInsetX(5);
        image.setInsetY(3);
        image.setFillColor(Color.BLUE);
        BufferedImage result = (BufferedImage) image.get();
        assertEquals(20, result.getWidth());
        assertEquals(16, result.getHeight());
        // With insets 5 and 3 the 10x10 source covers pixels 5-14 by 3-12 of the 20x16 result, so
        // (4, 2) and (15, 13), just outside it, show the fill colour.
        assertEquals(Color.BLUE.getRGB(), result.getRGB(4, 2));
        assertEquals(source.getRGB(0, 0), result.getRGB(5, 3));
        assertEquals(Color.BLUE.getRGB(), result.getRGB(15, 13));
    }
}
