package pl.edu.sybeto.yadda.client.hierarchy;

import java.util.List;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityResult;

/**
 * Builds short information about repository objects (names, levels, contributors, ancestors, ...)
 * for lists, trees and feeds. A null hierarchy id means the object's first hierarchy.
 */
public interface InfoService {

    /**
     * hierarchyId may be null, meaning the object's first hierarchy, as for every method here that
     * takes one.
     */
    ElementInfo extractElementInfo(String extId, ElementInfoFieldData[] fields, String hierarchyId) throws ServiceException;

    /**
     * @return an {@link ElementInfo} for elements, a plain {@link ObjectInfo} for other objects
     */
    ObjectInfo extractInfo(String extId, ElementInfoFieldData[] fields, String hierarchyId) throws ServiceException;

    /**
     * @return the infos in the order of the ids
     */
    List<ObjectInfo> extractInfos(List<String> extIds, ElementInfoFieldData[] fields, String hierarchyId) throws ServiceException;

    /**
     * The two-argument form takes no query. The three-argument form also receives the query that
     * produced the results.
     */
    List<ObjectInfo> extractSearchResults(List<SearchResult> results, ElementInfoFieldData[] fields) throws ServiceException;

    /**
     * @param query the query that gave the results
     */
    List<ObjectInfo> extractSearchResults(List<SearchResult> results, ElementInfoFieldData[] fields, SearchQuery query) throws ServiceException;

    /**
     * Like the other extract methods, this returns ObjectInfo, so callers test for ElementInfo
     * before casting.
     */
    List<ObjectInfo> extractSimilarityResults(List<SimilarityResult> results, ElementInfoFieldData[] fields) throws ServiceException;
}
