/*
 * Checks that the watchdog definitions in watchdog-test.xml load into a Spring bean factory with
 * the expected repositories and settings. Before each test, a fresh DefaultListableBeanFactory
 * reads the file, and after each test its singletons are destroyed. One test creates the
 * "watchdog" bean and reads its repository states. The other reads only the raw bean definition,
 * so connection properties and validators are checked without creating any repository.
 */
package pl.edu.sybeto.yadda.remoting.watchdog.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.ClassPathResource;

import pl.edu.sybeto.yadda.remoting.watchdog.IWatchdog;
import pl.edu.sybeto.yadda.remoting.watchdog.RepositoryState;

public class WatchdogBeanDefinitionParserTest {

    private DefaultListableBeanFactory factory;

    @Before
    public void load() {
        // A new factory for each test means the watchdog singleton created by one test is never
        // seen by the next.
        factory = new DefaultListableBeanFactory();
        new XmlBeanDefinitionReader(factory).loadBeanDefinitions(
                new ClassPathResource("pl/edu/sybeto/yadda/remoting/watchdog/configuration/watchdog-test.xml"));
    }

    @After
    public void close() {
        // getBean in the first test creates singletons, and destroying them here runs their Spring
        // destroy callbacks before the next test loads a new factory.
        factory.destroySingletons();
    }

    @Test
    public void watchdogHoldsBothConfiguredRepositories() {
        // The states are checked by position, so the configured order must be kept: "main" at
        // index 0 and "mirror" at index 1.
        List<RepositoryState> states = ((IWatchdog) factory.getBean("watchdog")).getWatchedRepositories();
        assertEquals(2, states.size());
        assertEquals("main", states.get(0).getId());
        assertEquals("Main repository", states.get(0).getDescription());
        assertTrue(states.get(0).isMonitoringEnabled());
        assertEquals("mirror", states.get(1).getId());
        assertFalse(states.get(1).isMonitoringEnabled());
    }

    @Test
    public void repositoryConnectionSettingsAndValidatorsAreParsed() {
        // The definition still holds unresolved values, and each entry of the repositories list is
        // a BeanDefinitionHolder for an inner bean, not a created repository.
        List<?> repositories = (List<?>) factory.getBeanDefinition("watchdog").getPropertyValues()
                .getPropertyValue("repositories").getValue();
        BeanDefinition main = ((BeanDefinitionHolder) repositories.get(0)).getBeanDefinition();
        // The connection settings are gathered into one Properties value, so each setting is read
        // by key rather than as a separate bean property.
        Properties properties = (Properties) main.getPropertyValues().getPropertyValue("properties").getValue();
        assertEquals("file:target/no-such-descriptor.xml", properties.getProperty("descriptorLocation"));
        assertEquals("watcher", properties.getProperty("login"));

        List<?> validators = (List<?>) main.getPropertyValues().getPropertyValue("validators").getValue();
        assertEquals(2, validators.size());
        // Validators are plain BeanDefinition entries, not holders, so the cast differs from the
        // repository list. The second one is the catalog read validator carrying its sampleExtId.
        BeanDefinition catalogRead = (BeanDefinition) validators.get(1);
        assertEquals("pl.edu.sybeto.yadda.remoting.watchdog.impl.CatalogReadValidator", catalogRead.getBeanClassName());
        assertEquals("bwmeta1.element.sample", catalogRead.getPropertyValues().getPropertyValue("sampleExtId").getValue());
    }
}
