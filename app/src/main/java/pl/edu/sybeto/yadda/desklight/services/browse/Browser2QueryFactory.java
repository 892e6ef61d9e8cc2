package pl.edu.sybeto.yadda.desklight.services.browse;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.client.browser.views.element.ElementView;
import pl.edu.sybeto.yadda.client.browser.views.journal.JournalView;
import pl.edu.sybeto.yadda.service2.browse.query.ComplexClause;
import pl.edu.sybeto.yadda.service2.browse.query.Condition;
import pl.edu.sybeto.yadda.service2.browse.query.Selection;

/**
 * The browse queries DeskLight runs; each row is the element id and its name.
 */
public final class Browser2QueryFactory {

    private Browser2QueryFactory() {
    }

    /** The journals named by one of the titles; all journals when titles is null. */
    public static Browser2Query browseJournals(String[] titles) {
        // The columns are the journal id and then its text, giving the id-and-name rows the class
        // promises.
        Selection s = new Selection(new String[] { JournalView.Fields.extId.name(), JournalView.Fields.text.name() });
        // An empty array is not treated like null: it still adds an OR clause, one that holds no
        // conditions.
        if (titles != null) {
            List<Condition> or = new ArrayList<Condition>();
            for (String t : titles) {
                // There is one equality condition per title, so a match must equal the title
                // exactly.
                or.add(Condition.eq(JournalView.Fields.text.name(), t));
            }
            s.where(new ComplexClause(ComplexClause.Operator.OR, or));
        }
        return new Browser2Query("journals", s);
    }

    /**
     * The children of the element. The element view keeps no level, so the level is not part of
     * the query: under one parent the children share a level.
     */
    public static Browser2Query browseDescendants(String parentId, String level) {
        // Only direct children match, because the condition is equality on the parent id.
        return new Browser2Query("repElementView", new Selection(new String[] { ElementView.Fields.extId.name(),
                ElementView.Fields.text.name() }).where(Condition.eq(ElementView.Fields.parentExtId.name(), parentId)));
    }
}
