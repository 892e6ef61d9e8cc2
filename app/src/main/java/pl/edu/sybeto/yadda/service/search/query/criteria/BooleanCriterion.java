/*
 * Builds a tree of criteria. Each child's own operator says how it joins the children before it.
 * The group's operator, which defaults to AND, says how the whole group joins its own siblings.
 * clone() copies the tree down to every level.
 */
package pl.edu.sybeto.yadda.service.search.query.criteria;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;

/**
 * A group of criteria, each joined to the ones before it by its own operator.
 */
public class BooleanCriterion extends SearchCriterion {
    private static final long serialVersionUID = 1L;

    private List<SearchCriterion> criteria = new ArrayList<SearchCriterion>();

    public BooleanCriterion() {
    }

    public BooleanCriterion(SearchOperator operator) {
        // This sets how the group joins its siblings. It has no effect on the children's
        // operators.
        this.operator = operator;
    }

    @Override
    public CriterionType getType() {
        return CriterionType.BOOLEAN;
    }

    public void addCriterion(SearchCriterion criterion) {
        criteria.add(criterion);
    }

    /**
     * Adds the criterion with the given operator set on it.
     */
    public void addCriterion(SearchCriterion criterion, SearchOperator operator) {
        // Any operator the criterion already had is overwritten, and the criterion is changed in
        // place.
        criterion.setOperator(operator);
        criteria.add(criterion);
    }

    public List<SearchCriterion> getCriteria() {
        return criteria;
    }

    public void setCriteria(List<SearchCriterion> criteria) {
        this.criteria = criteria;
    }

    public boolean isEmpty() {
        return criteria.isEmpty();
    }

    @Override
    public BooleanCriterion clone() {
        // super.clone() already copies operator and boost. Replacing the list with copied children
        // keeps a cloned group from sharing children with the original.
        BooleanCriterion copy = (BooleanCriterion) super.clone();
        copy.criteria = new ArrayList<SearchCriterion>();
        for (SearchCriterion c : criteria) {
            copy.criteria.add(c.clone());
        }
        return copy;
    }

    @Override
    public String toString() {
        // Example: a group holding OR title:x and NOT year:y prints AND [OR title:x, NOT year:y].
        return operator + " " + criteria;
    }
}
