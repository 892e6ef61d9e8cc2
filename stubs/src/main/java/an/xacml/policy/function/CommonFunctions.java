// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.policy.function;

import an.xacml.IndeterminateException;

/** Argument checks shared by functions. */
public final class CommonFunctions {

    private CommonFunctions() {
    }

    public static void checkArguments(Object[] params, int expected) throws IndeterminateException {
        if (params == null || params.length != expected) {
            throw new IndeterminateException("Expected " + expected + " parameters, but got "
                + (params == null ? 0 : params.length) + ".");
        }
    }

    /** Fails when the parameters or any of them are null. */
    public static void checkNull(Object[] params) throws IndeterminateException {
        if (params == null) {
            throw new IndeterminateException("Null parameters");
        }
        for (Object p : params) {
            if (p == null) {
                throw new IndeterminateException("Null parameter");
            }
        }
    }
}
