/*
 * Declares the data operations the UI needs from the repository: fetching contributed items for an
 * owner's MD5 with tags, a limit and an offset, turning search and similarity hits into ObjectInfo
 * lists, loading info for one or many external ids in a given language, updating a list of infos,
 * and reading contributor data by MD5 or by id. Each info method also takes an
 * ElementInfoFieldData array, and those methods report failures as ServiceException.
 */
package pl.edu.sybeto.yadda.ui.dao;

import java.util.List;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityResult;

public interface IRepository {

	List<Object> fetchContributedItems(String ownerMd5, String[] tags, int limit, int offset);

	List<ObjectInfo> extractSearchResults(List<SearchResult> list, ElementInfoFieldData[] fields)
			throws ServiceException;

	List<ObjectInfo> extractSimilarityResults(List<SimilarityResult> list, ElementInfoFieldData[] fields)
			throws ServiceException;

	List<ObjectInfo> extractInfos(List<String> extIds, ElementInfoFieldData[] fields, String language)
			throws ServiceException;

	ObjectInfo extractInfo(String extId, ElementInfoFieldData[] fields, String language) throws ServiceException;
	
	ElementInfo extractElementInfo(String extId, ElementInfoFieldData[] fields, String language) throws ServiceException;

	List<ObjectInfo> updateInfos(List<? extends ObjectInfo> list, ElementInfoFieldData[] fields) throws ServiceException;

	Object fetchContributorDataByMd5(String md5);

	Object fetchContributorDataById(String id);

}
