// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml;

/** Evaluation could not reach a decision. */
public class IndeterminateException extends Exception {

    private static final long serialVersionUID = 1L;

    public IndeterminateException(String message) {
        super(message);
    }

    public IndeterminateException(String message, Throwable cause) {
        super(message, cause);
    }
}
