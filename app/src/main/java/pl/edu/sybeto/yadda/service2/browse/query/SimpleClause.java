/*
 * Leaf of a browse condition: a row passes when the named field equals the held value;
 * Condition.eq builds it.
 */
package pl.edu.sybeto.yadda.service2.browse.query;

import java.io.Serializable;

/**
 * Equality of one field with one value.
 */
public class SimpleClause extends Condition {

    private static final long serialVersionUID = 1L;

    private final String field;
    /**
     * Must itself be serializable for the whole clause, and its Selection, to serialize.
     */
    private final Serializable value;

    public SimpleClause(String field, Serializable value) {
        this.field = field;
        this.value = value;
    }

    public String getField() {
        return field;
    }

    public Serializable getValue() {
        return value;
    }
}
