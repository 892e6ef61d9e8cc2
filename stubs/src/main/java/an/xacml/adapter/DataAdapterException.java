// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.adapter;

/** Policies could not be loaded or stored. */
public class DataAdapterException extends Exception {

    private static final long serialVersionUID = 1L;

    public DataAdapterException(String message) {
        super(message);
    }

    public DataAdapterException(String message, Throwable cause) {
        super(message, cause);
    }
}
