package ble.support;

import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;

/** The default lookup in tests: the META-INF/services registrations plus what a test sets. */
public class TestLookup extends ProxyLookup {

    public TestLookup() {
        super(Lookups.metaInfServices(TestLookup.class.getClassLoader()));
    }

    public static void set(Object... instances) {
        ((TestLookup) Lookup.getDefault()).setLookups(Lookups.fixed(instances),
                Lookups.metaInfServices(TestLookup.class.getClassLoader()));
    }
}
