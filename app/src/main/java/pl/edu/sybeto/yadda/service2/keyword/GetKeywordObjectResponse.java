/*
 * Holds either the keyword object that was read or, through the second constructor, an error.
 */
package pl.edu.sybeto.yadda.service2.keyword;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * A keyword object read from a keyword service.
 */
public class GetKeywordObjectResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private IIdentifiableKeywordObject object;

    public GetKeywordObjectResponse(IIdentifiableKeywordObject object) {
        this.object = object;
    }

    /**
     * With an error the object stays null, so the error state has to be checked first.
     */
    public GetKeywordObjectResponse(YaddaError error) {
        super(error);
    }

    public IIdentifiableKeywordObject getObject() {
        return object;
    }
}
