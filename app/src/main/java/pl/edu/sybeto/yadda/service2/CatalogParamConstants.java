/*
 * Shared names for catalog calls: tag prefixes that are followed by an id, part type names, and a
 * short hierarchy enum. CatalogDAOImpl turns prefixed tags back into ids by stripping the prefix,
 * and it picks a serializer by the type name of each part.
 */
package pl.edu.sybeto.yadda.service2;

/**
 * interface for all parameters of catalog methods
 * user of catalog can define any parameters but in some case user can want to
 * have parameters that are already defined here.
 *
 */
public interface CatalogParamConstants {

    public final static String TAGS = "tags";
    
    /**
     * Written as prefix plus id, for example "collection:" + extId. A bare "license:" is read by
     * the DAO as the public license.
     */
    public final static String TAG_COLLECTION_PREFIX = "collection:";
    public final static String TAG_LICENSE_PREFIX = "license:";
    public final static String TAG_PACK_NAME_PREFIX = "packname:";
    public final static String TAG_LEVEL_PREFIX = "level:";    
    /**
     * Unlike the other prefixes this one is upper case, and matching it with startsWith is
     * case-sensitive.
     */
    public final static String TAG_STATE = "STATE:";
    public final static String TAG_PROCESSED = "~processed";
    
    // Default types of object
    public final static String TYPE = "type";
    public final static String TYPES = "types";
    public final static String TYPE_XSTREAM = "XSTREAM";
    
    /**
     * Also the value of DEFAULT_TYPE. The DAO reads and writes this type through the bwmeta reader
     * and writer factories rather than XStream.
     */
    public final static String TYPE_BWMETA1 = "BWMETA1";
    public final static String TYPE_AALMETA1 = "AALMETA100";
    public final static String TYPE_REVIEWS = "REVIEWS";
    public final static String TYPE_REVIEWS_INDEX = "REVIEWS_INDEX";
    
    /**
     * The DAO still handles both V2 types through XStream.
     */
    @Deprecated
    public final static String TYPE_ELEMENT_CHILDREN2 = "ELEMENT_CHILDREN_V2";
    @Deprecated
    public final static String TYPE_ELEMENT_ANCESTORS2 = "ELEMENT_ANCESTORS_V2";

    /**
     * These V3 types have no branch of their own in CatalogDAOImpl, so they go through a custom
     * Serializer when one is registered, and XStream otherwise.
     */
    public final static String TYPE_ELEMENT_CHILDREN3 = "ELEMENT_CHILDREN_V3";
    public final static String TYPE_ELEMENT_ANCESTORS3 = "ELEMENT_ANCESTORS_V3";

    
    public final static String TYPE_ELEMENT_PROCESSING_STATUS = "PROCESSING_STATUS";
    public final static String TYPE_SECURITY_ENTRY = "dl.securityEntry";
    
    public final static String TYPE_JOURNAL_RELATIONS = "JOURNAL_RELATIONS";
    public final static String TYPE_LICENSE_RELATIONS = "LICENSE_RELATIONS";
    public final static String TYPE_OAI_RELATIONS = "OAI_RELATIONS";
    public final static String TYPE_LEVEL_RELATIONS = "LEVEL_RELATIONS";
    public final static String TYPE_SCIENTIFIC_RELATIONS = "SCIENTIFIC_RELATIONS";
    public final static String TYPE_BOOK_RELATIONS = "BOOK_RELATIONS";
    public final static String TYPE_BOOKLET_RELATIONS = "BOOKLET_RELATIONS";
    public final static String TYPE_CONFERENCE_RELATIONS = "CONFERENCE_RELATIONS";
    public final static String TYPE_REPORT_RELATIONS = "REPORT_RELATIONS";
    public final static String TYPE_DOWNTOP_RELATIONS = "DOWNTOP_RELATIONS";

    public final static String DEFAULT_TYPE = TYPE_BWMETA1;
    
    
    /**
     * The constant names are lower case, so name() and valueOf() work with strings such as
     * "journal".
     */
    public enum ShortHierarchy {
        journal,
        license,
        oai,
        scientific,
        book,
        booklet,
        conference,
        report;
    }
    public static final String PARAM_HIERARCHY = "hierarchy";
    
}
