/*
 * Boots the initializer from a PDP configuration and the XACML 2.0 policy schema, both taken from
 * the test classpath. It then sends requests that carry one subject-id attribute and reads the
 * decision of the first result. Each test gets a freshly booted initializer.
 */
package pl.edu.sybeto.yadda.aas;

import java.io.File;
import java.net.URI;

import org.junit.Before;
import org.junit.Test;

import an.xacml.Constants;
import an.xacml.ExtendedRequest;
import an.xacml.context.Decision;
import an.xacml.policy.AttributeValue;

import static org.junit.Assert.assertEquals;

/** The PDP booted by the initializer decides with a policy using the project's string-equal-ignore-case function. */
public class EnterpriseXACMLInitializerTest {

    /**
     * The standard XACML subject identifier, the attribute each request sets.
     */
    private static final URI SUBJECT_ID = URI.create("urn:oasis:names:tc:xacml:1.0:subject:subject-id");

    private EnterpriseXACMLInitializer initializer;

    @Before
    public void bootPdp() throws Exception {
        initializer = new EnterpriseXACMLInitializer();
        // Both locations are set as absolute file paths before init is called.
        initializer.setConfigFileLocation(path("/xacml/test-pdp-config.xml"));
        initializer.setPolicySchemaLocation(path("/xacml/access_control-xacml-2.0-policy-schema-os.xsd"));
        initializer.init();
    }

    /**
     * Turns a classpath resource into a file path. new File(URI) accepts only file URIs, so the
     * resource must lie in a directory, not inside a jar.
     */
    private static String path(String resource) throws Exception {
        return new File(EnterpriseXACMLInitializerTest.class.getResource(resource).toURI()).getAbsolutePath();
    }

    private Decision decide(String subject) throws Exception {
        ExtendedRequest request = new ExtendedRequest()
            .addAttribute("subject", SUBJECT_ID, AttributeValue.getInstance(Constants.TYPE_STRING, subject));
        // Only the first result is read, so each request is taken to yield at least one.
        return initializer.getPDP().evaluate(request).getResults()[0].getDecision();
    }

    @Test
    public void permitsSubjectMatchingIgnoringCase() throws Exception {
        // If the policy compares ignoring case, an upper-case subject shows that the comparison
        // took effect.
        assertEquals(Decision.Permit, decide("ADMIN"));
    }

    @Test
    public void deniesOtherSubject() throws Exception {
        assertEquals(Decision.Deny, decide("guest"));
    }
}
