/*
 * Unit tests for the cross-module distributors and the property panel base class. Each test
 * registers its providers, listeners or filters through TestLookup and then asks a new distributor
 * what it sees, so the assertions show how each distributor orders, merges or filters what the
 * lookup holds. The lookup is emptied after every test so registrations do not leak between tests.
 * The last tests drive ModulePropertyPanel directly, covering its dirty-state notifications, its
 * field validation and the comparator that orders panels.
 */
package ble.support.crossmodule;

import ble.support.TestLookup;
import ble.support.crossmodule.impl.*;
import ble.support.gui.LAFProperties;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import navet.domain.customer.Customer;
import navet.domain.order.Invoice;
import navet.domain.order.InvoicingEvent;

import org.junit.After;
import org.junit.Test;
import org.openide.nodes.Node;

import static org.junit.Assert.*;

public class CrossModuleTest {

    static class Panel<T> extends ModulePropertyPanel<T> {

        /**
         * May be null; the comparator test shows that panels without an index sort after every
         * indexed one.
         */
        final Integer index;

        Panel(String name, Integer index) {
            setName(name);
            this.index = index;
        }

        @Override
        public Integer getPreferredIndex() {
            return index;
        }

        @Override
        public void setEntity(T entity) {
        }

        @Override
        protected void handleChange() {
            // Any document edit marks the panel dirty, which the dirty-state test relies on.
            setDirty(true);
        }
    }

    static class ArticleProvider implements ModuleSpecificArticlePropertyPanelProvider {

        final Panel panel;

        ArticleProvider(String name, Integer index) {
            panel = new Panel(name, index);
        }

        public ModulePropertyPanel getPanel() {
            return panel;
        }

        public Icon getIcon() {
            return null;
        }
    }

    static abstract class NamedFilter implements BleNodeFilter<Node> {

        final String name;

        NamedFilter(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Accepts every node, because these tests check only the order and count of the filters.
         */
        public boolean accept(Node node) {
            return true;
        }
    }

    static class LedgerFilter extends NamedFilter implements LedgerInvoiceNodeFilter {

        LedgerFilter(String name) {
            super(name);
        }

        public int compareTo(LedgerInvoiceNodeFilter other) {
            // Ordering by name gives the natural order that the distributors are expected to sort
            // by.
            return name.compareTo(other.getName());
        }
    }

    static class SkvFilter extends NamedFilter implements SkvPaymentApplicationNodeFilter {

        SkvFilter(String name) {
            super(name);
        }

        public int compareTo(SkvPaymentApplicationNodeFilter other) {
            return name.compareTo(other.getName());
        }
    }

    public static class CustomerSubPanel extends SubEditorPanel<Customer> {

        final List<String> calls = new ArrayList<>();

        public boolean isForEntityType(Object o) {
            return o instanceof Customer;
        }

        public void initialize() {
            calls.add("initialize");
        }

        public void updateView() {
            calls.add("view");
        }

        public void updateModel() {
            calls.add("model");
        }

        public void updateSubModels() {
        }

        public boolean isReadyForSaving() {
            return true;
        }
    }

    @After
    public void clearLookup() {
        // Emptying the lookup after each test keeps providers registered by one test out of the
        // next.
        TestLookup.set();
    }

    @Test
    public void panelDistributorsGiveProvidersInTheirOrder() {
        ModuleSpecificCustomerPropertyPanelProvider customer1 = () -> null, customer2 = () -> null;
        ModuleSpecificInvoicePropertyPanelProvider invoice = () -> null;
        ModuleSpecificOrganisationSettingsPanelProvider organisation = () -> null;
        ModuleSpecificOrganisationRotRutSettingsPanelProvider rotRut = () -> null;
        // The proxy answers equals by identity and hashCode with 0 and returns null for every
        // other method, which is enough for it to sit in the lookup and be compared in the
        // assertion.
        CustomerEditorSubpanelProvider editor = (CustomerEditorSubpanelProvider) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{CustomerEditorSubpanelProvider.class},
                (p, m, a) -> m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 0 : null);
        ArticleProvider unindexed = new ArticleProvider("Lager", null), five = new ArticleProvider("Pris", 5),
                one = new ArticleProvider("Grund", 1);
        TestLookup.set(customer1, customer2, invoice, organisation, rotRut, editor, unindexed, five, one);

