package pl.edu.sybeto.yadda.export;

/** Names of the BWMETA pack layout and of the catalog parts the exporters write. */
public final class BasicPackConstants {

    /** The catalog part holding an object's BWMETA 1 metadata. */
    public static final String BWMETA1_TYPE = "BWMETA1";

    /** Part types exported without the hierarchy views (children, ancestors, relations). */
    public static final String[] EXPORTED_NON_HIERARCHY_TYPES = { BWMETA1_TYPE };

    /** Directory of the BWMETA 1 metadata, one file per object. */
    public static final String FRAGMENTS_DIR = "fragments/";

    /** Directory of the other catalog parts: metadata/&lt;type&gt;/&lt;id&gt;. */
    public static final String METADATA_DIR = "metadata/";

    /** Prefix of the content files' archive addresses, kept as their paths in the pack. */
    public static final String ARCHIVE_PREFIX = "archive/";

    /**
     * Holds constants only. The directory names end with "/", so callers append file names with no
     * separator.
     */
    private BasicPackConstants() {
    }
}
