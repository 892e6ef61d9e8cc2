/*
 * Collects the string names under which the application's components are registered, so callers
 * share one constant instead of repeating a literal. Each field is implicitly public, static and
 * final. Each is also a compile-time constant, so its string is copied into every class that uses
 * it when that class compiles, and a changed value needs those classes recompiled. The value, not
 * the constant name, is what counts, and casing varies between entries, for example "XML2DB"
 * against "searchModule".
 */
package pl.edu.sybeto.yadda.repo.utils;

public interface SpringBeans {

	/**
	 * The constant name and its value need not match: BEAN_MAPPER holds "XML2DB" and BEAN_IMPORT
	 * holds "XMLImport", so match on the value when looking for a bean elsewhere.
	 */
	public static final String BEAN_MAPPER = "XML2DB";
	public static final String BEAN_IMPORT = "XMLImport";
	public static final String BEAN_SEARCHER = "RepositorySearcher";
	public static final String BEAN_XML_REPOSITORY = "XMLRepository";
	public static final String BEAN_PARSER = "XMLParser";
	public static final String BEAN_XML_EXPORT = "XMLExport";
	public static final String BEAN_ID_GENERATOR_FACTORY = "IdGeneratorFactory";
	public static final String BEAN_REPO_ID_GENERATOR = "RepoIdGenerator";
	public static final String BEAN_REPOSITORY = "Repository";
	public static final String BEAN_INDEX_MANAGER = "IndexManager";
	public static final String BEAN_SEARCH_QUERY_XML_FACTORY = "SearchQueryXMLFactory";
	public static final String BEAN_SEARCH_FACTORY = "SearchFactory";
	public static final String BEAN_SYNCHRONIZER = "Synchronizer";
	public static final String BEAN_HIBERNATE_TEMPLATE = "HibernateTemplate";
	public static final String BEAN_TRANSACTION_MANAGER = "TransactionManager";
	/**
	 * The twelve data-access names from here to BEAN_KEYWORD_DAO each take the constant's suffix
	 * in upper-camel case with a DAO ending, for example BEAN_LICENSE_DEF_DAO holds
	 * "LicenseDefDAO".
	 */
	public static final String BEAN_CATEGORY_CLASS_DAO = "CategoryClassDAO";
	public static final String BEAN_CATEGORY_DAO = "CategoryDAO";
	public static final String BEAN_CONTRIBUTOR_DAO = "ContributorDAO";
	public static final String BEAN_HIERARCHY_CLASS_DAO = "HierarchyClassDAO";
	public static final String BEAN_IDENTIFIER_CLASS_DAO = "IdentifierClassDAO";
	public static final String BEAN_IDENTIFIER_DAO = "IdentifierDAO";
	public static final String BEAN_INSTITUTION_DAO = "InstitutionDAO";
	public static final String BEAN_PERSON_DAO = "PersonDAO";
	public static final String BEAN_LEVEL_DAO = "LevelDAO";
	public static final String BEAN_LICENSE_DEF_DAO = "LicenseDefDAO";
	public static final String BEAN_ELEMENT_DAO = "ElementDAO";
	public static final String BEAN_KEYWORD_DAO = "KeywordDAO";

	/**
	 * Dao holder for templated data access
	 */
	public static final String BEAN_DAO_HOLDER = "DAOHolder";
	/**
	 * User preferend service
	 */
	public static final String BEAN_USER_PREFS = "userPreferencesSB";

	/**
	 * From here the values mix upper-camel ("ArchiveFacadeSmpl") and lower-camel ("searchModule")
	 * spellings, and the exact spelling, case included, must be kept.
	 */
	public static final String BEAN_ARCHIVE_FACADE = "ArchiveFacadeSmpl";
	/**
	 * The value does not follow the constant name: BEAN_COLLECTION_2_INDEX holds
	 * "collectionIndexMapping".
	 */
	public static final String BEAN_COLLECTION_2_INDEX = "collectionIndexMapping";
	public static final String BEAN_COLLECTION_INDEX_ADMIN = "collectionIndexAdmin";
	public static final String BEAN_REINDEX_ELEMENTS_HARVESTER = "reindexElementsHarvester";
	public static final String BEAN_SEARCH_MODULE = "searchModule";
	public static final String BEAN_MESSAGE_SOURCE = "messageSource";

	/**
	 * Journal list controller
	 */
	public static final String BEAN_JOURNAL_LIST_CONTROLLER = "journalListController";

	/**
	 * Login service
	 */
	public static final String BEAN_LOGIN_HANDLER = "loginSB";

