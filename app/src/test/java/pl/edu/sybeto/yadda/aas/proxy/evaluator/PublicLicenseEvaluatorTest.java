/*
 * Evaluates objects that each carry one licence tag and no obligations. The public licence tag
 * must give PERMIT and the subscribers licence tag DENY.
 */
package pl.edu.sybeto.yadda.aas.proxy.evaluator;

import java.util.Collections;

import org.junit.Test;
import org.opensaml.lite.xacml.policy.ObligationType;

import pl.edu.sybeto.yadda.aas.proxy.evaluator.EvaluatorResult.Status;

import static org.junit.Assert.assertEquals;

/** The public licence needs no obligation: the object's licence tag alone decides. */
public class PublicLicenseEvaluatorTest {

    private final PublicLicenseEvaluator evaluator = new PublicLicenseEvaluator();

    /**
     * Wraps the tags in a context for object "obj-1" and returns only the status of the result.
     * The obligation list is always empty here.
     */
    private Status evaluate(String... tags) {
        return evaluator.evaluate(Collections.<ObligationType>emptyList(),
            new LicenseEvaluatorContext<String[]>("obj-1", tags)).getStatus();
    }

    @Test
    public void permitsObjectTaggedPublic() {
        assertEquals(Status.PERMIT, evaluate("license:aas.security.license.public"));
    }

    @Test
    public void deniesObjectWithOtherLicence() {
        assertEquals(Status.DENY, evaluate("license:aas.security.license.subscribers"));
    }
}
