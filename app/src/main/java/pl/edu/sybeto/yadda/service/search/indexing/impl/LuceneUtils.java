package pl.edu.sybeto.yadda.service.search.indexing.impl;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

import pl.edu.sybeto.yadda.service.search.indexing.DocumentField;
import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service.search.indexing.IndexUtils;
import pl.edu.sybeto.yadda.service.search.indexing.IndexingException;
import pl.edu.sybeto.yadda.service.search.indexing.impl.document.LuceneDocument;
import pl.edu.sybeto.yadda.service.search.module.config.FieldMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.IndexMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.metadata.FieldIndex;
import pl.edu.sybeto.yadda.service.search.query.criteria.IdCriterion;

/**
 * Builds Lucene documents from index documents by the index metadata.
 */
public final class LuceneUtils {

    /** Suffix of the untokenized copy kept for sorting on a tokenized field. */
    private static final String SORT_SUFFIX = "__sort";

    private LuceneUtils() {
    }

    /** Name of the Lucene field to sort on for the given field. */
    public static String getSortField(String field, FieldMetadata metadata) {
        // Tokenized "title" sorts on "title__sort"; any other field sorts on itself.
        return metadata.getIndexed() == FieldIndex.TOKENIZED ? field + SORT_SUFFIX : field;
    }

    /**
     * The id goes to the stored, untokenized id field; each field is stored and indexed as its
     * metadata says (a variant "name@variant" takes the metadata of "name"). The first value of a
     * sortable tokenized field is also kept untokenized for sorting.
     * @throws IndexingException for a field the metadata does not know
     */
    public static LuceneDocument createLuceneDocument(IndexDocument doc, IndexMetadata metadata) throws IndexingException {
        Document ldoc = new Document();
        ldoc.setBoost(doc.getBoost());
        // Untokenized, so the whole id is a single term that lookups by id can match.
        ldoc.add(new Field(IdCriterion.ID_FIELD, doc.getId(), Field.Store.YES, Field.Index.UN_TOKENIZED));
        for (DocumentField field : doc.getFields()) {
            // A field without a value is skipped instead of failing the document.
            if (field.getStringValue() == null) {
                continue;
            }
            String name = field.getName();
            FieldMetadata fm = metadata.getFieldMetadata(name);
            int sep = name.indexOf(IndexUtils.VARIANT_SEPARATOR);
            // The exact name is tried first. sep > 0 means a name starting with "@" gets no
            // fallback.
            if (fm == null && sep > 0) {
                fm = metadata.getFieldMetadata(name.substring(0, sep));
            }
            if (fm == null) {
                throw new IndexingException("Unknown index field '" + name + "' (document " + doc.getId() + ")");
            }
            // A variant keeps its full name, e.g. "contributorName@author", but uses the settings
            // of "contributorName".
            ldoc.add(new Field(name, field.getStringValue(), fm.getStored(), fm.getIndexed()));
            if (fm.isSortable() && fm.getIndexed() == FieldIndex.TOKENIZED) {
                // A variant gets its own sort field, e.g. "title@en__sort".
                String sortField = getSortField(name, fm);
                // Only the first value of a repeated field is copied, so the sort field holds one
                // value per document.
                if (ldoc.getField(sortField) == null) {
                    ldoc.add(new Field(sortField, field.getStringValue(), Field.Store.NO, Field.Index.UN_TOKENIZED));
                }
            }
        }
        return new LuceneDocument(doc.getId(), ldoc);
    }
}
