package eu.quavaza.common;

/**
 * Various constants used in the annotation back end module
 *
 */
public class AnnotationConstants {
	/**
	 * namespaces of used vocabuaries
	 */
	public static final String NAMESPACE_DC = "http://purl.org/dc/elements/1.1/"; //$NON-NLS-1$
	/**
	 * Namespaces end in '#' or '/' so that a local name can be appended directly, e.g.
	 * NAMESPACE_RDF + "type".
	 */
	public static final String NAMESPACE_RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns#"; //$NON-NLS-1$
	public static final String NAMESPACE_OAC = "http://www.openannotation.org/ns/"; //$NON-NLS-1$
	/** namespace for nodes used in quavaza */
	public static final String NAMESPACE_QUAVAZA_RESOURCES = "http://quavaza.eu/"; //$NON-NLS-1$
	/** namespace for values used in quavaza */
	public static final String NAMESPACE_QUAVAZA_TYPES = "urn:quavaza:types:";
	public static final String NAMESPACE_XSD = "http://www.w3.org/2001/XMLSchema#";

	/** uris of properties used for annotation */
	public static final String URI_LANGUAGE = "language";
	/**
	 * These are bare local names with no namespace of their own, so each use has to join them to
	 * one of the namespaces above or write them after a prefix.
	 */
	public static final String URI_CREATED = "created";
	public static final String URI_VISIBILITY = "visibility";
	public static final String URI_TYPE = "type";
	public static final String URI_ACCESSIBLE_BY = "accessibleBy";
	public static final String URI_PUBLISHER = "publisher";
	public static final String URI_ANNOTATES = "annotates";
	public static final String URI_TITLE = "title";
	public static final String URI_STATE = "state";
	public static final String URI_CREATOR = "creator";
	public static final String URI_HAS_TARGET = "hasTarget";
	public static final String URI_HAS_PRIMARY_TARGET = "hasPrimaryTarget";
	public static final String URI_AGGREGATES = "aggregates";
	public static final String URI_MEMBER_OF = "memberOf";
	public static final String URI_CONTAINS_URI = "containsUri";

	/**
	 * prefixes of used vocabuaries
	 */
	public static final String PREFIX_DC = "dc"; //$NON-NLS-1$
	public static final String PREFIX_RDF = "rdf"; //$NON-NLS-1$
	public static final String PREFIX_OAC = "oac"; //$NON-NLS-1$
	public static final String PREFIX_EU = "eu"; //$NON-NLS-1$
	/**
	 * SPARQL_PREFIX below pairs each prefix with its namespace and ends every PREFIX line with the
	 * platform line separator, so the prolog text differs between systems but declares the same
	 * prefixes.
	 */
	public static final String PREFIX_XSD = "xsd"; //$NON-NLS-1$

	/**
	 * common prolog for SPARQL queries
	 */
	public static final String SPARQL_PREFIX = "PREFIX dc: <" + NAMESPACE_DC + ">" + System.getProperty("line.separator") + //$NON-NLS-1$
	  "PREFIX " + PREFIX_RDF + ": <" + NAMESPACE_RDF + ">" + System.getProperty("line.separator") + //$NON-NLS-1$
	  "PREFIX " + PREFIX_OAC + ": <" + NAMESPACE_OAC + ">" + System.getProperty("line.separator") + //$NON-NLS-1$
	  "PREFIX " + PREFIX_EU + ": <" + NAMESPACE_QUAVAZA_RESOURCES + ">" + System.getProperty("line.separator") + //$NON-NLS-1$
	  "PREFIX " + PREFIX_XSD + ": <" + NAMESPACE_XSD + ">" + System.getProperty("line.separator"); //$NON-NLS-1$

}
