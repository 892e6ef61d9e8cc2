package pl.edu.sybeto.yadda.service2.browse.query;

import java.io.Serializable;

/**
 * A condition on the rows of a browse relation.
 */
public abstract class Condition implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The rows whose {@code field} equals {@code value}. */
    public static SimpleClause eq(String field, Serializable value) {
        // Equality clauses can be joined with AND or OR through ComplexClause.
        return new SimpleClause(field, value);
    }
}
