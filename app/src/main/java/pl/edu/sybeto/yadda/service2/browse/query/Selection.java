package pl.edu.sybeto.yadda.service2.browse.query;

import java.io.Serializable;

/**
 * What to read from a relation: the fields (the columns of the result rows, in order) and an
 * optional condition on the rows.
 */
public class Selection implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String[] fields;
    /**
     * Null until where is called, meaning no condition; calling where again replaces the condition
     * rather than combining it.
     */
    private Condition condition;

    public Selection(String[] fields) {
        this.fields = fields;
    }

    /** Sets the condition and returns this selection. */
    public Selection where(Condition condition) {
        this.condition = condition;
        return this;
    }

    public String[] getFields() {
        return fields;
    }

    public Condition getCondition() {
        return condition;
    }
}
