package pl.edu.sybeto.yadda.similarity.impl;

import java.util.Arrays;
import java.util.List;

import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service.search.indexing.impl.IndexDocumentImpl;
import pl.edu.sybeto.yadda.service.search.query.MoreLikeThisQuery;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityDocument;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityQuery;

/**
 * How similarity documents are laid out in the search indexes: the text (name and text) that
 * similarity is computed on, authors, language and category, and the values in the "filter"
 * field that similarity filters select on. The mapper index records, for each document id, the
 * name of the index holding the document.
 */
final class SimilarityIndexUtils {

    static final String FIELD_TEXT = "text";
    static final String FIELD_AUTHOR = "author";
    static final String FIELD_LANGUAGE = "language";
    static final String FIELD_CATEGORY = "category";
    static final String FIELD_FILTER = "filter";
    static final String FIELD_INDEX_NAME = "indexName";

    private SimilarityIndexUtils() {
    }

    /**
     * The name and text are joined with a newline. Name "A" and text "B" give "A\nB", only a name
     * gives "A\n", and neither gives "". Indexing and querying use this same text.
     */
    private static String similarityText(SimilarityDocument doc) {
        StringBuilder text = new StringBuilder();
        if (doc.getName() != null) {
            text.append(doc.getName()).append('\n');
        }
        if (doc.getText() != null) {
            text.append(doc.getText());
        }
        return text.toString();
    }

    /** Documents similar to a document given in full. */
    static MoreLikeThisQuery createQuery(SimilarityDocument doc, SimilarityQuery simQuery) {
        MoreLikeThisQuery query = new MoreLikeThisQuery();
        query.setField(FIELD_TEXT);
        query.setText(similarityText(doc));
        return query;
    }

    /** Documents similar to an indexed document. */
    static MoreLikeThisQuery createQuery(String documentId, SimilarityQuery simQuery) {
        MoreLikeThisQuery query = new MoreLikeThisQuery();
        query.setField(FIELD_TEXT);
        query.setDocumentId(documentId);
        return query;
    }

    /** Ids only, or ids with the documents' filter values. */
    static ResultsFormat createResultsFormat(boolean returnValues) {
        // Without returnValues the results carry no filter field, so retrieveValues gives null for
        // every hit.
        return returnValues ? new ResultsFormat(new FieldRequest(FIELD_FILTER)) : new ResultsFormat();
    }

    /** The filter values of a found document, null when they were not asked for. */
    static List<String> retrieveValues(SearchResult result) {
        ResultField field = result.getField(FIELD_FILTER);
        // Arrays.asList gives a fixed-size list backed by the array.
        return field == null || field.getValues() == null ? null : Arrays.asList(field.getValues());
    }

    /** The index name from a mapper-index answer, null when the document is in no index. */
    static String retrieveIndexName(SearchResults results) {
        if (results.getResults().isEmpty()) {
            return null;
        }
        ResultField field = results.getResults().get(0).getField(FIELD_INDEX_NAME);
        // Only the first hit and its first value count. An entry without a value reads as
        // unmapped.
        return field == null || field.getValues() == null || field.getValues().length == 0 ? null : field.getValues()[0];
    }

    static IndexDocument convert(SimilarityDocument doc) {
        IndexDocumentImpl indexDoc = new IndexDocumentImpl();
        indexDoc.setId(doc.getId());
        // The text field is added even when it is empty.
        indexDoc.addField(FIELD_TEXT, similarityText(doc));
        // Authors are iterated without a null check, unlike values. A null author list throws
        // here.
        for (String author : doc.getAuthors()) {
            indexDoc.addField(FIELD_AUTHOR, author);
        }
        if (doc.getLanguage() != null) {
            indexDoc.addField(FIELD_LANGUAGE, doc.getLanguage());
        }
        if (doc.getCategory() != null) {
            indexDoc.addField(FIELD_CATEGORY, doc.getCategory());
        }
        if (doc.getValues() != null) {
            for (String value : doc.getValues()) {
                indexDoc.addField(FIELD_FILTER, value);
            }
        }
        return indexDoc;
    }

    /** Mapper-index entry telling which index holds the document. */
    static IndexDocument createMapperDocument(String documentId, String indexName) {
        IndexDocumentImpl indexDoc = new IndexDocumentImpl();
        indexDoc.setId(documentId);
        indexDoc.addField(FIELD_INDEX_NAME, indexName);
        return indexDoc;
    }
}
