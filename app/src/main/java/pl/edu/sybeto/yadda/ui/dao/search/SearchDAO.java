/*
 * Declares the search operations that turn raw search hits into UI wrapper lists, one method per
 * kind of listing, plus a lookup of levels for a UI model element. Every operation takes a
 * CountingIterator of SearchResult, consumed by the implementation, and a name-to-object map, and
 * may throw any Exception. searchBooksInfo also takes a HierarchyService and an InfoService.
 */
package pl.edu.sybeto.yadda.ui.dao.search;

import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper;

public interface SearchDAO {
	/**
	 * The map here is named uimodel, while the other search methods call the same parameter map;
	 * it is still a String-to-Object map of the same type.
	 */
	List<ISearchableWrapper> searchGeneral(CountingIterator<SearchResult> searchResult, Map<String, Object> uimodel) throws Exception;
	List<ISearchableWrapper> searchArticlesAndOAIs(CountingIterator<SearchResult> searchResult, Map<String, Object> map) throws Exception;
	List<ISearchableWrapper> searchBooks(CountingIterator<SearchResult> searchResult, Map<String, Object> map) throws Exception;
	List<ISearchableWrapper> searchScientific(CountingIterator<SearchResult> searchResult, Map<String, Object> map) throws Exception;
	List<ISearchableWrapper> searchMasters(CountingIterator<SearchResult> searchResult, Map<String, Object> map) throws Exception;
	List<ISearchableWrapper> searchPhds(CountingIterator<SearchResult> searchResult, Map<String, Object> map) throws Exception;
	List<ISearchableWrapper> searchPublishers(CountingIterator<SearchResult> searchResult, Map<String, Object> map) throws Exception;
	List<ISearchableWrapper> searchJournals(CountingIterator<SearchResult> searchResult, Map<String, Object> map) throws Exception;
	List<ISearchableWrapper> searchYears(CountingIterator<SearchResult> searchResult, Map<String, Object> map) throws Exception;
	List<ISearchableWrapper> searchOAIs(CountingIterator<SearchResult> searchResult, Map<String, Object> map) throws Exception;
	List<ISearchableWrapper> searchArticles(CountingIterator<SearchResult> searchResult, Map<String, Object> map) throws Exception;
	/**
	 * Unlike the other members it takes no search results, only one string naming a UI model
	 * element, and returns a list of strings.
	 */
	List<String> getLevelsOfSearchableUsingUIModel(String uimodelElement) throws Exception;
	/**
	 * Same shape as searchBooks, plus the two services the implementation can use while building
	 * each wrapper.
	 */
	List<ISearchableWrapper> searchBooksInfo(CountingIterator<SearchResult> searchResult, Map<String, Object> map, HierarchyService hs, InfoService infoService) throws Exception;
}
