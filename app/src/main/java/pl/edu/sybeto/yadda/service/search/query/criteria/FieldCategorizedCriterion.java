package pl.edu.sybeto.yadda.service.search.query.criteria;

/**
 * Field criterion on a category field; the value lists category codes in query syntax.
 */
public class FieldCategorizedCriterion extends FieldCriterion {
    private static final long serialVersionUID = 1L;

    /**
     * Adds no state, and getType stays FIELD, so type checks treat it like any field criterion.
     */
    public FieldCategorizedCriterion(String field, String value) {
        super(field, value);
    }
}
