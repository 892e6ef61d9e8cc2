/*
 * RepositoryException subtype declared by the filtered search. Its constructors only pass message
 * and cause up, so handlers catching RepositoryException also catch it.
 */
package pl.edu.sybeto.yadda.desklight.services.search;

import pl.edu.sybeto.yadda.desklight.services.RepositoryException;

public class QueryToBigException extends RepositoryException {

    public QueryToBigException() {
        super();
    }

    public QueryToBigException(String message) {
        super(message);
    }

    public QueryToBigException(Throwable cause) {
        super(cause);
    }

    public QueryToBigException(String message, Throwable cause) {
        super(message, cause);
    }

}
