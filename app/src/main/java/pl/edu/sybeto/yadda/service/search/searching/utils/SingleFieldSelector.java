package pl.edu.sybeto.yadda.service.search.searching.utils;

import org.apache.lucene.document.FieldSelector;
import org.apache.lucene.document.FieldSelectorResult;

/**
 * Loads only one field of a document and stops reading it there.
 */
public class SingleFieldSelector implements FieldSelector {
    private static final long serialVersionUID = 1L;

    private final String fieldName;

    public SingleFieldSelector(String fieldName) {
        this.fieldName = fieldName;
    }

    public FieldSelectorResult accept(String name) {
        // LOAD_AND_BREAK stops reading at the first match, so a repeated field yields only its
        // first value. fieldName must be non-null.
        return fieldName.equals(name) ? FieldSelectorResult.LOAD_AND_BREAK : FieldSelectorResult.NO_LOAD;
    }
}
