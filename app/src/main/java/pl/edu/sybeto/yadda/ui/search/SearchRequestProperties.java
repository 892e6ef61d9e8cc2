package pl.edu.sybeto.yadda.ui.search;

/**
 * Property names and values for narrowing searches to full-text availability.
 */
public interface SearchRequestProperties {
    public static final String REQUEST_PROPERTY_FULLTEXT_ONLY = "fulltextOnly";
    public static final String REQUEST_PROPERTY_FULLTEXT = "fulltext";

    /**
     * Access to files stored locally.
     */
    public static final String REQUEST_VALUE_LOCAL_ACCESS = "localaccess";
    /**
     * Files available from a remote website.
     */
    public static final String REQUEST_VALUE_REMOTE_WWW_SITE = "remotewwwsite";

    /**
     * Indicates that we would like to list files accessible in any way (either locally or on the www).
     */
    public static final String REQUEST_VALUE_ALL = "all";    
}
