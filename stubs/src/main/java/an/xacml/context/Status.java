// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.context;

import java.net.URI;

/** The status of a result: a status code and message. */
public class Status {

    public static final URI STATUS_OK = URI.create("urn:oasis:names:tc:xacml:1.0:status:ok");

    public static final URI STATUS_PROCESSING_ERROR = URI.create("urn:oasis:names:tc:xacml:1.0:status:processing-error");

    public static final Status OK = new Status(STATUS_OK, null);

    private final URI code;

    private final String message;

    public Status(URI code, String message) {
        this.code = code;
        this.message = message;
    }

    public URI getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
