/*
 * Derives one root element id from a JournalIssue's number, volume and year.
 */
package pl.edu.sybeto.yadda.repowebeditor.services;

import pl.edu.sybeto.yadda.repowebeditor.model.web.issue.JournalIssue;

public interface JournalIssueInfoService {
	String extractIssueRootId(JournalIssue journalIssue);
}
