package pl.edu.sybeto.yadda.aas.saml.validator;

import org.joda.time.DateTime;
import org.opensaml.lite.saml2.core.Assertion;

/** Checks an assertion's validity window against a point in time. */
public final class AssertionValidatorHelper {

    /** Where a point in time lies against an assertion's validity window. */
    public enum AssertionDateTimeStatus {
        valid, notYetValid, expired, undefined
    }

    private AssertionValidatorHelper() {
    }

    /** NotBefore is inclusive, NotOnOrAfter exclusive; missing conditions give undefined. */
    public static AssertionDateTimeStatus checkDateTimeStatus(Assertion assertion, DateTime now) {
        // A window with neither bound set passes every check below and counts as valid.
        if (assertion == null || assertion.getConditions() == null || now == null) {
            return AssertionDateTimeStatus.undefined;
        }
        DateTime notBefore = assertion.getConditions().getNotBefore();
        DateTime notOnOrAfter = assertion.getConditions().getNotOnOrAfter();
        // This is checked before expiry, so a time before NotBefore reports notYetValid even if it
        // also lies at or past NotOnOrAfter.
        if (notBefore != null && now.isBefore(notBefore)) {
            return AssertionDateTimeStatus.notYetValid;
        }
        // A time exactly equal to NotOnOrAfter is already expired.
        if (notOnOrAfter != null && !now.isBefore(notOnOrAfter)) {
            return AssertionDateTimeStatus.expired;
        }
        return AssertionDateTimeStatus.valid;
    }
}
