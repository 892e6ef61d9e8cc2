package an.xacml.oblig;

import an.xacml.context.Response;
import an.xacml.policy.Obligation;
import an.xacml.policy.Obligations;

import java.util.ArrayList;
import java.util.List;

/**
 * Extract only obligations that are supported internally from an obligation set.
 * The extracted obligations are returned as a {@link java.util.List}.
 * <p>
 * Internal obligations are prefixed by a qualifier, to distinguish them from
 * normal obligations. The prefix is "aas-internal:".
 */
public class InternalObligationExtractor {
    /**
     * Extract obligations from decision result.
     * <p>
     * ATTENTION: Only the first entry of the result array is used.
     *            All other entries will be ignored
     *
     * @param respCtx decision result
     * @return Obligation extracted list
     */
    public static List<Obligation> extractInternalObligations(Response respCtx) {
        // Null is returned, not an empty list, when there is no response or no first result. Only
        // the result at index 0 is read.
        if (respCtx == null || respCtx.getResults() == null || respCtx.getResults()[0] == null) {
            return null;
        }
        return extractInternalObligations(respCtx.getResults()[0].getObligations());
    }

    /**
     * Extract obligations that start with prefix from the obligation set.
     * After extract the obligation is removed from the obligations.
     * <br/><br/>ATTENTION: The original obligations are modified; extracted entries are set to null.
     *
     * @param sourceObligations source obligation list
     * @return obligations which start with a known prefix
     */
    public static List<Obligation> extractInternalObligations(Obligations sourceObligations) {
        if (sourceObligations == null || sourceObligations.getAllObligations() == null) {
            return null;
        }
        List<Obligation> result = new ArrayList<Obligation>();
        for (int i = 0; i < sourceObligations.getAllObligations().length; i++) {
            // Obligations without an id are kept. The match is a case-sensitive prefix test on the
            // id's string form.
            if (sourceObligations.getAllObligations()[i].getObligationId() != null && sourceObligations.getAllObligations()[i].getObligationId().toString().startsWith(InternalObligationConstants.SUPPORTED_PREFIX)) {
                result.add(sourceObligations.getAllObligations()[i]);

                // Clearing the slot leaves the array length and loop index unchanged, so every
                // later entry is still visited. Readers of the source set afterwards must allow
                // null entries.
                sourceObligations.getAllObligations()[i] = null;
            }
        }
        return result;
    }
}
