package pl.edu.sybeto.yadda.client.browser.views.contributor;

/**
 * The view that links contributors to the elements they contributed to and to the top-level
 * elements above them.
 */
public final class SubscriberView {

    /**
     * Plain strings tied to no enum; "contributorId" matches ContributorView.FIELD_CONTRIBUTOR_ID.
     */
    public static final String FIELD_CONTRIBUTOR_ID = "contributorId";
    public static final String FIELD_ELEMENT_ID = "elementId";
    public static final String FIELD_TOP_ELEMENT_ID = "topElementId";
    public static final String FIELD_TOP_ELEMENT_NAME_SORTKEY = "topElementName_sortkey";

    private SubscriberView() {
    }
}
