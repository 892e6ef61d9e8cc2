/*
 * String keys shared by the harvesting process: two names for the statistics and result entries,
 * and the parameter names read from a stream or process configuration, such as the from/to range,
 * view and rebuild switches, buffer, index, tags, collection and license settings.
 */
package pl.edu.sybeto.yadda.process.harvester;

public interface Constants {
    
    public final static String PROCESSING_STATS = "PROCESSING_STATS";
    /**
     * The value is the singular "PROCESSING_RESULT", so lookups must go through this constant
     * rather than a literal copied from its name.
     */
    public final static String PROCESSING_RESULTS = "PROCESSING_RESULT";
    
    // stream params
    public final static String PARAM_FROM = "from";
    /**
     * Paired with PARAM_FROM as the two ends of a range.
     */
    public final static String PARAM_TO = "to";
    
    public final static String PARAM_MATERIALIZE_VIEWS = "materializeViews";
    public final static String PARAM_MARK_VIEWS_AS_READY = "markViewsAsReady";
    public final static String PARAM_FORCE_RECREATE = "forceRecreate";
    public final static String PARAM_DISABLE_AGGREGATIONS_DURING_REBUILD = "disableAggregations";
    public final static String PARAM_FORCE_CUTOFF_DATE = "cutoffDate";
    
    public final static String PARAM_PROCESSED_BUFFER = "processedBuffer";
    public final static String PARAM_INDEX_NAME = "indexName";
    public final static String PARAM_TAGS="tags";
    public final static String PARAM_COLLECTION="collection";
    public final static String PARAM_PROCESS_LICENSE_CONFIG_LOC = "license_config_loc";
    public final static String PARAM_PROCESS_LICENSE_CONFIG_CONTENT = "license_config_content";
    public final static String PARAM_PROCESS_LICENSE_CONFIG = "license_config_parsed";
    public final static String PARAM_PROCESS_LICENSES = "processLicenses";
    
}
