/*
 * Builds a ServiceDiscoverer on the test descriptor and checks its reported state and service
 * lookup. The descriptor is secured and not updated, and a known service name gives the same
 * object on every call. A name the descriptor does not define raises ServiceNotDefinedException.
 */
package pl.edu.sybeto.yadda.remoting.discover;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ServiceDiscovererTest {

    /**
     * The descriptor URL must be set before afterPropertiesSet, which prepares the discoverer for
     * lookups.
     */
    private ServiceDiscoverer discoverer() throws Exception {
        ServiceDiscoverer discoverer = new ServiceDiscoverer();
        discoverer.setDescriptorUrl(getClass().getResource(
                "/pl/edu/sybeto/yadda/service2/discover/test-descriptor.xml").toString());
        discoverer.afterPropertiesSet();
        return discoverer;
    }

    @Test
    public void serviceIsConnectedOnceAndUnknownNamesAreReported() throws Exception {
        ServiceDiscoverer discoverer = discoverer();
        assertTrue(discoverer.isSecured());
        assertFalse(discoverer.isDescriptorUpdated());
        // Two lookups of the same name must return the identical instance, not two connections.
        assertSame(discoverer.getService("catalog"), discoverer.getService("catalog"));
        try {
            // "browse" is not defined by the test descriptor.
            discoverer.getService("browse");
            fail("ServiceNotDefinedException expected");
        } catch (ServiceDiscoverer.ServiceNotDefinedException e) {
            // the watchdog reports this per repository
        }
    }
}
