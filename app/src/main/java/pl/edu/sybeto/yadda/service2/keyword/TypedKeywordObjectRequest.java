/*
 * Request naming one keyword object by its id together with its kind.
 */
package pl.edu.sybeto.yadda.service2.keyword;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Names one keyword object by id and type.
 */
public class TypedKeywordObjectRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private final String id;
    /**
     * Tells the receiver whether the id belongs to a collection, a dictionary or a keyword.
     */
    private final KeywordObjectType type;

    public TypedKeywordObjectRequest(String id, KeywordObjectType type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public KeywordObjectType getType() {
        return type;
    }
}
