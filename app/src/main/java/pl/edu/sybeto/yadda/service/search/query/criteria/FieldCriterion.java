/*
 * Criterion on one field whose value is kept as query syntax, so one value can hold several terms
 * or wildcards. It carries two operators: the inherited one joins this criterion to the criteria
 * before it, and parserOperator joins the terms inside the value.
 */
package pl.edu.sybeto.yadda.service.search.query.criteria;

import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;

/**
 * Field condition whose value is given in query syntax (terms, wildcards, ...). The parser
 * operator joins the terms inside the value (AND unless set to OR).
 */
public class FieldCriterion extends SearchCriterion {
    private static final long serialVersionUID = 1L;

    private String field;
    private String value;
    /**
     * Null until set.
     */
    private SearchOperator parserOperator;

    public FieldCriterion() {
    }

    public FieldCriterion(String field, String value) {
        this.field = field;
        this.value = value;
    }

    public FieldCriterion(String field, String value, SearchOperator operator) {
        this(field, value);
        // Sets only the outer operator. The parser operator stays null.
        this.operator = operator;
    }

    @Override
    public CriterionType getType() {
        return CriterionType.FIELD;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public SearchOperator getParserOperator() {
        return parserOperator;
    }

    public void setParserOperator(SearchOperator parserOperator) {
        this.parserOperator = parserOperator;
    }

    @Override
    public String toString() {
        // Example: new FieldCriterion("title", "foo*", SearchOperator.OR) prints OR title:foo*.
        // Neither parserOperator nor boost appears in the text.
        return operator + " " + field + ":" + value;
    }
}
