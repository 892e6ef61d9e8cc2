package pl.edu.sybeto.yadda.service2.keyword;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Adds keyword values to a dictionary. Values already present keep their relations only when
 * {@link #isPreserveExistingRelations()} is set.
 */
public class AddKeywordsRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private final String dictId;
    private final String[] keywords;
    private final boolean preserveExistingRelations;

    /**
     * The array is stored as given, not copied, so later changes to it show through getKeywords().
     */
    public AddKeywordsRequest(String dictId, String[] keywords, boolean preserveExistingRelations) {
        this.dictId = dictId;
        this.keywords = keywords;
        this.preserveExistingRelations = preserveExistingRelations;
    }

    public String getDictId() {
        return dictId;
    }

    public String[] getKeywords() {
        return keywords;
    }

    public boolean isPreserveExistingRelations() {
        return preserveExistingRelations;
    }
}
