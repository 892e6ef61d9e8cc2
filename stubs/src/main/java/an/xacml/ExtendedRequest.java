// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import an.xacml.policy.AttributeValue;

/**
 * A decision request: attribute values per category ("subject", "resource", "action",
 * "environment") and a cache that functions share while the request is evaluated.
 */
public class ExtendedRequest {

    private final Map<String, Map<URI, List<AttributeValue>>> attributes = new HashMap<String, Map<URI, List<AttributeValue>>>();

    private final RequestCache requestCache = new RequestCache();

    public ExtendedRequest addAttribute(String category, URI attributeId, AttributeValue value) {
        Map<URI, List<AttributeValue>> byId = attributes.get(category);
        if (byId == null) {
            byId = new HashMap<URI, List<AttributeValue>>();
            attributes.put(category, byId);
        }
        List<AttributeValue> values = byId.get(attributeId);
        if (values == null) {
            values = new ArrayList<AttributeValue>();
            byId.put(attributeId, values);
        }
        values.add(value);
        return this;
    }

    /** Values of an attribute, empty when the request lacks it. */
    public List<AttributeValue> getAttributeValues(String category, URI attributeId) {
        Map<URI, List<AttributeValue>> byId = attributes.get(category);
        List<AttributeValue> values = byId == null ? null : byId.get(attributeId);
        return values == null ? Collections.<AttributeValue>emptyList() : values;
    }

    /** Attributes of a category by identifier (empty map when none). */
    public Map<URI, List<AttributeValue>> getAttributes(String category) {
        Map<URI, List<AttributeValue>> byId = attributes.get(category);
        return byId == null ? Collections.<URI, List<AttributeValue>>emptyMap() : byId;
    }

    public RequestCache getRequestCache() {
        return requestCache;
    }

    /** Named maps cached for the time of one evaluation. */
    public static class RequestCache {

        private final Map<Object, Map<?, ?>> maps = new HashMap<Object, Map<?, ?>>();

        public void setCacheMap(Object key, Map<?, ?> map) {
            if (map == null) {
                maps.remove(key);
            } else {
                maps.put(key, map);
            }
        }

        public Map<?, ?> getCacheMap(Object key) {
            return maps.get(key);
        }
    }
}
