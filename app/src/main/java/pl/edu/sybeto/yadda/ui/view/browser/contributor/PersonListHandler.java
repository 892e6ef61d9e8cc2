/*
 * Contributor list handler that overrides only the aggregation type, reporting byPerson; all other
 * behaviour comes from ContributorListHandler.
 */
package pl.edu.sybeto.yadda.ui.view.browser.contributor;

import pl.edu.sybeto.yadda.client.browser.views.contributor.ContributorView;
import pl.edu.sybeto.yadda.ui.view.browser.ContributorListHandler;

/**
 * Bean responsible for browsing persons
 */
public class PersonListHandler extends ContributorListHandler {

    @Override
    protected ContributorView.AggregationType getAggregationType() {
        return ContributorView.AggregationType.byPerson;
    }
}
