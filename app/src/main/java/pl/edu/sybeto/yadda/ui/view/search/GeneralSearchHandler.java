/*
 * Handles general searches. Before the inherited index search runs, it adds journal-name and
 * author fields to the requested result fields, and it builds result wrappers through the search
 * DAO's searchGeneral.
 */
package pl.edu.sybeto.yadda.ui.view.search;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper;

public class GeneralSearchHandler extends AbstractSearchHandler {

	protected static final Logger log = Logger.getLogger(GeneralSearchHandler.class);

	@Override
	public List<ISearchableWrapper> prepareSearchableWrappers(CountingIterator<SearchResult> res, Map<String, Object> params) throws Exception {
		return daoFactory.getSearchDAO().searchGeneral(res, params);
	}
	
	/**
	 * Changes the caller's ResultsFormat in place. Each call appends these three requests again,
	 * so a reused format object collects repeated entries.
	 */
	protected CountingIterator<SearchResult> processIndexSearch(String indexNames, ResultsFormat resultsFormat) {

		resultsFormat.getFieldRequests().add(new FieldRequest("journalName", true));

		resultsFormat.getFieldRequests().add(new FieldRequest("authorCoauthorSerialized"));
		resultsFormat.getFieldRequests().add(new FieldRequest("authorCoauthorName", true));

		return super.processIndexSearch(indexNames, resultsFormat);
	}
	
	
}
