/*
 * Checks how ConfigurationServiceImpl looks up values over plain Properties. A provider activated
 * under a name overrides the base value of a key until it is deactivated by that name, and a
 * comma-separated value comes back as a list.
 */
package pl.edu.sybeto.yadda.services.configuration.impl;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

public class ConfigurationServiceImplTest {

    @Test
    public void activeProviderWinsUntilDeactivated() throws Exception {
        ConfigurationServiceImpl service = new ConfigurationServiceImpl();
        Properties props = new Properties();
        props.setProperty("search/itemsPerPage", "10");
        service.setParameters(props);
        ProfileConfigProvider session = new ProfileConfigProvider();
        session.setValue("search/itemsPerPage", "50");

        // Activated as SESSION, the provider's 50 hides the base 10; deactivating SESSION brings
        // 10 back.
        service.activateProvider("SESSION", session);
        assertEquals("50", service.getParameter("search/itemsPerPage"));
        service.deactivateProvider("SESSION");
        assertEquals("10", service.getParameter("search/itemsPerPage"));
    }

    @Test
    public void multiValuedParameterIsSplitAtCommas() throws Exception {
        ConfigurationServiceImpl service = new ConfigurationServiceImpl();
        Properties props = new Properties();
        props.setProperty("reporting/recipient", "a@example.org, b@example.org");
        service.setParameters(props);
        // The space after the comma is dropped, giving exactly two entries in their written order.
        assertEquals(Arrays.asList("a@example.org", "b@example.org"), service.getParameters("reporting/recipient"));
    }
}
