/*
 * Request carrying one FilterDefinition to a search service; the definition is fixed at
 * construction, and the request adds nothing else to GenericRequest.
 */
package pl.edu.sybeto.yadda.service2.search;

import pl.edu.sybeto.yadda.service.search.filter.FilterDefinition;
import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Registers a named search filter with a search (or similarity) service.
 */
public class AddFilterDefinitionRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Held as given, possibly null; no copy is made.
     */
    private final FilterDefinition filterDefinition;

    public AddFilterDefinitionRequest(FilterDefinition filterDefinition) {
        this.filterDefinition = filterDefinition;
    }

    public FilterDefinition getFilterDefinition() {
        return filterDefinition;
    }
}
