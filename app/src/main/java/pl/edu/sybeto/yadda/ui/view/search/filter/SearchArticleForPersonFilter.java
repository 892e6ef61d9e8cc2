/*
 * Builds at most one search criterion, on the contributor-name index field, from a stored
 * contributor name. The name is set through the setter, read by getFilterFields for each query,
 * and reset to null by clearFilterFields.
 */
package pl.edu.sybeto.yadda.ui.view.search.filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;

/**
 * Limits the results to the works of one person, by contributor name.
 */
public class SearchArticleForPersonFilter implements ILuceneFilterHandler, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Index field name used by the only criterion this filter builds.
     */
    public static final String CONTRIBUTOR_FIELD = "contributorName";

    private String contributorName;

    public void setContributorName(String contributorName) {
        this.contributorName = contributorName;
    }

    public String getContributorName() {
        return contributorName;
    }

    public List getFilterFields(SearchQuery query) {
        List<FieldCriterion> criteria = new ArrayList<FieldCriterion>();
        // A null or empty name adds nothing, so the method then returns an empty list rather than
        // a criterion with a blank value.
        if (contributorName != null && contributorName.length() > 0) {
            criteria.add(new FieldCriterion(CONTRIBUTOR_FIELD, contributorName));
        }
        return criteria;
    }

    public void clearFilterFields() {
        contributorName = null;
    }
}
