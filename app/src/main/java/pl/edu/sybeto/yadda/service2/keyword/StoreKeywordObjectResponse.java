/*
 * Response giving the id an object was stored under, or an error.
 */
package pl.edu.sybeto.yadda.service2.keyword;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * Id under which an object was stored.
 */
public class StoreKeywordObjectResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private String id;

    public StoreKeywordObjectResponse(String id) {
        this.id = id;
    }

    /**
     * The id stays null when the response carries an error.
     */
    public StoreKeywordObjectResponse(YaddaError error) {
        super(error);
    }

    public String getId() {
        return id;
    }
}
