/*
 * Sets up a contributor browse handler for creators, aggregated by author, coauthor and editor
 * roles. initialize clears state and applies a default ascending sort and filter on contributor
 * last name, with one row per page. It then applies the linked creators list handler's settings
 * through initSortAndFilterFromHandler, and builds the fetcher last so it sees all of them.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import pl.edu.sybeto.yadda.client.browser.views.contributor.ContributorView;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;
import pl.edu.sybeto.yadda.ui.view.browser.contributor.CreatorsListHandler;

public class CreatorBrowseHandler extends
		AbstractContributorBrowseHandler {

	CreatorsListHandler creatorLH;

	public void initialize() {
		this.setBaseLinkEmpty();
		this.resetAllBuffers();

		this.getIFilter().reset();
		this.getSorter().setSortField(ContributorView.Fields.contributorLastName_sortkey.toString());
		this.getSorter().setSortOrder(ISorter.SortOrder.asceding.toString());
		this.setAjaxFilterField(ContributorView.Fields.contributorLastName_sortkey.toString());

		this.setPageSize(1);
		this.initSortAndFilterFromHandler(creatorLH);

		initFetcher();
	}

	@Override
	protected ContributorView.AggregationType getAggregationType() {
		return ContributorView.AggregationType.byRoleAuthorCoauthorEditor;
	}

	public CreatorsListHandler getCreatorLH() {
		return creatorLH;
	}

	public void setCreatorLH(CreatorsListHandler creatorLH) {
		this.creatorLH = creatorLH;
	}


}
