/*
 * Contributor list handler that changes only the aggregation type it reports,
 * byRoleAuthorLevelArticle; the rest is inherited from ContributorListHandler.
 */
package pl.edu.sybeto.yadda.ui.view.browser.journal;

import pl.edu.sybeto.yadda.client.browser.views.contributor.ContributorView;
import pl.edu.sybeto.yadda.ui.view.browser.ContributorListHandler;

/**
 * Bean responsible for browsing authors of articles
 */
public class AuthorsListHandler extends ContributorListHandler {

    @Override
    protected ContributorView.AggregationType getAggregationType() {
        return ContributorView.AggregationType.byRoleAuthorLevelArticle;
    }
}
