/*
 * Exercises BundleRegistry with bundles whose context comes from a classpath XML file and whose
 * configuration property feeds the bean. The first test checks that an exported bean is reachable
 * under its export name while its bundle is registered. It is gone after deregistration, and a
 * reference taken earlier then throws IllegalStateException. The second test checks that a second
 * bundle exporting an already used name is refused and does not replace the first bundle's bean.
 */
package pl.edu.sybeto.yadda.spring.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class BundleRegistryTest {

    @Test
    public void registersAndDeregistersExportedBeans() throws Exception {
        BundleRegistry registry = new BundleRegistry();
        // refresh is called on the registry before any bundle is registered.
        registry.refresh();
        Bundle bundle = new Bundle();
        bundle.setUrl("classpath:pl/edu/sybeto/yadda/spring/bundle/test-bundle.xml");
        // Exposes the bundle's greeting bean under the registry-wide name B:greeting.
        bundle.getExports().put("greeting", "B:greeting");
        bundle.getConfiguration().setProperty("greeting", "hello");
        registry.registerBundle("B", bundle);

        // the export is a proxy on the bundle's bean, through its interfaces
        Object exported = registry.getBean("B:greeting");
        assertTrue(exported instanceof ExportedBean);
        assertEquals("hello", ((CharSequence) exported).toString());
        // hello has 5 characters, so this call goes through the proxy to the bundle's bean.
        assertEquals(5, ((CharSequence) exported).length());

        registry.deregisterBundle("B");
        assertNull(registry.getBean("B:greeting"));
        // A reference held from before deregistration must throw IllegalStateException rather than
        // keep reaching the withdrawn bean.
        try {
            ((CharSequence) exported).length();
            fail("a withdrawn bean must not be reachable");
        } catch (IllegalStateException e) {
            // expected
        }
    }

    @Test
    public void sameExportNameFromTwoBundlesIsRejected() throws Exception {
        BundleRegistry registry = new BundleRegistry();
        registry.refresh();
        // Both bundles export greeting as shared and differ only in the configured text: A is
        // registered first, then B must fail.
        for (String name : new String[] {"A", "B"}) {
            Bundle bundle = new Bundle();
            bundle.setUrl("classpath:pl/edu/sybeto/yadda/spring/bundle/test-bundle.xml");
            bundle.getExports().put("greeting", "shared");
            bundle.getConfiguration().setProperty("greeting", name);
            if ("A".equals(name)) {
                registry.registerBundle(name, bundle);
            } else {
                try {
                    registry.registerBundle(name, bundle);
                    fail("duplicate export accepted");
                } catch (RuntimeException e) {
                    // expected
                }
            }
        }
        // After B's failed registration, shared still answers with A's configured text.
        assertEquals("A", registry.getBean("shared").toString());
    }
}
