package pl.edu.sybeto.yadda.service2.browse.facade;

import pl.edu.sybeto.yadda.service2.browse.model.BrowseFilter;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseFormat;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseResults;

/**
 * Browsing of one collection (index) of the repository: the rows that pass a filter, in a format.
 */
public interface IBrowse {

    /**
     * The filter picks the rows; the format picks their fields, window, order and facets.
     */
    BrowseResults select(BrowseFilter filter, BrowseFormat format);
}
