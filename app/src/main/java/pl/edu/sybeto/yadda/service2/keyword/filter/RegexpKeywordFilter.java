/*
 * An immutable, serializable holder of a regular expression and a case flag with no matching code
 * of its own. The server builds a matcher from it through the matcher map, keyed by filter class.
 */
package pl.edu.sybeto.yadda.service2.keyword.filter;

/**
 * Values matching a regular expression.
 */
public class RegexpKeywordFilter implements IKeywordFilter {

    private static final long serialVersionUID = 1L;

    private final String pattern;
    private final boolean caseSensitive;

    public RegexpKeywordFilter(String pattern, boolean caseSensitive) {
        this.pattern = pattern;
        this.caseSensitive = caseSensitive;
    }

    public String getPattern() {
        return pattern;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }
}
