package pl.edu.sybeto.yadda.service.search.query;

/**
 * "More like this" query: finds documents similar, in one field, either to an indexed document
 * (by id) or to a given text. Paging (first, size) and the filter work as in any query.
 */
public class MoreLikeThisQuery extends SearchQuery {
    private static final long serialVersionUID = 1L;

    /**
     * The single field in which similarity is measured.
     */
    private String field;
    /**
     * Either documentId or text gives the source to compare against. This class does not check
     * which one is set.
     */
    private String documentId;
    private String text;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
