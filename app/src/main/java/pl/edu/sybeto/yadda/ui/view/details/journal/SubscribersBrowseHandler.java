package pl.edu.sybeto.yadda.ui.view.details.journal;

import pl.edu.sybeto.yadda.client.browser.views.contributor.ContributorView;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;
import pl.edu.sybeto.yadda.ui.view.browser.contributor.InstitutionListHandler;

/**
 * Steps through the subscribing institutions (libraries) one at a time, in the order and with the
 * filter of the institution list the user came from.
 */
public class SubscribersBrowseHandler extends AbstractContributorBrowseHandler {

	private static final long serialVersionUID = 1L;

	private InstitutionListHandler subscriberLH;

	@Override
	public void initialize() {
		// Defaults go first, so that initSortAndFilterFromHandler can override them. The fetcher
		// is built last, with the final settings.
		setBaseLinkEmpty();
		resetAllBuffers();
		getIFilter().reset();
		getSorter().setSortField(ContributorView.Fields.contributorLastName_sortkey.toString());
		getSorter().setSortOrder(ISorter.SortOrder.asceding.toString());
		setAjaxFilterField(ContributorView.Fields.contributorLastName_sortkey.toString());
		setPageSize(1);
		initSortAndFilterFromHandler(subscriberLH);
		initFetcher();
	}

	@Override
	protected ContributorView.AggregationType getAggregationType() {
		// Groups contributors by institution role.
		return ContributorView.AggregationType.byInstitutionRole;
	}

	public void setSubscriberLH(InstitutionListHandler subscriberLH) {
		this.subscriberLH = subscriberLH;
	}
}
