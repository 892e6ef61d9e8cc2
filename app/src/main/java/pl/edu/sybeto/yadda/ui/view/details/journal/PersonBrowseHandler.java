/*
 * Configures a contributor browser that lists people. initialize clears the link, buffers and
 * filter, sorts ascending by last-name sort key and uses that key for the ajax filter. It then
 * applies settings from personLH and builds the fetcher. getAggregationType makes the contributor
 * view group rows by person.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import pl.edu.sybeto.yadda.client.browser.views.contributor.ContributorView;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;
import pl.edu.sybeto.yadda.ui.view.browser.contributor.PersonListHandler;

public class PersonBrowseHandler extends AbstractContributorBrowseHandler{
	
	PersonListHandler personLH;
	
	public PersonBrowseHandler() {
	}
	
	@Override
	public void initialize() {
		
		setBaseLinkEmpty();
		resetAllBuffers();
		getIFilter().reset();
		
		getSorter().setSortField(ContributorView.Fields.contributorLastName_sortkey.toString());
		getSorter().setSortOrder(ISorter.SortOrder.asceding.toString());
		
		setAjaxFilterField(ContributorView.Fields.contributorLastName_sortkey.toString());
		
		setPageSize(1);
		// The defaults are set before personLH's settings are applied, so anything it sets
		// replaces them. initFetcher runs last so it sees the final sort and filter.
		initSortAndFilterFromHandler(personLH);
		initFetcher();
	}

	@Override
	protected ContributorView.AggregationType getAggregationType() {
		return ContributorView.AggregationType.byPerson;
	}
	
	public PersonListHandler getPersonLH() {
		return personLH;
	}

	
	public void setPersonLH(PersonListHandler personLH) {
		this.personLH = personLH;
	}

}
