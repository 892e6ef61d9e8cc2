// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xml;

/** XML could not be read or written. */
public class XMLGeneralException extends Exception {

    private static final long serialVersionUID = 1L;

    public XMLGeneralException(String message, Throwable cause) {
        super(message, cause);
    }
}
