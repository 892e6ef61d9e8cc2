/*
 * Fixed role and type strings for a contributor; Contributor stores its role trimmed and builds a
 * label key from it by prefixing.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * Some explicit constants for {@link Contributor}
 */
public abstract class ContributorConstants {
	/**
	 * With Contributor.getRoleAsLabelKey, a role set to ROLE_PUBLISHER yields the key
	 * "contributor.role.publisher".
	 */
	public static final String ROLE_PUBLISHER = "publisher";
	public static final String ROLE_AUTHOR = "author";
	public static final String ROLE_TRANSLATOR = "translator";
	public static final String ROLE_EDITOR = "editor";
	public static final String ROLE_REDACTOR = "redactor";
	public static final String ROLE_INTERLOCUTOR = "interlocutor";
	public static final String ROLE_EDITORIAL_OFFICE = "editorial-office";
	public static final String ROLE_LIBRARY = "library";
	public static final String ROLE_COAUTHOR = "coauthor";
	public static final String ROLE_REVIEWER = "reviewer";
	public static final String ROLE_UNKNOWN = "unknown";
	public static final String ROLE_ILLUSTRATOR = "illustrator";
	/**
	 * The TYPE_ values share this class with the roles, and Contributor.setRole accepts any
	 * string, so nothing shown keeps them apart.
	 */
	public static final String TYPE_INSTITUTION = "institution";
	public static final String TYPE_CREATOR = "creator";
	public static final String TYPE_SUBSCRIBER = "subscriber";
	public static final String TYPE_ISSUING_BODY = "issuing-body";
	public static final String ROLE_OTHER = "other";
}
