package pl.edu.sybeto.yadda.service.search.query.criteria;

/**
 * Matches the document with the given id: a field criterion on the stored document id field.
 */
public class IdCriterion extends FieldCriterion {
    private static final long serialVersionUID = 1L;

    /** Field holding each document's id. */
    public static final String ID_FIELD = "__DOCID__";

    /**
     * The id is stored as the value without escaping, so characters with query-syntax meaning keep
     * that meaning.
     */
    public IdCriterion(String id) {
        super(ID_FIELD, id);
    }

    public String getId() {
        return getValue();
    }
}
