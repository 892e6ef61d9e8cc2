package pl.edu.sybeto.yadda.service.search.module.config;

import java.util.Collection;

/**
 * The fields of an index and the analyzers it uses.
 */
public interface IndexMetadata {

    /**
     * Null for an unknown name; LuceneUtils then tries the part before "@".
     */
    FieldMetadata getFieldMetadata(String fieldName);

    Collection<FieldMetadata> getAllFieldsMetadata();

    String getDefaultAnalyzerName();

    /** Analyzer factory bound to this metadata. */
    AnalyzerFactory getAnalyzerFactory();
}
