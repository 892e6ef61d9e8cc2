package pl.edu.sybeto.yadda.service.search.errors;

import java.util.List;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * Builds one exception out of several collected errors: the first is the cause and the messages
 * of all are listed in the message.
 */
public final class SearchMultiExceptionFactory {

    private SearchMultiExceptionFactory() {
    }

    public static SearchException createException(String message, List<? extends Exception> errors) {
        StringBuilder sb = new StringBuilder(message);
        // "Index failed" with errors "a" and "b" gives "Index failed (2 error(s): [a] [b])".
        sb.append(" (").append(errors.size()).append(" error(s):");
        for (Exception e : errors) {
            sb.append(" [").append(e.getMessage()).append("]");
        }
        sb.append(")");
        // An empty list yields "(0 error(s):)" and a null cause. Only the first error is the
        // cause.
        return new SearchException(sb.toString(), errors.isEmpty() ? null : errors.get(0));
    }
}