        // Panels sort by preferred index, so Grund (1) comes before Pris (5), and Lager, which has
        // no index, comes last.
        assertEquals(Arrays.asList(one, five, unindexed), new ArticlePropertiesPanelDistributor().getPanels());
        // Providers of the same type are expected to come back in their registration order.
        assertEquals(Arrays.asList(customer1, customer2), new CustomerPropertiesPanelDistributor().getPanelProviders());
        assertEquals(Arrays.asList(invoice), new InvoicePropertiesPanelDistributor().getPanelProviders());
        assertEquals(Arrays.asList(organisation), new OrganisationSettingsPanelDistributor().getPanelProviders());
        assertEquals(Arrays.asList(rotRut), new OrganisationRotRutSettingsPanelDistributor().getPanelProviders());
        assertEquals(Arrays.asList(editor), new CustomerEditorSubPanelDistributor().getPanelProviders());
    }

    @Test
    public void contextActionsAreMergedAndFirstDefaultWins() {
        Action open = new AbstractAction("Öppna") {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            }
        };
        Action print = new AbstractAction("Skriv ut") {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            }
        };
        // The four providers give a single action with no default, a single action with a default,
        // null for both, and an empty list with a default.
        TestLookup.set(provider(Arrays.asList(open), null), provider(Arrays.asList(print), print),
                provider(null, null), provider(Collections.<Action>emptyList(), open));
        ContextActionDistributor distributor = new ContextActionDistributor();
        // The null list is skipped and the empty list adds nothing, so the merged list holds only
        // open and print.
        assertEquals(Arrays.asList(open, print), distributor.getAllActionsFor("kund"));
        // The default comes from the first provider that returns one (print), even though a later
        // provider offers open.
        assertSame(print, distributor.getDefaultActionFor("kund"));

        // The same distributor sees the new registration, so it is expected to query the lookup on
        // each call rather than keep the first result.
        TestLookup.set(provider(Arrays.asList(open), null));
        assertNull(distributor.getDefaultActionFor("kund"));
    }

    private static ContextActionProvider provider(List<Action> actions, Action defaultAction) {
        return new ContextActionProvider() {
            public List<Action> getActionsFor(Object context) {
                return actions;
            }

            public Action getDefaultActionFor(Object context) {
                return defaultAction;
            }
        };
    }

    @Test
    public void invoiceEventsReachEveryListener() {
        List<String> received = new ArrayList<>();
        InvoiceActionListener first = (invoice, event) -> received.add("1:" + invoice.getName() + ":" + event);
        InvoiceActionListener second = (invoice, event) -> received.add("2:" + invoice.getName() + ":" + event);
        TestLookup.set(first, second);
        new InvoiceEventDistributor().publishInvoiceChangeAction(new Invoice("F1001"), InvoicingEvent.CHANGED);
        // Both listeners receive the same invoice and event, in the order they were registered.
        assertEquals(Arrays.asList("1:F1001:CHANGED", "2:F1001:CHANGED"), received);
    }

    @Test
    public void nodeFiltersAreSortedAndCountOnlyFromTwo() {
        LedgerInvoiceNodeFilterDistributor ledger = new LedgerInvoiceNodeFilterDistributor();
        SkvPaymentApplicationNodeFilterDistributor skv = new SkvPaymentApplicationNodeFilterDistributor();
        LedgerFilter unpaid = new LedgerFilter("Obetalda"), all = new LedgerFilter("Alla");
        SkvFilter late = new SkvFilter("Sena"), open = new SkvFilter("Öppna");
        TestLookup.set(unpaid, open);
        // A single filter of a type does not count; hasFilters is expected to be true only from
        // two filters up.
        assertFalse(ledger.hasFilters());
        assertFalse(skv.hasFilters());

        TestLookup.set(unpaid, all, open, late);
        assertEquals(Arrays.asList(all, unpaid), ledger.getFilters());
        // The names sort by String.compareTo, so "Sena" comes before "Öppna" because 'S' has a
        // lower code than 'Ö'.
        assertEquals(Arrays.asList(late, open), skv.getFilters());
        assertTrue(ledger.hasFilters());
        assertTrue(skv.hasFilters());
    }

    @Test
    public void subEditorPanelsAreFreshForTheMatchingEntity() {
        CustomerSubPanel prototype = new CustomerSubPanel();
        TestLookup.set(prototype);
        List<SubEditorPanel<Customer>> panels = SubEditorPanelProvider.getPanels(new Customer("Anna AB"), true);
        assertEquals(1, panels.size());
        CustomerSubPanel panel = (CustomerSubPanel) panels.get(0);
        // Each call is expected to give a new panel of the registered class, not the registered
        // instance itself.
        assertNotSame(prototype, panel);
        assertEquals("Anna AB", panel.getName());
        assertTrue(panel.isEditable());
        // The calls are expected in this order: initialize, then the model update, then the view
        // update.
        assertEquals(Arrays.asList("initialize", "model", "view"), panel.calls);
        assertNotNull(panel.getIcon());
        // The registered panel does not accept an Invoice, so no panel is returned for it.
        assertTrue(SubEditorPanelProvider.getPanels(new Invoice("F1"), true).isEmpty());
    }

    @Test
    public void comparatorPutsIndexedPanelsFirstThenNames() {
        List<Panel> panels = new ArrayList<>(Arrays.asList(new Panel("b", null), new Panel("Y", 2),
                new Panel("x", 2), new Panel("A", null), new Panel("z", 1)));
        Collections.sort(panels, new ModulePropertyPanelProviderComparator());
        List<String> names = new ArrayList<>();
        for (Panel panel : panels) {
            names.add(panel.getName());
        }
        // Indexed panels come first in ascending index order (z at 1, then x and Y at 2), and the
        // rest follow by name. Equal indexes and missing ones fall back to names compared without
        // case, which is why "x" comes before "Y" and "A" before "b".
        assertEquals(Arrays.asList("z", "x", "Y", "A", "b"), names);
    }

    @Test
    public void propertyPanelTellsListenersOfDirtyChanges() throws Exception {
        Panel<Customer> panel = new Panel<>("Kund", null);
        List<Boolean> states = new ArrayList<>();
        panel.addModulePropertyPanelListener(states::add);
        JTextField field = new JTextField();
        field.getDocument().addDocumentListener(panel.new FieldDocumentListener());
        // Both setText calls mark the panel dirty, but the listener list later holds a single
        // true, so listeners are told only when the state changes.
        field.setText("12");
        field.setText("13");
        // Waiting for an empty task on the event thread lets any notifications already posted
        // there run before the assertions.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(panel.isDirty());
        panel.updateEntity();
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(panel.isDirty());
        assertEquals(Arrays.asList(true, false), states);
    }

    @Test
    public void propertyPanelChecksIntegerDecimalAndLuhnEntries() {
        Panel<Customer> panel = new Panel<>("Kund", null);
        JTextField field = new JTextField();
        JLabel warning = new JLabel();

        // The space used as a thousands separator is expected to be accepted in an integer.
        field.setText("12 000");
        panel.handleIntegerValidation(field, warning);
        assertFalse(warning.isVisible());
        field.setText("12,5");
        panel.handleIntegerValidation(field, warning);
        assertTrue(warning.isVisible());
        assertEquals(LAFProperties.ERROR_FOREGROUND_COLOR, field.getForeground());
        assertEquals("Får bara innehålla heltal", field.getToolTipText());

        // The same "12,5" passes the decimal check with its comma separator, and the warning
        // tooltip is cleared again.
        panel.handleDoubleValidation(field, warning);
        assertFalse(warning.isVisible());
        assertNull(field.getToolTipText());
        field.setText("12,5 kr");
        panel.handleDoubleValidation(field, warning);
        assertTrue(warning.isVisible());

        field.setText("556036-0793");
        // With the hyphen skipped, doubling every second digit from the right of 5560360793 gives
        // digit sums that total 40, a multiple of 10, so the number passes; ending in 4 gives 41
        // and fails.
        panel.handleLuhnNumberValidation(field, warning);
        assertFalse(warning.isVisible());
        field.setText("556036-0794");
        panel.handleLuhnNumberValidation(field, warning);
        assertTrue(warning.isVisible());
        assertNotNull(panel.getLuhnNumberWarningHandler().getIcon());
        // A blank entry is expected to hide the warning rather than count as an invalid number.
        field.setText(" ");
        panel.handleLuhnNumberValidation(field, warning);
        assertFalse(warning.isVisible());
    }
}
