/*
 * Defines the string keys shared by code that reads and writes process parameters and results, so
 * that each key has one spelling. Each value is the literal key text, and a Java name does not
 * always match its value.
 */
package pl.edu.sybeto.yadda.process.harvester;

/**
 * Interface fields are implicitly public, static and final, so each key is a compile-time constant
 * that javac copies into calling classes; changing a value means rebuilding those callers too.
 */
public interface Constants {
	
	public String PROCESSING_STATS = "PROCESSING_STATS";
	/**
	 * The key text is singular, so stored results are found only under "PROCESSING_RESULT".
	 */
	public String PROCESSING_RESULTS = "PROCESSING_RESULT";
	
	public String LAST_CLEAN_OBJECT_TIMESTAMP = "LAST_CLEAN_OBJECT_TIMESTAMP";
	
	public String PARAM_FROM = "from";
	public String PARAM_TO = "to";
	public String PARAM_MATERIALIZE_VIEWS = "materializeViews";
	public String PARAM_LAZY_MATERIALIZE_VIEWS = "lazyMaterializeViews";
	public String PARAM_MARK_VIEWS_AS_READY = "markViewsAsReady";
	public String PARAM_FORCE_RECREATE = "forceRecreate";
	public String PARAM_DISABLE_AGGREGATIONS_DURING_REBUILD = "disableAggregations";
	public String PARAM_FORCE_CUTOFF_DATE = "cutoffDate";
	public String PARAM_NO_HISTORY_WHEN_DELETE = "noHistoryWhenDelete";
	public String PARAM_HIERARCHY_NEEDS_REFRESH = "hierarchyNeedsRefresh";
	public String PARAM_FORCE_PROCESS_ALL = "forceProcessAll";
	public String PARAM_PROCESS_KEYWORDS = "processKeywords";
	public String PARAM_PROCESS_CHILDREN = "processChildren";
	public String PARAM_ONLY_PREPROCESSED = "onlyPreprocessed";
	public String PARAM_SKIP_BUILDING_ID_BAG = "skipBuildingIdBag";
	public String PARAM_PROCESS_CONTRIBUTOR_INSTITUTIONS = "processContributorInstitutions";
	public String PARAM_PROCESSED_BUFFER = "processedBuffer";
	public String PARAM_INDEX_NAME = "indexName";
	public String PARAM_TAGS = "tags";
	public String PARAM_COLLECTION = "collection";
	
	/**
	 * These license keys and the two keys below use underscored lower-case text rather than camel
	 * case, so callers should use the constants rather than retype the names.
	 */
	public String PARAM_PROCESS_LICENSE_CONFIG_LOC = "license_config_loc";
	public String PARAM_PROCESS_LICENSE_CONFIG_CONTENT = "license_config_content";
	public String PARAM_PROCESS_LICENSE_CONFIG = "license_config_parsed";
	
	public String PARAM_PROCESSED_THERESHOLD = "processed_thereshold";
	
	public String PARAM_DISABLE_INDEX_FULLTEXT = "disable_index_fulltext";

	
	public String PARAM_FULL_KEYWORDS_REPLACE = "fullKeywordsReplace";
	public String PARAM_OPTIMIZED_KEYWORDS_REPLACE = "optimizedKeywordsReplace";
	
	public String PARAM_PROCESS_LICENSES = "processLicenses";
	/**
	 * These four keys carry the login name, password, client IP and domain.
	 */
	public String PARAM_AUTH_LOGIN = "login";
	public String PARAM_AUTH_PASSWORD = "password";
	public String PARAM_AUTH_IP = "client_ip";
	public String PARAM_AUTH_DOMAIN = "domain";
	public String PARAM_INDEX_MANAGE_OPTIMIZE = "optimize";
	public String PARAM_ONLY_PACKS_IMPORTER_MANAGED = "processOnlyManagedByPacksImporter";
	
	public String PARAM_INIT_CLEAR_INDEXES = "initClearIndexes";
}
