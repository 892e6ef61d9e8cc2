// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.engine;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import an.xacml.policy.function.BuiltInFunction;
import an.xacml.policy.function.XACMLFunction;
import an.xacml.policy.function.XACMLFunctionProvider;

/**
 * Functions by identifier. Holds the engine's standard functions and the functions of the
 * function providers found on the class path (the project's combining algorithms and functions),
 * plus every function registered at run time.
 */
public final class FunctionRegistry {

    /** Provider classes loaded when present. */
    private static final String[] PROVIDERS = {
        "an.xacml.policy.function.StandardFunctions",
        "an.xacml.policy.function.YaddaCommonFunctions",
        "an.xacml.policy.function.YaddaCombiningAlgorithms",
        "an.xacml.policy.function.YaddaEvaluatableCombiningAlgorithms",
    };

    private static final FunctionRegistry INSTANCE = new FunctionRegistry();

    private final Map<URI, BuiltInFunction> functions = new ConcurrentHashMap<URI, BuiltInFunction>();

    private FunctionRegistry() {
        for (String name : PROVIDERS) {
            try {
                registerProvider(Class.forName(name));
            } catch (ClassNotFoundException e) {
                // provider not on the class path
            }
        }
    }

    public static FunctionRegistry getInstance() {
        return INSTANCE;
    }

    public BuiltInFunction lookup(URI id) throws BuiltInFunctionNotFoundException, IOException, ClassNotFoundException,
            BuiltInFunctionExistsException {
        BuiltInFunction f = functions.get(id);
        if (f == null) {
            throw new BuiltInFunctionNotFoundException("No function " + id);
        }
        return f;
    }

    /** Registers a function, replacing any under the same identifier. */
    public void register(BuiltInFunction function) {
        functions.put(function.getFunctionId(), function);
    }

    /** Registers every static method annotated with {@link XACMLFunction} of a provider class. */
    public void registerProvider(Class<?> provider) {
        if (provider.getAnnotation(XACMLFunctionProvider.class) == null) {
            return;
        }
        for (final Method m : provider.getDeclaredMethods()) {
            XACMLFunction ann = m.getAnnotation(XACMLFunction.class);
            if (ann == null || !Modifier.isStatic(m.getModifiers())) {
                continue;
            }
            m.setAccessible(true);
            for (final String id : ann.value()) {
                register(new MethodFunction(URI.create(id), m));
            }
        }
    }

    private static final class MethodFunction implements BuiltInFunction {

        private final URI id;

        private final Method method;

        MethodFunction(URI id, Method method) {
            this.id = id;
            this.method = method;
        }

        public URI getFunctionId() {
            return id;
        }

        public Object invoke(EvaluationContext ctx, Object[] params) throws Exception {
            try {
                return method.invoke(null, ctx, params);
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                throw t instanceof Exception ? (Exception) t : e;
            }
        }

        public Object[] getAllAttributes() {
            return null;
        }

        public Object getAttribute(Object key) {
            return null;
        }
    }
}
