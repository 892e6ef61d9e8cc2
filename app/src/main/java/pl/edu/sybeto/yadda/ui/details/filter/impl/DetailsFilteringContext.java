package pl.edu.sybeto.yadda.ui.details.filter.impl;

import java.util.HashSet;
import java.util.Set;

import pl.edu.sybeto.yadda.ui.details.filter.IFilteringContext;

/**
 * Filtering context holding the words to highlight (the terms of the search that led to the
 * page).
 */
public class DetailsFilteringContext implements IFilteringContext {

    private final Set<String> highlightedWords = new HashSet<String>();

    public Set<String> getHighlightedWords() {
        // Returns the live set, so callers fill it directly. Duplicate words collapse into one.
        return highlightedWords;
    }
}
