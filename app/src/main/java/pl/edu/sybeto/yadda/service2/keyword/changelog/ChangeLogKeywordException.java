/*
 * Keyword exception raised while processing a changelog.
 */
package pl.edu.sybeto.yadda.service2.keyword.changelog;

import pl.edu.sybeto.yadda.service2.keyword.KeywordException;

/**
 * Failure while processing a changelog.
 */
public class ChangeLogKeywordException extends KeywordException {

    private static final long serialVersionUID = 1L;

    public ChangeLogKeywordException(String message) {
        // The code stays KeywordException.DEFAULT_CODE.
        super(message);
    }
}
