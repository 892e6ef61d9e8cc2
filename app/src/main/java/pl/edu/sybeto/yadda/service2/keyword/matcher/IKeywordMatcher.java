package pl.edu.sybeto.yadda.service2.keyword.matcher;

/**
 * Tells whether a candidate passes a keyword filter.
 */
public interface IKeywordMatcher<T> {

    /**
     * Returns true when the candidate passes the filter.
     */
    boolean match(T candidate);
}
