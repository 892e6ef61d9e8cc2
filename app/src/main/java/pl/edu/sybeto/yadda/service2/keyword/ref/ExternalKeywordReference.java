package pl.edu.sybeto.yadda.service2.keyword.ref;

/**
 * Reference naming the related keyword by its dictionary id and value.
 */
public class ExternalKeywordReference implements IKeywordReference {

    private static final long serialVersionUID = 1L;

    /**
     * Identifies the keyword by dictionary id and value instead of holding it.
     * KeywordRelationConverter writes this form.
     */
    private final String dictId;
    private final String value;

    public ExternalKeywordReference(String dictId, String value) {
        this.dictId = dictId;
        this.value = value;
    }

    public String getDictId() {
        return dictId;
    }

    public String getValue() {
        return value;
    }
}
