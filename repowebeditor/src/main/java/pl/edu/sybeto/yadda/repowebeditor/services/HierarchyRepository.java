/*
 * Read-only queries over the repository tree: articles in an issue, years of a journal, ancestor
 * views for articles and issues, and iteration over children.
 */
package pl.edu.sybeto.yadda.repowebeditor.services;

import java.util.Iterator;
import java.util.List;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.BasicArticleInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.ancestor.AncestorsViewObject;

/**
 * Allow to access to the tree of the objects stored in the repository
 *
 */
public interface HierarchyRepository {

	List<BasicArticleInfo> getArticlesForJournalIssue(String journalIssueId);

	List<String> getYearsForJournal(String journalId);

	AncestorsViewObject getAncestorsForArticle(String articleId);

	AncestorsViewObject getAncestorsForNewArticle(String issueExtId);

	AncestorsViewObject getParentJournalForIssue(String issueExtId);

	/**
	 * Gives the children of the element with this external id as an iterator of ElementInfo.
	 */
	Iterator<ElementInfo> getChildrenIterator(String extId);

}
