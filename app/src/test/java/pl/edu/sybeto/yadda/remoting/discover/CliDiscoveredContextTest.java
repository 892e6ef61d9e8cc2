/*
 * Loads the command-line Spring context that discovers its services from a descriptor, pointed at
 * the test descriptor through the descriptorLocation system property. The catalogFacade bean must
 * come out as a CatalogFacade. The property is cleared in finally, after the context is closed.
 */
package pl.edu.sybeto.yadda.remoting.discover;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.service2.catalog.impl.CatalogFacade;

public class CliDiscoveredContextTest {

    @Test
    public void cliContextGivesTheCatalogFacadeOfTheDescribedRepository() {
        System.setProperty("descriptorLocation", getClass().getResource(
                "/pl/edu/sybeto/yadda/service2/discover/test-descriptor.xml").toString());
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
                "classpath:pl/edu/sybeto/yadda/remoting/cli/cli-context-discovered.xml");
        try {
            // The bean is resolved from the described repository rather than declared with a fixed
            // class in the test.
            assertTrue(context.getBean("catalogFacade") instanceof CatalogFacade);
        } finally {
            context.close();
            System.clearProperty("descriptorLocation");
        }
    }
}
