/*
 * Checks the command-line helper's choice of Spring context and its session handling against the
 * secured test descriptor. The cli helper parses arguments with the same option names the helper
 * reads. An explicit -t path must be returned unchanged. Without -t the default context is loaded,
 * and maintainSession must refuse a session that has no login.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.Options;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CommonContextHelperTest {

    /**
     * Declares t, u, pass and i, each taking one argument, and parses them with GnuParser; an
     * empty argument list gives a command line with no options set.
     */
    private static CommandLine cli(String... args) throws Exception {
        Options options = new Options();
        options.addOption("t", true, "context");
        options.addOption("u", true, "login");
        options.addOption("pass", true, "password");
        options.addOption("i", true, "ip");
        return new GnuParser().parse(options, args);
    }

    @Test
    public void securedRepositoryWithoutLoginIsRefusedWhenAnonymousAccessIsNotAllowed() throws Exception {
        // An explicit -t value is returned as the context path without change.
        assertEquals("x.xml", CommonContextHelper.pickContextPath(cli("-t", "x.xml")));
        // Points the descriptorLocation system property at the test descriptor while the default
        // context is built; it is cleared in finally so later tests do not see it.
        System.setProperty("descriptorLocation", getClass().getResource(
                "/pl/edu/sybeto/yadda/service2/discover/test-descriptor.xml").toString());
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(CommonContextHelper.pickContextPath(cli()));
        try {
            // No -u option is given and the last argument is false, so maintainSession must answer
            // false.
            assertFalse(CommonContextHelper.maintainSession("test", cli(), context, false));
        } finally {
            context.close();
            System.clearProperty("descriptorLocation");
        }
    }
}
