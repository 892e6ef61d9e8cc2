// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.engine;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import an.config.ConfigElement;
import an.xacml.ExtendedRequest;
import an.xacml.IPDPInjectable;
import an.xacml.IndeterminateException;
import an.xacml.adapter.DataAdapter;
import an.xacml.context.Decision;
import an.xacml.context.Response;
import an.xacml.context.Result;
import an.xacml.context.Status;
import an.xacml.policy.AbstractPolicy;

/**
 * The policy decision point. Configuration: a PDP element with an optional
 * "policyCombiningAlgorithm" attribute (default deny-overrides) and DataStore child elements whose
 * "class" attribute names a {@link DataStore} (built with its ConfigElement constructor if it has
 * one). {@link #start()} loads the policies; {@link #evaluate} decides a request.
 */
public class PDP {

    private static final URI DEFAULT_ALGORITHM =
        URI.create("urn:oasis:names:tc:xacml:1.0:policy-combining-algorithm:deny-overrides");

    private final List<DataStore> dataStores = new ArrayList<DataStore>();

    private final URI combiningAlgorithm;

    private volatile AbstractPolicy[] policies = new AbstractPolicy[0];

    private PDP(URI combiningAlgorithm) {
        this.combiningAlgorithm = combiningAlgorithm;
    }

    public static PDP getInstance(ConfigElement config) throws Exception {
        String alg = config.getAttributeValueByName("policyCombiningAlgorithm");
        PDP pdp = new PDP(alg != null ? URI.create(alg) : DEFAULT_ALGORITHM);
        for (ConfigElement ds : config.getXMLElementsByName("DataStore")) {
            Class<?> clazz = Class.forName(ds.getAttributeValueByName("class"));
            DataStore store;
            try {
                Constructor<?> c = clazz.getConstructor(ConfigElement.class);
                store = (DataStore) c.newInstance(ds);
            } catch (NoSuchMethodException e) {
                store = (DataStore) clazz.newInstance();
            }
            pdp.addDataStore(store);
        }
        return pdp;
    }

    /** Adds a data store (for example one configured elsewhere); it gets this PDP if it wants it. */
    public void addDataStore(DataStore store) {
        if (store instanceof IPDPInjectable) {
            ((IPDPInjectable) store).setPdp(this);
        }
        dataStores.add(store);
    }

    public void start() throws Exception {
        reloadPolicies();
    }

    /** Loads the policies of every data store again. */
    public synchronized void reloadPolicies() throws Exception {
        List<AbstractPolicy> loaded = new ArrayList<AbstractPolicy>();
        for (DataStore store : dataStores) {
            for (DataAdapter da : store.load()) {
                AbstractPolicy p = (AbstractPolicy) da.getEngineElement();
                p.setOwnerPDP(this);
                loaded.add(p);
            }
        }
        policies = loaded.toArray(new AbstractPolicy[loaded.size()]);
    }

    public void shutdown() {
        for (DataStore store : dataStores) {
            store.shutdown();
        }
    }

    public Response evaluate(ExtendedRequest request) {
        EvaluationContext ctx = new EvaluationContext(request, this);
        Result result;
        try {
            result = (Result) FunctionRegistry.getInstance().lookup(combiningAlgorithm)
                .invoke(ctx, new Object[] {policies, null, null, null});
        } catch (IndeterminateException e) {
            result = new Result(Decision.Indeterminate, new Status(Status.STATUS_PROCESSING_ERROR, e.getMessage()), null, null);
        } catch (Exception e) {
            result = new Result(Decision.Indeterminate, new Status(Status.STATUS_PROCESSING_ERROR, String.valueOf(e)), null, null);
        }
        return new Response(new Result[] {result});
    }
}
