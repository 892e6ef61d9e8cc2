package pl.edu.sybeto.yadda.desklight.services.browse;

import java.io.Serializable;

import pl.edu.sybeto.yadda.service2.browse.query.Selection;

/**
 * A query to the browse service: the relation browsed and the selection of its rows.
 */
public class Browser2Query implements Serializable {

    private final String relation;
    private final Selection selection;

    /**
     * Both values are kept as given. A null relation or a null selection is not rejected here.
     */
    public Browser2Query(String relation, Selection selection) {
        this.relation = relation;
        this.selection = selection;
    }

    public String getRelation() {
        return relation;
    }

    public Selection getSelection() {
        return selection;
    }
}
