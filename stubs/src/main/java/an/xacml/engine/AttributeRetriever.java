// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.engine;

import java.net.URI;

import an.xacml.IndeterminateException;
import an.xacml.policy.AttributeValue;

/** Supplies attribute values a request lacks. */
public interface AttributeRetriever {

    /** Values of the attribute, or an empty array when this retriever does not know it. */
    AttributeValue[] retrieveAttributeValues(EvaluationContext ctx, String category, URI attributeId, URI dataType)
        throws IndeterminateException;
}
