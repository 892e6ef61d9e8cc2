// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import an.xacml.engine.AttributeRetriever;
import an.xacml.engine.EvaluationContext;
import an.xacml.policy.AttributeValue;

/**
 * Supplies subject attributes out of SAML attribute statements: the request cache map under
 * {@link #SAML_ATTRIBUTES_CACHE_KEY} holds attribute name to values (as the caller read them from
 * its assertion).
 */
public class SAMLObjectAttributeRetriever implements AttributeRetriever {

    public static final String SAML_ATTRIBUTES_CACHE_KEY = "SAML_ATTRIBUTES";

    public AttributeValue[] retrieveAttributeValues(EvaluationContext ctx, String category, URI attributeId, URI dataType)
            throws IndeterminateException {
        Map<?, ?> attrs = ctx.getRequest().getRequestCache().getCacheMap(SAML_ATTRIBUTES_CACHE_KEY);
        Object values = attrs == null || !"subject".equals(category) ? null : attrs.get(attributeId.toString());
        if (!(values instanceof List)) {
            return new AttributeValue[0];
        }
        List<AttributeValue> result = new ArrayList<AttributeValue>();
        try {
            for (Object v : (List<?>) values) {
                result.add(AttributeValue.getInstance(dataType, v));
            }
        } catch (Exception e) {
            throw new IndeterminateException("Bad SAML attribute value of " + attributeId, e);
        }
        return result.toArray(new AttributeValue[result.size()]);
    }
}
