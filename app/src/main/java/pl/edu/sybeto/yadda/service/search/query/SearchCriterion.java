package pl.edu.sybeto.yadda.service.search.query;

import java.io.Serializable;

/**
 * One condition of a search query, joined to the criteria before it by its operator (AND by
 * default).
 */
public abstract class SearchCriterion implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    public static enum CriterionType {
        FIELD, PHRASE, BOOLEAN, RANGE, MATCH_ALL
    }

    /**
     * AND unless set otherwise.
     */
    protected SearchOperator operator = SearchOperator.AND;

    protected float boost = 1.0f;

    public abstract CriterionType getType();

    public SearchOperator getOperator() {
        return operator;
    }

    public void setOperator(SearchOperator operator) {
        this.operator = operator;
    }

    /** Weight of the criterion's matches in the score (1: neutral). */
    public float getBoost() {
        return boost;
    }

    public void setBoost(float boost) {
        this.boost = boost;
    }

    @Override
    public SearchCriterion clone() {
        try {
            // Shallow copy: operator and boost are copied, but subclass fields holding objects are
            // shared with the original.
            return (SearchCriterion) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while this class implements Cloneable.
            throw new IllegalStateException(e);
        }
    }
}
