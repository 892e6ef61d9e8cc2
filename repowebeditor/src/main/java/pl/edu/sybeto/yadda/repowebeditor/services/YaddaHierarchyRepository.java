/*
 * Reads a journal hierarchy through the injected HierarchyService and ElementRepository and turns
 * its elements into web view objects. Article and year lists come from descendant browses under a
 * given parent, limited to the journal hierarchy class and one level, and are walked with
 * PagingServiceUtilities iterators. Article lists are then ordered by PositionSorter. Ancestor
 * lookups load one element with its ancestors and copy whichever journal, year, volume and number
 * ancestors exist into an AncestorsViewObject. A ServiceException or RepositoryException is
 * printed and an empty or partly filled result is returned; getChildrenIterator instead logs a
 * warning and returns an empty iterator.
 */
package pl.edu.sybeto.yadda.repowebeditor.services;

import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.client.model.Ancestors;
import pl.edu.sybeto.yadda.model.ElementAncestors;
import pl.edu.sybeto.yadda.repowebeditor.model.web.BasicArticleInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.BasicElementInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.ancestor.AncestorsViewObject;
import pl.edu.sybeto.yadda.repowebeditor.model.web.issue.JournalIssue;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.StringCleaner;
import pl.edu.sybeto.yadda.repowebeditor.utils.position.PositionSorter;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingServiceUtilities;

@Component
public class YaddaHierarchyRepository implements HierarchyRepository {

	private final static Logger logger = LoggerFactory
			.getLogger(YaddaHierarchyRepository.class);

	/**
	 * Used both to start each browse and to page through its results via PagingServiceUtilities.
	 */
	@Autowired
	HierarchyService hierarchyService;

	
	/**
	 * Source of the ancestor chains read by the three ancestor methods.
	 */
	@Autowired
	ElementRepository elementRepository;

	@Autowired
	StringCleaner stringCleaner;
	
	@Autowired
	PositionSorter positionSorter;
	

