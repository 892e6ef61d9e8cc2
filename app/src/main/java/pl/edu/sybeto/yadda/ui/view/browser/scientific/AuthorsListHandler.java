/*
 * Narrows the inherited contributor browsing to authors by returning
 * ContributorView.AggregationType.byRoleAuthorLevelWork from the getAggregationType override.
 * Everything else comes from ContributorListHandler.
 */
package pl.edu.sybeto.yadda.ui.view.browser.scientific;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.client.browser.views.contributor.ContributorView;
import pl.edu.sybeto.yadda.ui.view.browser.ContributorListHandler;

/**
 * Bean responsible for browsing authors
 */
public class AuthorsListHandler extends ContributorListHandler {

    private static final Logger log = Logger.getLogger(AuthorsListHandler.class);

    @Override
    protected ContributorView.AggregationType getAggregationType() {
        return ContributorView.AggregationType.byRoleAuthorLevelWork;
    }
}
