/*
 * Contributor list handler whose only change is the aggregation type it reports,
 * byRoleAuthorCoauthorEditor; everything else comes from ContributorListHandler.
 */
package pl.edu.sybeto.yadda.ui.view.browser.contributor;

import pl.edu.sybeto.yadda.client.browser.views.contributor.ContributorView;
import pl.edu.sybeto.yadda.ui.view.browser.ContributorListHandler;

/**
 * Bean responsible for browsing authors, coauthors and editors
 */
public class CreatorsListHandler extends ContributorListHandler {

    @Override
    protected ContributorView.AggregationType getAggregationType() {
        return ContributorView.AggregationType.byRoleAuthorCoauthorEditor;
    }
}
