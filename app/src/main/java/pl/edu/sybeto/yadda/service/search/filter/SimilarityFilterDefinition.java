package pl.edu.sybeto.yadda.service.search.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter of the similarity module: lets through the documents tagged with any of the values.
 */
public class SimilarityFilterDefinition extends FilterDefinition {
    private static final long serialVersionUID = 1L;

    /**
     * Matched on the "filter" field as exact terms. The list is kept as given, not copied.
     */
    private List<String> values = new ArrayList<String>();

    public SimilarityFilterDefinition(String filterName, List<String> values) {
        super(filterName);
        this.values = values;
    }

    public List<String> getValues() {
        return values;
    }
}
