/*
 * Sets up a contributor browse handler for institutions, aggregated by institution role.
 * initialize runs in the same order as the other browse handlers here: reset, defaults, a one-row
 * page, the list handler's settings and then the fetcher.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import pl.edu.sybeto.yadda.client.browser.views.contributor.ContributorView;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;
import pl.edu.sybeto.yadda.ui.view.browser.contributor.InstitutionListHandler;

public class InstitutionBrowseHandler extends AbstractContributorBrowseHandler {

	private InstitutionListHandler institutionLH;

	public void initialize() {
		this.setBaseLinkEmpty();
		this.resetAllBuffers();

		this.getIFilter().reset();
		this.getSorter().setSortField(ContributorView.Fields.contributorLastName_sortkey.toString());
		this.getSorter().setSortOrder(ISorter.SortOrder.asceding.toString());
		this.setAjaxFilterField(ContributorView.Fields.contributorLastName_sortkey.toString());

		// These title settings replace the last-name sort field and filter field set just above.
		// The defaults that reach initSortAndFilterFromHandler are therefore an ascending sort on
		// title.
		this.getSorter().setSortField(ContributorView.Fields.contributorTitle.toString());
        this.getSorter().setSortOrder(ISorter.SortOrder.asceding.toString());
        this.setAjaxFilterField(ContributorView.Fields.contributorTitle.toString());

		this.setPageSize(1);
		this.initSortAndFilterFromHandler(institutionLH);

		initFetcher();
	}

	@Override
	protected ContributorView.AggregationType getAggregationType() {
		return ContributorView.AggregationType.byInstitutionRole;
	}

	/**
	 * @return institutionLH
	 */
	public InstitutionListHandler getInstitutionLH() {
		return institutionLH;
	}

	/**
	 * @param institutionLH
	 */
	public void setInstitutionLH(InstitutionListHandler institutionLH) {
		this.institutionLH = institutionLH;
	}

}
