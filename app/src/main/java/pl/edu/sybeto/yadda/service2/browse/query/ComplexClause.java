/*
 * Inner node of a browse condition tree: one operator, AND or OR, applied over child conditions,
 * which can be further ComplexClause nodes or SimpleClause leaves.
 */
package pl.edu.sybeto.yadda.service2.browse.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined by one operator.
 */
public class ComplexClause extends Condition {

    private static final long serialVersionUID = 1L;

    public enum Operator {
        AND, OR
    }

    private final Operator operator;
    private final List<Condition> clauses;

    public ComplexClause(Operator operator, List<Condition> clauses) {
        this.operator = operator;
        // Copies the list, so later changes to the caller's list do not reach this clause.
        this.clauses = new ArrayList<Condition>(clauses);
    }

    public Operator getOperator() {
        return operator;
    }

    public List<Condition> getClauses() {
        return clauses;
    }
}
