package pl.edu.sybeto.yadda.ui.dao.browser;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.client.browser.views.contributor.ContributorView;
import pl.edu.sybeto.yadda.ui.details.model.contributor.ContributorDTO;
import pl.edu.sybeto.yadda.client.browser.views.element.ElementView;
import pl.edu.sybeto.yadda.client.browser.views.journal.PublisherView;
import pl.edu.sybeto.yadda.client.browser.views.scientific.InstitutionEntityView;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;

/**
 * Data access for browse views; the browse methods hand back Fetcher cursors rather than loaded
 * pages.
 */
public interface BrowserViewsDAO {

	public Fetcher browseSubscribedItems(String userId, Map<String,String> bwmetaEnum);

	public ContributorDTO getContributorWithRoles(String id);

	public Fetcher browseRepository(String baseRelation,  List<String> constraints,
			int pageSize,  String[] orderedFields, ISorter.SortOrder sortOrder, Map<String, String> paramsMap);




	/**
	 * @return the row of the element (extId at 1, text at 2, level at 5, parent extId at 6), or
	 *         null when there is no such element
	 */
	public Serializable[] fetchElement(String extId) throws YaddaException;

	/** @return the rows of the children of the element, laid out as in {@link #fetchElement} */
	public Serializable[][] fetchChildren(String extId) throws YaddaException;

	/** Elements of the given extIds, rows laid out as in {@link #fetchElement}. */
	public Fetcher browseElements(int pageSize, List<String> extIds) throws YaddaException;

	/**
	 * Elements matching the filter; rows hold the given fields in that order, or are laid out as
	 * in {@link #fetchElement} when fields is null.
	 */
	public Fetcher browseElements(int pageSize, ElementView.Fields sortField, ISorter.SortOrder sortOrder,
			Map<ElementView.Fields, String> filterBy, ElementView.Fields[] fields) throws YaddaException;

	/** As above, sorted by several fields. */
	public Fetcher browseElements(int pageSize, String[] sortFields, ISorter.SortOrder sortOrder,
			Map<ElementView.Fields, String> filterBy, ElementView.Fields[] fields) throws YaddaException;

	/** Journals of the given extIds; the journal extId is at 0. */
	public Fetcher browseJournals(int pageSize, List<String> extIds) throws YaddaException;

	/**
	 * Contributors of the given elements: element extId at 1, role at 2, first and last name at 3
	 * and 4, contributor md5 at 5, full name at 6.
	 */
	public Fetcher browseContributorsByElementId(int pageSize, List<String> elementExtIds, String[] sortFields,
			ISorter.SortOrder sortOrder) throws YaddaException;

	/** Elements the contributor (a library) subscribes to. */
	public Fetcher browseSubscribersOfContributor(String contributorId, int pageSize, String[] sortFields,
			ISorter.SortOrder sortOrder, Map<String, String> filterBy) throws YaddaException;

	/** Elements the contributor of the given md5 took part in, rows as in browseContributorsByElementId. */
	public Fetcher browseElementsOfContributor(String contributorMd5, int pageSize, ContributorView.Fields sortField,
			ISorter.SortOrder sortOrder, Map<ContributorView.Fields, String> filterBy) throws YaddaException;


	/** Contributors, one row per contributor of the aggregation, rows as in browseContributorsByElementId. */
	public Fetcher browseAggregatedContributors(int pageSize, String[] sortFields, ISorter.SortOrder sortOrder,
			Map<ContributorView.Fields, String> filterBy, ContributorView.AggregationType aggregation) throws YaddaException;

	/** Subscribing libraries, one row per subscribed top element. */
	public Fetcher browseAggregatedSubscribers(int pageSize, String[] sortFields, ISorter.SortOrder sortOrder,
			Map<String, String> filterBy) throws YaddaException;

	/** Publishers: extId at 0, name at 1. */
	public Fetcher browsePublishers(int pageSize, PublisherView.Fields sortField, ISorter.SortOrder sortOrder,
			Map<PublisherView.Fields, String> filterBy) throws YaddaException;

	/** Scientific institutions: extId at 0, name at 1. */
	public Fetcher browseInstitutionsEntities(int pageSize, InstitutionEntityView.Fields sortField, ISorter.SortOrder sortOrder,
			Map<InstitutionEntityView.Fields, String> filterBy) throws YaddaException;

}
