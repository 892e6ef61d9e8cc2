package pl.edu.sybeto.yadda.service2.keyword;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.keyword.filter.IKeywordFilter;

/**
 * Lists the collections whose names pass the filter (all when it is null).
 */
public class ListCollectionsRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private final IKeywordFilter filter;

    /**
     * The filter may be null to select every collection; it is kept as given and sent with the
     * request.
     */
    public ListCollectionsRequest(IKeywordFilter filter) {
        this.filter = filter;
    }

    public IKeywordFilter getFilter() {
        return filter;
    }
}
