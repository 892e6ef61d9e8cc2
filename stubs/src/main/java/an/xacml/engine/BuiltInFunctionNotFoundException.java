// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.engine;

/** Function registry lookup or registration failed. */
public class BuiltInFunctionNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public BuiltInFunctionNotFoundException(String message) {
        super(message);
    }
}
