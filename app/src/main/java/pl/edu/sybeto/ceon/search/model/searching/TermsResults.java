/*
 * Carries the terms a terms query returned as a List<String>; the default constructor starts with
 * an empty ArrayList.
 */
package pl.edu.sybeto.ceon.search.model.searching;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Terms found by a terms query, in the query's order.
 */
public class TermsResults implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> terms = new ArrayList<String>();

    public TermsResults() {
    }

    /**
     * Keeps the caller's list itself, as setTerms does, so a null list makes getTerms return null.
     */
    public TermsResults(List<String> terms) {
        this.terms = terms;
    }

    public List<String> getTerms() {
        return terms;
    }

    public void setTerms(List<String> terms) {
        this.terms = terms;
    }
}
