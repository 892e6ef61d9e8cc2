package pl.edu.sybeto.yadda.aas.retrievers;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import an.xacml.ExtendedRequest;
import an.xacml.IndeterminateException;
import an.xacml.policy.AttributeValue;

/** Reads subject attribute values out of an XACML request. */
public final class AttributeRetrieverHelper {

    /** The attribute read when none is named. */
    public static final URI SUBJECT_ID = URI.create("urn:oasis:names:tc:xacml:1.0:subject:subject-id");

    private AttributeRetrieverHelper() {
    }

    /**
     * The text values of a subject attribute.
     *
     * @param attributeId attribute to read, null for subject-id
     * @param mustBePresent whether a request without the attribute is an error
     * @param log logger for the outcome
     * @param distinct whether repeated values are dropped
     */
    public static List<String> getFieldsFromRequest(ExtendedRequest request, URI attributeId, boolean mustBePresent,
            Logger log, boolean distinct) throws IndeterminateException {
        // A null attributeId falls back to subject-id, so callers that pass null always read the
        // subject's id.
        URI id = attributeId != null ? attributeId : SUBJECT_ID;
        List<String> result = new ArrayList<String>();
        for (AttributeValue value : request.getAttributeValues("subject", id)) {
            // String.valueOf turns a null value into the text "null" instead of skipping it.
            String text = String.valueOf(value.getValue());
            // With distinct set, the first occurrence is kept and request order is preserved. The
            // contains check is linear, so the cost grows with the square of the value count.
            if (!distinct || !result.contains(text)) {
                result.add(text);
            }
        }
        // No values gives an empty list rather than an error, unless mustBePresent is set.
        if (result.isEmpty() && mustBePresent) {
            throw new IndeterminateException("No subject attribute " + id + " in request");
        }
        log.debug("subject attribute " + id + ": " + result);
        return result;
    }
}
