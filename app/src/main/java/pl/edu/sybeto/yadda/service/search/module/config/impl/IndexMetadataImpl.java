package pl.edu.sybeto.yadda.service.search.module.config.impl;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.lucene.document.Field;

import pl.edu.sybeto.yadda.service.search.module.config.AnalyzerFactory;
import pl.edu.sybeto.yadda.service.search.module.config.FieldMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.IndexMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.metadata.FieldIndex;
import pl.edu.sybeto.yadda.service.search.query.criteria.IdCriterion;

/**
 * Index metadata given as a map of field metadata by field name. Every index also has the
 * document id field (stored, untokenized), added by init() when not configured.
 */
public class IndexMetadataImpl implements IndexMetadata {

    /**
     * Insertion order is kept, so getAllFieldsMetadata and the properties written from it list
     * fields as configured. An id field added by init() comes last.
     */
    private Map<String, FieldMetadata> fieldsMetadata = new LinkedHashMap<String, FieldMetadata>();
    private String defaultAnalyzerName;
    private AnalyzerFactory analyzerFactory;

    /** Completes the metadata: names the fields after their keys and adds the id field. */
    public void init() {
        // A field configured without a name takes its map key. A name that is already set is kept
        // even when it differs from the key.
        for (Map.Entry<String, FieldMetadata> e : fieldsMetadata.entrySet()) {
            if (e.getValue().getName() == null) {
                e.getValue().setName(e.getKey());
            }
        }
        // An id field that is already configured is left as it is.
        if (!fieldsMetadata.containsKey(IdCriterion.ID_FIELD)) {
            fieldsMetadata.put(IdCriterion.ID_FIELD, new FieldMetadata(IdCriterion.ID_FIELD, Field.Store.YES, FieldIndex.UN_TOKENIZED));
        }
        // A second call keeps the existing factory, so init() can safely run more than once.
        if (analyzerFactory == null) {
            analyzerFactory = new AnalyzerFactory(this);
        }
    }

    public FieldMetadata getFieldMetadata(String fieldName) {
        return fieldsMetadata.get(fieldName);
    }

    public Collection<FieldMetadata> getAllFieldsMetadata() {
        return fieldsMetadata.values();
    }

    public void setFieldsMetadata(Map<String, FieldMetadata> fieldsMetadata) {
        // The map is copied, so later changes to the caller's map do not reach this metadata. Run
        // init() again after replacing it.
        this.fieldsMetadata = new LinkedHashMap<String, FieldMetadata>(fieldsMetadata);
    }

    public String getDefaultAnalyzerName() {
        return defaultAnalyzerName;
    }

    public void setDefaultAnalyzerName(String defaultAnalyzerName) {
        this.defaultAnalyzerName = defaultAnalyzerName;
    }

    public AnalyzerFactory getAnalyzerFactory() {
        return analyzerFactory;
    }
}
