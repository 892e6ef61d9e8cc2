package pl.edu.sybeto.yadda.repowebeditor.model.web.ancestor;

import com.google.common.base.Objects;

import pl.edu.sybeto.yadda.repowebeditor.model.web.BasicElementInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.issue.JournalIssue;

/**
 * The journal and the issue above an element; either stays null when the element has none.
 */
public class AncestorsViewObject {

    /**
     * Both fields start as null and are filled only through the setters. No equals is defined, so
     * instances compare by identity.
     */
    private BasicElementInfo journal;
    private JournalIssue issue;

    public BasicElementInfo getJournal() {
        return journal;
    }

    public void setJournal(BasicElementInfo journal) {
        this.journal = journal;
    }

    public JournalIssue getIssue() {
        return issue;
    }

    public void setIssue(JournalIssue issue) {
        this.issue = issue;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(AncestorsViewObject.class).add("journal", journal).add("issue", issue).toString();
    }
}
