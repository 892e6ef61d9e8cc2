// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.log;

/** The log configuration could not be applied. */
public class LogInitializationException extends Exception {

    private static final long serialVersionUID = 1L;

    public LogInitializationException(String message) {
        super(message);
    }
}
