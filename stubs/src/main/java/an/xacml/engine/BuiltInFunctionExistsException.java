// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.engine;

/** Function registry lookup or registration failed. */
public class BuiltInFunctionExistsException extends Exception {

    private static final long serialVersionUID = 1L;

    public BuiltInFunctionExistsException(String message) {
        super(message);
    }
}
