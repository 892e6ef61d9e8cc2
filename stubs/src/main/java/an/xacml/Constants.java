// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml;

import java.net.URI;

/** XML Schema data type identifiers used by XACML. */
public final class Constants {

    private Constants() {
    }

    private static final String XS = "http://www.w3.org/2001/XMLSchema#";

    public static final URI TYPE_STRING = URI.create(XS + "string");
    public static final URI TYPE_BOOLEAN = URI.create(XS + "boolean");
    public static final URI TYPE_INTEGER = URI.create(XS + "integer");
    public static final URI TYPE_DOUBLE = URI.create(XS + "double");
    public static final URI TYPE_DATE = URI.create(XS + "date");
    public static final URI TYPE_TIME = URI.create(XS + "time");
    public static final URI TYPE_DATETIME = URI.create(XS + "dateTime");
    public static final URI TYPE_ANYURI = URI.create(XS + "anyURI");
}
