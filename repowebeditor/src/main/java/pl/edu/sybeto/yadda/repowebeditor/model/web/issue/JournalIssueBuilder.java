/*
 * Assembles a JournalIssue through chained calls that each replace one level with a new
 * HierarchyLevel built from an id and a name, then hands the journal id and the current levels to
 * the package-private constructor.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.issue;

public class JournalIssueBuilder {

    private String journalId;
    /**
     * Levels start empty, so a level that is never set reaches the issue as an empty
     * HierarchyLevel rather than null.
     */
    private HierarchyLevel year = new HierarchyLevel();
    private HierarchyLevel volume = new HierarchyLevel();
    private HierarchyLevel number = new HierarchyLevel();

    public JournalIssueBuilder(String journalId) {
        this.journalId = journalId;
    }

    public JournalIssueBuilder year(String id, String name) {
        this.year = new HierarchyLevel(id, name);
        return this;
    }

    public JournalIssueBuilder volume(String id, String name) {
        this.volume = new HierarchyLevel(id, name);
        return this;
    }

    public JournalIssueBuilder number(String id, String name) {
        this.number = new HierarchyLevel(id, name);
        return this;
    }

    public JournalIssue build() {
        return new JournalIssue(journalId, year, volume, number);
    }


}
