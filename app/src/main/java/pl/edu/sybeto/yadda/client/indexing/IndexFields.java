/*
 * Defines the string names of the search index fields and a few fixed values, all as constants. It
 * also builds the name of a contributor-name field for an optional role. The base field is chosen
 * by whether normalized or unnormalized names are wanted. When a role is given, the base name and
 * the lowercased role are passed to IndexUtils.getFieldNameWithVariant.
 */
package pl.edu.sybeto.yadda.client.indexing;

import pl.edu.sybeto.yadda.service.search.indexing.IndexUtils;

public class IndexFields {
	
    public static final String F_NAMES = "names";
    public static final String F_DEF_NAME = "defName";
    public static final String F_DEF_DESCRIPTION = "defDescription";
    public static final String F_AUTHOR_COAUTHOR_NAME_SORT = "authorCoauthorNameSort";
    public static final String F_AUTHOR_COAUTHOR_NAME = "authorCoauthorName";
    public static final String F_AUTHOR_COAUTHOR_NAME_UNNORMALIZED = "authorCoauthorNameUnnormalized";
    public static final String F_AUTHOR_COAUTHOR_SERIALIZED = "authorCoauthorSerialized";
    public static final String F_CONTRIBUTOR_NAME = "contributorName";
    public static final String F_CONTRIBUTOR_NAME_UNNORMALIZED = "contributorNameUnnormalized";
    public static final String F_CONTRIBUTOR_ID = "contributorId";
    public static final String F_CONTRIBUTOR_FIRSTNAME_SURNAME = "contributorFirstnameSurname";
    public static final String F_CONTRIBUTOR_FIRSTNAME_SURNAME_UNNORMALIZED = "contributorFirstnameSurnameUnnormalized";
    public static final String F_LANGUAGE = "language";
    public static final String F_KEYWORD = "keyword";
    public static final String F_KEYWORD_EXACT = "keywordExact";
    public static final String F_IDENTIFIER = "identifier";
    public static final String F_HIERARCHY_LEVEL = "level";
    public static final String F_DATE_PUBLISHED = "published";
    public static final String F_LICENSE = "license";
    public static final String F_CONTENT_AVAILABLE = "contentAvailable";
    public static final String F_CONTENT_LICENSE = "contentLicense";
    public static final String F_TAG = "tag";
    public static final String F_REFERENCE = "reference";
    public static final String F_CATEGORIES = "categories";
    public static final String F_ALL = "all";
    public static final String F_ALL_METADATA_ONLY = "allMetadataOnly";
    public static final String F_JOURNAL_NAME = "journalName";
    public static final String F_JOURNAL_EXTID = "journalExtId";
    public static final String F_INSTITUTION_NAME = "institutionName";
    public static final String F_INSTITUTION_EXTID = "institutionExtId";
    public static final String F_ENTITY_NAME = "entityName";
    public static final String F_ENTITY_EXTID = "entityExtId";
    public static final String F_PUBLISHER_NAME = "publisherName";
    public static final String F_PUBLISHER_EXTID = "publisherExtId";
    public static final String F_ISBN = "isbn";
    /**
     * Unlike the other constants, these two end with a hyphen, so they read as prefixes to which
     * text is appended rather than as complete field names.
     */
    public static final String F_SIM_HIERARCHY_DUMP_ID_PREFIX = "hierarchyDumpId-";
    public static final String F_SIM_HIERARCHY_DUMP_NAME_PREFIX = "hierarchyDumpName-";
    public static final String F_PARENT_NAME = "parentName";
    public static final String F_PARENT_EXTID = "parentExtid";
    /**
     * The field name starts with an underscore, unlike the camel-case names above; the two V_
     * constants below hold values rather than field names.
     */
    public static final String F_TYPE = "_type";
    public static final String V_TYPE_ELEMENT = "element";
    public static final String V_TYPE_INSTITUTION = "institution";
    
	/**
	 * Delegates with normalized set to true, so one-argument callers always get the normalized
	 * contributor-name field or its role variant.
	 */
	public static final String getFieldForContributorNameWithRole(String role) {
		return getFieldForContributorNameWithRole(role, true);
	}
	/**
	 * A null role returns the base field unchanged. Example: role null and normalized false gives
	 * "contributorNameUnnormalized".
	 */
	public static final String getFieldForContributorNameWithRole(String role, boolean normalized) {
		String basicField = normalized ? F_CONTRIBUTOR_NAME : F_CONTRIBUTOR_NAME_UNNORMALIZED;
		// The role is lowercased before it is passed on, so "Author" and "AUTHOR" lead to the same
		// variant field name.
		return role == null ? basicField : IndexUtils.getFieldNameWithVariant(basicField, role.toLowerCase());
	}

}
