/*
 * Reports which field and value failed to parse, keeping both for the caller and in the message.
 * Example: field title with value a:( gives "Query parse error (field: title, value: a:()".
 */
package pl.edu.sybeto.yadda.service.search.searching;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * A field value could not be parsed as query syntax.
 */
public class SearchParserException extends SearchException {
    private static final long serialVersionUID = 1L;

    private final String field;
    private final String value;

    public SearchParserException(String field, String value, Throwable cause) {
        super("Query parse error (field: " + field + ", value: " + value + ")", cause);
        this.field = field;
        this.value = value;
    }

    public String getField() {
        return field;
    }

    public String getValue() {
        return value;
    }
}