	@Override
	public List<BasicArticleInfo> getArticlesForJournalIssue(
			String journalIssueReferenceId) {
		List<BasicArticleInfo> articleList = new ArrayList<BasicArticleInfo>();
		try {
			// Iterator methods cannot throw the checked ServiceException, so only building the
			// iterator can reach the catch below; in that case no article has been added and an
			// empty list is sorted and returned.
			for (Iterator<ElementInfo> articlesIterator = getArticlesIterator(journalIssueReferenceId); articlesIterator.hasNext();) {
				ElementInfo elementInfo = articlesIterator.next();
				String 	title = elementInfo.getName();
				String 	id = elementInfo.getExtId();
				String state = elementInfo.getState();
				// Any non-blank state, whatever its value, sets notApproved; a null, empty or
				// whitespace-only state leaves it false.
				boolean notApproved = StringUtils.isNotBlank(state);
				String position = stringCleaner.blankToEmptyString(elementInfo.getPosition());
				
				logger.debug("Creating BasicArticleInfo: {}, with state: {}", title, state);
				articleList.add(new BasicArticleInfo(title, id, notApproved, position));
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		// Sorting happens once, after every page has been read, so the returned order does not
		// depend on the order the browse yields articles.
		return positionSorter.sort(articleList);
	}

	/**
	 * Browses descendants of parentId at the article level of the journal hierarchy class.
	 * ALL_FIELDS is requested because the caller reads name, ext id, state and position from each
	 * result, whereas the year browse requests NO_FIELDS.
	 */
	private Iterator<ElementInfo> getArticlesIterator(String parentId)
			throws ServiceException {
		Iterator<ElementInfo> issuesIterator;
		PagingResponse<ElementInfo> elementInfoPagingResponse = hierarchyService
				.browseDescendants(
						parentId,
						"bwmeta1.hierarchy-class.hierarchy_Journal",
						"bwmeta1.level.hierarchy_Journal_Article",
						"",
						ElementInfoFieldData.ALL_FIELDS,
						-1);
		issuesIterator = PagingServiceUtilities.pagingIterator(hierarchyService, elementInfoPagingResponse);
		return issuesIterator;
	}

	/**
	 * Returns only the year names, in the order the browse yields them; if the browse cannot be
	 * started, the list is empty.
	 */
	@Override
	public List<String> getYearsForJournal(String journalId) {
		List<String> yearList = new ArrayList<String>();
		try {
			for (Iterator<ElementInfo> iter = getYearsIterator(journalId); iter.hasNext();) {
				yearList.add(iter.next().getName());
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		logger.debug("Returning year list for journal with id:{}, {}", journalId, yearList);
		return yearList;
	}

	/**
	 * Each level is looked up on its own, so any mix of journal, year, volume and number may be
	 * filled. If getElementWithAncestors throws RepositoryException, the empty view object created
	 * here is returned.
	 */
	@Override
	public AncestorsViewObject getAncestorsForArticle(String articleId) {
		AncestorsViewObject result = new AncestorsViewObject();
		try {
			ElementAncestors<YElement> elementWithAncestors = elementRepository.getElementWithAncestors(articleId);
			Ancestors ancestors = elementWithAncestors.getAncestors();

			Ancestor journal = ancestors
					.getAncestorAtLevel("bwmeta1.level.hierarchy_Journal_Journal");
			if (journal != null) {
				result.setJournal(new BasicElementInfo(journal.getExtid(), journal.getDefaultNameText()));
			}

			Ancestor year = ancestors
					.getAncestorAtLevel("bwmeta1.level.hierarchy_Journal_Year");
			Ancestor volume = ancestors
					.getAncestorAtLevel("bwmeta1.level.hierarchy_Journal_Volume");
			Ancestor number = ancestors
					.getAncestorAtLevel("bwmeta1.level.hierarchy_Journal_Number");

			// The issue is built only when at least one issue level exists. For example, an
			// article under a year and a number but no volume gets an issue whose year and number
			// hold names and ext ids, while its volume keeps whatever JournalIssue set up when it
			// was created.
			if (year != null || volume != null || number != null) {
				JournalIssue issue = new JournalIssue();
				if (year != null) {
					issue.getYear().setName(year.getDefaultNameText());
					issue.getYear().setId(year.getExtid());
				}
				if (volume != null) {
					issue.getVolume().setName(volume.getDefaultNameText());
					issue.getVolume().setId(volume.getExtid());
				}
				if (number != null) {
					issue.getNumber().setName(number.getDefaultNameText());
					issue.getNumber().setId(number.getExtid());
				}
				result.setIssue(issue);
			}

		} catch (RepositoryException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Performs the same ancestor extraction as getAncestorsForArticle, but it starts from the
	 * issue reference id that a new article will be placed under.
	 */
	@Override
	public AncestorsViewObject getAncestorsForNewArticle(String parentIssueReferenceId) {
		AncestorsViewObject result = new AncestorsViewObject();
		try {
			ElementAncestors<YElement> elementWithAncestors = elementRepository.getElementWithAncestors(parentIssueReferenceId);
			Ancestors ancestors = elementWithAncestors.getAncestors();

			Ancestor journal = ancestors
					.getAncestorAtLevel("bwmeta1.level.hierarchy_Journal_Journal");
			if (journal != null) {
				result.setJournal(new BasicElementInfo(journal.getExtid(), journal.getDefaultNameText()));
			}

			Ancestor year = ancestors
					.getAncestorAtLevel("bwmeta1.level.hierarchy_Journal_Year");
			Ancestor volume = ancestors
					.getAncestorAtLevel("bwmeta1.level.hierarchy_Journal_Volume");
			Ancestor number = ancestors
					.getAncestorAtLevel("bwmeta1.level.hierarchy_Journal_Number");

			if (year != null || volume != null || number != null) {
				JournalIssue issue = new JournalIssue();
				if (year != null) {
					issue.getYear().setName(year.getDefaultNameText());
					issue.getYear().setId(year.getExtid());
				}
				if (volume != null) {
					issue.getVolume().setName(volume.getDefaultNameText());
					issue.getVolume().setId(volume.getExtid());
				}
				if (number != null) {
					issue.getNumber().setName(number.getDefaultNameText());
					issue.getNumber().setId(number.getExtid());
				}
				result.setIssue(issue);
			}

			
		} catch (RepositoryException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Only the journal level is read, so the returned object never has an issue set.
	 */
	@Override
	public AncestorsViewObject getParentJournalForIssue(String issueReferenceId) {
		AncestorsViewObject result = new AncestorsViewObject();
		try {
			ElementAncestors<YElement> elementWithAncestors = elementRepository.getElementWithAncestors(issueReferenceId);
			Ancestors ancestors = elementWithAncestors.getAncestors();
			Ancestor journal = ancestors.getAncestorAtLevel("bwmeta1.level.hierarchy_Journal_Journal");
			if (journal != null) {
				result.setJournal(new BasicElementInfo(journal.getExtid(), journal.getDefaultNameText()));
			}
		} catch (RepositoryException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Browses direct children only, with null for both filter arguments and NO_FIELDS. A failure
	 * is logged and replaced by an empty iterator, so callers cannot tell a failed browse from a
	 * parent with no children.
	 */
	@Override
	public Iterator<ElementInfo> getChildrenIterator(String parentId) {
		try {
			PagingResponse<ElementInfo> pagingResponse = hierarchyService.browseChildren(parentId, null, null, ElementInfoFieldData.NO_FIELDS, -1);
			return PagingServiceUtilities.pagingIterator(hierarchyService, pagingResponse);
		} catch (ServiceException e) {
			logger.warn("can't get children ids for parentId: "+parentId, e);
			 return Iterators.emptyIterator();
		}
		
	}

	/**
	 * Same descendant browse as getArticlesIterator but at the year level and with NO_FIELDS;
	 * getYearsForJournal reads only getName from each result.
	 */
	private Iterator<ElementInfo> getYearsIterator(String parentId)
			throws ServiceException {
		PagingResponse<ElementInfo> elementInfoPagingResponse = hierarchyService
				.browseDescendants(
						parentId,
						"bwmeta1.hierarchy-class.hierarchy_Journal",
						"bwmeta1.level.hierarchy_Journal_Year",
						"",
						ElementInfoFieldData.NO_FIELDS,
						-1
						);
		return PagingServiceUtilities.pagingIterator(hierarchyService, elementInfoPagingResponse);
	}
}
