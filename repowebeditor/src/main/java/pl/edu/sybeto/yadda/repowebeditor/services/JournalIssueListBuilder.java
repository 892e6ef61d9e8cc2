/*
 * Builds the list of JournalIssue objects for the journal with the given id.
 */
package pl.edu.sybeto.yadda.repowebeditor.services;

import java.util.List;

import pl.edu.sybeto.yadda.repowebeditor.model.web.issue.JournalIssue;

public interface JournalIssueListBuilder {

	List<JournalIssue> buildIssueListForJournal(String journalId);
}
