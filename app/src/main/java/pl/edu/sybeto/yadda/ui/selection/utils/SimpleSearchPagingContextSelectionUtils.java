package pl.edu.sybeto.yadda.ui.selection.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;
import pl.edu.sybeto.yadda.ui.pager.impl.search.SimpleSearchPagingContext;
import pl.edu.sybeto.yadda.ui.search.FieldCondition;
import pl.edu.sybeto.yadda.ui.search.LuceneQueryContainer;
import pl.edu.sybeto.yadda.ui.selection.Selection;

/**
 * Simple version of object responsible for returning IDs of selected elements on {@link SearchResult}s list.
 * Currently it only works for {@link SimpleSearchPagingContext}.
 *
 */
public class SimpleSearchPagingContextSelectionUtils implements
		SearchPagingContextSelectionUtils<SimpleSearchPagingContext> {

	private final static Logger log = LoggerFactory.getLogger(SimpleSearchPagingContextSelectionUtils.class);
	
	@Override
	public List<String> getSelectedElementsIds(SimpleSearchPagingContext context,
			Selection selection) {
		// An empty selection returns at once, without running any search.
		if (selection.isEmpty()) {
			return Collections.emptyList();
		}
		// Only the span from the first to the last selected index is fetched. For example, with 5
		// and 9 selected, the query starts at 5 with size 5 and covers 5 to 9.
		List<SearchResult> searchResults = getSearchResult(context, selection.nextSetIndex(0), selection.length());
		// The shift is the first fetched index, so selection index i maps to list position i -
		// shift.
		return extractSelectedElementsIdsFrom(searchResults, selection, selection.nextSetIndex(0));
	}

	/**
	 * Get {@link SearchResult}s starting at <code>begIndex</code> to <code>endIndex</code> from {@link SimpleSearchPagingContext}.
	 * @param context {@link SimpleSearchPagingContext} source of {@link SearchResult}s.
	 * @param begIndex start index of {@link SearchResult} or results. 
	 * @param endIndex end index (excluded) of {@link SearchResult} or results.
	 * @return List of {@link SearchResult}s. Does not return <code>null</code>.
	 */
	private List<SearchResult> getSearchResult(SimpleSearchPagingContext context, int begIndex, int endIndex) {
		List<FieldCondition> additionalConditions = context.prepareAdditionalConditions();
		LuceneQueryContainer queryContainer = context.getLuceneQueryContainer(additionalConditions);
		List<String> filters = queryContainer.getFilters();
		ResultsFormat format = queryContainer.getResultsFormat();
		SearchQuery query = context.prepareSearchQuery(queryContainer);
		query.setFirst(begIndex);
		
		query.setSize(endIndex - begIndex);
		ISearchFacade searcher = context.getSearcher();
		// A failed search is logged and gives an empty list, so the caller gets no ids instead of
		// an error.
		List<SearchResult> searchResult = Collections.emptyList();
		try {
			// An empty field-request list sends null as the format.
			SearchResults results = searcher.search(queryContainer.getIndexNames(), query, 
					format.getFieldRequests().size() == 0 ? null : format, 
					context.prepareAdditionalParameters(filters));
			searchResult = results.getResults();
		} catch (ServiceException e) {
			log.error("Exception when searching ", e);
		}
		return searchResult;
	}

	@Override
	public List<String> extractSelectedElementsIdsFrom(List<SearchResult> searchResult, Selection selection) {
		return extractSelectedElementsIdsFrom(searchResult, selection, 0);
	}

	@Override
	public List<String> extractSelectedElementsIdsFrom(
			List<SearchResult> searchResultList, Selection selection, int shift) {
		List<String> ids = new ArrayList<String>();
		int size = searchResultList.size();
		// Precondition: no selected index is below shift. The loop stops at the first selected
		// index past the end of the list.
		for (int i = selection.nextSetIndex(0); i >= 0 && size > (i-shift); i = selection.nextSetIndex(i+1)) {
			SearchResult searchResult = searchResultList.get(i - shift);
			// Null entries are skipped, so the result can be shorter than the number of selected
			// indexes.
			if (searchResult != null) {
				ids.add(searchResult.getDocId());
			}
		}
		return ids;
	}

}
