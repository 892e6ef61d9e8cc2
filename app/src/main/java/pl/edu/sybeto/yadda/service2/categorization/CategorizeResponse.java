/*
 * Carries either the results of a categorization call or one error for the whole call.
 */
package pl.edu.sybeto.yadda.service2.categorization;

import java.util.List;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * One categorization result per requested document, in request order.
 */
public class CategorizeResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private List<CategorizationResult> results;

    public CategorizeResponse(List<CategorizationResult> results) {
        this.results = results;
    }

    /**
     * The error form leaves results null, so callers check the error before reading results.
     */
    public CategorizeResponse(YaddaError error) {
        super(error);
    }

    public List<CategorizationResult> getResults() {
        return results;
    }
}
