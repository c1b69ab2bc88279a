/*
 * Checks DomainNode through a small Customer subclass. The node takes its name from the entity,
 * holds the entity in its lookup, has an icon and builds a property sheet by reflection on named
 * getters. After updateDomainObject it shows the new entity's values, and an unknown getter name
 * makes addProperty throw DomainNodeException.
 */
package ble.support.node;

import java.util.List;

import navet.domain.customer.Customer;

import org.junit.Test;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

import static org.junit.Assert.*;

public class DomainNodeTest {

    /**
     * Adds one getter-based property to those of the base class; replace only exposes the
     * protected updateDomainObject to the test.
     */
    static class CustomerNode extends DomainNode<Customer> {

        CustomerNode(Customer customer) {
            super(Children.LEAF, customer);
        }

        void replace(Customer customer) {
            updateDomainObject(customer);
        }

        @Override
        protected List<Node.Property> getProperties() {
            List<Node.Property> result = super.getProperties();
            addProperty(result, String.class, "getName", "copy");
            return result;
        }
    }

    @Test
    public void nodeShowsEntityInLookupNameIconAndSheet() throws Exception {
        Customer customer = new Customer("Anna AB");
        CustomerNode node = new CustomerNode(customer);
        assertEquals("Anna AB", node.getName());
        assertSame(customer, node.getLookup().lookup(Customer.class));
        assertNotNull(node.getIcon(0));
        Node.Property<?>[] properties = node.getPropertySets()[0].getProperties();
        // The sheet holds two properties; the first reads the customer's name, cannot be written
        // and is a Reflection bound to the customer object itself.
        assertEquals(2, properties.length);
        assertEquals("Anna AB", properties[0].getValue());
        assertFalse(properties[0].canWrite());
        assertSame(customer, ((DomainNode.Reflection) properties[0]).getBean());

        Customer renamed = new Customer("Bertil AB");
        node.replace(renamed);
        assertEquals("Bertil AB", node.getName());
        // After replace the lookup holds exactly one Customer and it is not the instance passed
        // in, while the name and the sheet show the new values.
        assertNotSame(renamed, node.getLookup().lookup(Customer.class));
        assertEquals(1, node.getLookup().lookupAll(Customer.class).size());
        assertEquals("Bertil AB", node.getPropertySets()[0].getProperties()[0].getValue());
    }

    @Test(expected = DomainNodeException.class)
    public void unknownGetterFails() {
        // Customer has no getMissing method, so building the property must throw rather than add
        // an entry.
        new CustomerNode(new Customer("Anna AB")).addProperty(new java.util.ArrayList<>(), String.class, "getMissing", "x");
    }
}
