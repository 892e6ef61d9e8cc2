package pl.edu.sybeto.yadda.service2.filter;

/**
 * Named search filter registered with the search service that keeps only content the user's
 * licences give access to (by a criterion on the licence field of the indexed documents). Queries name it by {@link #FILTER_ID}.
 */
public final class ContentLicenseCriterionSearchFilter {

    /**
     * Queries name the filter by this exact string, so it must match the name the filter is
     * registered under.
     */
    public static final String FILTER_ID = "contentLicenseCriterion";

    /**
     * Holds only the constant and cannot be instantiated.
     */
    private ContentLicenseCriterionSearchFilter() {
    }
}
