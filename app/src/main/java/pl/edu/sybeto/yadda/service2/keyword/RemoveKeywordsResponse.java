/*
 * Response reporting how many keywords a removal took away, or an error.
 */
package pl.edu.sybeto.yadda.service2.keyword;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * Number of keywords a removal took away.
 */
public class RemoveKeywordsResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private int removedCount;

    public RemoveKeywordsResponse(int removedCount) {
        this.removedCount = removedCount;
    }

    /**
     * The count stays 0 here, so a zero count alone does not show the removal succeeded.
     */
    public RemoveKeywordsResponse(YaddaError error) {
        super(error);
    }

    public int getRemovedCount() {
        return removedCount;
    }
}
