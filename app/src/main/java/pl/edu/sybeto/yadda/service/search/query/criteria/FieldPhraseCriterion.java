/*
 * Criterion matching the words of a value as one phrase in one field, optionally only as the
 * field's whole value. The constructors set either matchWholeField or the outer operator, never
 * both. A criterion that needs both takes its second setting through a setter.
 */
package pl.edu.sybeto.yadda.service.search.query.criteria;

import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;

/**
 * Field condition matching the value's words as one phrase; with matchWholeField the phrase must
 * be the whole field value.
 */
public class FieldPhraseCriterion extends SearchCriterion {
    private static final long serialVersionUID = 1L;

    private String field;
    private String value;
    /**
     * False unless set, so the phrase may match anywhere in the field.
     */
    private boolean matchWholeField = false;

    public FieldPhraseCriterion() {
    }

    public FieldPhraseCriterion(String field, String value) {
        this.field = field;
        this.value = value;
    }

    public FieldPhraseCriterion(String field, String value, boolean matchWholeField) {
        this(field, value);
        // Keeps the default AND operator.
        this.matchWholeField = matchWholeField;
    }

    public FieldPhraseCriterion(String field, String value, SearchOperator operator) {
        this(field, value);
        // Keeps matchWholeField false.
        this.operator = operator;
    }

    @Override
    public CriterionType getType() {
        return CriterionType.PHRASE;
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

    public boolean isMatchWholeField() {
        return matchWholeField;
    }

    public void setMatchWholeField(boolean matchWholeField) {
        this.matchWholeField = matchWholeField;
    }

    @Override
    public String toString() {
        // Example: new FieldPhraseCriterion("title", "deep learning", SearchOperator.OR) prints OR
        // title:"deep learning". The text never shows matchWholeField or boost.
        return operator + " " + field + ":\"" + value + "\"";
    }
}
