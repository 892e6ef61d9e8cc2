/*
 * Criterion restricting one field to a range given by string bounds. A single inclusive flag
 * covers both bounds. It is true by default, and the three-argument constructor leaves it that
 * way.
 */
package pl.edu.sybeto.yadda.service.search.query.criteria;

import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;

/**
 * Field value range; one bound may be empty (open range). Both bounds share the inclusive flag.
 */
public class FieldRangeCriterion extends SearchCriterion {
    private static final long serialVersionUID = 1L;

    private String field;
    private String from;
    private String to;
    /**
     * One flag for both ends, so a range closed at one end and open at the other cannot be
     * expressed.
     */
    private boolean inclusive = true;

    public FieldRangeCriterion() {
    }

    public FieldRangeCriterion(String field, String from, String to) {
        this.field = field;
        this.from = from;
        this.to = to;
    }

    public FieldRangeCriterion(String field, String from, String to, boolean inclusive) {
        this(field, from, to);
        this.inclusive = inclusive;
    }

    @Override
    public CriterionType getType() {
        return CriterionType.RANGE;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public boolean isInclusive() {
        return inclusive;
    }

    public void setInclusive(boolean inclusive) {
        this.inclusive = inclusive;
    }

    @Override
    public String toString() {
        // Example: new FieldRangeCriterion("year", "2000", "2010", false) prints AND year:{2000 TO
        // 2010}. A null bound prints as the word null.
        return operator + " " + field + ":" + (inclusive ? "[" : "{") + from + " TO " + to + (inclusive ? "]" : "}");
    }
}
