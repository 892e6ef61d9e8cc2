package pl.edu.sybeto.yadda.service2.keyword.matcher;

import pl.edu.sybeto.yadda.service2.keyword.KeywordException;
import pl.edu.sybeto.yadda.service2.keyword.filter.IKeywordFilter;

/**
 * Builds the matcher of one kind of keyword filter.
 */
public interface IKeywordMatcherBuilder<T> {

    /**
     * Creates a matcher for this filter, or throws KeywordException.
     */
    IKeywordMatcher<T> build(IKeywordFilter filter) throws KeywordException;
}
