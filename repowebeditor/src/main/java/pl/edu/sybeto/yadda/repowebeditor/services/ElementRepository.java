/*
 * Reads and writes journals, issues and articles held in the repository. Each save or delete
 * carries a Spring Security PreAuthorize rule that calls the permissionManager bean with an id
 * from the arguments and the name of an IdTypes constant. The read methods declare no such rule
 * here.
 */
package pl.edu.sybeto.yadda.repowebeditor.services;

import org.springframework.security.access.prepost.PreAuthorize;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.model.ElementAncestors;
import pl.edu.sybeto.yadda.repowebeditor.model.user.WebUserDetails;
import pl.edu.sybeto.yadda.repowebeditor.model.web.Journal;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.Article;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.ArticleEditForm;
import pl.edu.sybeto.yadda.repowebeditor.model.web.issue.JournalIssue;
import pl.edu.sybeto.yadda.repowebeditor.model.web.journal.form.JournalEditForm;

/**
 * Allow to access to the object stored in the repository
 *
 */
public interface ElementRepository {
	/**
	 * @param elementId
	 * @return yElement from repository
	 * @throws RepositoryException
	 */
	YElement getElementById(String elementId) throws RepositoryException;
	
	Journal getJournal(String journalId) throws RepositoryException;
	
	JournalIssue getJournalIssue(String journalIssueId) throws RepositoryException;

	/**
	 * Checks against the issue's journal id, given as a JOURNAL_ID.
	 */
	@PreAuthorize("@permissionManager.hasPermission( #journalIssue.journalId, 'JOURNAL_ID')")
	void saveJournalIssue(JournalIssue journalIssue, WebUserDetails webUserDetails) throws RepositoryException;
	
	Article getArticle(String articleId) throws RepositoryException;

	@PreAuthorize("@permissionManager.hasPermission( #journalEditForm.id, 'JOURNAL_ID')")
	void saveJournal(JournalEditForm journalEditForm, WebUserDetails webUserDetails) throws RepositoryException;

	/**
	 * A new or edited article is checked through the id of the issue it belongs to.
	 */
	@PreAuthorize("@permissionManager.hasPermission(#articleForm.issueId, 'ISSUE_ID')")
	String saveArticle(ArticleEditForm articleForm, WebUserDetails webUserDetails) throws RepositoryException;

	/**
	 * Deletion is checked with the article's own id as an ARTICLE_ID.
	 */
	@PreAuthorize("@permissionManager.hasPermission(#articleId, 'ARTICLE_ID')")
	void deleteArticle(String articleId) throws RepositoryException;


	/**
	 * ChildElementJournalIdResolver calls this during permission checks to find an element's
	 * journal.
	 */
	ElementAncestors<YElement> getElementWithAncestors(String elementId)
	        throws RepositoryException;

	@PreAuthorize("@permissionManager.hasPermission(#issueId, 'ISSUE_ID')")
    void deleteIssue(String issueId) throws RepositoryException;
}
