package pl.edu.sybeto.yadda.client.browser.views.contributor;

/**
 * The contributor browse view: one row per contributor of an element. The field names are the
 * names of the {@link Fields} constants.
 */
public final class ContributorView {

    /**
     * Each constant is the name of its enum value, so renaming an enum value renames the stored
     * field.
     */
    public static final String FIELD_CONTRIBUTOR_ID = Fields.contributorId.name();
    public static final String FIELD_CONTRIBUTOR_MD5 = Fields.contributorMD5.name();
    public static final String FIELD_CONTRIBUTOR_TITLE = Fields.contributorTitle.name();
    public static final String FIELD_CONTRIBUTOR_FIRST_NAME = Fields.contributorFirstName.name();
    public static final String FIELD_CONTRIBUTOR_LAST_NAME = Fields.contributorLastName.name();
    public static final String FIELD_CONTRIBUTOR_FIRST_NAME_SORTKEY = Fields.contributorFirstName_sortkey.name();
    public static final String FIELD_CONTRIBUTOR_LAST_NAME_SORTKEY = Fields.contributorLastName_sortkey.name();
    public static final String FIELD_CONTRIBUTOR_ROLE = Fields.contributorRole.name();
    public static final String FIELD_LANGUAGE = Fields.language.name();

    private ContributorView() {
    }

    /** The fields of the view. */
    public enum Fields {
        contributorId, contributorMD5, contributorTitle, contributorFirstName, contributorLastName,
        /**
         * collectionExtId has no FIELD_ constant; Fields.collectionExtId.name() gives its name.
         */
        contributorFirstName_sortkey, contributorLastName_sortkey, contributorRole, language, collectionExtId
    }

    /** The ways contributors are grouped into lists. */
    public enum AggregationType {
        /** persons */
        byPerson,
        /** institutions, by role */
        byInstitutionRole,
        /** authors, coauthors and editors */
        byRoleAuthorCoauthorEditor,
        /** authors of articles */
        byRoleAuthorLevelArticle,
        /** authors of works (books) */
        byRoleAuthorLevelWork
    }
}
