// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xml;

/** A value could not be mapped to an XML data type. */
public class XMLDataTypeMappingException extends Exception {

    private static final long serialVersionUID = 1L;

    public XMLDataTypeMappingException(String message, Throwable cause) {
        super(message, cause);
    }
}
