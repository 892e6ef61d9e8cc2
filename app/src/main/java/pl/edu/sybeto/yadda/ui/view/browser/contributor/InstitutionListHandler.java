/*
 * Contributor list handler that changes only the aggregation type it reports, byInstitutionRole;
 * the rest is inherited from ContributorListHandler.
 */
package pl.edu.sybeto.yadda.ui.view.browser.contributor;

import pl.edu.sybeto.yadda.client.browser.views.contributor.ContributorView;
import pl.edu.sybeto.yadda.ui.view.browser.ContributorListHandler;

/**
 * Bean responsible for browsing institutions
 */
public class InstitutionListHandler extends ContributorListHandler {

    @Override
    protected ContributorView.AggregationType getAggregationType() {
        return ContributorView.AggregationType.byInstitutionRole;
    }
}
