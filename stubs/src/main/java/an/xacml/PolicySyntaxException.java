// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml;

/** A policy document is not a valid policy. */
public class PolicySyntaxException extends Exception {

    private static final long serialVersionUID = 1L;

    public PolicySyntaxException(String message) {
        super(message);
    }
}