	/**
	 * Book Publisher list controller
	 */
	public static final String BEAN_BOOK_PUBLISHER_LIST_CONTROLLER = "bookPublisherListController";
	/**
	 * Article publisher list controller
	 */
	public static final String BEAN_PUBLISHER_LIST_CONTROLLER = "publisherListController";
	/**
	 * Scientific institution intity list controller
	 */
	public static final String BEAN_SCI_INSTITUTION_ENTITY_LIST_CONTROLLER = "scientificInstitutionEntityListController";
	/**
	 * Article authors list controller
	 */
	public static final String BEAN_ARTICLE_AUTHORS_LIST_CONTROLLER = "articleAuthorsListController";
	/**
	 * Authors list controller
	 */
	public static final String BEAN_AUTHORS_LIST_CONTROLLER = "authorsListController";
	/**
	 * Book authors list controller
	 */
	public static final String BEAN_BOOK_AUTHORS_LIST_CONTROLLER = "bookAuthorsListController";
	/**
	 * Work authors list controller
	 */
	public static final String BEAN_WORK_AUTHORS_LIST_CONTROLLER = "workAuthorsListController";
	/**
     * Creator list controller
     */
    public static final String BEAN_CREATOR_LIST_CONTROLLER = "creatorListController";
    /**
     * Element list controller
     */
    public static final String BEAN_ELEMENT_LIST_CONTROLLER = "elementListController";
    /**
     * Hierarchy list controller
     */
    public static final String BEAN_HIERARCHY_LIST_CONTROLLER = "hierarchyListController";
    /**
     * Identifier list controller
     */
    public static final String BEAN_IDENTIFIER_LIST_CONTROLLER = "identifierListController";
    /**
     * Institution list controller
     */
    public static final String BEAN_INSTITUTION_LIST_CONTROLLER = "institutionListController";
    /**
     * Role dictionary
     */
    public static final String BEAN_ROLE_DICTIONARY = "roleDictionary";
    /**
     * Person list controller
     */
    public static final String BEAN_PERSON_LIST_CONTROLLER = "personListController";
    /**
     * Subscriber list controller
     */
    public static final String BEAN_SUBSCRIBER_LIST_CONTROLLER = "subscriberListController";  
    /**
     * AAS service for creating and retrieving sessions
     */
    public static final String BEAN_AAS_SESSION_SERVICE = "AasSessionService";
    /**
     * Top panel controller
     */
    public static final String BEAN_PANEL_CONTROLLER = "panelController";
    /**
     * Bean for holding assertion
     */
    public static final String BEAN_ASSERTION_HOLDER = "assertionHolder";
    /**
     * Spring Bean for client CAS
     */
    public static final String BEAN_CLIENT_SECURITY_SERVICE = "clientSecurityService";
    /**
     * Statistics facade
     */
    public static final String BEAN_STAT_FACADE = "StatFacade";
    
    /**
     * Error handler
     */
	public static final String BEAN_ERROR_HANDLER = "errorHandler";
	/**
	 * Catalog DAO repository
	 */
	public static final String BEAN_CATALOG_DAO_REP = "CatalogDAORep";
	
	/**
	 * The three facade names here, browserFacade, searcherFacade and catalogFacade, are
	 * lower-camel, while the update-process names below are upper-camel.
	 */
	public static final String BEAN_BROWSER_FACADE = "browserFacade";
	
	public static final String BEAN_SEARCHER_FACADE = "searcherFacade";
	
	public static final String BEAN_CATALOG_FACADE = "catalogFacade";
	
	public static final String BEAN_BWMETA_READER_FACTORY = "bwmetaReaderFactory";
	
	/**
	 * These three update-process names share most of their words, so choose by the full value:
	 * DateRangeElementUpdateProcess, UpdateRequestProcessProxy and
	 * UpdateRequestElementUpdateProcess are distinct names.
	 */
	public static final String BEAN_DATE_RANGE_ELEMENT_UPDATE_PROCESS = "DateRangeElementUpdateProcess";
	
	public static final String BEAN_UPDATE_REQUEST_PROCESS_PROXY = "UpdateRequestProcessProxy";
	
	public static final String BEAN_UPDATE_REQUEST_ELEMENT_UPDATE_PROCESS = "UpdateRequestElementUpdateProcess";
    
    /**
     * browserService and browserConfigurable are separate names from browserFacade above, even
     * though all three share the browser prefix.
     */
    public static final String BEAN_BROWSER_SERVICE = "browserService";
    
    public static final String BEAN_BROWSER_CONFIGURABLE = "browserConfigurable";
    
    /**
     * objectDAO and recordDAO are lower-camel, unlike the upper-camel DAO names near the top, so
     * these two do not follow that earlier pattern.
     */
    public static final String BEAN_OBJECT_DAO = "objectDAO";
    
    public static final String BEAN_RECORD_DAO = "recordDAO";
}
