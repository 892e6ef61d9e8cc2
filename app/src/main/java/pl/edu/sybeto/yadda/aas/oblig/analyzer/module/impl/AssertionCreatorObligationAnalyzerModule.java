/*
 * Obligation module that reports false from performAtPostprocessing and answers maintain with a
 * fresh assertion. Its issue instant and validity window come from the injected time provider;
 * nothing in the request is read, and the time provider must be set before maintain runs.
 */
package pl.edu.sybeto.yadda.aas.oblig.analyzer.module.impl;

import org.joda.time.DateTime;
import org.opensaml.lite.saml2.core.Assertion;
import org.opensaml.lite.saml2.core.impl.AssertionImpl;
import org.opensaml.lite.saml2.core.impl.ConditionsImpl;

import pl.edu.sybeto.yadda.aas.oblig.analyzer.AnalyzerResultObject;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.InternalObligationAnalyzerException;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.module.IInternalObligationAnalyzerModule;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.module.ObligationAnalyzerModuleRequest;
import pl.edu.sybeto.yadda.aas.timesync.IDateTimeProvider;

/** Creates a new assertion valid from now for a configured number of seconds. */
public class AssertionCreatorObligationAnalyzerModule implements IInternalObligationAnalyzerModule {

    private IDateTimeProvider dateTimeProvider;

    /**
     * Validity length in seconds, 3600 (one hour) unless set.
     */
    private int assertionTTLInSecs = 3600;

    @Override
    public boolean performAtPostprocessing() {
        return false;
    }

    @Override
    public AnalyzerResultObject maintain(ObligationAnalyzerModuleRequest request)
            throws InternalObligationAnalyzerException {
        // Reading the time once keeps the issue instant and notBefore equal and makes the window
        // exactly the TTL: with now at 12:00:00 and the default TTL, notOnOrAfter is 13:00:00.
        DateTime now = dateTimeProvider.getCurrentDateTime();
        Assertion assertion = new AssertionImpl();
        assertion.setIssueInstant(now);
        assertion.setConditions(new ConditionsImpl());
        assertion.getConditions().setNotBefore(now);
        assertion.getConditions().setNotOnOrAfter(now.plusSeconds(assertionTTLInSecs));
        return new AnalyzerResultObject(assertion);
    }

    public void setDateTimeProvider(IDateTimeProvider dateTimeProvider) {
        this.dateTimeProvider = dateTimeProvider;
    }

    public void setAssertionTTLInSecs(int assertionTTLInSecs) {
        this.assertionTTLInSecs = assertionTTLInSecs;
    }
}
