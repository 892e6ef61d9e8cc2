/*
 * An immutable, serializable holder of a pattern and a case flag with no matching code of its own.
 * The server turns it into a matcher through its matcher map, keyed by filter class.
 */
package pl.edu.sybeto.yadda.service2.keyword.filter;

/**
 * Values equal to the pattern.
 */
public class ExactMatchKeywordFilter implements IKeywordFilter {

    private static final long serialVersionUID = 1L;

    private final String pattern;
    private final boolean caseSensitive;

    public ExactMatchKeywordFilter(String pattern, boolean caseSensitive) {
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
