package pl.edu.sybeto.yadda.ui.selection.utils;

import java.util.List;

import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.ui.selection.Selection;

/**
 * Utils responsible for getting ids of elements that are selected by {@link Selection}
 * during search. The underlying {@link SearchPagingContext} may result in different IDs.
 *
 */
public interface SearchPagingContextSelectionUtils<T> {
	
	/**
	 * Get IDs of elements that are selected in the process of paging search results
	 * @param context SearchPagingContext, on which the user is searching.
	 * @param selection {@link Selection} that stores information what elements are selected.
	 * @return List of IDs of selected elements. Can return empty list - never <code>null</code>.
	 */
	public List<String> getSelectedElementsIds(T context, Selection selection);
	
	/**
	 * Get IDs of elements being selected from known set of {@link SearchResult}s.
	 * In this variant it is assumed that begIndexes starts from 0.
	 * @param searchResult {@link SearchResult}s results of search
	 * @param selection {@link Selection} that stores information what elements are selected.
	 * @return List of IDs of selected elements. Can return empty list - never <code>null</code>.
	 */	
	public List<String> extractSelectedElementsIdsFrom(List<SearchResult> searchResult, Selection selection);

	/**
	 * Get IDs of elements being selected from known set of {@link SearchResult}s. 
	 * In this variant index of first element to be selected can vary and should be set in parameter - <code>shift</code>.
	 * @param searchResult {@link SearchResult}s results of search
	 * @param selection {@link Selection} that stores information what elements are selected.
	 * @param shift index of first result in results list that should be selected.
	 * @return List of IDs of selected elements. Can return empty list - never <code>null</code>.
	 */
	public List<String> extractSelectedElementsIdsFrom(List<SearchResult> searchResult, Selection selection, int shift);
	
}
