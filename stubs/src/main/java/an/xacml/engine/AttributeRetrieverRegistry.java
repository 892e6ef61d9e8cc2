// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.engine;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Attribute retrievers, one registry per PDP plus a default one. */
public final class AttributeRetrieverRegistry {

    private static final AttributeRetrieverRegistry DEFAULT = new AttributeRetrieverRegistry();

    private static final Map<PDP, AttributeRetrieverRegistry> BY_PDP = new WeakHashMap<PDP, AttributeRetrieverRegistry>();

    private final List<AttributeRetriever> retrievers = new CopyOnWriteArrayList<AttributeRetriever>();

    private AttributeRetrieverRegistry() {
    }

    public static AttributeRetrieverRegistry getInstance() {
        return DEFAULT;
    }

    public static synchronized AttributeRetrieverRegistry getInstance(PDP pdp) {
        AttributeRetrieverRegistry r = BY_PDP.get(pdp);
        if (r == null) {
            r = new AttributeRetrieverRegistry();
            BY_PDP.put(pdp, r);
        }
        return r;
    }

    public void register(AttributeRetriever retriever) {
        if (!retrievers.contains(retriever)) {
            retrievers.add(retriever);
        }
    }

    public AttributeRetriever[] getAllAttributeRetrievers() {
        return retrievers.toArray(new AttributeRetriever[0]);
    }
}
