package pl.edu.sybeto.yadda.ui.view.details.journal;

import pl.edu.sybeto.yadda.client.browser.views.contributor.ContributorView;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;
import pl.edu.sybeto.yadda.ui.view.browser.journal.AuthorsListHandler;

/**
 * <p> Controller for contributors (authors) browsing
 * 
 */
public class AuthorsBrowseHandler extends AbstractContributorBrowseHandler {

	/**
	 * Stays null until setAuthorsLH is called, and initialize passes it on as it is.
	 */
	AuthorsListHandler authorsLH;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void initialize() {
		//set the base link
		setBaseLinkEmpty();

		//reset the buffers
		resetAllBuffers();
		// The filter is reset along with the buffers so no earlier filter carries into the new
		// fetcher.
		this.getIFilter().reset();

		// set the sort and filter fields to the initial standard
		this.getSorter().setSortField(ContributorView.Fields.contributorLastName_sortkey.toString());
		this.getSorter().setSortOrder(ISorter.SortOrder.asceding.toString());
		this.setAjaxFilterField(ContributorView.Fields.contributorLastName_sortkey.toString());
		// One contributor per page.
		this.setPageSize(1);
		// This runs after the defaults above, so any sort or filter value taken from the list
		// handler overrides them.
		initSortAndFilterFromHandler(authorsLH);

		//initialize the fetcher
		initFetcher();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ContributorView.AggregationType getAggregationType() {
		return ContributorView.AggregationType.byRoleAuthorLevelArticle;
	}

	/**
	 * Gets the authors list handler, i.e. the backing bean to support the authors
	 * list without paging
	 * 
	 * @return the {@link pl.edu.sybeto.yadda.ui.view.browser.journal.AuthorsListHandler}
	 */
	public AuthorsListHandler getAuthorsLH() {
		return authorsLH;
	}

	/**
	 * Sets the authors list handler
	 * @param authorsLH
	 */
	public void setAuthorsLH(AuthorsListHandler authorsLH) {
		this.authorsLH = authorsLH;
	}
}
